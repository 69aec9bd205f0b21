/*
 * Turns a clicked message into navigation. dispatchMessage picks a path by category. Ordinary
 * pushes go through openPushData to openPushUrl, which opens the url in one of two web view
 * activities. Live messages go through openLiveMessage, which asks the server whether the room can
 * be entered and then either enters it through openLiveRoom or falls back to openPlayback. Every
 * screen is started on the top activity from ActivityStack, and every network call runs through a
 * TaskExecutor callback, so each step after a request happens inside that callback.
 */
package com.sybenor.sybenor.message.action;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.message.body.MessageBean;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.study.model.StudyRoomInfo;
import com.sybenor.sybenor.study.navigation.StudyRouter;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;
import com.sybenor.sybenor.webkit.view.StudyWebViewActivity;

import org.json.JSONObject;

/**
 * 消息实体点击后，根据消息的类别和推送的数据，进行相应的跳转动作
 */
public class MessageAction {

    private static final String TAG = "MessageAction";

    /**
     * Entry point for a clicked message. A null message or a category below 1 stops here, and a
     * category above 7 matches no case and does nothing, with no log or toast.
     */
    public static void dispatchMessage(MessageBean messageBean) {
        if (messageBean == null || messageBean.category < 1) {
            LogHelper.logErrorWithTag(TAG, "error occurred, message is null or message category is invalid!");
            showTestToast("消息的category字段不正确");
            return;
        }

        switch (messageBean.category) {
            case 1:
                openLiveMessage(messageBean);
                break;
            case 2:
                //公告,进入h5
                openPushData(messageBean, true);
                break;
            // Categories 3 to 6 share one path and differ from category 2 only in opening
            // CommonWebViewActivity instead of StudyWebViewActivity.
            case 3:
            case 4:
            case 5:
            case 6:
                //其他类别，打开通用网页
                openPushData(messageBean, false);
                break;
            case 7:
                //调班提醒不给跳转
                LogHelper.logInfoWithTag(TAG, "调班提醒，无操作");
                showTestToast("调班提醒,无跳转动作");
                break;
        }
    }

    /**
     * Checks the message, its push data and its url, then passes the push type and the title to
     * openPushUrl; the title is empty when extra is absent.
     */
    private static void openPushData(MessageBean messageBean, boolean isNotice) {
        if (messageBean == null || messageBean.pushData == null) {
            LogHelper.logErrorWithTag(TAG, "error occurred, push data is null!");
            showTestToast("push data为空");
            return;
        }

        MessageBean.PushData pushData = messageBean.pushData;
        if (TextUtils.isEmpty(pushData.url)) {
            LogHelper.logErrorWithTag(TAG, "error occurred, push data is null!");
            showTestToast("push data为空");
            return;
        }

        String title = pushData.extra == null ? "" : pushData.extra.title;
        openPushUrl(pushData.type, pushData.url, title, isNotice);
    }

    /**
     * 打开push中实际的url
     */
    public static void openPushUrl(int type, String url, String title, boolean isNotice) {
        // openPushUrl is public, so it repeats its own checks instead of relying on openPushData;
        // a type of 0 or below stops here.
        if (type <= 0 || TextUtils.isEmpty(url)) {
            showTestToast("push type 不对，或者 push data的url为空");
            return;
        }

        if (type == 200) {
            //该类型需要在url后拼上token
            String token = LoginManager.getToken();
            // Appends the login token with the right separator: "page" becomes "page?token=T",
            // while "page?a=1" becomes "page?a=1&token=T".
            url = url + (url.contains("?") ? "&token=" : "?token=") + token;
        }
        // When isNotice is true, the url opens in StudyWebViewActivity; when it is false, it opens
        // in CommonWebViewActivity. Both get the title, which may be empty.
        if (isNotice) {
            StudyWebViewActivity.start(ActivityStack.getInstance().getTopActivity(), url, title);

        } else {
            CommonWebViewActivity.start(ActivityStack.getInstance().getTopActivity(), url, title);
        }

    }

    /**
     * 直播消息，需要特殊处理
     * 先校验直播间，可以进入时直接进入直播，否则跳转到回放或提示错误
     */
    private static void openLiveMessage(MessageBean messageBean) {
        if (messageBean == null) {
            return;
        }

        final MessageBean.PushData pushData = messageBean.pushData;
        if (pushData == null || TextUtils.isEmpty(pushData.url)) {
            LogHelper.logErrorWithTag(TAG, "error occurred, push data is null!");
            showTestToast("push data或者url是空");
            return;
        }

        final Uri uri = Uri.parse(pushData.url);
        if (uri == null || !TextUtils.equals("yqyunketang", uri.getScheme()) || !TextUtils.equals("live", uri.getHost())) {
            LogHelper.logErrorWithTag(TAG, "error occurred, live url is invalid!");
            showTestToast("直播的url不合法");
            return;
        }
        int roomType = 0;
        long clazzRoomId = 0l;

        // A missing parameter also lands in the catch, because parseInt and parseLong throw
        // NumberFormatException on null. If roomType parses but clazzRoomId fails, roomType keeps
        // its value while clazzRoomId stays 0.
        try {
            roomType = Integer.parseInt(uri.getQueryParameter("roomType"));
            clazzRoomId = Long.parseLong(uri.getQueryParameter("clazzRoomId"));
        } catch (NumberFormatException e) {
            LogHelper.logErrorWithTag(TAG, "error occurred, parse roomType or clazzRoomId error!");
            showTestToast("解析直播的url时，取不出roomType或者clazzRoomId");
        }

        // These copies exist so the anonymous callback can capture the values, since roomType and
        // clazzRoomId themselves are reassigned inside the try block.
        final int finalRoomType = roomType;
        final long finalClazzRoomId = clazzRoomId;

        // Both values must be positive, so a failed parse such as roomType 3 with clazzRoomId 0
        // ends here silently, with no request sent.
        if (roomType > 0 && clazzRoomId > 0) {
            TaskExecutor.submit(AppApi.getInstance().checkPlayUrl(clazzRoomId), new TaskExecutor.Callback2() {
                @Override
                public void onComplete(TaskExecutor.Task task, XueError xueError, Object o) {
                    // No error from checkPlayUrl means the room can be entered; the response
                    // object is ignored, and courseName is taken from the original url.
                    if (xueError == null) {
                        String courseName = uri.getQueryParameter("courseName");
                        openLiveRoom(finalRoomType, finalClazzRoomId, courseName);
                    } else {
                        // Error code 20040 with error data carries a playbackUrl, which goes to
                        // openPlayback. Code 20041 shows the server's message, and any other error
                        // is dropped without feedback.
                        if (xueError.mErrorCode == 20040 && xueError.errorData != null) {
                            //返回了回放地址，打开回放
                            String playBackUrl = xueError.errorData.optString("playbackUrl");
                            String title = pushData.extra == null ? "" : pushData.extra.title;
                            openPlayback(finalRoomType, finalClazzRoomId, playBackUrl, title);
                        } else if (xueError.mErrorCode == 20041) {
                            //展示错误toast提示
                            ToastUtils.showShortToast(xueError.mErrorMessage);
                        }
                    }
                }
            });
        }
    }

    /**
     * Has three outcomes. Room types other than 1 and 2 with a url fetch playback info and open it
     * through StudyRouter. Types 1 and 2 with a url load that url in StudyWebViewActivity. An
     * empty url only gives a test toast.
     */
    private static void openPlayback(int roomtype, long clazzRoomId, String playBackUrl, String title) {
        //非1、2类型的房间，先获取回放信息再跳转
        if (!TextUtils.isEmpty(playBackUrl) && roomtype != 1 && roomtype != 2) {
            LoadingDialogHelper.show3(ActivityStack.getInstance().getTopActivity());
            TaskExecutor.submit(AppApi.getInstance().fetchPlayBackInfo(clazzRoomId), new TaskExecutor.Callback2<Object>() {
                @Override
                public void onComplete(TaskExecutor.Task task, XueError xueError, Object o) {
                    // The loading dialog shown before the request is dismissed first in the
                    // callback, whatever the result.
                    LoadingDialogHelper.dismiss();
                    // A null result with an error means no playback is available. A result that is
                    // not a JSONObject, or a null result with no error, does nothing.
                    if (o == null && xueError != null) {
                        ToastUtils.showShortToast("此节直播课暂无回放");
                    } else if (o instanceof JSONObject) {
                        StudyRouter.openWithParams(ActivityStack.getInstance().getTopActivity(), (JSONObject) o);
                    }

                }
            });
        } else if (!TextUtils.isEmpty(playBackUrl)) {
            StudyWebViewActivity.start(ActivityStack.getInstance().getTopActivity(), playBackUrl, title);
        } else {
            showTestToast("回放地址为空");
        }
    }

    /**
     * 进入直播，先获取房间鉴权
     */
    public static void openLiveRoom(final int roomType, final long clazzRoomId, final String courseName) {
        // Handles room types 1 to 4, and any other type does nothing. Types 1 and 2 fetch the room
        // url directly, while types 3 and 4 first refresh the session key and then fetch enter
        // params.
        if (roomType == 1 || roomType == 2) {
            // Type 2 needs Android 6.0 (API 23) or later; older devices get a tip and no request
            // is sent.
            if (roomType == 2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ToastUtils.showShortToast(ObjectStore.getAppContext().getString(R.string.study_course_eeo_play_tip));
                return;
            }
            LoadingDialogHelper.show2(ActivityStack.getInstance().getTopActivity(), null);
            TaskExecutor.submit(AppApi.getInstance().fetchRoomUrl(clazzRoomId), new TaskExecutor.Callback2<Object>() {
                @Override
                public void onComplete(TaskExecutor.Task task, XueError xueError, Object o) {
                    LoadingDialogHelper.dismiss();
                    // A null result stops here, showing the server's message only when an error
                    // came back.
                    if (o == null) {
                        if (xueError != null) {
                            ToastUtils.showShortToast(xueError.mErrorMessage);
                        }
                        return;
                    }
                    // The result's string form is parsed as StudyRoomInfo. Type 2 hands the room
                    // url to StringUtils2.openRoomUrl, and type 1 opens it in StudyWebViewActivity
                    // with courseName as the title.
                    StudyRoomInfo info = GsonUtils.getGson().fromJson(o.toString(), StudyRoomInfo.class);
                    if (roomType == 2) {
                        StringUtils2.openRoomUrl(ActivityStack.getInstance().getTopActivity(), info.getRoomUrl());
                    } else {
                        StudyWebViewActivity.startRoom(ActivityStack.getInstance().getTopActivity(),info.getRoomUrl(),courseName);
                    }
                }
            });

        } else if (roomType == 3 || roomType == 4) {
            LoadingDialogHelper.show2(ActivityStack.getInstance().getTopActivity(), null);
            TaskExecutor.submit(AppApi.getInstance().fetchSessionKey(), new TaskExecutor.Callback2<org.json.JSONObject>() {
                @Override
                public void onComplete(TaskExecutor.Task task, XueError xueError, org.json.JSONObject jsonObject) {
                    // The session key is stored only when the response contains one, but the
                    // enter-params request below runs either way, so a failed session-key call
                    // still proceeds.
                    if (jsonObject != null && jsonObject.has("sessionKey")) {
                        SharedPreferencesManager.putString("shared_preferences_set","login_session_key",jsonObject.optString("sessionKey"));
                    }
                    // This request is nested inside the first callback, so enter params are
                    // fetched only after the session-key step has finished.
                    TaskExecutor.submit(AppApi.getInstance().fetchLiveEnterParams(clazzRoomId), new TaskExecutor.Callback2<Object>() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError xueError, Object o) {
                            LoadingDialogHelper.dismiss();
                            // Any error or empty result falls back to openRoomWebView, which
                            // fetches the plain room url; otherwise the enter-params string goes
                            // to StudyRouter.
                            if (xueError != null || o == null) {
                                openRoomWebView(clazzRoomId,courseName);
                            } else {
                                StudyRouter.openWithEnterParams(ActivityStack.getInstance().getTopActivity(), o.toString());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 打开直播间
     */
    private static void openRoomWebView(Long clazzRoomId,String title) {
        // Does the same room-url fetch as type 1 in openLiveRoom and always opens
        // StudyWebViewActivity, dismissing the loading dialog in its callback.
        TaskExecutor.submit(AppApi.getInstance().fetchRoomUrl(clazzRoomId), new TaskExecutor.Callback2<Object>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError xueError, Object o) {
                LoadingDialogHelper.dismiss();
                if (o == null) {
                    if (xueError != null) {
                        ToastUtils.showShortToast(xueError.mErrorMessage);
                    }
                    return;
                }
                StudyRoomInfo info = GsonUtils.getGson().fromJson(o.toString(), StudyRoomInfo.class);
                StudyWebViewActivity.startRoom(ActivityStack.getInstance().getTopActivity(),info.getRoomUrl(),title);
            }
        });
    }

    /**
     * Diagnostic toasts appear only when ServerConfig reports the test environment; elsewhere
     * these failures leave only the log lines.
     */
    private static void showTestToast(String msg){
        if(ServerConfig.isTestEnv()){
            ToastUtils.showShortToast("[TEST环境才会弹出]：" + msg);
        }
    }
}
