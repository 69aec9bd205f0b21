/*
 * Refresh callback, where from is a FROM_* code naming the edge that triggered it.
 */
package com.sybenor.sybenor.common.view;

/**
 * 刷新回调接口
 */
public interface PullToRefreshListener {
	public static final int FROM_HEADER = 1; // 顶部刷新
	public static final int FROM_FOOTER = 2; // 底部刷新
	public static final int FROM_HEADER_NO_LOAD = 3; // 顶部刷新,刷新头不显示loading进度条

	public void onRefresh(int from, int state);
}
