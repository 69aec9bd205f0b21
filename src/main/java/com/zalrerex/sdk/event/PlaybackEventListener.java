package com.zalrerex.sdk.event;

/**
 * 播放器事件监听
 */
public interface PlaybackEventListener {
}
