/*
 * Receives the player status code with an accompanying message.
 */
package com.zalrerex.sdk.event;

/**
 * Status codes: 1 paused, 2 playing, 3 playback finished, 4 error.
 */
public interface VideoStatusListener {
    void onVideoStatusChange(int status, String msg);
}
