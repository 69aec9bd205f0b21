package com.zalrerex.sdk.event.playback;

/**
 * 回放监听接口
 */
public interface PlaybackListener {
    /**
     * 获取回放数据成功
     * @param duration 回放时长
     */
    public void getPlaybackMsgSuccess(int duration);

    /**
     * 获取回放数据失败
     * @param msg 失败信息
     */
    public void getPlaybackMsgFail(String msg);
}
