/*
 * Callback that receives each chat message entity passed to it.
 */
package com.sybelio.zalrerex.library.interfaces;

import com.zalrerex.sdk.module.HtBaseMessageEntity;

/**
 * About:聊天信息分析实现接口
 */

public interface IDispatchChatMessage {

    void getChatMessage(HtBaseMessageEntity entity);
}
