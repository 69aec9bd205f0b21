/*
 * Callback interface that receives a conversation once syncing its messages from the server has
 * finished.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMConversation;

/**
 * 会话消息从服务器同步完成的监听
 */
public interface YIMSyncListener {
	public void onSyncSuccess(YIMConversation conversation);
}
