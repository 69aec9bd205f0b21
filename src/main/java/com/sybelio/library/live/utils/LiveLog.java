/*
 * Forwards debug, error and info messages to YrLogger under a fixed tag, only while enableLog is
 * true. The two-argument forms append the given prefix to that tag after "::".
 */
package com.sybelio.library.live.utils;

import com.sybelio.logger.YrLogger;

/**
 * 日志管理类
 */
public class LiveLog {
	private static boolean enableLog = true;

	public static void d(String tag) {
			if (enableLog)
				YrLogger.d("LIVE(v2.4.0.15)", tag);
		}

	public static void e(String tag) {
			if (enableLog)
				YrLogger.e("LIVE(v2.4.0.15)", tag);
		}

	public static void i(String tag) {
			if (enableLog)
				YrLogger.i("LIVE(v2.4.0.15)", tag);
		}

	public static void d(String pre, String tag) {
			if (enableLog)
				YrLogger.d("LIVE(v2.4.0.15)::"
						+ pre, tag);
		}

	 public static void e(String pre, String tag) {
			if (enableLog)
				YrLogger.e("LIVE(v2.4.0.15)::"
						+ pre, tag);
		}

	public static void i(String pre, String tag) {
			if (enableLog)
				YrLogger.i("LIVE(v2.4.0.15)::"
						+ pre, tag);
		}

}
