/*
 * Base activity for the live room that keeps the screen on, watches connectivity and socket
 * events, and offers an upgrade prompt. onCreate registers a connectivity receiver and three
 * EventCenterManager listeners, builds the reconnect dialog and sends an upgrade query whose
 * answer arrives in onApiCompleted; onDestroy undoes the registrations and disconnects the socket.
 * Socket errors open the reconnect dialog or end the activity, and commands either remove the user
 * or are read as heartbeats whose user count goes to updateOnLineNum. When the network comes back
 * the socket reconnects on a pool thread, and finish sends a leave request only while mNormalLeave
 * is true.
 */
package com.sybelio.library.live_module;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.library.live_module.constant.LiveEventMessageData;
import com.sybelio.library.live_module.constant.LiveInfoManager;
import com.sybelio.library.live_module.constant.LiveStatisticsManager;
import com.sybelio.library.live_module.kodec.Cmd;
import com.sybelio.library.live_module.kodec.LeaveReason;
import com.sybelio.library.live_module.socket.LiveErrorMessage;
import com.sybelio.library.live_module.socket.LiveSocketManager;
import com.sybelio.library.live_module.socket.LiveTryConnectBean;
import com.sybelio.library.live_module.upgrade.LiveHttpUpgradeApiResponseData;
import com.sybelio.library.live_module.upgrade.LiveHttpUpgradeLogParameter;
import com.sybelio.library.live_module.upgrade.LiveHttpUpgradeParameter;
import com.sybelio.library.live_module.upgrade.LiveHttpUpgradeRequest;
import com.sybelio.library.live_module.view.LiveCommonDialog;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.api.NetworkError;
import com.sybelio.network.api.NetworkResponse;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

public abstract class LiveBaseActivity extends BaseFragmentActivity implements
        LiveCommonDialog.OnCloseListener, EventCenterManager.OnHandleEventListener, ResponseListener {

    /**
     * Reconnect prompt: the error codes handled in onHandleEvent show it, a confirm in onClick
     * reconnects, and a network return dismisses it.
     */
    protected LiveCommonDialog mCommonDialog;//通用Dialog
    protected LiveCommonDialog logoutDialog;
    /**
     * Last network type seen by the receiver, null until the first broadcast; comparing it with
     * the new type decides the wifi or mobile toast.
     */
    protected String mCurrentState;
    /**
     * Cleared when the user is kicked or unauthorized, so finish skips the leave request.
     */
    protected boolean mNormalLeave = true; //是否正常退出直播间，默认是

    /**
     * Built lazily by the first upgrade answer with a nonzero mode, reused after that, and
     * released in onDestroy.
     */
    protected LiveCommonDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 监听网络变化
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver can run right after
        // registering, which seeds mCurrentState; onDestroy unregisters it.
        registerReceiver(myNetReceiver, intentFilter);

        // Takes transient audio focus so playback in other apps pauses.
        stopSound();

        // 注册网络恢复事件
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_ERROR_MESSAGE, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_TRY_CONNECT_NET, this);
        mCommonDialog = new LiveCommonDialog(this);
        mCommonDialog.setPositiveButton(getString(R.string.live_dialog_try_again));
        mCommonDialog.setNegativeButton(getString(R.string.live_dialog_cancel));
        // Both buttons reach onClick below.
        mCommonDialog.setOnCloseListener(this);

        //统计 检测课程 升级
        LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_xkNBitCC", LiveInfoManager.sLiveId);
        // The query sends the course type; its answer arrives in onApiCompleted, and errors are
        // dropped in onApiError.
        LiveHttpUpgradeRequest<LiveHttpUpgradeParameter, LiveHttpUpgradeApiResponseData> request = new LiveHttpUpgradeRequest<>("/i/sdk/update/query", this);
        LiveHttpUpgradeParameter parameter = new LiveHttpUpgradeParameter("" + LiveInfoManager.courseType);
        request.request(parameter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves no state: super is not called, so no view or fragment state goes into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(Dialog dialog, boolean confirm) {
        // Both buttons close the prompt; only confirm reconnects the socket.
        mCommonDialog.dismiss();
        if (confirm) {
            LiveSocketManager.INSTANCE.reconnect();
        }
    }

    @Override
    public void onApiCompleted(final NetworkResponse response) {
        if (response == null || response.getApiResponseData() == null)
            return;
        // Only upgrade answers go on; any other response type is ignored.
        if (!(response.getApiResponseData() instanceof LiveHttpUpgradeApiResponseData)) {
            return;
        }
        final LiveHttpUpgradeApiResponseData.ResultData data = ((LiveHttpUpgradeApiResponseData) response
                .getApiResponseData()).getResultData();
        if (data == null) {
            return;
        }

        // Mode 0 shows nothing, mode 1 is a forced upgrade with only the upgrade button, and any
        // other mode offers upgrade or continue.
        if (data.mode == 0) {
            return;
        }

        // No dialog is shown on an activity that is closing.
        if (isFinishing()) {
            return;
        }

        if (updateDialog == null) {
            updateDialog = new LiveCommonDialog(LiveBaseActivity.this);
        }
        updateDialog.setTitle("升级提示");
        updateDialog.setContent(data.update_text);
        if (data.mode == 1) {
            updateDialog.setPositiveButton("立即升级");
            updateDialog.setBtnVisiable(View.VISIBLE, View.GONE);
            updateDialog.setPressBackDismiss(false);
        } else {
            updateDialog.setPositiveButton("立即升级");
            updateDialog.setNegativeButton("继续使用");
            updateDialog.setBtnVisiable(View.VISIBLE, View.VISIBLE);
            updateDialog.setPressBackDismiss(true);
        }
        updateDialog.show();
        updateDialog.setOnCloseListener(new LiveCommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // This dismisses updateDialog.
                dialog.dismiss();
                if (confirm) {
                    // 记录日志
                    logUpdate(LiveInfoManager.sUserId, data.update_id, LiveInfoManager.courseType);
                    jumpBrowerDwonload(data.version_url);
                    // In forced mode the user leaves the room after the download page is opened.
                    if (data.mode == 1) {
                        finish();
                    }
                }
            }
        });
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener returns true for every key, so the dialog's own back handling never
                // runs; back either dismisses an optional prompt or opens the logout dialog for a
                // forced one.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (updateDialog != null) {
                        if (updateDialog.isPressBackDismiss) {
                            updateDialog.dismiss();
                        } else {
                            showLogoutDialog();
                        }
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onApiError(NetworkError e) {

    }

    private void logUpdate(String uid, String updateId, int subjectType) {
        LiveHttpUpgradeRequest<LiveHttpUpgradeLogParameter, LiveHttpUpgradeApiResponseData> request = new LiveHttpUpgradeRequest<>("/i/sdk/update/click", this);
        LiveHttpUpgradeLogParameter parameter = new LiveHttpUpgradeLogParameter(uid, updateId, "" + subjectType);
        request.request(parameter);
    }

    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only a network return is handled here; a loss reaches the user through the socket
            // error events.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
                    && NetworkUtils.isNetworkAvailable(LiveBaseActivity.this)) {
                if (isFinishing()) {
                    return;
                }
                String currentState = NetworkUtils.getCurrentNetType(LiveBaseActivity.this);
                // Example: from mobile to wifi shows the wifi toast and from wifi to mobile the
                // mobile toast; the first broadcast, with mCurrentState still null, shows neither.
                if (Utils.isStringEquals(currentState, "wifi") && !Utils.isStringEmpty(mCurrentState) && !Utils.isStringEquals(mCurrentState, "wifi")) {
                    YQZYToast.getCustomToast(getString(R.string.live_net_wifi)).show();
                } else if (!Utils.isStringEquals(currentState, "wifi") && Utils.isStringEquals(mCurrentState, "wifi")) {
                    YQZYToast.getCustomToast(getString(R.string.live_net_mobile)).show();
                }
                mCurrentState = currentState;
                // The prompt is closed because the reconnect below starts on its own.
                if (mCommonDialog != null) {
                    mCommonDialog.dismiss();
                }

                // The reconnect runs on the thread pool, keeping socket work off the main thread.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        LiveSocketManager.INSTANCE.reconnect();
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Mirrors the registrations made in onCreate.
        unregisterReceiver(myNetReceiver);
        // 移除网络恢复事件
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_ERROR_MESSAGE, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_TRY_CONNECT_NET, this);
        // Disconnects even when the activity is destroyed without finish.
        LiveSocketManager.INSTANCE.disconnect();
        if (updateDialog != null) {
            if (updateDialog.isShowing()){
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Receives the online user count from each heartbeat, as a string.
     */
    public abstract void updateOnLineNum(String onlinenum);

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage event) {

        // Events that arrive once the activity is closing are ignored.
        if (isFinishing()) {
            return;
        }

        if (event.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_ERROR_MESSAGE && event.mObject instanceof LiveErrorMessage) {
            LiveErrorMessage msg = (LiveErrorMessage) event.mObject;
            // 网络不可用
            if (msg.errorCode == 31000) {
                // Both network errors reuse the reconnect prompt, changing only its title.
                mCommonDialog.setTitle(getString(R.string.live_no_network));
                mCommonDialog.show();
                // 网络超时
            } else if (msg.errorCode == 31001) {
                mCommonDialog.setTitle(getString(R.string.live_network_time_out));
                mCommonDialog.show();
                //课程超时
            } else if (msg.errorCode == 3004) {
                // mNormalLeave stays true here, so finish still sends the leave request.
                YQZYToast.getCustomToast("课程信息已过期").show();
                finish();
            } else {
                //其他的异常  这里不启动重连
                YQZYToast.getCustomToast(msg.errorMsg+":"+msg.errorCode).show();
            }
        }

        // 收到底层来的通知
        if (event.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD && event.mObject instanceof Cmd) {
            // Any command other than kick or unauthorized is decoded as a heartbeat; a decode
            // failure is only printed and the count stays as it was.
            Cmd cmd = (Cmd) event.mObject;
            //被踢出房间
            if (cmd.tp == Cmd.Type.KICK) {
                YQZYToast.getCustomToast(getString(R.string.live_user_is_kick_tip)).show();
                mNormalLeave = false; //踢出去，需要重新进入房间
                finish();
                //未授权
            } else if (cmd.tp == Cmd.Type.UNAUTHORIZED) {
                YQZYToast.getCustomToast(getString(R.string.live_user_unauthorized)).show();
                mNormalLeave = false; //踢出去，需要重新进入房间
                finish();
                //其他消息按心跳包解析，显示在线人数
            } else {
                Cmd.Pong mPongData;
                try {
                    //得到心跳包接口的信息
                    mPongData = Cmd.Pong.ADAPTER.decode(cmd.d);
                    updateOnLineNum(mPongData.userSize.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 需要重新连接socket
        if (event.mEvent == LiveEventMessageData.EVENT_MESSAGE_TRY_CONNECT_NET && event.mObject instanceof LiveTryConnectBean) {
            LiveTryConnectBean tryConnect = (LiveTryConnectBean) event.mObject;
            // Only a toast is shown here; the reconnect itself is started elsewhere.
            YQZYToast.getCustomToast(R.string.live_net_reconnect).show();
        }

    }

    /**
     * 停止播放声音
     */
    private void stopSound() {
        // The request uses the application context and no focus listener, so focus changes bring
        // no callback.
        AudioManager am = (AudioManager) ContextProvider.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    public void finish() {
        // A kicked or unauthorized user skips the leave request; every exit disconnects the
        // socket.
        if (mNormalLeave) {
            //在退出直播的时候提交leave请求
            LiveSocketManager.INSTANCE.leaveRoom(LeaveReason.DEFAULT_REASON);
        }
        //退出房间后，socket暂时销毁
        LiveSocketManager.INSTANCE.disconnect();
        super.finish();
    }

    private void jumpBrowerDwonload(String url) {
        try {

            // Any failure, such as a bad url or no app to open it, is caught and printed, so the
            // dialog closes with nothing opened.
            Uri videoUri = Uri.parse(url);
            Intent videoIntent = new Intent(Intent.ACTION_VIEW,
                    videoUri);
            startActivity(videoIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showLogoutDialog() {
        // Built once and reused; only a confirm is handled here, dismissing and finishing, which
        // sends the leave request while mNormalLeave holds.
        if (logoutDialog == null) {
            logoutDialog = new LiveCommonDialog(this, R.style.dialog, getResources().getString(
                    R.string.live_logout_confirm), new LiveCommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        finish();
                    }
                }
            });
        }
        logoutDialog.show();
    }
}
