/*
 * Holder for two optional listeners. YIMSDKManager reads the refresh listener again each time it
 * uses it and skips the call when it is null, so a replacement listener takes effect at the next
 * refresh.
 */
package com.sybelio.library.im_module.sdk;

/**
 * 登录前设置的用户配置：刷新监听和用户状态监听
 */
public class YIMUserConfig {

	private YIMRefreshListener refreshListener;

	private YIMUserStatusListener userStatusListener;

	public YIMRefreshListener getRefreshListener() {
		return refreshListener;
	}

	public void setRefreshListener(YIMRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public YIMUserStatusListener getUserStatusListener() {
		return userStatusListener;
	}

	public void setUserStatusListener(YIMUserStatusListener userStatusListener) {
		this.userStatusListener = userStatusListener;
	}
}
