package com.zalrerex.sdk.event.listener;

import com.zalrerex.sdk.event.DataListener;
import com.zalrerex.sdk.event.SignalListener;

/**
 * <p>
 * 包含所有监听器
 */
public interface RoomListener extends ChatListener, FlowerListener, NoticeListener, QuestionListener,
        RollAnnounceListener, MemberTotalListener, SignalListener, DataListener {

}
