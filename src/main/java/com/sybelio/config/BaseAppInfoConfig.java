package com.sybelio.config;

import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.Utils;

/**
 * 基础库配置，当前app宿主信息
 */
public class BaseAppInfoConfig {

	/** 当前App宿主的KEY */
	private static String mAppKey;

	/** App宿主的密钥 */
	private static String mAppSecretKey;

	/** App宿主中文名称 */
	private static String mAppChineseName;

	/** 当前App 服务器类型 */
	private static String mAppServerType;

	/** 当前服务器的host */
	private static String mHost;

	/** 初始化app key等信息 ,默认为正式环境的服务器地址 */
	public static void init(String appkey, String appSecretKey, String appname) {
		mAppKey = appkey;
		mAppSecretKey = appSecretKey;
		mAppChineseName = appname;
		// Native side is always initialised for "prod" here, and mAppServerType stays unset, so
		// isTestEnv() returns false after this overload.
		NativeUtil.init(mAppKey, "prod");//默认为prod环境
		mHost = "https://api.service.example/";
	}

	/**
	 * Unlike the other overload, this one never sets mAppSecretKey and takes host and server type
	 * from the caller.
	 */
	public static void init(String appkey, String appname, String host, String serverType) {
		mAppKey = appkey;
		mAppChineseName = appname;
		mHost = host;
		mAppServerType = serverType;
		// Must run after mAppKey and mAppServerType are assigned, since both are passed to the
		// native init.
		NativeUtil.init(mAppKey, mAppServerType);
	}

	/**
	 * @return the mAppKey
	 */
	public static String getAppKey() {
		return mAppKey;
	}

	/**
	 * @return the mAppChineseName
	 */
	public static String getAppChineseName() {
		return mAppChineseName;
	}

	/**
	 * @param appChineseName
	 *            the mAppChineseName to set
	 */
	public static void setAppChineseName(String appChineseName) {
		mAppChineseName = appChineseName;
	}

	/**
	 * @return the mAppServerType
	 */
	public static String getAppServerType() {
		return mAppServerType;
	}

	/**
	 * @param appServerType
	 *            the mAppServerType to set
	 */
	public static void setAppServerType(String appServerType) {
		mAppServerType = appServerType;
		// Re-initialises the native side with the current key, so init() should have set mAppKey
		// before this is called.
		NativeUtil.init(mAppKey, mAppServerType);
	}

	/**
	 * 是否测试环境
	 */
	public static boolean isTestEnv() {
		// Only the exact value "test" counts as a test environment; null or any other type reads
		// as not test.
		return Utils.isStringEquals(mAppServerType, "test");
	}

	/**
	 * @return the mHost
	 */
	public static String getHost() {
		return mHost;
	}

	/**
	 * @param host
	 *            the mHost to set
	 */
	public static void setHost(String host) {
		mHost = host;
	}

	/**
	 * 拼接host与接口路径，中间只留一个"/"
	 */
	public static String joinUrl(String host, String path) {
		return host.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
	}

}
