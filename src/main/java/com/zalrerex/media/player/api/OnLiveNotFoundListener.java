package com.zalrerex.media.player.api;

/**
 * 视频回调
 */
public interface OnLiveNotFoundListener {
    /**
     * 播放视频不存在时
     */
    void onLiveNotFound(String errorMessage);
}
