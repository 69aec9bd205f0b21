package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMMessage;

import java.util.List;

/**
 * 消息更新监听
 *
 */
public interface YIMMessageUpdateListener {

	/**
	 * 消息更新通知
	 * 
	 */
	public void onUpdateMessages(List<YIMMessage> messages);
}
