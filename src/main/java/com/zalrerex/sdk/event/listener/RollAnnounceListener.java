package com.zalrerex.sdk.event.listener;

import com.zalrerex.sdk.module.RollEntity;

/**
 * <p>
 * 用于接收滚动公告。
 */
public interface RollAnnounceListener extends EventListener{
    /**
     * 滚动公告通知
     */
    public void receiveRollAnnounce(RollEntity rollEntity);
}
