package com.zalrerex.sdk.event.listener;

import com.zalrerex.sdk.module.NoticeEntity;

/**
 * <p>
 * 用于接收公告
 */
public interface NoticeListener extends EventListener {
    /**
     * 公告
     *
     * @param noticeBean 公告类
     */
    public void receiveNotice(NoticeEntity noticeBean);
}
