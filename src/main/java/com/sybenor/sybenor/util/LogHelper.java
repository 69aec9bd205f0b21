/*
 * Thin static front for YrLogger that registers console, remote catch and behaviour loggers and
 * forwards info, warn, error, debug and verbose messages. Every method that first checks
 * isLogEnabled returns at once, because that check yields false; only setH5Debug,
 * enableBehaviourLog and flushLogs act. Tagged variants pass their tag through buildTag, while the
 * plain variants use the prefix alone.
 */
package com.sybenor.sybenor.util;

import android.content.Context;
import android.text.TextUtils;

import com.sybelio.catchlogger.CatchLogger;
import com.sybelio.config.YrConfig;
import com.sybelio.logger.BehaviourLogger;
import com.sybelio.logger.ConsoleLogger;
import com.sybelio.logger.YrLogger;
import com.sybelio.logger.internal.FlushInfo;
import com.sybenor.sybenor.h5.config.H5Config;
import com.sybenor.sybenor.util.log.FileLogger2;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * 应用log日志帮助类,封装Log日志调用
 */
public final class LogHelper {

	/**
	 * 应用前缀
	 */
	private static String TAG = "sybenor";

	/**
	 * Private constructor; the class offers only static methods.
	 */
	private LogHelper() {
	}

	/**
	 * 打开日志控制台输出
	 */
	public static void enableConsoleLog() {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.registerLogger(new ConsoleLogger());
	}

	/**
	 * 打开日志远程日志上报
	 * 
	 * @param appContext
	 */
	public static void enableCatchLog(Context appContext) {
		// When enabled, the logger is registered first and its class is then switched on with
		// isEnable, which needs the registration in place.
		if (!isLogEnabled()) {
			return;
		}
		// 注册Catch日志
		YrLogger.registerLogger(new CatchLogger(appContext, YrConfig.getRemoteLogPath()));
		// 启用Catch日志
		YrLogger.isEnable(CatchLogger.class, true);
	}

	/**
	 * 设置H5日志开关
	 */
	public static void setH5Debug(boolean isDebug){
		// Forwards the flag to H5Config; this call is not gated by isLogEnabled.
		H5Config.setLogSwitch(isDebug);
	}
	
	/**
	 * 开启行为日志审计功能
	 */
	public static void enableBehaviourLog() {
		// Runs regardless of isLogEnabled; the second BehaviourLogger argument is passed as null.
		YrLogger.registerLogger(new BehaviourLogger(YrConfig.getBehaviourLogPath(), null));
	}

	/**
	 * 日志开关，当前始终关闭
	 * 
	 */
	private static boolean isLogEnabled() {
		H5Config.isLogSwitch();
		// Because of this, enableConsoleLog and enableCatchLog never register their loggers and
		// every message method drops its input.
		return false;
	}

	public static void logMap(String tag, Map<String, Serializable> map) {
		if (!isLogEnabled()) {
			return;
		}
		if (map == null) {
			return;
		}
		// Each entry becomes "key = value," in the map's iteration order with the trailing comma
		// kept, e.g. {id=7} gives "id = 7,"; an empty map logs an empty string.
		Iterator<Map.Entry<String, Serializable>> iter = map.entrySet().iterator();
		StringBuilder sb = new StringBuilder();
		while (iter.hasNext()) {
			Map.Entry<String, Serializable> entry = iter.next();
			sb.append(entry.getKey());
			sb.append(" = ");
			sb.append(entry.getValue());
			sb.append(",");
		}
		YrLogger.i(buildTag(tag), sb.toString());
	}

	/**
	 * log.i 输出
	 * 
	 * @param msg
	 */
	public static void logInfo(String msg) {
		if (!isLogEnabled()) {
			return;
		}
		// Untagged variants use the bare prefix as the tag.
		YrLogger.i(TAG, msg);
	}

	/**
	 * 带TAG的log.i输出
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logInfoWithTag(String tag, String msg) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.i(buildTag(tag), msg);
	}

	/**
	 * log.e 输出
	 * 
	 * @param msg
	 */
	public static void logError(String msg) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.e(TAG, msg);
	}

	/**
	 * 带TAG的log.e输出
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logErrorWithTag(String tag, String msg) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.e(buildTag(tag), msg);
	}

	/**
	 * log.w 输出
	 * 
	 * @param msg
	 */
	public static void logWarn(String msg) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.w(TAG, msg);
	}

	/**
	 * 带TAG的log.w输出
	 * 
	 * @param msg
	 */
	public static void logWarnWithTag(String tag, String msg) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.w(buildTag(tag), msg);
	}

	/**
	 * log.d 输出
	 * 
	 * @param msg
	 */
	public static void logDebug(String msg) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.d(TAG, msg);
	}

	/**
	 * 带TAG的log.d输出
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logDebugWithTag(String tag, String msg) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.d(buildTag(tag), msg);
	}

	/**
	 * 记录Error级别的日志，附带Throwable中的信息
	 * 
	 * @param tag
	 * @param msg
	 * @param t
	 */
	public static void logErrorWithException(String tag, String msg, Throwable t) {
		if (!isLogEnabled()) {
			return;
		}
		// The throwable's message is appended with no separator, e.g. "load failed: " and
		// "timeout" give "load failed: timeout"; the throwable itself is not passed on.
		YrLogger.e(buildTag(tag), msg + t.getMessage());
	}

	/**
	 * 记录Info级别的日志，打印信息和异常
	 */
	public static void logInfoWithException(String tag, String msg, Throwable t) {
		if (!isLogEnabled()) {
			return;
		}
		// Unlike logErrorWithException, the Throwable itself is handed to YrLogger.
		YrLogger.i(buildTag(tag), msg, t);
	}

	/**
	 * 文件记录日志
	 */
	public static void logToFile(String tag, String fileName, String log) {
		if (!isLogEnabled()) {
			return;
		}
		// File output goes through FileLogger2 with the prefixed tag and the given file name.
		FileLogger2.write(buildTag(tag), fileName, log);
	}

	/**
	 * 记录Verbose级别的日志，打印信息和异常
	 */
	public static void logVerboseWithException(String tag, String msg, Throwable t) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.v(buildTag(tag), msg, t);
	}

	/**
	 * 记录warn级别的日志，打印信息和异常
	 */
	public static void logWarnWithException(String tag, String msg, Throwable t) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.w(buildTag(tag), msg, t);
	}

	/**
	 * 记录Warn级别的日志，打印信息和异常
	 */
	public static void logWarnWithThrowable(String tag, String msg, Throwable t) {
		if (!isLogEnabled()) {
			return;
		}
		// Same behaviour as logWarnWithException.
		YrLogger.w(buildTag(tag), msg, t);
	}

	/**
	 * 记录Info级别的消息日志
	 */
	public static void logInfoMessage(String tag, String log) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.i(buildTag(tag), log);
	}

	/**
	 * 记录Info级别的日志，打印信息和异常
	 */
	public static void logInfoWithThrowable(String tag, String msg, Throwable t) {
		if (!isLogEnabled()) {
			return;
		}
		// Same behaviour as logInfoWithException.
		YrLogger.i(buildTag(tag), msg, t);
	}

	/**
	 * log.v 输出
	 * 
	 * @param msg
	 */
	public static void logVerbose(String msg) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.v(TAG, msg);
	}

	/**
	 * log.v 输出
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logVerboseWithTag(String tag, String msg) {
		if (!isLogEnabled()) {
			return;
		}
		YrLogger.v(buildTag(tag), msg);
	}

	/**
	 * 刷新日志
	 */
	public static void flushLogs() {
		// Not gated by isLogEnabled, so it reaches YrLogger even while logging is off; no
		// FlushInfo is supplied.
		YrLogger.flush((FlushInfo) null);
	}

	/**
	 * 拼接TAG，前缀加_底下滑线
	 * 
	 * @param tag
	 * @return
	 */
	private static String buildTag(String tag) {
		// An empty or null tag gives the bare prefix, otherwise e.g. "sybenor_net".
		if (!TextUtils.isEmpty(tag)) {
			return TAG + "_" + tag;
		}
		return TAG;
	}
}
