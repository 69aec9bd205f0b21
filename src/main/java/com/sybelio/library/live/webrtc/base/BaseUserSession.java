/*
 * Drives a join-room check loop for a user's live video session through a Handler. startJoinRoom
 * posts MSG_CHECK_USER_JOIN_ROOM, which runs the subclass's checkJoinRoom, and MSG_USER_JOIN_ROOM
 * runs joinRoom. MSG_USER_OPERATION_TIMEOUT restarts the cycle by calling startJoinRoom again, and
 * comfirmJoinSuccess cancels any pending timeout. onDestroy drops every queued message and the
 * Handler itself, after which the other calls do nothing.
 */
package com.sybelio.library.live.webrtc.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sybelio.library.live.webrtc.RtcLog;

public abstract class BaseUserSession implements ILiveVideoUserSession {

    protected final int MSG_CHECK_USER_JOIN_ROOM = 1000;
    protected final int MSG_USER_JOIN_ROOM = 1001;
    protected final int MSG_USER_OPERATION_TIMEOUT = 2000;
    protected final int MSG_DELAYED = 10000;
    @SuppressLint("HandlerLeak")
    protected Handler joinAgainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 检测用户是否已进入房间
                case MSG_CHECK_USER_JOIN_ROOM:
                    RtcLog.d("MSG_CHECK_USER_JOIN_ROOM");
                    checkJoinRoom();
                    break;
                // This class never posts this message or MSG_USER_OPERATION_TIMEOUT itself; they
                // arrive only when other code sends them to the protected joinAgainHandler.
                case MSG_USER_JOIN_ROOM:
                    RtcLog.d("MSG_USER_JOIN_ROOM");
                    joinRoom();
                    break;
                /**
                 * 用户连麦,上麦,退出连麦,下麦操作超时
                 */
                case MSG_USER_OPERATION_TIMEOUT:
                    RtcLog.d("MSG_USER_OPERATION_TIMEOUT");
                    // A timed-out operation is not reported as failed here; it just starts a fresh
                    // check cycle.
                    startJoinRoom();
                    break;
            }
        }
    };

    public BaseUserSession() {

    }

    public abstract void checkJoinRoom();

    public abstract void joinRoom();

    @Override
    public void startJoinRoom() {
        RtcLog.d("startJoinRoom~~~~");
        // The null check turns calls after onDestroy into no-ops instead of a
        // NullPointerException.
        if (joinAgainHandler != null) {
            joinAgainHandler.sendEmptyMessage(MSG_CHECK_USER_JOIN_ROOM);
        }
    }

    @Override
    public void comfirmJoinSuccess() {
        RtcLog.d("comfirmJoinSuccess~~~~");
        if (joinAgainHandler != null) {
            // Removes only pending timeout messages; a check or join message already queued still
            // runs.
            joinAgainHandler.removeMessages(MSG_USER_OPERATION_TIMEOUT);
        }
    }

    @Override
    public void onDestroy() {
        if (joinAgainHandler != null) {
            // A null token removes every callback and message of any code, so no queued check can
            // reach checkJoinRoom or joinRoom after destruction.
            joinAgainHandler.removeCallbacksAndMessages(null);
            joinAgainHandler = null;
        }
    }
}
