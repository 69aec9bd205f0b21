/*
 * Holds the on/off switch and level setting shared by every logger. YrLogger checks isEnabled
 * before each write, and the one-argument-less flush forwards to flush(FlushInfo) with null.
 */
package com.sybelio.logger;

import com.sybelio.logger.internal.FlushInfo;
import com.sybelio.logger.internal.LogLevel;

/**
 * Base of the loggers registered with YrLogger. A logger starts enabled at level verbose; the
 * level is only a setting, each logger decides in write whether to drop entries below it.
 */
public abstract class LoggerBase {

	/**
	 * Read by YrLogger before each write; YrLogger.flush does not check it.
	 */
	private boolean mEnable = true;

	/**
	 * Subclasses may replace this, as BehaviourLogger does with behaviour.
	 */
	private LogLevel mEnableLevel = LogLevel.verbose;

	public LoggerBase() {
	}

	public void setEnable(boolean enable) {
		mEnable = enable;
	}

	public boolean isEnabled() {
		return mEnable;
	}

	public void setEnableLevel(LogLevel level) {
		mEnableLevel = level;
	}

	public LogLevel getEnableLevel() {
		return mEnableLevel;
	}

	/**
	 * Writes one entry; the logger adds the time itself if it needs one.
	 */
	protected abstract void write(LogLevel level, String tag, String msg);

	/**
	 * Writes one entry whose time text is already known.
	 */
	protected abstract void write(LogLevel level, String time, String tag, String msg);

	/**
	 * Writes out anything buffered. The result is logger specific; the file loggers return 1 when
	 * written, 0 when nothing was buffered and -1 on failure.
	 */
	public abstract int flush(FlushInfo info);

	/**
	 * Equivalent to calling flush(FlushInfo) with null.
	 */
	public int flush() {
		return flush(null);
	}
}
