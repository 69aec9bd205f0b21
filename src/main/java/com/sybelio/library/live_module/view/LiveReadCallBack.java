/*
 * Declares two host callbacks: one taking a file path and duration, one without arguments.
 */
package com.sybelio.library.live_module.view;

public interface LiveReadCallBack {
	void endSendVoice(String localPath, long duration);

	void showLogoutView();//显示退出页面
}
