/*
 * Logger that forwards log lines to CatchLoggerService through intents instead of writing them
 * itself. Enabling starts the service with the configured log path, and disabling stops it. Each
 * accepted write starts the service again with the level tag, a timestamp, the tag and the
 * message. Writes made before enabling, or with no context, are dropped.
 */
package com.sybelio.catchlogger;

import android.content.Context;
import android.content.Intent;

import com.sybelio.logger.LoggerBase;
import com.sybelio.logger.internal.FlushInfo;
import com.sybelio.logger.internal.LogLevel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CatchLogger extends LoggerBase {

	private Intent mIntentService = null;
	private Context mContext = null;
	private String mLoggerPath = null;

	private static final String LOGGER_PATH_PARAM = "logger_path";
	private static final String LOGGER_LEVEL_PARAM = "loginfo_level";
	private static final String LOGGER_TIME_PARAM = "loginfo_time";
	private static final String LOGGER_TAG_PARAM = "loginfo_tag";
	private static final String LOGGER_MESSAGE_PARAM = "loginfo_message";

	public CatchLogger(Context context, String loggerPath) {
		super();
		mContext = context;
		mLoggerPath = loggerPath;

		setEnableLevel(LogLevel.verbose);

	}

	@Override
	public void setEnable(boolean enable) {
		super.setEnable(enable);
		if (mContext == null) {
			return;
		}

		if (isEnabled()) {
			mIntentService = new Intent(mContext, CatchLoggerService.class);
			mIntentService.putExtra("operation",
					100);
			// A null path is sent as an empty string.
			mIntentService.putExtra(LOGGER_PATH_PARAM, mLoggerPath == null ? ""
					: mLoggerPath);
			mContext.startService(mIntentService);
		} else {
			if (!isEnabled() && mIntentService != null) {
				mContext.stopService(mIntentService);
				mIntentService = null;
			}
		}
	}

	@Override
	protected void write(LogLevel level, String tag, String message) {
		// Messages that isBigThan ranks below the enabled level are dropped before any timestamp
		// is built.
		if (getEnableLevel().isBigThan(level)) {
			return;
		}

		if (mContext == null) {
			return;
		}

		// The timestamp holds month-day and hours:minutes:seconds:milliseconds. A new formatter is
		// made on every call, so no formatter instance is shared between callers.
		SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
		Date date = new Date();
		String stringTime = fmt.format(date).toString();
		write(level, stringTime, tag, message);
	}

	@Override
	protected void write(LogLevel level, String time, String tag,
			String message) {
		// The service intent is non-null only after an enable that had a context, so this check is
		// what drops writes made while disabled.
		if (mIntentService != null) {
			Intent intentService = new Intent(mContext,
					CatchLoggerService.class);
			intentService.putExtra("operation",
					102);
			intentService.putExtra(LOGGER_LEVEL_PARAM, level.getTag());
			intentService.putExtra(LOGGER_TIME_PARAM, time);
			intentService.putExtra(LOGGER_TAG_PARAM, tag);
			intentService.putExtra(LOGGER_MESSAGE_PARAM, message);
			mContext.startService(intentService);
		}
	}

	@Override
	public int flush(FlushInfo info) {
		return 0;
	}
}
