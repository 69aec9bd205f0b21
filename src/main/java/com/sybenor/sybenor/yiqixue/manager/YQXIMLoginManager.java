/*
 * A lazily created singleton that gets the IM credentials, logs in with them and handles the SDK's
 * refresh and user-status callbacks. requestStudentInfo(listener) posts an API request, and on a
 * valid reply stores the user id, timestamp and sign in shared preferences under per-child keys.
 * loginIM reads those values back and forwards the login outcome to mLoginCallListener. So the
 * request must have stored credentials before loginIM, or login gets "" and 0. A refresh sends an
 * event, and an expired sig shows a toast and drops the singleton.
 */
package com.sybenor.sybenor.yiqixue.manager;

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
import com.sybenor.sybenor.login.LoginUtils;
import com.sybenor.sybenor.yiqixue.YQXGroupListActivity;
import com.sybenor.sybenor.yiqixue.YQXLoginFailedActivity;
import com.sybenor.sybenor.yiqixue.bean.YQXStudentInfo;
import com.sybenor.sybenor.yiqixue.constants.YQXEventMessageData;
import com.sybenor.sybenor.yiqixue.request.YQXDataParse;
import com.sybenor.sybenor.yiqixue.request.YQXDataRequest;
import com.sybenor.sybenor.yiqixue.request.YQXGetStudentInfoApiDResponseData;
import com.sybenor.sybenor.yiqixue.request.YQXGetStudentInfoApiParameter;

public class YQXIMLoginManager implements YIMRefreshListener,YIMUserStatusListener{

    /**
     * Created on first getInstance; release() sets it to null, so the next getInstance builds a
     * fresh instance with no login listener and no dialog.
     */
    private static YQXIMLoginManager sInstance = null;

    private YQXLoginCallListener mLoginCallListener;

    public static final int YQX_SIGN_ERROR = 70;
    public static final int YQX_NOT_IN_17XUE_SYSTEM = 101;

    private CommonNormalAlertDialog mDialog;

    public static YQXIMLoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new YQXIMLoginManager();
        }
        return sInstance;
    }


    /**
     * This instance is registered as refresh and status listener before login, so SDK callbacks
     * reach onRefresh and onUserSigExpired; credentials come only from shared preferences, and if
     * none are stored userID is "", timeStamp 0 and sign "".
     */
    public void loginIM() {
        YIMUserConfig userConfig = new YIMUserConfig();
        userConfig.setRefreshListener(this);
        userConfig.setUserStatusListener(this);
        YIMSDKManager.getInstance().setUserConfig(userConfig);
        String userID = getCurrentYQXUserId();
        long timeStamp = getCurrentYQXTimestamp();
        String sign = getCurrentYQXSign();
        YIMSDKManager.getInstance().login(userID, timeStamp, sign, new ILoginCallback() {

            // With no listener set, both outcomes are dropped silently.
            public void sucess() {
                if (mLoginCallListener != null) {
                    mLoginCallListener.loginSuccess();
                }
            }

            public void error(int code, String msg) {
                if (mLoginCallListener != null) {
                    mLoginCallListener.loginError(code, msg);
                }
            }

        });

    }

    /**
     * Only starts YQXGroupListActivity from the given context; this overload makes no network
     * request.
     */
    public void requestStudentInfo(Context context) {
        Intent yqxintent = new Intent(context, YQXGroupListActivity.class);
        context.startActivity(yqxintent);
    }

    public void requestStudentInfo(YQXRequestUserInfoListener userInfoListener) {
        YQXGetStudentInfoApiParameter parameter = new YQXGetStudentInfoApiParameter();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onApiCompleted(NetworkResponse response) {
                // The body is parsed once into result, and that string is used both to build the
                // response data and to decide the branch through parseReuslt.
                String result = YQXDataParse.parseBody(response.getData());
                YQXGetStudentInfoApiDResponseData responseData = YQXGetStudentInfoApiDResponseData.parseRawData(result);
                if (YQXDataParse.parseReuslt(result)) {
                    // Credentials are stored only when the error code is 0 and student info is
                    // present, yet requestUserInfoSuccess below runs whenever parseReuslt is true,
                    // so a success callback doesn't guarantee fresh credentials for loginIM.
                    if (responseData.getErrorCode() == 0 && responseData.getStudentInfo() != null) {
                        YQXStudentInfo studentInfo = responseData.getStudentInfo();

                        String currentUserId = UserInfoManager.getInstance().getCurrentSelectChildId();
                        String platformSid = LoginUtils.getPlatformSid();
                        // Logs the server timestamp and the milliseconds between it and now; a
                        // timestamp 1500 ms in the past gives requesttime:1500, placed straight
                        // after the formatted time with no separator.
                        StatisticsRequestManager.onEventRealTime("yqx_im", "yqx_user_info_request_time",
                                "etc=" + "timestamp:" + DateUtil.longTimetoString(studentInfo.getTimestamp(), DateUtil.DEFAULT_TIME_FORMAT_TIME) + "requesttime:" + (System.currentTimeMillis() - studentInfo.getTimestamp()));

                        // Each key is prefix plus platform sid plus selected child id, so every
                        // account and child has its own credentials; the three getters build the
                        // same keys, so both sides must change together.
                        SharedPreferencesManager.putString("shared_preferences_yqx", "yqx_key_user_id" + platformSid + currentUserId, studentInfo.getZyUid());
                        SharedPreferencesManager.putLong("shared_preferences_yqx", "yqx_key_timestamp" + platformSid + currentUserId, studentInfo.getTimestamp());
                        SharedPreferencesManager.putString("shared_preferences_yqx", "yqx_key_sign" + platformSid + currentUserId, studentInfo.getSignForIM());
                    }

                    if (userInfoListener != null) {
                        userInfoListener.requestUserInfoSuccess();
                    }
                } else {
                    if (userInfoListener != null) {
                        // Parse failures report the response's error code with a fixed message and
                        // showDialog false, while network errors below pass showDialog true.
                        userInfoListener.requestUserInfoError(responseData.getErrorCode(), "暂无班级群组", false);
                    }
                }
            }

            @Override
            public void onApiError(NetworkError error) {
                if (userInfoListener != null) {
                    userInfoListener.requestUserInfoError(error.getErrorCode(), error.getMessage(), true);
                }
            }
        };
        YQXDataRequest<NetworkResponse> request = new YQXDataRequest<>(listener, YQXDataRequest.YQXApi.YQX_GET_STUDENT_INFO);
        request.request(parameter, false, HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Opens the group list and passes errMsg under the extra key
     * yqx_key_request_user_info_failed_msg.
     */
    private void jumpToGroupListActivity(Context context, String errMsg) {
        Intent yqxintent = new Intent(context, YQXGroupListActivity.class);
        yqxintent.putExtra("yqx_key_request_user_info_failed_msg", errMsg);
        context.startActivity(yqxintent);
    }

    /**
     * Opens YQXLoginFailedActivity with errCode under the extra key yqx_key_error_code.
     */
    private void requestStudentInfoFailed(Context context, int errCode) {
        Intent yqxintent = new Intent(context, YQXLoginFailedActivity.class);
        yqxintent.putExtra("yqx_key_error_code", errCode);
        context.startActivity(yqxintent);
    }

    public YQXLoginCallListener getLoginCallListener() {
        return mLoginCallListener;
    }

    public void setLoginCallListener(YQXLoginCallListener mLoginCallListener) {
        this.mLoginCallListener = mLoginCallListener;
    }

    /**
     * The selected child id is read on each call, so switching child switches which stored
     * credentials are returned; "" is returned when nothing is stored.
     */
    public String getCurrentYQXUserId() {
        String currentUserId = UserInfoManager.getInstance().getCurrentSelectChildId();
        return SharedPreferencesManager.getString("shared_preferences_yqx", "yqx_key_user_id" + LoginUtils.getPlatformSid() + currentUserId, "");
    }

    public long getCurrentYQXTimestamp() {
        String currentUserId = UserInfoManager.getInstance().getCurrentSelectChildId();
        // Returns 0 when no timestamp has been stored for this child.
        return SharedPreferencesManager.getLong("shared_preferences_yqx", "yqx_key_timestamp" + LoginUtils.getPlatformSid() + currentUserId, 0L);
    }

    public String getCurrentYQXSign() {
        String currentUserId = UserInfoManager.getInstance().getCurrentSelectChildId();
        return SharedPreferencesManager.getString("shared_preferences_yqx", "yqx_key_sign" + LoginUtils.getPlatformSid() + currentUserId, "");
    }


    @Override
    public void onRefresh() {
        // Every SDK refresh is turned into a conversation-list refresh event sent through
        // EventCenterManager.
        EventCenterManager.synSendEvent(new EventCenterManager.EventMessage(YQXEventMessageData.EVENT_MESSAGE_REFRESH_CONVERSATION_LIST_DATA));
    }

    @Override
    public void onUserSigExpired(String msg) {
        // An empty msg is replaced by a fixed notice; release() then drops the singleton, and
        // catching Throwable keeps any failure here from reaching the SDK callback.
        try {
            String errorMsg = Utils.isStringEmpty(msg) ? "登录信息失效，请重新登录" : msg;
            YQZYToast.getCustomToast(errorMsg).show();
            release();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Does nothing; the offline dialog appears only when showForceOfflineConfirmDialog is called.
     */
    @Override
    public void onForceOffline() {

    }

    /**
     * Returns early while a dialog is showing; otherwise it builds a new dialog each time, so
     * initLayout and show below apply only to that fresh dialog.
     */
    public void showForceOfflineConfirmDialog(Context context) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        } else {
            mDialog = YQZYDialog.getAlertDialog(context, "提示", "您的账号在另一台设备登录，您已被迫下线。", new DialogFactory.DialogOnClickListener() {
                @Override
                public void onClick() {
                    // Confirming dismisses the dialog and releases the singleton, so later
                    // getInstance calls return a new instance.
                    mDialog.dismiss();
                    release();
                }
            }, null, false,"确定","");
        }
        mDialog.initLayout(R.layout.update_alert_dialog);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Only clears the static reference; this instance keeps its listener and dialog, and code
     * still holding it keeps working on it, while new callers must set their login listener again.
     */
    public void release() {
        sInstance = null;
    }

    public interface YQXLoginCallListener {
        public void loginSuccess();

        public void loginError(int errCode, String errMsg);
    }

    public interface YQXRequestUserInfoListener {
        public void requestUserInfoSuccess();

        /**
         * showDialog is true for network errors and false for parse failures.
         */
        public void requestUserInfoError(int errCode, String errMsg, boolean showDialog);
    }
}
