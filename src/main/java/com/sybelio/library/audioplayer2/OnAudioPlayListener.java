package com.sybelio.library.audioplayer2;

/**
 * 播放器状态监听，id为播放项的唯一标识（为空时使用url）
 */
public interface OnAudioPlayListener {
    /** 播放状态变化，duration为毫秒 */
    void onPlayState(String id, String url, AudioPlayStatus audioPlayStatus, int duration);

    /** 播放进度（毫秒） */
    void onPlayProgress(String id, String url, int currentTime, int totalTime);

    /** 下载或缓冲进度（百分比），status区分Download和Buffer */
    void onBufferProgress(String id, String url, AudioPlayStatus audioPlayStatus, int percent);
}
