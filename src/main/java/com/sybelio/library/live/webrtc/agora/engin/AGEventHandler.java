/*
 * Callback contract for Agora engine events. Every handler registered with EngineEventHandler
 * receives each event with the engine's arguments.
 */
package com.sybelio.library.live.webrtc.agora.engin;

/**
 * 声网引擎事件，由EngineEventHandler转发给注册的处理者
 */
public interface AGEventHandler {

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onFirstLocalVideoFrame(int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);
}
