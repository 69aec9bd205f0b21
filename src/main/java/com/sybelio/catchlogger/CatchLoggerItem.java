/*
 * Immutable holder for one captured log line. The level stays a tag string and becomes a LogLevel
 * only when a filter compares it.
 */
package com.sybelio.catchlogger;

/**
 * 浮窗中的一条日志：级别标记（如"D"）、时间、TAG和内容
 */
public class CatchLoggerItem {

	private String mLevel;
	private String mTime;
	private String mTag;
	private String mMessage;

	public CatchLoggerItem(String level, String time, String tag, String message) {
		mLevel = level;
		mTime = time;
		mTag = tag;
		mMessage = message;
	}

	public String getLevel() {
		return mLevel;
	}

	public String getTime() {
		return mTime;
	}

	public String getTag() {
		return mTag;
	}

	public String getMessage() {
		return mMessage;
	}
}
