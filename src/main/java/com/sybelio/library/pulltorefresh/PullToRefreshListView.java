/*
 * Supplies a ListView as the wrapped view and passes each pull-triggered refresh to
 * RefreshListener, with the end that was pulled. createRefreshableView runs during the superclass
 * constructor, before this class's fields are set.
 */
package com.sybelio.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.sybelio.library.pulltorefresh.internal.Mode;

/**
 * Pull to refresh list. A pull released far enough calls RefreshListener.onRefresh with the end
 * that was pulled; the listener ends the refresh with onRefreshComplete.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public interface RefreshListener {
		void onRefresh(ListView refreshView, Mode mode);
	}

	/**
	 * May be null; a pulled refresh then shows the loading layout until onRefreshComplete is
	 * called.
	 */
	private RefreshListener mRefreshListener;

	/** 是否启用滑动菜单 */
	private boolean mIsSwipeMenu = true;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public void setRefreshListener(RefreshListener listener) {
		mRefreshListener = listener;
	}

	/**
	 * 设置是否启用滑动菜单
	 */
	public void setSwipeMenu(boolean isSwipeMenu) {
		mIsSwipeMenu = isSwipeMenu;
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The list is built from this view's own layout attributes.
		ListView listView = new ListView(context, attrs);
		// The list takes this view's layout attributes, so it gets its own id.
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected void callRefreshListener() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh(getRefreshableView(), getCurrentMode());
		}
	}
}
