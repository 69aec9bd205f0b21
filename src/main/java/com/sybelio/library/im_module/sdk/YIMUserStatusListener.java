/*
 * Callback interface for the two events that end a session; it is set on YIMUserConfig.
 */
package com.sybelio.library.im_module.sdk;

/**
 * 用户状态监听：被踢下线、登录签名失效
 */
public interface YIMUserStatusListener {
	public void onForceOffline();

	public void onUserSigExpired(String msg);
}
