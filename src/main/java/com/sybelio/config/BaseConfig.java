/*
 * Holds the key names the base library uses for shared preferences and its cache, plus one setting
 * that can change at run time, the HTTP scheme in YR_SMBLOG_SCHEME. When the class loads, its
 * static block reads the saved scheme from the preferences file named by SHARED_PREFERENCES_SET
 * and falls back to the default if none is saved. After that, changeScheme replaces the value in
 * memory only. Most members are constant strings that serve as storage identifiers, so changing
 * one makes values saved under the old string unreachable.
 */
package com.sybelio.config;

import com.sybelio.utils.SharedPreferencesManager;

/**
 * 
 * 类描述：基础库配置
 * 
 */
public class BaseConfig {

	/**
	 * 基础库版本号
	 */
	public static final String BASE_LIBRARY_VERSION = "1.5.1";

	/**
	 * 自定义sharedPreference，用于动态配置类 开始***********************************************************
	 */

	public static final String SHARED_PREFERENCES_HTTP_SCHEME_VALUE = "shared_preferences_http_scheme";
	/**
	 * Used twice: as the first value of YR_SMBLOG_SCHEME and as the fallback when the preferences
	 * hold no saved scheme.
	 */
	public static final String YR_DEFAULT_SCHEME = "https";

	/**
	 * 动态配置，用于动态配置类 结束***********************************************************
	 */

	/** 升级时间 */
	public static final String SHARED_PREFERENCES_UPDATE_TIME = "shared_preferences_update_time";

	/** 升级取消次数 */
	public static final String SHARED_PREFERENCES_UPDATE_CANCLE_NUM = "shared_preferences_update_cancle_num";

	/**
	 * 升级版本记录号
	 */
	public static final String SHARED_PREFERENCES_APP_UPDATE_VERSION = "shared_preferences_app_update_version";

	/**
	 * 缓存系列开始 ************************************************************
	 */

	/** 图片配置domain */
	public static final String IMG_DOMAIN_PATH = "img_domain_path";

	/**
	 * CDN地址列表接口地址
	 */
	public static final String CDN_LIST_PATH = "cdn_list_path";

	/**
	 * CDN最优地址
	 */
	public static final String CDN_BEST_PATH = "cdn_best_path";

	/**
	 * 缓存系列结束 ************************************************************
	 */

	/************************************************* 系统配置项 start *** ********************/
	public static String YR_SMBLOG_SCHEME = YR_DEFAULT_SCHEME;

	/**
	 * setting_server 对应的service name
	 */
	public static final String SHARED_PERFERENCES_SETTING_SERVER = "setting_server";

	/**
	 * 中转库共享文件名
	 */
	public static final String SHARED_PREFERENCES_SET = "shared_preferences_set";

	/**
	 * 自定义sharedPreference，用于页面跳转al 开始***********************************************************
	 */
	public static final String SHARED_PREFERENCES_LOGIN_USER_SESSION_KEY = "login_session_key";

	/**
	 * 自定义sharedPreference，用于页面跳转al 结束***********************************************************
	 */

	/************************************************* SharedPreferences start ********************/
	/**
	 * 用户登录信息字段
	 */
	public static final String SHARED_PREFERENCES_LOGIN_USER_ID = "login_user_id";

	/** 记录更新时间 */
	public static final String SHARED_PREFERENCES_LAST_TIME_UPDATE_APK = "last_time_update_apk";
	/** 应用当前使用的版本号 */
	public static final String SHARED_PREFERENCES_APK_VERSION_NAME = "apk_version_name";

	/**
	 * The string itself is the stored key, so renaming it makes cookies saved earlier under the
	 * old key unreachable.
	 */
	public static final String SHARED_PREFERENCE_USER_COOKIES = "shared_user_cookies";

	//crosswalklist
	public static final String SHARED_PREFERENCE_USER_CROSSWALKLIST = "shared_user_crosswalk_list";
	public static final String SHARED_PREFERENCE_USER_CROSSWALKLIST_WONDER = "shared_user_crosswalk_list_wonder";
	public static final String SHARED_PREFERENCES_CLOSE_HARDWAREACCELERATION_LIST = "closeHardwareAccelerationList";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_IS_USE_PROXY_KCP = "is_use_proxy_kcp";
	/**
	 * Proxy-policy keys come in pairs ending in prod and test, one for each server environment, so
	 * add or rename them as pairs.
	 */
	public static final String SHARED_PREFERENCES_PROXY_POLICY_IS_USE_PROXY_SERVER_PROD = "is_use_proxy_server_prod";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_IS_USE_PROXY_SERVER_TEST = "is_use_proxy_server_test";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_IS_USE_PROXY_LOCAL = "is_use_proxy_local";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_KCP_IPS_PROD = "proxy_kcp_ips_prod";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_KCP_IPS_TEST = "proxy_kcp_ips_test";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_DNS_TCP_PROD = "dns_tcp_prod";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_DNS_UDP_PROD = "dns_udp_prod";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_DNS_TCP_TEST = "dns_tcp_test";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_DNS_UDP_TEST = "dns_udp_test";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_DOMAIN_IPS_PROD = "domain_ips_prod";
	public static final String SHARED_PREFERENCES_PROXY_POLICY_DOMAIN_IPS_TEST = "domain_ips_test";

	/************************************************* SharedPreferences end ********************/


	static {
		// The static block comes after the field initializer in the source, so this read overrides
		// the default. It runs only once, when the class is first used. A scheme saved later under
		// SHARED_PREFERENCES_HTTP_SCHEME_VALUE has no effect in this process unless changeScheme
		// is called.
		YR_SMBLOG_SCHEME = SharedPreferencesManager.getString(SHARED_PREFERENCES_SET,
				SHARED_PREFERENCES_HTTP_SCHEME_VALUE, YR_DEFAULT_SCHEME);
	}
	/**
	 * 切换scheme方式
	 * 
	 * @param scheme
	 */
	public static void changeScheme(String scheme) {
		// This changes only the static field and writes nothing back to shared preferences, so the
		// next process starts again from the value read in the static block.
		YR_SMBLOG_SCHEME = scheme;
	}

	/************************************************* 系统配置项 end *******************************/
}
