/*
 * Bridges Agora engine callbacks to any number of AGEventHandler listeners. AgoraWorkerManager
 * passes mRtcEventHandler to RtcEngine.create, so every engine event arrives here and is forwarded
 * to each registered listener in turn. A lost connection is the exception: it is posted as an
 * asynchronous event through EventCenterManager and never reaches the listeners.
 */
package com.sybelio.library.live.webrtc.agora.engin;

import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.webrtc.RtcLog;
import com.sybelio.manager.EventCenterManager;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接收声网引擎的回调，转发给所有注册的AGEventHandler；连接断开时通知直播间（事件60135）
 */
public class EngineEventHandler {

    /**
     * Used as a concurrent set: the value is never read, a handler added twice keeps one entry,
     * and dispatch order is unspecified. Its weakly consistent iterators let listeners register or
     * unregister during dispatch without a ConcurrentModificationException.
     */
    private final ConcurrentHashMap<AGEventHandler, Integer> mEventHandlerList = new ConcurrentHashMap<>();

    public void addEventHandler(AGEventHandler handler) {
        mEventHandlerList.put(handler, 0);
    }

    public void removeEventHandler(AGEventHandler handler) {
        mEventHandlerList.remove(handler);
    }

    /**
     * Package-private so that AgoraWorkerManager can hand it to the engine. The single instance
     * serves every engine created over the process's life.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            RtcLog.d("onJoinChannelSuccess " + channel + " " + uid + " " + elapsed);
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onUserOffline(uid, reason);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onFirstLocalVideoFrame(width, height, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onFirstRemoteVideoFrame(uid, width, height, elapsed);
            }
        }

        @Override
        public void onConnectionLost() {
            RtcLog.d("onConnectionLost");
            // Posting asynchronously lets this callback return at once instead of running
            // receivers on the engine's callback thread.
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RTC_THREAD_ERROR));
        }
    };
}
