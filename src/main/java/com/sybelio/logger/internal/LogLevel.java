/*
 * Orders the levels by declaration, which isBigThan compares by ordinal. Each level has a
 * one-letter tag, and getTag and getLogLevelByTag map between a level and its tag.
 */
package com.sybelio.logger.internal;

/**
 * Log levels from lowest to highest. Each has the one-letter tag written in log lines, for example
 * "D" for debug; behaviour and remote are the levels of behaviour statistics and remote entries.
 */
public enum LogLevel {
	/**
	 * Reordering these constants changes every isBigThan result.
	 */
	verbose("V"),
	debug("D"),
	info("I"),
	warn("W"),
	error("E"),
	special("S"),
	behaviour("B"),
	remote("R");

	private final String mTag;

	private LogLevel(String tag) {
		mTag = tag;
	}

	public String getTag() {
		return mTag;
	}

	/**
	 * True when this level is above the given one, for example error above debug.
	 */
	public boolean isBigThan(LogLevel level) {
		// Equal levels and null both give false.
		return level != null && this.ordinal() > level.ordinal();
	}

	/**
	 * The level whose tag is the given text; verbose for an unknown or null tag.
	 */
	public static LogLevel getLogLevelByTag(String tag) {
		for (LogLevel level : values()) {
			// The tag comparison is case-sensitive, so "d" is not debug and falls through to
			// verbose.
			if (level.mTag.equals(tag)) {
				return level;
			}
		}
		return verbose;
	}
}
