/*
 * Callback for refresh requests; the constants give the trigger source and the load type.
 */
package com.sybelio.dub.view;

public interface DubPullToRefreshListener {

	public int FROM_HEADER = 1;
	public int FROM_FOOTER = 2;
	public int FROM_HEADER_NO_LOAD = 3;

    void onRefresh(int where, int type);
}
