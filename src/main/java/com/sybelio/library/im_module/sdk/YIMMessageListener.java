package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMMessage;

import java.util.List;

/**
 * 新消息监听
 *
 */
public interface YIMMessageListener {


	/**
	 * 收到新消息通知
	 * 
	 */
	public void onNewMessages(List<YIMMessage> messages);
}
