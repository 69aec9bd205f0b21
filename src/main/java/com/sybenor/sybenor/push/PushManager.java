/*
 * Handles JPush registration and the display of incoming push messages as system notifications,
 * all through one shared instance. startWith fetches the user's tag info in the background, stores
 * it in tagInfo and registers alias and tags. stopWith reverses this: it cancels the notifications
 * recorded in notificationIds, removes the channel and group, and clears the alias and tags.
 * handleMessage parses a message bundle on an IO thread and goes on on the main thread. A type-203
 * message first needs a successful cookie request, and any other message goes straight to
 * showNotification, which records each posted id.
 */
package com.sybenor.sybenor.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.model.JpushTagInfo;
import com.sybenor.sybenor.model.PushInfo;
import com.sybenor.sybenor.push.body.PushManageBody;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.DateUtil2;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.TaskExecutor;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 极光推送的实现管理
 */
public final class PushManager implements PushCallback {

    /**
     * Set only by a successful tag fetch in startWith; stopWith clears alias and tags only while
     * this is non-null and uses its jpush_tags to delete them.
     */
    private JpushTagInfo tagInfo;

    /**
     * The channel and group ids are used both to create them and to delete them in stopWith, so
     * the two paths must share these constants.
     */
    private static final String CHANNEL_ID = "message_1022";
    private static final String CHANNEL_NAME = "messagePush";
    private static final String GROUP_ID = "1022";
    private static final String GROUP_NAME = "信息通知";

    /**
     * Appended by showNotification and walked by stopWith to cancel each posted notification; the
     * same id can appear more than once.
     */
    private List<Integer> notificationIds = new ArrayList<>();


    /**
     * Class initialization runs once under the JVM's lock, so INSTANCE is built on the first
     * getInstance call and every caller sees that one object.
     */
    private static class InstanceHolder {
        static final PushManager INSTANCE = new PushManager();
    }

    private PushManager() {
    }

    public static PushManager getInstance() {

        return InstanceHolder.INSTANCE;
    }

    @Override
    public void start() {

        JPushInterface.init(SybeNorApp.getInstance());
    }

    @Override
    public void stop() {

        JPushInterface.stopPush(SybeNorApp.getInstance());
    }

    /**
     * Does the same as stop: both only stop JPush push delivery.
     */
    @Override
    public void release() {

        JPushInterface.stopPush(SybeNorApp.getInstance());
    }

    public void enableDebugModeIfNeeded() {

        // Debug mode is switched on only when ServerConfig.isOnlineEnv() returns true.
        if (ServerConfig.isOnlineEnv()) {
            JPushInterface.setDebugMode(true);
        }
    }

    @Override
    public void startWith(Context context) {

        // A logged-out user gets the full teardown instead of a registration.
        if (!LoginManager.isLoggedIn()) {
            stopWith(context);
            return;
        }

        TaskExecutor.submit(AppApi.getInstance().fetchJpushTag(LoginManager.getToken()), new TaskExecutor.Callback2<JpushTagInfo>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError xueError, JpushTagInfo info) {

                // A failed fetch delivers a null info; xueError is not read, so nothing is
                // registered and tagInfo keeps its previous value.
                if (info != null) {

                    // Stored before registering so that a later stopWith knows which tags to
                    // delete.
                    tagInfo = info;
                    JPushInterface.setAlias(SybeNorApp.getInstance(), 0, info.platformPid);
                    JPushInterface.setTags(SybeNorApp.getInstance(), 0, info.jpush_tags);
                }
            }
        });
    }


    @Override
    public void stopWith(Context context) {

        //取消所有通知
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel and group are deleted only when at least one notification id was recorded.
        if (manager != null && notificationIds.size() > 0) {

            for (Integer id : notificationIds) {
                manager.cancel(id);
            }

            // Notification channels and groups exist only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.deleteNotificationChannel(CHANNEL_ID);
                manager.deleteNotificationChannelGroup(GROUP_ID);
            }
        }

        if (tagInfo != null) {

            // Each alias and tag call passes sequence 0; the old values are deleted, then an empty
            // alias and an empty tag set are registered.
            JPushInterface.deleteAlias(SybeNorApp.getInstance(), 0);
            JPushInterface.deleteTags(SybeNorApp.getInstance(), 0, tagInfo.jpush_tags);
            JPushInterface.setAlias(SybeNorApp.getInstance(), 0, "");
            JPushInterface.setTags(SybeNorApp.getInstance(), 0, new HashSet<String>());
        }

    }

    @Override
    public void handleMessage(final Context context, final Bundle bundle) {

        Observable.create(new ObservableOnSubscribe<PushManageBody>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<PushManageBody> emitter) throws Exception {

                // These are the bundle keys JPush uses for a custom message's text and its extras
                // JSON.
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                Gson gson = GsonUtils.getGson();
                // For any non-null Gson the instanceof test is true, so parsing goes through
                // NBSGsonInstrumentation.fromJson. A parse exception thrown inside subscribe is
                // routed by Observable.create to onError.
                PushInfo pushBody = (!(gson instanceof Gson) ? gson.fromJson(extras, PushInfo.class)
                        : NBSGsonInstrumentation.fromJson(gson, extras, PushInfo.class));

                PushManageBody body = new PushManageBody();
                body.message = message;
                body.extras = extras;
                body.info = pushBody;
                emitter.onNext(body);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(Object o) {

                // Runs on the main thread because of observeOn, so the UI and notification work
                // below happens there.
                handleBody((PushManageBody) o);
            }

            @Override
            public void onError(Throwable e) {

                LogHelper.logInfoWithTag("JPush", e.getMessage());
            }

            private void handleBody(PushManageBody body) {

                // Event 5003 is posted for every parsed message, before the check below, even when
                // info or data is null.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(5003));
                if (body.info != null && body.info.data != null) {

                    // Type 203 is shown only after the cookie request succeeds; every other type
                    // with non-null data is shown at once.
                    if (body.info.data.type == 203) {

                        verifyAndShow(context, body);
                        return;
                    }

                    showNotification(context, body.info, body.message);
                }
            }
        });
    }


    /**
     * When the request fails, the error message is toasted and no notification is posted. The
     * request's result object is not used.
     */
    private void verifyAndShow(final Context context, final PushManageBody body) {

        TaskExecutor.submit(AppApi.getInstance().fetchStudentCookie(), new TaskExecutor.Callback2() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError xueError, Object o) {

                if (xueError != null) {

                    ToastUtils.showShortToast(xueError.mErrorMessage);
                    return;
                }

                showNotification(context, body.info, body.message);
            }
        });
    }

    private void showNotification(Context context, PushInfo info, String message) {

        // The id comes from parsing the formatted current time as an int. If buildTimeKey throws
        // ParseException, the id stays 0 and is not recorded in notificationIds.
        int noticeId = 0;
        try {
            noticeId = Integer.parseInt(
                    DateUtil2.buildTimeKey(System.currentTimeMillis(), "MM月dd日 HH:mm:ss"));
            notificationIds.add(noticeId);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }

            // The cast keeps the low 32 bits of the uptime, giving each PendingIntent its own
            // request code. With FLAG_UPDATE_CURRENT, a reused code would overwrite the extras of
            // an earlier notification's intent.
            int requestCode = (int) SystemClock.uptimeMillis();
            NotificationCompat.Builder builder;
            Intent intent;
            // From API 26 the builder is bound to CHANNEL_ID and the intent targets
            // NotificationActionReceiver explicitly; below that the intent carries only the
            // action.
            if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                builder = new NotificationCompat.Builder(context, CHANNEL_ID);
                intent = new Intent(context, NotificationActionReceiver.class);
            } else {
                builder = new NotificationCompat.Builder(context);
                intent = new Intent();
            }

            intent.setAction("com.sybenor.sybenor.notification.MESSAGE_CLICK_ACTION");
            // PushInfo must be Serializable or Parcelable for this putExtra overload to compile.
            intent.putExtra("pushInfoBody", info);
            intent.putExtra("message", message);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent
                    , PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setSmallIcon(R.drawable.xue_icon);
            // A null or empty message shows "未知消息"; each full-width exclamation mark becomes a
            // full-width period, so "完成！" is shown as "完成。".
            builder.setContentText(TextUtils.isEmpty(message) ? "未知消息" : message.replaceAll("！", "。"));
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentIntent(pendingIntent);
            builder.setOnlyAlertOnce(true);

            // The channel is created before notify so the API-26 notification refers to an
            // existing channel; calling this again with the same id does not add a second channel.
            createNotificationChannel(context, manager);
            Notification notification = builder.build();
            notification.defaults = Notification.DEFAULT_SOUND;
            // Assigning flags replaces whatever the builder set, leaving FLAG_AUTO_CANCEL so a tap
            // dismisses the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            manager.notify(noticeId, notification);

        } catch (Exception e) {

            // Any failure while building or posting is printed and swallowed, so the calling
            // observer or callback does not receive it.
            e.printStackTrace();
        }
    }

    /**
     * 创建通知渠道
     */
    private void createNotificationChannel(Context context, NotificationManager manager) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(ContextCompat.getColor(context, R.color.colorPrimary));
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // The channel uses high importance, lights in the primary color, a badge, private
        // lock-screen visibility and Do Not Disturb bypass.
        channel.setBypassDnd(true);
        manager.createNotificationChannel(channel);

        List<NotificationChannelGroup> groups = buildChannelGroups();
        // buildChannelGroups is empty only below API 26, which returned above, so on this path the
        // group is always created.
        if (groups.size() > 0) {
            manager.createNotificationChannelGroups(groups);
            channel.setGroup(GROUP_ID);
        }
    }

    /**
     * Gives a one-element list holding GROUP_ID and GROUP_NAME from API 26, and an empty list
     * below it.
     */
    private ArrayList<NotificationChannelGroup> buildChannelGroups() {

        ArrayList<NotificationChannelGroup> groups = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return groups;
        }
        groups.add(new NotificationChannelGroup(GROUP_ID, GROUP_NAME));
        return groups;
    }
}
