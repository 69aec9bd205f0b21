/*
 * All logging goes through one static list of loggers. The static methods and the tagged instance
 * methods all end in log, which turns a null message into "null" and skips disabled loggers. The
 * variants that take a Throwable append its stack trace to the message first.
 */
package com.sybelio.logger;

import android.util.Log;

import com.sybelio.logger.internal.FlushInfo;
import com.sybelio.logger.internal.LogLevel;
import com.sybelio.utils.StorageManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Front end of the logging system. Entries go to every registered and enabled logger (console,
 * file, catch window, behaviour statistics); with no logger registered nothing is written.
 * Instances carry a fixed tag, the static methods take the tag with each entry.
 */
public class YrLogger {

	/**
	 * Iteration in log and flush works on a snapshot, so registering during logging does not
	 * disturb a call in progress. A new logger receives entries starting with the next call.
	 */
	private static final CopyOnWriteArrayList<LoggerBase> sLoggers = new CopyOnWriteArrayList<LoggerBase>();

	private static final String JS_CRASH_SUFFIX = ".crash";

	private final String mTag;

	public YrLogger(String tag) {
		mTag = tag;
	}

	public YrLogger(Class<?> clazz) {
		this(clazz.getSimpleName());
	}

	/**
	 * Adds a logger; registering the same instance twice has no effect.
	 */
	public static void registerLogger(LoggerBase logger) {
		if (logger == null) {
			return;
		}
		sLoggers.addIfAbsent(logger);
	}

	/**
	 * Turns every registered logger of this class on or off.
	 */
	public static void isEnable(Class<? extends LoggerBase> clazz, boolean enable) {
		for (LoggerBase logger : sLoggers) {
			// Compares the exact class, so subclasses of the given class are left unchanged.
			if (logger.getClass() == clazz) {
				logger.setEnable(enable);
			}
		}
	}

	/**
	 * Flushes every registered logger, enabled or not, so nothing buffered is lost.
	 */
	public static void flush(FlushInfo info) {
		for (LoggerBase logger : sLoggers) {
			logger.flush(info);
		}
	}

	/**
	 * Saves a JavaScript error as a crash file of type js_crash, uploaded with the native crashes.
	 */
	public static void saveJsCrash(String msg) {
		// The file is named with the current milliseconds plus ".crash" and stored under the crash
		// path.
		StorageManager.store(StorageManager.StoragePath.CRASH_PATH,
				System.currentTimeMillis() + JS_CRASH_SUFFIX, msg, true);
	}

	private static void log(LogLevel level, String tag, String msg) {
		// Loggers always receive non-null text.
		String message = msg == null ? "null" : msg;
		for (LoggerBase logger : sLoggers) {
			if (logger.isEnabled()) {
				logger.write(level, tag, message);
			}
		}
	}

	private static String withThrowable(String msg, Throwable t) {
		// Puts the stack trace text on the line after the message.
		return msg + '\n' + Log.getStackTraceString(t);
	}

	public static void v(String tag, String msg) {
		log(LogLevel.verbose, tag, msg);
	}

	public static void v(String tag, String msg, Throwable t) {
		log(LogLevel.verbose, tag, withThrowable(msg, t));
	}

	public static void d(String tag, String msg) {
		log(LogLevel.debug, tag, msg);
	}

	public static void i(String tag, String msg) {
		log(LogLevel.info, tag, msg);
	}

	public static void i(String tag, String msg, Throwable t) {
		log(LogLevel.info, tag, withThrowable(msg, t));
	}

	public static void w(String tag, String msg) {
		log(LogLevel.warn, tag, msg);
	}

	public static void w(String tag, String msg, Throwable t) {
		log(LogLevel.warn, tag, withThrowable(msg, t));
	}

	public static void e(String tag, String msg) {
		log(LogLevel.error, tag, msg);
	}

	/**
	 * Behaviour statistics entry; msg is one JSON event, which BehaviourLogger stores for upload.
	 */
	public static void b(String tag, String msg) {
		log(LogLevel.behaviour, tag, msg);
	}

	public void d(String msg) {
		log(LogLevel.debug, mTag, msg);
	}

	public void i(String msg) {
		log(LogLevel.info, mTag, msg);
	}

	public void w(String msg) {
		log(LogLevel.warn, mTag, msg);
	}

	public void e(String msg) {
		log(LogLevel.error, mTag, msg);
	}

	public void e(String msg, Throwable t) {
		log(LogLevel.error, mTag, withThrowable(msg, t));
	}
}
