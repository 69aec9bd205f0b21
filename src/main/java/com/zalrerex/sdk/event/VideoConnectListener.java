/*
 * Tracks one stream address through connecting, connected, or failed with a reason.
 */
package com.zalrerex.sdk.event;

/**
 * 视频连接状态
 */
public interface VideoConnectListener {
    void onConnecting(String url);

    void onConnected(String url);

    void onConnectFailed(String url, String error);
}
