/*
 * Connects the signed-in child to the YIM chat SDK. requestStudentInfo posts to the student-info
 * API and, on success, stores the chat user id, timestamp and signature in preferences under keys
 * scoped by platform sid and selected child; loginIM later reads those same keys and logs in with
 * them. The shared instance registers itself with the SDK as the refresh and user-status listener
 * and forwards login outcomes to one settable callback. release drops the shared instance, so the
 * next getInstance starts with no callback and no dialog.
 */
package com.sybenor.sybenor.login;

import android.content.Context;
import android.content.Intent;

import com.sybelio.library.dialogs.DialogFactory;
import com.sybelio.library.im_module.sdk.ILoginCallback;
import com.sybelio.library.im_module.sdk.YIMRefreshListener;
import com.sybelio.library.im_module.sdk.YIMSDKManager;
import com.sybelio.library.im_module.sdk.YIMUserConfig;
import com.sybelio.library.im_module.sdk.YIMUserStatusListener;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.network.HttpUtils;
import com.sybelio.network.api.NetworkError;
import com.sybelio.network.api.NetworkResponse;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.zalrerex.library.customview.CommonNormalAlertDialog;
import com.sybelio.zalrerex.library.customview.YQZYDialog;
import com.sybelio.utils.DateUtil;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.helper.StatisticsRequestManager;
import com.sybenor.sybenor.helper.UserInfoManager;
import com.sybenor.sybenor.yiqixue.YQXGroupListActivity;
import com.sybenor.sybenor.yiqixue.YQXLoginFailedActivity;
import com.sybenor.sybenor.yiqixue.bean.YQXStudentInfo;
import com.sybenor.sybenor.yiqixue.constants.YQXEventMessageData;
import com.sybenor.sybenor.yiqixue.request.YQXDataParse;
import com.sybenor.sybenor.yiqixue.request.YQXDataRequest;
import com.sybenor.sybenor.yiqixue.request.YQXGetStudentInfoApiDResponseData;
import com.sybenor.sybenor.yiqixue.request.YQXGetStudentInfoApiParameter;

public class YQXLoginManager implements YIMRefreshListener, YIMUserStatusListener {

    public static final int YQX_SIGN_ERROR = 70;
    public static final int YQX_NOT_IN_17XUE_SYSTEM = 101;
    /**
     * Created lazily with no locking and cleared by release, after which getInstance builds a new
     * one.
     */
    private static YQXLoginManager sInstance;
    private CommonNormalAlertDialog mDialog;
    private YQXLoginCallListener mLoginCallListener;

    public static YQXLoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new YQXLoginManager();
        }
        return sInstance;
    }

    /**
     * Requires an earlier successful requestStudentInfo for the same platform sid and child;
     * otherwise it logs in with an empty id and sign and a timestamp of 0, the stored defaults.
     * Outcomes are dropped when no callback is set.
     */
    public void loginIM() {
        YIMUserConfig userConfig = new YIMUserConfig();
        userConfig.setRefreshListener(this);
        userConfig.setUserStatusListener(this);
        YIMSDKManager.getInstance().setUserConfig(userConfig);
        String userId = getCurrentYQXUserId();
        long timestamp = getCurrentYQXTimestamp();
        String sign = getCurrentYQXSign();
        YIMSDKManager.getInstance().login(userId, timestamp, sign, new ILoginCallback() {
            @Override
            public void sucess() {
                if (mLoginCallListener != null) {
                    mLoginCallListener.loginSuccess();
                }
            }

            @Override
            public void error(int code, String message) {
                if (mLoginCallListener != null) {
                    mLoginCallListener.loginError(code, message);
                }
            }
        });
    }

    /**
     * This overload makes no request; it only opens the group list screen.
     */
    public void requestStudentInfo(Context context) {
        context.startActivity(new Intent(context, YQXGroupListActivity.class));
    }

    public void requestStudentInfo(final YQXRequestUserInfoListener listener) {
        YQXGetStudentInfoApiParameter parameter = new YQXGetStudentInfoApiParameter();
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onApiCompleted(NetworkResponse response) {
                // The body is unwrapped once, then parsed both for the typed data and for the
                // result flag.
                String dataString = YQXDataParse.parseBody(response.getData());
                YQXGetStudentInfoApiDResponseData data = YQXGetStudentInfoApiDResponseData.parseRawData(dataString);
                if (YQXDataParse.parseReuslt(dataString)) {
                    // A non-zero error code or a missing student still reports success below but
                    // stores nothing, so loginIM would use older or default values.
                    if (data.getErrorCode() == 0 && data.getStudentInfo() != null) {
                        YQXStudentInfo studentInfo = data.getStudentInfo();//学生信息
                        String currentChild = UserInfoManager.getInstance().getCurrentSelectChildId();
                        String platformSid = LoginUtils.getPlatformSid();
                        // Logs the server timestamp and the gap in milliseconds between it and
                        // now; a timestamp 1000 ms behind the clock gives requesttime:1000. The
                        // two parts are joined without a separator.
                        String etcInfo = "etc=timestamp:" + DateUtil.longTimetoString(studentInfo.getTimestamp(), DateUtil.DEFAULT_TIME_FORMAT_TIME) +
                                "requesttime:" + (System.currentTimeMillis() - studentInfo.getTimestamp());
                        StatisticsRequestManager.onEventRealTime("yqx_im", "yqx_user_info_request_time", etcInfo);
                        // Keys end with platformSid and then the child id, so sid "12" and child
                        // "7" give "yqx_key_user_id127". The getters below build their keys the
                        // same way.
                        SharedPreferencesManager.putString("shared_preferences_yqx", "yqx_key_user_id" + platformSid + currentChild, studentInfo.getZyUid());//17学userId
                        SharedPreferencesManager.putLong("shared_preferences_yqx", "yqx_key_timestamp" + platformSid + currentChild, studentInfo.getTimestamp());//接口调用时时间戳
                        SharedPreferencesManager.putString("shared_preferences_yqx", "yqx_key_sign" + platformSid + currentChild, studentInfo.getSignForIM());//签名
                    }
                    if (listener != null) {
                        listener.requestUserInfoSuccess();
                    }
                } else {
                    if (listener != null) {
                        // A failed result is reported as not retryable, while network errors below
                        // pass true.
                        listener.requestUserInfoError(data.getErrorCode(), "暂无班级群组", false);
                    }
                }
            }

            @Override
            public void onApiError(NetworkError error) {
                if (listener != null) {
                    listener.requestUserInfoError(error.getErrorCode(), error.getMessage(), true);
                }
            }
        };
        // Sends the request as a POST, and results arrive through the listener above.
        new YQXDataRequest<>(responseListener, YQXDataRequest.YQXApi.YQX_GET_STUDENT_INFO).request(parameter, false, HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }


    /**
     * Opens the group list with the failure text as an intent extra.
     */
    private void jumpToGroupListActivity(Context context, String errorMsg) {
        Intent intent = new Intent(context, YQXGroupListActivity.class);
        intent.putExtra("yqx_key_request_user_info_failed_msg", errorMsg);
        context.startActivity(intent);
    }

    /**
     * Opens the failure screen with the numeric error code as an intent extra.
     */
    private void requestStudentInfoFailed(Context context, int errorCode) {
        Intent intent = new Intent(context, YQXLoginFailedActivity.class);
        intent.putExtra("yqx_key_error_code", errorCode);
        context.startActivity(intent);
    }

    /**
     * Receives loginIM outcomes, with the SDK's code and message on error.
     */
    public interface YQXLoginCallListener {
        public void loginSuccess();

        public void loginError(int code, String text);
    }

    public YQXLoginCallListener getLoginCallListener() {
        return mLoginCallListener;
    }

    public void setLoginCallListener(YQXLoginCallListener loginCallListener) {
        this.mLoginCallListener = loginCallListener;
    }

    /**
     * This getter and the two below read what requestStudentInfo stored for the current platform
     * sid and child, falling back to an empty string or 0.
     */
    public String getCurrentYQXUserId() {
        String currentChild = UserInfoManager.getInstance().getCurrentSelectChildId();
        return SharedPreferencesManager.getString("shared_preferences_yqx", "yqx_key_user_id" + LoginUtils.getPlatformSid() + currentChild, "");
    }

    public long getCurrentYQXTimestamp() {
        String currentChild = UserInfoManager.getInstance().getCurrentSelectChildId();
        return SharedPreferencesManager.getLong("shared_preferences_yqx", "yqx_key_timestamp" + LoginUtils.getPlatformSid() + currentChild, 0L);
    }

    public String getCurrentYQXSign() {
        String currentChild = UserInfoManager.getInstance().getCurrentSelectChildId();
        return SharedPreferencesManager.getString("shared_preferences_yqx", "yqx_key_sign" + LoginUtils.getPlatformSid() + currentChild, "");
    }

    @Override
    public void onRefresh() {
        // Turns the SDK refresh notice into an event-center message for the conversation list.
        EventCenterManager.synSendEvent(new EventCenterManager.EventMessage(YQXEventMessageData.EVENT_MESSAGE_REFRESH_CONVERSATION_LIST_DATA));
    }

    @Override
    public void onUserSigExpired(String text) {
        // Shows the given text, or a default message when it is empty, then drops the shared
        // instance. Anything thrown is caught and printed, and if the toast throws, release is
        // skipped.
        try {
            YQZYToast.getCustomToast(Utils.isStringEmpty(text) ? "登录信息失效，请重新登录" : text).show();
            release();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onForceOffline() {
        //未实现，此处为下线监听
    }

    public void showForceOfflineConfirmDialog(Context context) {
        // Returns early while a dialog is still showing, so repeated force-offline notices do not
        // stack dialogs.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = YQZYDialog.getAlertDialog(context, "提示", "您的账号在另一台设备登录，您已被迫下线。", new DialogFactory.DialogOnClickListener() {
            @Override
            public void onClick() {
                // Confirming dismisses the dialog and releases the shared instance, which takes
                // this dialog field with it.
                mDialog.dismiss();
                release();
            }
        }, null, false, "确定", "");
        mDialog.initLayout(R.layout.update_alert_dialog);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Only clears the static reference; a caller still holding the old instance keeps its callback
     * and dialog.
     */
    public void release() {
        sInstance = null;
    }

    public interface YQXRequestUserInfoListener {
        //请求成功
        public void requestUserInfoSuccess();

        //请求失败
        public void requestUserInfoError(int errorCode, String text, boolean isRetry);
    }
}
