/*
 * Sends log entries straight to Android logcat at a priority that matches their level. Nothing is
 * buffered, so flush has no work and returns 0.
 */
package com.sybelio.logger;

import android.util.Log;

import com.sybelio.logger.internal.FlushInfo;
import com.sybelio.logger.internal.LogLevel;

public class ConsoleLogger extends LoggerBase {
	
	public ConsoleLogger() {
		super();
	}

	/**
	 * The timestamped variant produces no output, so console entries come only from the
	 * three-argument write.
	 */
	@Override
	protected void write(LogLevel level, String time, String tag, String msg) {
	}

	@Override
	protected void write(LogLevel level, String tag, String msg) {
		switch (level) {
		case verbose:
			Log.v(tag, msg);
			break;
		case debug:
			Log.d(tag, msg);
			break;
		case info:
			Log.i(tag, msg);
			break;
		case warn:
			Log.w(tag, msg);
			break;
		case error:
			Log.e(tag, msg);
			break;
		// Special entries share error priority with ordinary errors.
		case special:
			Log.e(tag, msg);
			break;
		case behaviour:
			// The fixed tag becomes the logcat tag and the caller's tag leads the message: tag
			// "click" with msg "ok" logs "click = ok", and an empty msg logs just "click".
			Log.e("behaviour", tag + (msg.equals("") ? "" : (" = " + msg)));
			break;
		case remote:
			Log.e("remote", tag + (msg.equals("") ? "" : (" = " + msg)));
			break;
		default:
			break;
		}
	}

	@Override
	public int flush(FlushInfo info) {
		return 0;
	}

}
