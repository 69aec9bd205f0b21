/*
 * Joins a live room. After network and login-data checks it arms a 20 s timeout, resolves the
 * socket host with DnsLoading, then re-creates the socket and joins through LiveSocketManager.
 * Join results, timeouts and errors are posted to the base handler, mostly with a 500 ms delay,
 * which turns them into one listener callback. Resume rejoins on the existing socket, while end
 * cancels DNS loading and exits the room.
 */
package com.sybelio.library.live.loading;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.manager.ILiveJoinRoomCallBack;
import com.sybelio.library.live.socket.manager.LiveErrorMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;

import java.util.List;

public class LiveCourseLoading extends BaseCourseLoading {

    private DnsLoading dnsLoading;

    public LiveCourseLoading(Activity activity, CourseLoadingListener loadingListener, LoginCourseData loginCourseData) {
        super(activity, loadingListener, loginCourseData);
    }

    @Override
    public void loadingTimeout() {
        // The socket is disconnected first; the join failure is reported after MSG_TIME_DELAY.
        LiveSocketManager.INSTANCE.disconnect();
        Message join_fail_msg = handler.obtainMessage();
        join_fail_msg.obj = new Exception("加入直播间失败！");
        join_fail_msg.what = MSG_LOADING_ERROR;
        handler.sendMessageDelayed(join_fail_msg, MSG_TIME_DELAY);
    }

    @Override
    public synchronized void startCourseLoading() {
        // Sets online before any check, so it stays true even when loading fails early.
        super.startCourseLoading();
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Activity.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            Message join_fail_msg = handler.obtainMessage();
            join_fail_msg.obj = new Exception("加入直播间失败！");
            join_fail_msg.what = MSG_LOADING_ERROR;
            handler.sendMessageDelayed(join_fail_msg, MSG_TIME_DELAY);
            return;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // No active or available network fails at once, without the 500 ms delay used on the other
        // failure paths.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            Message join_fail_msg = handler.obtainMessage();
            join_fail_msg.obj = new Exception("加入直播间失败！");
            join_fail_msg.what = MSG_LOADING_ERROR;
            handler.sendMessage(join_fail_msg);
            return;
        }

        // Clears any previous connection before a new attempt.
        LiveSocketManager.INSTANCE.disconnect();

        // The 20 s timeout is armed before validation, so after a validation failure it still
        // fires later. By then the earlier failure has cleared the listener, and only the
        // disconnect takes effect.
        handler.sendEmptyMessageDelayed(MSG_TIMOUT, MSG_TIMOUT);

        if (loginCourseData == null) {
            throw new NullPointerException("liveCourseData == null");
        }

        //本地验证登录数据的合法性，如果不通过，则直接返回错误。
        LiveErrorMessage error  = loginCourseData.validateLiveData();
        if (error != null) {
            Message join_fail_msg = handler.obtainMessage();
            join_fail_msg.obj = new Exception(error.errorCode + " : " + error.errorMsg);
            join_fail_msg.what = MSG_LOADING_ERROR;
            handler.sendMessageDelayed(join_fail_msg, MSG_TIME_DELAY);
            return;
        }

        // 直播间Dns信息
        List<String> dnsList = LiveCourseGlobalConfig.DNS_CONFIG.DNS_HOST;
        // Dns请求使用的用户id
        String uid = LiveCourseGlobalConfig.getDnsUserId();
        // onFinished runs whether resolution succeeded, timed out or every host failed, so
        // userConnect proceeds with whatever value SOCKET_HOST holds at that point.
        dnsLoading = new DnsLoading(
                new DnsLoading.DnsLoadingCallBack() {

                    @Override
                    public void onFinished() {
                        userConnect();
                    }
                },
                uid,
                dnsList);
    }

    @Override
    public synchronized void resumeCourseLoading() {
        super.resumeCourseLoading();
        userReconnect();
    }


    private void userReconnect() {

        // Pause clears loadingListener and nothing here sets it again, so a resume after a pause
        // returns at this check.
        if (loadingListener == null) {
            return;
        }
        LiveSocketManager.INSTANCE.userConnect(new ILiveJoinRoomCallBack() {

            @Override
            public void onSuccess() {
                // A successful join cancels the pending timeout and reports success after
                // MSG_TIME_DELAY.
                handler.removeMessages(MSG_TIMOUT);
                handler.sendEmptyMessageDelayed(MSG_LOADING_FINISHED, MSG_TIME_DELAY);
            }

            @Override
            public void onError(LiveErrorMessage error) {
                Message join_fail_msg = handler.obtainMessage();
                join_fail_msg.obj = new Exception(error.errorCode + " : " + error.errorMsg);
                join_fail_msg.what = MSG_LOADING_ERROR;
                handler.sendMessageDelayed(join_fail_msg, MSG_TIME_DELAY);
            }
        });
    }

    @Override
    public synchronized void pauseCourseLoading() {
        // Unlike the base version, this override leaves online and pending handler messages
        // untouched. With the listener cleared, any queued finish or error message reaches the
        // base methods and does nothing.
        if (loadingListener != null) {
            loadingListener = null;
        }
        LiveSocketManager.INSTANCE.disconnect();
    }

    /**
     * 重新初始化socket并连接直播间
     */
    private void userConnect() {
        // Returns when loading was paused or ended before DNS loading finished.
        if (loadingListener == null) {
            return;
        }
        // Unlike userReconnect, the socket is destroyed and initialised again before joining.
        LiveSocketManager.INSTANCE.onDestory();
        LiveSocketManager.INSTANCE.initSocket();

        LiveSocketManager.INSTANCE.userConnect(new ILiveJoinRoomCallBack() {

            @Override
            public void onSuccess() {
                handler.removeMessages(MSG_TIMOUT);
                handler.sendEmptyMessageDelayed(MSG_LOADING_FINISHED, MSG_TIME_DELAY);
            }

            @Override
            public void onError(LiveErrorMessage error) {
                Message join_fail_msg = handler.obtainMessage();
                join_fail_msg.obj = new Exception(error.errorCode + " : " + error.errorMsg);
                join_fail_msg.what = MSG_LOADING_ERROR;
                handler.sendMessageDelayed(join_fail_msg, MSG_TIME_DELAY);
            }
        });
    }

    @Override
    public synchronized void endCourseLoading() {
        // The base call clears the listener and all pending messages, including the timeout,
        // before DNS loading is cancelled and the room is exited.
        super.endCourseLoading();
        if (dnsLoading != null) {
            dnsLoading.cancelLoading();
        }
        LiveSocketManager.INSTANCE.exitRoom();
    }
}
