/*
 * The three checks decide which loading layouts are shown and whether touches are handled at all.
 * BOTH is the only mode that uses both layouts, and DISABLED uses none.
 */
package com.sybelio.library.pulltorefresh.internal;

/**
 * Which ends of the list can be pulled: the start (top or left), the end (bottom or right), both,
 * or neither.
 */
public enum Mode {

	DISABLED,

	PULL_FROM_START,

	PULL_FROM_END,

	BOTH;

	/**
	 * @return true if this mode lets the user pull at all
	 */
	public boolean permitsPullToRefresh() {
		return this != DISABLED;
	}

	/**
	 * @return true if the start (header) loading layout is used
	 */
	public boolean showHeaderLoadingLayout() {
		return this == PULL_FROM_START || this == BOTH;
	}

	/**
	 * @return true if the end (footer) loading layout is used
	 */
	public boolean showFooterLoadingLayout() {
		return this == PULL_FROM_END || this == BOTH;
	}
}
