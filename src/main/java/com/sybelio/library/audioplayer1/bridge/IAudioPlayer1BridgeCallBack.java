package com.sybelio.library.audioplayer1.bridge;

/**
 * 播放桥回调接口，参数为传给js的数组：{url, 状态或错误码, 当前时间(秒), 总时间(秒)}
 */
public interface IAudioPlayer1BridgeCallBack {
    /** 播放进度及状态 */
    void onPlayProgressCallBack(Object[] params);

    /** 下载进度及状态 */
    void onLoadProgressCallBack(Object[] params);

    /** 开始播放时系统音量过小 */
    void onVolumeTooSmall();
}
