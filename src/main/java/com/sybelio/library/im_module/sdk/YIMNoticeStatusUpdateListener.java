package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMNotice;

/**
 * 通知状态更新监听
 *
 */
public interface YIMNoticeStatusUpdateListener {

	/**
	 * 通知状态更新通知
	 * 
	 */
	public void onNoticeStatusUpdate(String noticeId, YIMNotice.YIMNoticeStatus status);
}
