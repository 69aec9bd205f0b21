/*
 * Receives video start and stop per type, camera show and hide, and a mode switch reported both
 * before and after it happens.
 */
package com.zalrerex.sdk.event;

/**
 * Video start/stop per type (VideoType.CAMERA, VideoType.DESKTOP), camera visibility and mode switches.
 */
public interface VideoModeListener {
    void onVideoStart(int videoType);

    void onVideoStop(int videoType);

    void onCameraShow();

    void onCameraHide();

    void onVideoModeChanging(int oldMode, int newMode);

    void onVideoModeChanged();
}
