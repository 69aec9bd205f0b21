/*
 * Event listener for live signals: class start, class end and room errors.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.event.listener.EventListener;

/**
 * 直播信号：上课、下课和房间错误
 */
public interface SignalListener extends EventListener {
    void onLiveStart();

    void onLiveStop();

    void onRoomError(String msg);
}
