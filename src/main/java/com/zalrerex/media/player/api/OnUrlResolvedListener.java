package com.zalrerex.media.player.api;

/**
 * 视频回调
 */
public interface OnUrlResolvedListener {
    /**
     * 视频源解析完毕后回调
     */
    void onUrlResolved(String url);

}
