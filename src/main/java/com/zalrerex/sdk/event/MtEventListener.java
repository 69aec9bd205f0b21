/*
 * Receives what the room page sends to the SDK: raw messages, room setup and layout configuration,
 * full-screen and back navigation, start and stop of audio, camera and desktop media, camera
 * visibility, playback seek, pause and play, and named commands with their results.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.StreamUrl;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 房间页面发给 SDK 的消息
 */
public interface MtEventListener {
    /**
     * A broadcast or wrapped message: {"cmd": ..., "args": ...}.
     */
    void onMessage(JSONObject object);

    void onRoomInit(JSONObject object);

    void onError(String msg);

    void onConfig(int videoWidth, int videoHeight, int cameraWidth, int cameraHeight, int cameraLeft, int cameraTop,
                  String action, String xid, String uid, String rid, String pid, String cid, int heartbeatInterval);

    void onFullScreen();

    void onExitFullScreen();

    void onGoBack();

    void onMediaStop();

    void onAudioStart(String url);

    /**
     * Gets the audio address together with its alternative streams.
     */
    void onAudioStreams(String url, ArrayList<StreamUrl> streams);

    void onAudioStop();

    void onCameraStart();

    void onCameraStop();

    void onCameraShow();

    void onCameraHide();

    void onDesktopStart(String url);

    void onDesktopStop();

    /**
     * Playback position from the page, in milliseconds.
     */
    void onSeek(int millis);

    void onPause();

    void onPlay();

    void onCommand(String command, Object result);
}
