package com.sybelio.library.audioplayer1;

/**
 * 播放器状态监听，url为播放的唯一地址
 */
public interface OnAudioPlayListener {
    /** 播放状态变化 */
    void onPlayState(String url, AudioPlayStatus audioPlayerStatus);

    /** 播放进度（毫秒） */
    void onPlayProgress(String url, int currentCount, int totalCount);

    /** 资源加载进度（百分比） */
    void onBufferProgress(String url, int percent);
}
