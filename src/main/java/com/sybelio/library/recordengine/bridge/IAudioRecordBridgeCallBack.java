package com.sybelio.library.recordengine.bridge;

/**
 * 录音桥回调接口，AudioRecordBridge通过该接口把录音结果传给js（参数均为传给js的json串）
 */
public interface IAudioRecordBridgeCallBack {
    /** 开始录音 */
    void onCallBackRecordStart(String result);

    /** 没有录音权限或录音设备异常 */
    void onCallBackNoRecordPermission(String result);

    /** 录音打分完成（成功或失败） */
    void onCallBackScoreComplete(String result);

    /** 录音音量 */
    void onCallBackAudioVolum(int volum);

    /** 播放录音结束 */
    void onCallBackPlaybackComplete(String result);
}
