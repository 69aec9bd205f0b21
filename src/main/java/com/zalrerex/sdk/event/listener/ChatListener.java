package com.zalrerex.sdk.event.listener;

import com.zalrerex.sdk.module.ChatEntity;

/**
 * 用于接收聊天接口
 */
public interface ChatListener extends EventListener {
    /**
     * 接收聊天信息
     *
     * @param chatEntity
     */
    public void receiveChatMessage(ChatEntity chatEntity);
}
