/*
 * Receives the outcome of syncing one conversation's messages: success, or failure with an error
 * code and message.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMConversation;

/**
 * 会话消息从服务器同步完成或失败的监听
 */
public interface YIMSyncListener {
	public void onSyncSuccess(YIMConversation conversation);

	public void onSyncFailed(YIMConversation conversation, int errCode, String msg);
}
