/*
 * Holds two shared-preference key names, one for the click-five network switch and one for its kcp
 * variant, in a BaseConfig subclass.
 */
package com.sybelio.library.checknetwork;

import com.sybelio.config.BaseConfig;

public class CheckNetWorkConfig extends BaseConfig {
	
	/**
	 * 连续五击网络的开关
	 */
	public static final String SHARED_PREFERENCES_CLICK_FIVE_SETTING = "shared_preferences_click_five_setting";
	
	/**
	 * 连续五击网络的kcp网络开关
	 */
	public static final String SHARED_PREFERENCES_CLICK_FIVE_KCP_SETTING = "shared_preferences_click_five_kcp_setting";
}
