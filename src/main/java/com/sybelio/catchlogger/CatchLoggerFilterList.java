/*
 * Keeps every captured log line, plus a second list of the lines at or above the chosen level.
 * size, get and deleteItem work on the filtered list. addItem appends to both lists when the item
 * passes the filter, and setLevel rebuilds the filtered list from all items.
 */
package com.sybelio.catchlogger;

import com.sybelio.logger.internal.LogLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * 按级别过滤的日志列表：保存全部日志，size/get/deleteItem只作用于当前级别及以上的日志
 */
public class CatchLoggerFilterList {

	private List<CatchLoggerItem> mAllItems = new ArrayList<CatchLoggerItem>();
	private List<CatchLoggerItem> mFilterItems = new ArrayList<CatchLoggerItem>();
	private LogLevel mLevel = LogLevel.verbose;

	public void addItem(CatchLoggerItem item) {
		mAllItems.add(item);
		if (isShown(item, mLevel)) {
			mFilterItems.add(item);
		}
	}

	/**
	 * Removes the shown item at this position from the whole list as well.
	 */
	public void deleteItem(int index) {
		if (index < 0 || index >= mFilterItems.size()) {
			return;
		}
		CatchLoggerItem item = mFilterItems.remove(index);
		// Removes the first element of the full list that is equal to the shown item, keeping the
		// two lists in step.
		mAllItems.remove(item);
	}

	public void setLevel(LogLevel level) {
		mLevel = level;
		// Rebuilt from the full list, so lines hidden under a higher level reappear when the level
		// is lowered.
		mFilterItems = getLogListByLevel(level);
	}

	public int size() {
		return mFilterItems.size();
	}

	public CatchLoggerItem get(int index) {
		// The index counts only shown items; an index out of range throws
		// IndexOutOfBoundsException, unlike deleteItem, which ignores it.
		return mFilterItems.get(index);
	}

	/**
	 * 获取指定级别及以上的全部日志
	 */
	public List<CatchLoggerItem> getLogListByLevel(LogLevel level) {
		List<CatchLoggerItem> list = new ArrayList<CatchLoggerItem>();
		for (CatchLoggerItem item : mAllItems) {
			if (isShown(item, level)) {
				list.add(item);
			}
		}
		return list;
	}

	private static boolean isShown(CatchLoggerItem item, LogLevel level) {
		// A line shows unless the filter level is bigger than the line's own level, so lines at
		// exactly the filter level are shown.
		return !level.isBigThan(LogLevel.getLogLevelByTag(item.getLevel()));
	}
}
