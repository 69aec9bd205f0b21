package com.sybelio.library.im_module.sdk;

/**
 * 刷新界面监听器
 *
 */
public interface YIMRefreshListener {

	/**
	 * 刷新界面
	 * 
	 */
	public void onRefresh();
}
