/*
 * Asks a remote endpoint whether an app update exists, keeps the answer in one lazily created
 * shared instance, and drives every update dialog from that stored answer. The request callback
 * writes mUpdateInfo, mCurrentRequestStatus and mErrorInfo before it runs the caller's Runnable,
 * so the dialog and listener code reads fresh state only after a request has finished. An optional
 * update shows a dismissable dialog, gated by stored preferences (last choice time, decline count,
 * declined version), and hands the download to UpdateVersionService. A forced update shows a
 * single-button dialog, then a progress dialog that downloads by itself; progress and failures
 * come back through mHandler on the main thread.
 */
package com.sybelio.download.update.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sybelio.activity.ActivityManager;
import com.sybelio.download.CacheResource;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.download.update.config.UpdateErrorDialog;
import com.sybelio.download.update.config.UpdateProgressDialog;
import com.sybelio.download.update.request.AppUpdateApiParameter;
import com.sybelio.download.update.request.AppUpdateRequest;
import com.sybelio.download.update.request.BaseDataParser;
import com.sybelio.download.update.request.UpdateApiResponseData;
import com.sybelio.download.update.request.UpdateReturnInfo;
import com.sybelio.download.update.request.UpdateStateConfigureListener;
import com.sybelio.download.update.request.UpdateStateListener;
import com.sybelio.logger.YrLogger;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.api.ApiListener;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppBaseUpdateManager {
    /**
     * Shared instance; getInstance creates it on first use and returns the same object afterwards.
     */
    private static AppBaseUpdateManager sUpDateManager;

    /**
     * Text passed to the listener with state 2; both request callbacks reset it to empty.
     */
    private String mErrorInfo = "";

    /**
     * Default number of hours between optional prompts, used by checkTimeShowDialog when the
     * server interval is below 1.
     */
    private static final int DEFAULT_TIME = 12;

    /**
     * The current progress dialog; ShowProgressDialog replaces it unless it is already showing for
     * the same activity, and mHandler pushes progress into it.
     */
    private UpdateProgressDialog mProgressdialog;

    /**
     * Last update or force dialog built; update cancels it if showing, and forceUpdate skips
     * building a new one while it shows for the same activity.
     */
    private Dialog mCustomAlertDialog;

    /**
     * True only after a successful response; showUpdateDialog and the state listener act only when
     * this and a non-null mUpdateInfo hold together.
     */
    private boolean mCurrentRequestStatus = false;

    /**
     * Optional factory for dialogs; each of its build methods may return null, and then a default
     * dialog is created.
     */
    private UpdateDialogBuilderInterface mDialogInterface;

    /**
     * Message code for mHandler that notifies mUpdateStateConfigureListener.
     */
    public static final int UPDATE_HANDERL_NEW = 100;

    /**
     * Message code for mHandler that carries an UpdateReturnInfo with download progress.
     */
    public static final int UPDATE_HANDERL_PROGRESS = 200;

    private UpdateStateConfigureListener mUpdateStateConfigureListener;

    /**
     * Update details from the last successful response; set to null by a failed request.
     */
    private UpdateApiResponseData.UpdateInfo mUpdateInfo;

    /**
     * While true, downloads prefer patchUrl; ShowProgressDialog and startUpdateService set it to
     * false for good once patchUrl is empty, so later downloads use the full apk URL.
     */
    public boolean isIncUpdate = true;// 当前是否增量包更新 默认是 为增量包更新

    public static AppBaseUpdateManager getInstance() {
        if (sUpDateManager == null) {
            sUpDateManager = new AppBaseUpdateManager();
        }
        return sUpDateManager;
    }


    /**
     * Clears the success flag, so no dialog or upgrade state is reported until another request
     * succeeds.
     */
    public void resetRequestCancel() {
        mCurrentRequestStatus = false;
    }

    public void setUpdateDialogBuilderInterface(UpdateDialogBuilderInterface updateDialogBuilderInterface) {
        mDialogInterface = updateDialogBuilderInterface;
    }


    /**
     * Runs a fresh request and reports 3 when an upgrade is offered, 4 when the server says none
     * is needed, and 2 with mErrorInfo when the request failed.
     */
    public void setUpdateReturnStateListener(final UpdateStateListener updateStateListener) {
        updateReuquestData(new Runnable() {

            @Override
            public void run() {
                if (mUpdateInfo != null && mCurrentRequestStatus) {
                    if (mUpdateInfo.isUpGrade()) {
                        getUpdateLogState("update_accord_service");
                        updateStateListener.onUpdateStateListener(3, "");
                    } else {
                        updateStateListener.onUpdateStateListener(4, "");
                    }
                } else {
                    updateStateListener.onUpdateStateListener(2, mErrorInfo);
                }

            }
        });
    }

    public void setConfigureListener(UpdateStateConfigureListener listener) {
        mUpdateStateConfigureListener = listener;
    }

    /**
     * The callback stores the outcome before calling run, so run always sees the state of this
     * request. Parameters are product id, name, apk MD5 and user info from AppBaseLayoutConfig.
     */
    public synchronized void updateReuquestData(final Runnable run) {
        new AppUpdateRequest<UpdateApiResponseData>(AppBaseLayoutConfig.getRequestUrl(), new BaseDataParser(), new ApiListener() {

            @Override
            public void onApiCompleted(ApiResponseData data) {
                Log.e("base_update", "succuess");
                // The cast relies on BaseDataParser yielding an UpdateApiResponseData.
                UpdateApiResponseData updateInfo = (UpdateApiResponseData) data;
                mUpdateInfo = updateInfo.getUpdateInfo();
                mCurrentRequestStatus = true;
                mErrorInfo = "";
                run.run();
            }

            @Override
            public void onApiError(int errorCode) {
                Log.e("base_update", "error");
                // Clearing the info sends callers into their failure branch.
                mUpdateInfo = null;
                mCurrentRequestStatus = false;
                mErrorInfo = "";
                run.run();
            }
        }).request(new AppUpdateApiParameter(AppBaseLayoutConfig.getProductId(), AppBaseLayoutConfig.getProductName(), AppBaseLayoutConfig.getApkMD5(),
                AppBaseLayoutConfig.getUserInfoParams()), false);
    }

    public void showUpdateDialog(final Activity activity) {
        YrLogger.e("force update show", "begin dialog 1");
        // The dialog is skipped for a null activity and for an activity that is finishing.
        if (activity != null && !activity.isFinishing()) {
            // Passing false means an optional update appears only if isNeedUpdateDialog allows it.
            showUpdateDialog(activity, false);
        } else {
            YrLogger.e("force update show", "begin dialog 2");
        }

    }

    /**
     * Acts only on a successful request whose info says isUpGrade. Type 1 is optional and shows
     * when the caller insists or the preference gate allows; type 0 is forced; any other type does
     * nothing.
     */
    public void showUpdateDialog(final Activity activity, boolean isNeedShowDialog) {
        if (mUpdateInfo != null && mCurrentRequestStatus) {
            if (mUpdateInfo.isUpGrade()) {
                int updteType = mUpdateInfo.getUpgradeType();
                // 1 为普通更新, 0 为强制更新
                if (updteType == 1) {
                    if (isNeedShowDialog || isNeedUpdateDialog()) {
                        getUpdateLogState("update_accord_show_dialog");
                        update(activity);
                    } else {
                        getUpdateLogState("update_private_condition_no");
                    }
                } else if (updteType == 0) {
                    // A forced update downloads through the progress dialog's downApkUrl rather
                    // than the service, so any service download is stopped first.
                    stopDownloadApp(activity);
                    getUpdateLogState("update_accord_show_dialog");
                    forceUpdate(activity);
                }
            }
        }
    }

    /**
     * Shows the optional dialog. Accepting logs the network type, starts the download service and
     * resets the decline count; declining increments it. Either choice stores the time and
     * version.
     */
    public void update(final Activity activity) {
        if (mUpdateInfo != null) {
            // Only one optional dialog is kept; a showing one is cancelled before the new one
            // replaces it.
            if (mCustomAlertDialog != null && mCustomAlertDialog.isShowing()) {
                try {
                    mCustomAlertDialog.cancel();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            String description = mUpdateInfo.getDescription();
            AlertDialog.Builder builder = null;
            if (mDialogInterface != null) {
                builder = mDialogInterface.buildUpdateDialog(activity);
            }
            if (builder == null) {
                builder = new AlertDialog.Builder(activity);
            }
            // Checks the full apk URL, not the patch URL, against the cache; a cached file with
            // matching MD5 switches the labels to install wording.
            boolean isLoadFinish = isLoadedFinish(mUpdateInfo.getApkUrl(), mUpdateInfo.getApkMD5());

            String itemTitle = "升级提醒";
            String postButtonTitle = "立即升级";
            String negativeButtonTitle = "暂不升级";

            //如果apk已经下载完成的话就弹出下载完成的提示
            if (isLoadFinish) {
                itemTitle = "安装";
                postButtonTitle = "立刻安装";
                negativeButtonTitle = "取消";
            }


            mCustomAlertDialog = builder.setTitle(itemTitle).setMessage(description)
                    .setPositiveButton(postButtonTitle, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            beginUpdateLog();
                            startUpdateService(activity);
                            // 设置当前点击升级时间
                            setUpdateBtnStateOrNum(true);
                        }
                    })
                    .setNegativeButton(negativeButtonTitle, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getUpdateLogState("update_cancel");
                            // 设置当前点击升级时间
                            setUpdateBtnStateOrNum(false);
                        }
                    }).create();
            mCustomAlertDialog.show();

            //记录通知弹出事件
            getUpdateLogState("framework_update_notify");
        }

    }

    /**
     * 强制更新对话框
     *
     * @param activity
     */


    public void forceUpdate(final Activity activity) {
        // Returns without building anything when a force dialog or progress dialog is already
        // showing for this same activity, so repeated calls do not stack dialogs.
        if (mUpdateInfo != null) {
            String description = mUpdateInfo.getDescription();
            // 判断当前如果dialog显示 并且当前dialog属于当前acticity 则不显示
            if ((mCustomAlertDialog != null && mCustomAlertDialog.isShowing()
                    && mCustomAlertDialog.getOwnerActivity() == activity)) {

                try {
                    YrLogger.e("force", "110---10");
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (mProgressdialog != null && mProgressdialog.isShowing()
                    && mProgressdialog.getOwnerActivity() == activity) {
                try {
                    YrLogger.e("force", "110---10");
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            AlertDialog.Builder builder = null;
            if (mDialogInterface != null) {
                builder = mDialogInterface.buildUpdateDialog(activity);
            }

            if (builder == null) {
                builder = new AlertDialog.Builder(activity);
            }

            // Only a positive button is set, so the forced prompt offers no decline choice.
            mCustomAlertDialog = builder.setTitle("升级提醒")
                    .setMessage(description).setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The prompt is closed before the progress dialog opens, which starts
                            // the forced download.
                            mCustomAlertDialog.cancel();
                            beginUpdateLog();
                            // 设置当前点击升级时间
                            setUpdateBtnStateOrNum(true);
                            ShowProgressDialog(activity, true);
                        }
                    }).create();
            mCustomAlertDialog.show();
            getUpdateLogState("framework_update_notify");
        }

    }

    /**
     * Reuses nothing across activities: a dialog showing for another activity is replaced by one
     * built for this activity.
     */
    public void ShowProgressDialog(final Activity activity, final boolean isForce) {
        if (mProgressdialog != null && mProgressdialog.isShowing() && mProgressdialog.getOwnerActivity() == activity) {
            return;
        }
        mProgressdialog = null;
        if (mDialogInterface != null)
            mProgressdialog = mDialogInterface.buildProgressDialog(activity);
        if (mProgressdialog == null)
            mProgressdialog = new UpdateProgressDialog(activity);

        mProgressdialog.setBtnDialogCallBack(new UpdateProgressDialog.OnClickBtnDialogCallBack() {

            @Override
            public void onClickBtnListener(int btnIndex, boolean isForceClick, String errorInfo) {
                // 0 返回, 1 不再显示, 2 下载出错
                if (btnIndex == 0) {

                    getUpdateLogState("update_break_off");
                    if (!isForceClick) {
                        stopDownloadApp(activity);
                        getUpdateLogState("update_notify_click_cancle");
                    } else {
                        ActivityManager.getInstance().finishAllActivities();
                    }

                } else if (btnIndex == 1) {
                    getUpdateLogState("update_notify_click_no_show");
                } else if (btnIndex == 2) {
                    // Download error: the progress dialog closes and the error dialog offers a
                    // retry with the same force flag.
                    mProgressdialog.cancel();
                    showErrorDialog(activity, errorInfo, isForceClick);
                }
            }
        });
        mProgressdialog.show();
        // The mode is set after show; only the forced mode starts a download here, while a normal
        // download is started by the service and reports through mHandler.
        mProgressdialog.setNormalOrForce(isForce);
        if (isForce && null != mUpdateInfo) {
            String url = "";
            // URL choice: patchUrl when incremental and non-empty, else the apk URL with
            // incremental turned off. Example: patchUrl empty gives the apk URL and isIncUpdate
            // false for all later downloads.
            if (isIncUpdate) {
                if (!Utils.isStringEmpty(mUpdateInfo.patchUrl)) {
                    url = mUpdateInfo.patchUrl;
                } else {
                    isIncUpdate = false;
                    url = mUpdateInfo.getApkUrl();
                }
            } else {
                url = mUpdateInfo.getApkUrl();
            }

            // With no usable URL the dialog is closed instead of downloading.
            if (Utils.isStringEmpty(url)) {
                mProgressdialog.cancel();
            } else {
                mProgressdialog.downApkUrl(url);
            }
        }
    }

    public void showErrorDialog(final Activity activity, final String errorInfo, final boolean isForce) {
        UpdateErrorDialog updateErrorDialog = null;
        if (mDialogInterface != null) {
            updateErrorDialog = mDialogInterface.buildUpdateErrorDialog(activity);
        }
        if (updateErrorDialog == null)
            updateErrorDialog = new UpdateErrorDialog(activity);

        final UpdateErrorDialog errorDialog = updateErrorDialog;

        updateErrorDialog.setBtnDialogCallBack(new UpdateErrorDialog.OnClickBtnDialogListener() {

            @Override
            public void onClickBtnListener(int btnIndex) {
                // 0 为重新下载, 其余为取消下载
                if (btnIndex == 0) {
                    // Retry runs on the UI thread; a normal retry restarts the service, while a
                    // forced retry relies on ShowProgressDialog starting its own download.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isForce) {
                                startUpdateService(activity);
                            }
                            ShowProgressDialog(activity, isForce);
                        }
                    });
                } else {
                    // Any other button: forced mode finishes all activities; both modes close the
                    // dialog and stop the service.
                    if (isForce) {
                        ActivityManager.getInstance().finishAllActivities();
                    }
                    errorDialog.cancel();
                    stopDownloadApp(activity);
                }
            }
        });
        updateErrorDialog.show();
        // The error text is set after show.
        updateErrorDialog.setErrorInfo(errorInfo);
    }

    /**
     * Logs the start of a download under an event named for the network type; a null or empty type
     * logs update_begin_NULL, and only the four listed types get a named event.
     */
    private void beginUpdateLog() {
        String currentNetType = NetworkUtils.getCurrentNetType(ContextProvider.getApplicationContext());
        String netType = "";
        if (!Utils.isStringEmpty(currentNetType)) {
            if (currentNetType.equals("wifi")) {
                netType = "update_begin_WIFI";
            } else if (currentNetType.equals("2g")) {
                netType = "update_begin_2G";
            } else if (currentNetType.equals("3g")) {
                netType = "update_begin_3G";
            } else if (currentNetType.equals("4g")) {
                netType = "update_begin_4G";
            }
            getUpdateLogState(netType);
        } else {
            getUpdateLogState("update_begin_NULL");
        }
    }

    /**
     * Order matters: more than two declines of the version the server still offers returns false;
     * a stored version differing from the server's returns true regardless of time; otherwise the
     * time gate decides. Example: declined 3 times at 2.1, server still offers 2.1, so false;
     * server offers 2.2, so true.
     */
    public boolean isNeedUpdateDialog() {
        boolean isNeedShowDialog = getInstance().checkTimeShowDialog();
        int cancelNum = 0;

        String currentVersion = "";
        if (mUpdateInfo != null)
            currentVersion = mUpdateInfo.getApkVersion();
        String sharedVersion = "";
        sharedVersion = SharedPreferencesManager.getString(
                "shared_preferences_set", "shared_preferences_app_update_version", "");
        cancelNum = SharedPreferencesManager.getInt(
                "shared_preferences_set", "shared_preferences_update_cancle_num", 0);
        if (cancelNum > 2 && !Utils.isStringEmpty(sharedVersion) && !Utils.isStringEmpty(currentVersion)) {
            if (currentVersion.equals(sharedVersion)) {
                return false;
            }
        }
        // 如果版本号不同 那么显示dialog
        if (!Utils.isStringEmpty(sharedVersion) && !Utils.isStringEmpty(currentVersion)) {
            if (!currentVersion.equals(sharedVersion))
                return true;
        }
        if (isNeedShowDialog) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断本次情况时候是否需要显示弹出框 return ture 显示
     */
    public boolean checkTimeShowDialog() {
        // Returns true when no choice was ever stored. The interval comes from the server when it
        // is at least 1, else DEFAULT_TIME.
        String saveTime = SharedPreferencesManager.getString("shared_preferences_set",
                "shared_preferences_update_time", "");
        long currentTime = System.currentTimeMillis();
        if (Utils.isStringEmpty(saveTime)) {
            return true;
        }
        // The stored text is the millisecond time written by setUpdateBtnStateOrNum.
        long saveNum = Long.valueOf(saveTime);
        int time = DEFAULT_TIME;// 默认弹出间隔 即上一次点击暂不升级后 下次进入间隔了DEFAULT_TIME小时后显示弹出框
        if (mUpdateInfo != null) {
            int remote_time = mUpdateInfo.getUpdateTime();
            if (remote_time >= 1) {
                time = remote_time;
            }
        }

        // Whole hours elapsed, truncated. Example: 46,800,000 ms gives 13, which passes a 12-hour
        // interval; 11.9 hours gives 11 and fails it.
        long sub = (currentTime - saveNum) / 60 / 60 / 1000;
        if (sub >= time) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records the time and version of either choice. Accepting sets the decline count to 0;
     * declining adds one, so a third decline (count 3) makes isNeedUpdateDialog hide that same
     * version.
     */
    public void setUpdateBtnStateOrNum(boolean isUpdate) {
        long currentTime = System.currentTimeMillis();
        String versionName = "";
        UpdateApiResponseData.UpdateInfo updateInfo = mUpdateInfo;
        if (updateInfo != null) {
            versionName = updateInfo.getApkVersion();
        }
        SharedPreferencesManager.putString("shared_preferences_set",
                "shared_preferences_update_time", currentTime + "");
        SharedPreferencesManager.putString("shared_preferences_set",
                "shared_preferences_app_update_version", versionName);
        int saveNum = SharedPreferencesManager.getInt("shared_preferences_set",
                "shared_preferences_update_cancle_num", 0);
        saveNum = saveNum + 1;
        if (isUpdate) {
            SharedPreferencesManager.putInt("shared_preferences_set",
                    "shared_preferences_update_cancle_num", 0);
        } else {
            SharedPreferencesManager.putInt("shared_preferences_set",
                    "shared_preferences_update_cancle_num", saveNum);
        }
    }

    public UpdateApiResponseData.UpdateInfo getUpdateInfo() {
        return mUpdateInfo;
    }

    /**
     * With extras, sends them as a JSON object keyed s0, s1, and so on, together with isIncUpdate.
     * The one-argument overload passes one empty extra, so it always takes this branch. The logger
     * is flushed after every event.
     */
    public void getUpdateLogState(String event, String... extra) {
        if ((extra != null && extra.length > 0)) {
            try {
                Map<String, Object> map = new HashMap<String, Object>();

                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < extra.length; i++) {
                    jsonObject.put("s" + i, extra[i]);
                }
                map.put("etc", jsonObject);
                map.put("isIncUpdate", isIncUpdate);
                LogHandlerManager.onEvent("update", event, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogHandlerManager.onEvent("update", event);
        }
        YrLogger.flush(null);
    }

    public void getUpdateLogState(String event) {
        getUpdateLogState(event, "");
    }

    /**
     * Logs the event without extras, then flushes.
     */
    public void getUpdateLogFlush(String event) {
        LogHandlerManager.onEvent("update", event);
        YrLogger.flush(null);
    }

    /**
     * Does nothing without update info. Otherwise it starts UpdateVersionService in download mode,
     * choosing the URL with the same patch-or-apk rule as ShowProgressDialog.
     */
    public void startUpdateService(Context context) {
        if (mUpdateInfo != null) {
            Intent serviceIntent = new Intent(context, UpdateVersionService.class);
            serviceIntent.putExtra(UpdateVersionService.IS_UPDATE_REQUIRED, false);
            serviceIntent.putExtra(UpdateVersionService.OPEN_SERVIE_TYPE, UpdateVersionService.OPEN_SERVIE_TYPE_UPDATE);
            serviceIntent.putExtra(UpdateVersionService.IS_DOWNLOAD_STATE, UpdateVersionService.UPDATE_DWONLOAD_STATE);
            if (isIncUpdate) {
                if (!Utils.isStringEmpty(mUpdateInfo.patchUrl)) {
                    serviceIntent.putExtra(UpdateVersionService.URL, mUpdateInfo.patchUrl);
                } else {
                    isIncUpdate = false;
                    serviceIntent.putExtra(UpdateVersionService.URL, mUpdateInfo.getApkUrl());
                }
            } else {
                serviceIntent.putExtra(UpdateVersionService.URL, mUpdateInfo.getApkUrl());
            }
            context.startService(serviceIntent);
        }
    }

    /**
     * Sends the stop command to the same service; unlike startUpdateService, it does not need
     * update info.
     */
    public void stopDownloadApp(Context context) {
        Intent serviceIntent = new Intent(context, UpdateVersionService.class);
        serviceIntent.putExtra(UpdateVersionService.IS_UPDATE_REQUIRED, false);
        serviceIntent.putExtra(UpdateVersionService.OPEN_SERVIE_TYPE, UpdateVersionService.OPEN_SERVICE_STOP);
        context.startService(serviceIntent);
    }


    /**
     * Bound to the main looper, so messages posted from any thread update dialogs on the UI
     * thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_HANDERL_NEW:
                    if (mUpdateStateConfigureListener != null) {
                        mUpdateStateConfigureListener.onDataReceived(0, null);
                    }
                    break;
                case UPDATE_HANDERL_PROGRESS:
                    // Progress messages are ignored unless the progress dialog is showing; msg.obj
                    // must be an UpdateReturnInfo.
                    if (mProgressdialog != null && mProgressdialog.isShowing()) {
                        UpdateReturnInfo updateReturnInfo = (UpdateReturnInfo) msg.obj;
                        int downloadProgress = updateReturnInfo.getProgress();
                        String updateStateInfo = updateReturnInfo.getUpdateStateInfo();
                        // 100 means finished and -1 means failed; both close the dialog, and a
                        // failure opens a non-forced error dialog on the top activity.
                        if (downloadProgress == 100) {
                            mProgressdialog.cancel();
                        }

                        // -1 表示下载失败
                        if (downloadProgress == -1) {
                            mProgressdialog.cancel();
                            Activity activity = ActivityManager.getInstance().getTopActivity();
                            if (activity != null) {
                                showErrorDialog(activity, updateStateInfo, false);

                            }
                        }
                        mProgressdialog.setProgress(downloadProgress);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 根据当前url 来判断 判断当前apk 包是否下载完成
    private boolean isLoadedFinish(String url, String md5) {
        // True only for a non-empty URL whose cached file exists and whose MD5 matches the
        // expected one.
        if (!Utils.isStringEmpty(url)) {
            File cacheFile = CacheResource.getInstance().getCacheFile(url);
            if (cacheFile != null && cacheFile.exists()) {
                boolean isSameMd5 = Utils.isSameMD5(cacheFile.getAbsolutePath(), md5);
                if (isSameMd5) {
                    return true;
                }

            }
        }
        return false;
    }


}
