/*
 * Runs the app-update workflow as a started service, and each start intent carries a type that
 * picks one of three jobs: download the update package, start periodic log upload together with a
 * connectivity receiver and an update-check timer, or stop the download. Every non-null start
 * first rebuilds the shared notification and records the URL. Only after that do the download and
 * the DownloadTask callbacks (complete, error, progress) repaint and repost that same notification
 * under NOTFAY_ID, and those callbacks also post UpdateReturnInfo messages to the
 * AppBaseUpdateManager handler. mDwonloadState, mUrl and mDownloadTask are shared across all these
 * entry points. In silent state (0) notifications, installation and handler messages are skipped,
 * while the other states show progress and install only after an MD5 match.
 */
package com.sybelio.download.update.manager;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.DownloadTask;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.download.update.request.UpdateReturnInfo;
import com.sybelio.download.update.request.UpdateStateListener;
import com.sybelio.framework.R;
import com.sybelio.logger.YrLogger;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.logger.upload.UpLoadLogManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.TimerControler;
import com.sybelio.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 版本更新类
 */
public class UpdateVersionService extends Service implements GetResourcesObserver {
    /**
     * Two minutes is 2*60*1000 = 120000 ms. It is used as the log upload interval when the start
     * intent asks for type 2, and as the lower bound checked in startTimer.
     */
    private static final long DURATION_TIME_TWO_MIN = 2 * 60 * 1000L;

    /**
     * Extra key for the download address; initUpdateEndService copies its value into mUrl on every
     * non-null start.
     */
    public static final String URL = "com.updateversionservice.url";

    /**
     * Extra key that, when true, makes the notification tap open the main activity with a plain
     * intent carrying none of the IS_UPDATE_DOWNLOAD_* extras.
     */
    public static final String IS_UPDATE_REQUIRED = "com.updateversionservice.isupdaterequired";

    /**
     * Extra key for the requested state; onStartCommand merges it into mDwonloadState only when it
     * is not lower than the current value.
     */
    public static final String IS_DOWNLOAD_STATE = "is_download_state";

    /**
     * The same id is used to create the channel and to build the API 26+ notification, so the two
     * must stay equal.
     */
    public static final String CHANNEL_ID = "17_update_id";

    public static final String CHANNEL_DES = "示例应用升级";

    /**
     * Twenty minutes is 20*60*1000 = 1200000 ms, the default log upload interval.
     */
    private static final long DURATION_TIME_TWENTY = 20 * 60 * 1000L;

    // intent 中日志上报间隔类型的标识符
    public static final String OPEN_SERVIE_LOG_TIME_TYPE = "open_servie_log_time";

    // 两分钟上报
    public static final int OPEN_SERVICE_LOG_SUMMIT_TWO_TYPE = 2;

    /**
     * Static, so the interval is shared by the whole process; each OPEN_UPLOAD_LOG start rewrites
     * it and startTimer reads it.
     */
    private static long DURATION = DURATION_TIME_TWENTY;

    /**
     * 下载状态，默认-1
     * 如果intent中有IS_DOWNLOAD_STATE，且其值不小于当前状态，则使用其中的值
     **/
    private int mDwonloadState = DEFAULT_DWONLOAD_STATE;

    /**
     * The states are ordered -1 < 0 < 1, and this order drives the merge in onStartCommand. A
     * later silent request (0) can never lower a running update request (1). Only completion, an
     * error or a stop command resets the state to -1.
     */
    public static final int DEFAULT_DWONLOAD_STATE = -1;

    // 用于静默下载，用户联网状态下进行下载
    public static final int SILENCE_DWONLOAD_STATE = 0;

    // 更新下载
    public static final int UPDATE_DWONLOAD_STATE = 1;

    /**
     * Looked up again on every start; the callbacks below rely on it being set before any notify
     * call.
     */
    private NotificationManager mManager = null;

    /**
     * One Notification object is reused for progress, failure and new-version display; its
     * contentView is changed and reposted each time.
     */
    private Notification mNotification = null;

    /**
     * Non-null only while a download runs; cancellation and both terminal callbacks clear it so
     * that initDownLoadApk may start a new task.
     */
    private DownloadTask mDownloadTask = null;

    /**
     * URL from the most recent start intent; in silent state it is compared with the next URL to
     * decide whether the running task must be cancelled.
     */
    private String mUrl = null;

    /**
     * intent 服务类型标识，用来标识需要执行的功能
     */
    public static final String OPEN_SERVIE_TYPE = "open_servie_type";

    // 更新上传日志服务
    public static final int OPEN_UPLOAD_LOG = 2;

    // 停止下载
    public static final int OPEN_SERVICE_STOP = 3;

    /**
     * Type value that selects the download branch in onStartCommand.
     */
    public static final int OPEN_SERVIE_TYPE_UPDATE = 1;

    // 是否从更新通知打开
    public static final String IS_UPDATE_DOWNLOAD_OPEN_NOTIFICATION = "is_update_download_open_notification";

    /**
     * Extra key set to true by getContextIntent when the tap comes from a failure notification.
     */
    public static final String IS_UPDATE_DOWNLOAD_FAIL = "is_update_download_fail";

    /**
     * Extra key set by getContextIntent; every call in this class passes true for it.
     */
    public static final String IS_UPDATE_DOWNLOAD_OPEN_ACTIVITY = "is_update_download_open_activity";

    /**
     * Notification id shared by every notify and cancel call, so each new state replaces the
     * previous one on screen.
     */
    public static final int NOTFAY_ID = 7896;

    /**
     * Binding is not supported; clients talk to the service only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService callers never get a connection.
        return null;
    }

    /**
     * A null intent clears any update notification and returns START_NOT_STICKY. Any other intent
     * gets START_REDELIVER_INTENT so that it is delivered again if the process dies.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        YrLogger.d("UpdateVersionService", "onStartCommand : " + intent + " : " + flags);
        if (intent == null) {
            mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mManager.cancel(NOTFAY_ID);
            return START_NOT_STICKY;
        }
        mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Must run before startForeground and before initDownLoadApk, because it builds
        // mNotification and sets mUrl, which both of those read.
        initUpdateEndService(intent);
        startForeground(0, mNotification);
        int openServiceType = intent.getIntExtra(OPEN_SERVIE_TYPE, 0);
        int openServiceTime = intent.getIntExtra(OPEN_SERVIE_LOG_TIME_TYPE, 0);
        YrLogger.d("UpdateVersionService", "onStartCommand : " + flags + " : " + flags);
        switch (openServiceType) {
            case OPEN_SERVIE_TYPE_UPDATE:
                // Example: the state is -1 and the intent carries 0, so the state becomes 0. A
                // later intent with 1 raises it to 1. A further intent with 0 leaves it at 1,
                // because 1 <= 0 is false.
                int downloadState = ((intent.getIntExtra(IS_DOWNLOAD_STATE, DEFAULT_DWONLOAD_STATE)));
                if (mDwonloadState <= downloadState) {
                    mDwonloadState = downloadState;
                }
                // Flags are 0 only on a first delivery; a redelivered or retried intent has
                // START_FLAG_REDELIVERY or START_FLAG_RETRY set, and then the download is not
                // started again.
                if (flags == 0) {
                    // 先获取状态，判断版本更新方式
                    initDownLoadApk();
                }

                break;

            case OPEN_UPLOAD_LOG:
                // Only value 2 selects the two-minute interval; any other value, including a
                // missing extra (0), gives twenty minutes.
                if (openServiceTime == OPEN_SERVICE_LOG_SUMMIT_TWO_TYPE) {
                    DURATION = DURATION_TIME_TWO_MIN;
                } else {
                    DURATION = DURATION_TIME_TWENTY;
                }
                initUploadLog();
                // Registers the receiver that reacts to network changes, so that silent downloads
                // stop off wifi and update checks run when the network returns.
                initRecerver();
                initUpdateApkTimer();
                break;

            // Stop removes the notification, cancels any running task and resets the state to -1,
            // so the next request may choose any state.
            case OPEN_SERVICE_STOP:
                if (mManager != null) {
                    mManager.cancel(NOTFAY_ID);
                }
                if (mDownloadTask != null) {
                    mDownloadTask.cancel(true);
                    mDownloadTask = null;
                }
                mDwonloadState = DEFAULT_DWONLOAD_STATE;
                break;

            default:
                break;
        }
        // The redelivered intent comes back with a non-zero flags value, which the flags == 0
        // check above uses to skip restarting a download.
        return START_REDELIVER_INTENT;
    }

    private void initRecerver() {
        IntentFilter filter = new IntentFilter();
        // The connectivity-change action is given as a literal string; the check in onReceive
        // compares against the same literal.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, filter);
    }

    /**
     * Reacts to connectivity changes in one of two ways. In silent state, it cancels the running
     * task when the current network type is not "wifi". In every other state, it registers an
     * update-check listener with notification display allowed, provided the network is up and the
     * user is logged in.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                YrLogger.e("mReceiver", "mReceiver 1");

                if (mDwonloadState == SILENCE_DWONLOAD_STATE) {
                    // A cancelled silent download is not restarted here; a later start intent must
                    // request it again.
                    if (!Utils.isStringEquals(NetworkUtils.getCurrentNetType(ContextProvider.getApplicationContext()), "wifi")
                            && mDownloadTask != null) {
                        mDownloadTask.cancel(true);
                        mDownloadTask = null;
                    }
                } else {
                    if (NetworkUtils.isNetworkAvailable() && AppBaseLayoutConfig.isLogin()) {
                        // Passing true lets a found update open the dialog when the app is in the
                        // foreground and unlocked.
                        initRequestUpdate(true);
                    }
                }
            }
        }
    };

    /**
     * Builds the tap target and the notification, then records the URL. When the update is not
     * required and getContextIntent returns null, it returns before building anything, so
     * mNotification and mUrl keep their previous values.
     */
    private void initUpdateEndService(Intent intent) {
        PendingIntent pi = null;
        if (intent.getBooleanExtra(IS_UPDATE_REQUIRED, false)) {
            Class mainActivity = AppBaseLayoutConfig.getMainActivityClass();
            if (mainActivity != null) {
                // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent made
                // the same way.
                pi = PendingIntent.getActivity(this, 0, new Intent().setClass(this, mainActivity),
                        PendingIntent.FLAG_CANCEL_CURRENT);
            }
        } else {
            pi = getContextIntent(true, false, false);
            if (pi == null) {
                return;
            }
        }

        String appName = AppBaseLayoutConfig.getChineseAppName();

        try {
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.framework_update_notify);
            views.setTextViewText(R.id.framework_upversion_tv, appName + "更新");
            // API 26 and later require a channel. It is created with high importance and no sound.
            // Creating a channel that already exists does not reset the user's settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_DES, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(CHANNEL_DES);
                channel.setSound(null, null);
                mManager.createNotificationChannel(channel);
                Notification.Builder builder = sendNotificationAbove26(UpdateVersionService.this, views, appName, appName, appName.concat("更新"), pi);
                mNotification = builder.build();
            } else {
                NotificationCompat.Builder builder = sendNotification(UpdateVersionService.this, views, appName, appName, appName.concat("更新"), pi);
                mNotification = builder.build();
            }
            // Text colours follow the notification theme: white on a dark theme, black otherwise,
            // for the title, the rate text and the error line.
            views.setInt(R.id.framework_upversion_tv, "setTextColor", Utils.isDarkNotificationTheme(this) ? Color.WHITE : Color.BLACK);
            views.setInt(R.id.base_upversion_rate, "setTextColor", Utils.isDarkNotificationTheme(this) ? Color.WHITE : Color.BLACK);
            views.setInt(R.id.framework_upversion_error_info, "setTextColor", Utils.isDarkNotificationTheme(this) ? Color.WHITE : Color.BLACK);
        } catch (Exception e) {
            // If building fails, mNotification keeps its old value, or stays null if it was never
            // built.
            e.printStackTrace();
        }

        String url = intent.getStringExtra(URL);

        // 静默下载时，如果下载地址有变化，先取消当前的下载任务
        if (mDwonloadState == SILENCE_DWONLOAD_STATE) {
            if (!Utils.isStringEmpty(mUrl) && !Utils.isStringEquals(mUrl, url) && !Utils.isStringEmpty(url) && mDownloadTask != null) {
                mDownloadTask.cancel(true);
                mDownloadTask = null;
            }
        }

        mUrl = url;
    }

    /**
     * 创建通知  8.0以下版本
     *
     **/
    public NotificationCompat.Builder sendNotification(Context context, RemoteViews remoteViews, String szTitleView, String szContentView, String szTickerText, PendingIntent pendingIntent) {
        // Pre-26 builder using the support library. The small icon defaults to the framework
        // download icon. A positive resource id from AppBaseLayoutConfig replaces the small icon,
        // while the large icon stays the framework bitmap.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext()).setContent(remoteViews).setContentTitle(szTitleView)
                .setContentText(szContentView)
                .setSmallIcon(R.drawable.framework_update_notification_down_icon)
                .setLargeIcon(((BitmapDrawable) context.getResources().
                        getDrawable(R.drawable.framework_update_notification_down_icon)).getBitmap())
                .setTicker(szTickerText).setContentIntent(pendingIntent);
        if (AppBaseLayoutConfig.getLoadIconResId() > 0) {
            mBuilder.setSmallIcon(AppBaseLayoutConfig.getLoadIconResId()).setLargeIcon(((BitmapDrawable) context.getResources().
                    getDrawable(R.drawable.framework_update_notification_down_icon)).getBitmap());
        }

        return mBuilder;
    }

    /**
     * 创建通知  兼容8.0版本
     *
     **/
    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder sendNotificationAbove26(Context context, RemoteViews remoteViews, String szTitleView, String szContentView, String szTickerText, PendingIntent pendingIntent) {
        // API 26+ counterpart of sendNotification; it takes the channel id and sets the custom
        // view through setCustomContentView, with the same icon override rule.
        Notification.Builder mBuilder = new Notification.Builder(context.getApplicationContext(), CHANNEL_ID).setCustomContentView(remoteViews).setContentTitle(szTitleView)
                .setContentText(szContentView)
                .setSmallIcon(R.drawable.framework_update_notification_down_icon)
                .setLargeIcon(((BitmapDrawable) context.getResources().
                        getDrawable(R.drawable.framework_update_notification_down_icon)).getBitmap())
                .setTicker(szTickerText).setContentIntent(pendingIntent);
        if (AppBaseLayoutConfig.getLoadIconResId() > 0) {
            mBuilder.setSmallIcon(AppBaseLayoutConfig.getLoadIconResId()).setLargeIcon(((BitmapDrawable) context.getResources().
                    getDrawable(R.drawable.framework_update_notification_down_icon)).getBitmap());
        }
        return mBuilder;
    }

    /**
     * Wraps an intent for the main activity that carries the three flags as extras; it returns
     * null when no main activity is configured. The request code comes from
     * SystemClock.uptimeMillis, so calls made at different times produce separate PendingIntents
     * rather than overwriting each other's extras.
     */
    public PendingIntent getContextIntent(boolean openActivity, boolean isDownloadFail, boolean isOpenNotification) {
        // 设置服务所在的主界面，此界面为全局
        if (AppBaseLayoutConfig.getMainActivityClass() != null) {
            Intent intent = new Intent(this, AppBaseLayoutConfig.getMainActivityClass());
            intent.putExtra(IS_UPDATE_DOWNLOAD_OPEN_ACTIVITY, openActivity);
            intent.putExtra(IS_UPDATE_DOWNLOAD_OPEN_NOTIFICATION, isOpenNotification);
            intent.putExtra(IS_UPDATE_DOWNLOAD_FAIL, isDownloadFail);
            return PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            return null;
        }
    }

    @Override
    public void onResourcesCompleted(String result, CompletedResource resource) {
        // Cleared first, so a new download can be started even when the code below returns early.
        mDownloadTask = null;

        log("silent_download_complete", "");
        // 如果是静默下载，不需要安装，只需存好文件即可
        if (mDwonloadState == SILENCE_DWONLOAD_STATE) {
            // In silent state nothing is installed or shown; the file is left for a later
            // non-silent start, whose cache check in initDownLoadApk can install it if it matches
            // the MD5.
            return;
        }

        mManager.cancel(NOTFAY_ID);
        File file = null;
        if (resource != null) {
            file = resource.getCompleteFile();
        }
        // The state is reset before the checks, so every outcome below ends in the idle state.
        mDwonloadState = DEFAULT_DWONLOAD_STATE;
        if (file != null && file.exists()) {
            // 比对md5，一致则安装，否则提示重试
            if (Utils.isSameMD5(file.getAbsolutePath(), AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
                AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_success");
                Utils.install(file);
                // 通知进度
                UpdateReturnInfo updateInfo = new UpdateReturnInfo();
                // Progress 100 tells the handler that the download finished and installation was
                // started.
                updateInfo.setProgress(100);
                sendHanderer(AppBaseUpdateManager.UPDATE_HANDERL_PROGRESS, updateInfo);
                return;
            } else {
                AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_md5");
            }
        } else {
            AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_file_not_found");
        }
        // Reached both on an MD5 mismatch and on a missing file; the notification switches to
        // failure text, hides the progress bar and, when tapped, opens the activity with the
        // failure flag set.
        mNotification.contentView.setTextViewText(R.id.framework_upversion_tv, getString(R.string.framework_update_fail));
        mNotification.contentView.setTextViewText(R.id.framework_upversion_error_info, "下载的最新应用不完整,请在软件设置中重试");
        mNotification.contentView.setViewVisibility(R.id.framework_upversion_error_info, View.VISIBLE);
        mNotification.contentView.setViewVisibility(R.id.framework_upversion_prgbar, View.GONE);
        PendingIntent contectIntent = getContextIntent(true, true, false);
        mNotification.contentIntent = contectIntent;
        mManager.notify(NOTFAY_ID, mNotification);
    }

    /**
     * Before downloading in a non-silent state, it first tries a cached full package whose MD5
     * matches, installs it and returns. It starts a new DownloadTask only when none is running.
     * Outside silent state it finally shows the notification at 0%, which happens even when mUrl
     * is empty or a task was already running.
     */
    private void initDownLoadApk() {
        if (!Utils.isStringEmpty(mUrl)) {
            log("silent_download_start", "");
            // 非静默下载时，先检查缓存的安装包，md5一致则直接安装
            if (mDwonloadState != SILENCE_DWONLOAD_STATE) {
                // In incremental mode mUrl is the patch address and the full package address comes
                // from the update info. The cached patch is deleted so that it is downloaded
                // fresh, and only the cached full package is a candidate for direct install.
                if (AppBaseUpdateManager.getInstance().isIncUpdate) {
                    // 增量更新：删除已缓存的增量文件，再检查完整安装包的缓存
                    File needFile = CacheResource.getInstance().getCacheFile(mUrl);
                    File sourceFile = CacheResource.getInstance().getCacheFile(AppBaseUpdateManager.getInstance().getUpdateInfo().getApkUrl());
                    if (needFile != null && needFile.exists()) {
                        needFile.delete();
                    }

                    if (sourceFile != null && sourceFile.exists()) {
                        if (Utils.isSameMD5(sourceFile.getAbsolutePath(), AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
                            // 缓存文件完整，直接安装
                            AppBaseUpdateManager.getInstance().getUpdateLogState("update_restart_download_open_apk");
                            Utils.install(sourceFile);
                            return;
                        } else {
                            // A cached package that fails the MD5 check is deleted so that it
                            // cannot be installed later.
                            sourceFile.delete();
                        }
                    }

                } else {
                    File sourceFile = CacheResource.getInstance().getCacheFile(mUrl);
                    if (sourceFile != null && sourceFile.exists()) {
                        if (Utils.isSameMD5(sourceFile.getAbsolutePath(), AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
                            // 缓存文件完整，直接安装
                            AppBaseUpdateManager.getInstance().getUpdateLogState("update_restart_download_open_apk");
                            Utils.install(sourceFile);
                            return;
                        } else {
                            sourceFile.delete();
                        }
                    }
                }
            }
            // At most one task runs at a time; a request while a task is running only refreshes
            // the notification.
            if (mDownloadTask == null) {
                mDownloadTask = new DownloadTask(this);
                // From Honeycomb on, AsyncTask runs serially by default, so the thread pool
                // executor is chosen to keep the download off that shared serial queue.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrl);
                } else {
                    mDownloadTask.execute(mUrl);
                }
            }
        }

        if (mDwonloadState != SILENCE_DWONLOAD_STATE) {
            String tickerText = AppBaseLayoutConfig.getChineseAppName() + "正在更新";
            mNotification.contentView.setTextViewText(R.id.framework_upversion_tv, tickerText);
            mNotification.contentView.setProgressBar(R.id.framework_upversion_prgbar, 100, 0, false);
            mManager.notify(NOTFAY_ID, mNotification);
        }
    }

    /**
     * Clears the task, logs the error and, outside silent state, maps the status code to a log
     * event and a user message. It then shows the failure notification, resets the state and posts
     * progress -1 with the message.
     */
    @Override
    public void onResourcesError(String result, StatusMessage status) {
        mDownloadTask = null;
        log("silent_download_error", status.getStatusMessage() + "_" + status.getStatusCode());
        if (mDwonloadState == SILENCE_DWONLOAD_STATE) {
            return;
        }
        String errorString = "";
        String errorIfo = "请点击重试";
        String eventString = "";
        // Codes 2002, 2004, 2005, 2007 and 2011 each get their own event name and text, and 2011
        // also drops the retry hint. Code 2018 and unknown codes leave eventString empty, so the
        // generic event with code, exception and message is logged.
        switch (status.getStatusCode()) {
            case 2002:
                eventString = "update_download_error_space_not_enough";
                errorString = getString(R.string.framework_update_space_notenough);
                break;
            case 2004:
                eventString = "update_download_error_file_not_found";
                errorString = getString(R.string.framework_src_file_not_found);
                break;
            case 2005:
                eventString = "update_download_error_ioexception";
                errorString = getString(R.string.framework_update_donwload_ioexception);
                break;

            case 2007:
                eventString = "update_download_error_timeout";
                errorString = getString(R.string.framework_update_connection_timeout);
                break;

            case 2011:
                eventString = "update_download_error_file_lock";
                errorString = getString(R.string.framework_src_file_create_error);
                errorIfo = "";
                break;
            case 2010:

                // Code 2010 returns with no notification change, no state reset and no handler
                // message, so the state stays as it was.
                return;
            case 2018:
                // Turns incremental mode off, so the next initDownLoadApk takes the full-package
                // branch.
                AppBaseUpdateManager.getInstance().isIncUpdate = false;
                errorString = getString(R.string.framework_update_donwload_ioexception);
                break;
            default:
                break;
        }
        if (!Utils.isStringEmpty(eventString)) {
            AppBaseUpdateManager.getInstance().getUpdateLogState(eventString);
        } else {
            AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error", "" + status.getStatusCode(), status.getException() != null ? status.getException().toString() : "",
                    status.getStatusMessage());
        }

        // Flushes buffered logs so that the error events just recorded are not lost.
        YrLogger.flush(null);
        mNotification.contentView.setTextViewText(R.id.framework_upversion_tv, getString(R.string.framework_update_fail));
        mNotification.contentView.setTextViewText(R.id.framework_upversion_error_info, errorString + errorIfo);
        mNotification.contentView.setViewVisibility(R.id.framework_upversion_error_info, View.VISIBLE);
        mNotification.contentView.setViewVisibility(R.id.framework_upversion_prgbar, View.GONE);
        PendingIntent contectIntent = getContextIntent(true, true, false);
        mNotification.contentIntent = contectIntent;
        mManager.notify(NOTFAY_ID, mNotification);
        // Reset after the failure is shown, so a new request with any state is accepted.
        mDwonloadState = DEFAULT_DWONLOAD_STATE;
        // 通知进度
        UpdateReturnInfo updateInfo = new UpdateReturnInfo();
        // Progress -1 marks failure; the handler receives the same message text shown in the
        // notification.
        updateInfo.setProgress(-1);
        updateInfo.setUpdateStateInfo(errorString);
        sendHanderer(AppBaseUpdateManager.UPDATE_HANDERL_PROGRESS, updateInfo);
    }

    @Override
    public void onProgress(int progress, String result) {
        // Silent downloads report no progress, either in the notification or to the handler.
        if (mDwonloadState == SILENCE_DWONLOAD_STATE) {
            return;
        }

        mNotification.contentView.setViewVisibility(R.id.framework_upversion_prgbar, View.VISIBLE);
        // The progress bar uses a maximum of 100, so the value is treated as a percentage; for
        // example, 42 draws 42% and the title ends in "(42%)".
        mNotification.contentView.setProgressBar(R.id.framework_upversion_prgbar, 100, progress, false);
        mNotification.contentView.setViewVisibility(R.id.framework_upversion_error_info, View.GONE);
        mNotification.tickerText = AppBaseLayoutConfig.getChineseAppName() + "更新";
        mNotification.contentView.setTextViewText(R.id.framework_upversion_tv, AppBaseLayoutConfig.getChineseAppName()
                + getString(R.string.framework_server_now_update_loading) + "(" + progress + "%)");
        // A new PendingIntent is made on every progress tick, because each getContextIntent call
        // uses a fresh request code.
        PendingIntent contectIntent = getContextIntent(true, false, false);
        mNotification.contentIntent = contectIntent;
        mManager.notify(NOTFAY_ID, mNotification);
        // 通知进度
        UpdateReturnInfo updateInfo = new UpdateReturnInfo();
        updateInfo.setProgress(progress);
        sendHanderer(AppBaseUpdateManager.UPDATE_HANDERL_PROGRESS, updateInfo);
    }

    /**
     * 设置时间管制
     */
    private void initUpdateApkTimer() {
        // 设置时间管制
        TimerUpdateControler.getInstance().setOnChangeDurationLinter(new TimerUpdateControler.OnChangeTimeLinter() {

            // Called by TimerUpdateControler; the time string is not used.
            @Override
            public void getCurrentTime(String time) {
                // 一直循坏获取信息
                if (mDwonloadState != DEFAULT_DWONLOAD_STATE) {
                    // Checks run only while a download state is set. Passing false means a found
                    // update always goes to the notification, never to the dialog.
                    initRequestUpdate(false);
                }
            }

        });

        TimerUpdateControler.getInstance().getUpdateTimeStart();
    }

    private void initUploadLog() {
        // Uploads once immediately, then schedules repeats.
        UpLoadLogManager.getInstance().upload();
        startTimer();
    }

    /**
     * Re-registers the listener each time, so every timeOut uploads and calls startTimer again,
     * giving a repeating upload cycle. A new duration is set and the timer started only when
     * isTimeOut() reports true; otherwise the timer is left as it is.
     */
    private void startTimer() {
        TimerControler.getInstance().setOnChangeDurationLinter(new TimerControler.OnChangeDurationLinter() {

            @Override
            public void changeDuration(long duration) {

            }

            @Override
            public void timeOut() {
                UpLoadLogManager.getInstance().upload();
                startTimer();
            }

            @Override
            public void stop() {

            }
        });

        if (TimerControler.getInstance().isTimeOut()) {
            // Example: any interval below 120000 ms is replaced by 1200000 ms before the timer is
            // started.
            if (DURATION < DURATION_TIME_TWO_MIN) {
                DURATION = DURATION_TIME_TWENTY;
            }
            TimerControler.getInstance().setDuration(DURATION);
            TimerControler.getInstance().start();

        }
    }

    /**
     * 判断应用是否运行在前台
     *
     * @param context 上下文
     * @return true该程序运行在前台
     */
    private boolean isRunningForeground(Context context) {
        // Compares the package of the top activity of the most recent task with this app's
        // package. Any exception, such as an empty task list, gives false.
        String currentPackageName = "";
        if (context != null) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                currentPackageName = cn.getPackageName();
                if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    private boolean isScreenLocked(Context c) {
        KeyguardManager km = (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, meaning the screen is locked.
        return km.inKeyguardRestrictedInputMode();
    }

    @Override
    public void onDestroy() {
        // Nothing besides the default teardown is done here.
        super.onDestroy();
    }

    /**
     * Only registers a listener on AppBaseUpdateManager; this method does not send a request
     * itself. Only state 3 is acted on. It opens the dialog when isShowNotify is true and the app
     * is in the foreground and unlocked, and otherwise posts the new-version notification.
     */
    private void initRequestUpdate(final boolean isShowNotify) {
        AppBaseUpdateManager.getInstance().setUpdateReturnStateListener(new UpdateStateListener() {

            @Override
            public void onUpdateStateListener(int state, String message) {
                if (state == 3) {
                    boolean isOpen = isRunningForeground(ContextProvider.getApplicationContext()) && !isScreenLocked(ContextProvider.getApplicationContext());
                    // 应用在前台且未锁屏时打开更新对话框，否则发送更新通知
                    if (isOpen && isShowNotify) {
                        sendHanderer(AppBaseUpdateManager.UPDATE_HANDERL_NEW, null);// 打开更新对话框
                    } else {
                        sendNotifyInfo();
                    }
                }
            }
        });
    }

    /**
     * 向主线程发送消息
     **/
    public void sendHanderer(int type, Object obj) {
        // The message is delivered on the looper of AppBaseUpdateManager's handler, so handler
        // code does not run on the thread that called this method.
        Message msg = new Message();
        msg.what = type;
        msg.obj = obj;
        AppBaseUpdateManager.getInstance().mHandler.sendMessage(msg);

    }

    private void sendNotifyInfo() {
        // Read before the dialog check, so getUpdateInfo() must already hold data when this runs.
        String version = AppBaseUpdateManager.getInstance().getUpdateInfo().getApkVersion();
        if (!AppBaseUpdateManager.getInstance().isNeedUpdateDialog()) {
            return;
        }
        AppBaseUpdateManager.getInstance().getUpdateLogState("update_notify_notification");
        // Called just before the notification is posted, with false for the update button state.
        AppBaseUpdateManager.getInstance().setUpdateBtnStateOrNum(false);
        String appName = AppBaseLayoutConfig.getChineseAppName();
        mNotification.tickerText = appName + "发现新版本，快来体验";
        mNotification.contentView.setTextViewText(R.id.framework_upversion_tv, appName + "发布了最新版本V" + version);
        mNotification.contentView.setTextViewText(R.id.framework_upversion_error_info, "点击查看更新详情");
        mNotification.contentView.setViewVisibility(R.id.framework_upversion_error_info, View.VISIBLE);
        mNotification.contentView.setViewVisibility(R.id.framework_upversion_prgbar, View.GONE);
        // openNotification is set to true so that the activity can tell that this tap came from
        // the new-version notice.
        PendingIntent contectIntent = getContextIntent(true, false, true);

        mNotification.contentIntent = contectIntent;
        mManager.notify(NOTFAY_ID, mNotification);
    }

    /**
     * Only silent-state events are reported; in any other state both calls return without logging.
     * A non-empty etc is wrapped as {"s0": etc} under the "etc" map key.
     */
    private void log(String event, String etc) {
        if (mDwonloadState == SILENCE_DWONLOAD_STATE) {
            if (!Utils.isStringEmpty(etc)) {
                Map<String, Object> map = new HashMap<String, Object>();
                try {
                    JSONObject json = new JSONObject();
                    json.put("s0", etc);
                    map.put("etc", json);
                } catch (Exception e) {

                }
                LogHandlerManager.onEvent("m_0xjei0jp", event, map);
            } else {
                LogHandlerManager.onEvent("m_0xjei0jp", event);
            }
        }
    }
}
