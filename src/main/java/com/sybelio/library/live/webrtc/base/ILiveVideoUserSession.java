/*
 * Declares how a session begins and confirms joining or leaving a co-hosting link, plus teardown
 * through onDestroy.
 */
package com.sybelio.library.live.webrtc.base;

public interface ILiveVideoUserSession {

    /**
     * 当用户联麦和下麦时需要检测用户是否上麦成功
     */
    void startJoinRoom();

    /**
     * 当用户上麦成功和退出连麦完成取消检测用户是否上麦成功
     */
    void comfirmJoinSuccess();

    /**
     * 退出连麦
     */
    void startLeaveRoom();

    /**
     * 退出连麦时判断是否已经退出连麦
     */
    void comfirmLeaveSuccess();

    void onDestroy();
}
