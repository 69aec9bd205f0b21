/*
 * Contract for a view that shows a live-stream list and can switch pull-to-refresh on or off.
 */
package com.sybelio.library.live_module.view;

import java.util.List;

/**
 * 显示直播列表View基类
 * 
 *
 */
public interface ILiveListView {

	public void updateListView(List items);

	public void setPullToRefreshEnable(boolean enabet);
	
}
