/*
 * Holds app-wide settings used by the networking and logging code. Every log directory is derived
 * from one root folder and the app name given to init.
 */
package com.sybelio.config;

/**
 * 基础库运行配置：应用名、User-Agent 与各类日志目录
 *
 * Log directories are relative to external storage and start and end with a separator, as
 * FileLogger, StorageManager and StatReportLogBase expect, for example "/17zuoye/<app>/crash/".
 */
public class YrConfig {

	/** 日志根目录 */
	private static final String LOG_ROOT = "/17zuoye/";

	/** 应用名称，日志上报的 app 字段 */
	public static String sAppName = "";

	/** 请求使用的 User-Agent，为空时使用 HttpManager 的默认值 */
	public static String sUserAngent;

	/**
	 * Always ends with a separator, so each getter appends a folder name directly.
	 */
	private static String sLogDir = LOG_ROOT;

	/**
	 * Sets the application name and puts every log directory under a folder of that name. Until
	 * this runs the directories sit directly under the root folder.
	 */
	public static void init(String appName) {
		sAppName = appName == null ? "" : appName;
		// Example: init("demo") sets "/17zuoye/demo/", so getCrashLogPath returns
		// "/17zuoye/demo/crash/". init(null) or init("") keeps "/17zuoye/".
		sLogDir = sAppName.length() == 0 ? LOG_ROOT : LOG_ROOT + sAppName + "/";
	}

	/** 行为统计日志目录 */
	public static String getBehaviourLogPath() {
		return sLogDir + "behaviour/";
	}

	/** crash 日志目录 */
	public static String getCrashLogPath() {
		return sLogDir + "crash/";
	}

	/** 文件日志目录 */
	public static String getFileLoggerPath() {
		return sLogDir + "log/";
	}

	/** 浮窗日志保存目录 */
	public static String getRemoteLogPath() {
		return sLogDir + "remotelog/";
	}
}
