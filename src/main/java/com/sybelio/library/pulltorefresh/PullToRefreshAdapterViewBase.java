/*
 * Adapts the pull-to-refresh base to an AbsListView. Each constructor makes this view the list's
 * scroll listener and passes every scroll event on to a listener the caller sets. onScroll records
 * whether the end of the list is near, and onScrollStateChanged reports it to the last-item
 * listener once scrolling stops. The base class asks isReadyForPullStart and isReadyForPullEnd on
 * each touch, and these check where the first or last child sits against the list's edges.
 */
package com.sybelio.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;

import com.sybelio.library.pulltorefresh.internal.Mode;

/**
 * Pull to refresh around a list: pulling from the start is possible when the first item is fully
 * shown, from the end when the last one is. It also reports when the list has come to rest with
 * its last item in sight.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements
		OnScrollListener {

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/**
	 * Written only while a last-item listener is set, and read when the scroll state becomes idle.
	 */
	private boolean mLastItemVisible;
	/**
	 * Receives every scroll event after this view has handled it; may be null.
	 */
	private OnScrollListener mOnScrollListener;
	private OnLastItemVisibleListener mOnLastItemVisibleListener;

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
		// Runs after super returns because the list only exists once the base constructor has
		// called createRefreshableView.
		getRefreshableView().setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		getRefreshableView().setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, Mode mode) {
		super(context, mode);
		getRefreshableView().setOnScrollListener(this);
	}

	@Override
	public final ScrollDirection getPullToRefreshScrollDirection() {
		return ScrollDirection.VERTICAL_SCROLL;
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		// The last item counts as visible when it, or the one before it, is on screen.
		if (null != mOnLastItemVisibleListener) {
			// For example, with 20 items, the first visible at 12 and 7 visible, 12 + 7 = 19 >= 19
			// gives true. With no items it is always false.
			mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
		}
		if (null != mOnScrollListener) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int state) {
		// Reported once the list comes to rest, not while it is still flinging.
		if (state == OnScrollListener.SCROLL_STATE_IDLE && null != mOnLastItemVisibleListener && mLastItemVisible) {
			mOnLastItemVisibleListener.onLastItemVisible();
		}
		if (null != mOnScrollListener) {
			mOnScrollListener.onScrollStateChanged(view, state);
		}
	}

	/**
	 * The cast always holds, because AbsListView is an AdapterView of ListAdapter.
	 */
	@SuppressWarnings("unchecked")
	public void setAdapter(ListAdapter adapter) {
		((AdapterView<ListAdapter>) getRefreshableView()).setAdapter(adapter);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/**
	 * The list keeps this view as its scroll listener and passes every event on to the given one.
	 */
	public final void setOnScrollListener(OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}

	/**
	 * @return true when the list shows its first item from its top edge, which includes a list
	 *         whose items all fit on screen
	 */
	public boolean isScrollToTop() {
		return isFirstItemVisible();
	}

	@Override
	protected boolean isReadyForPullStart() {
		return isFirstItemVisible();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return isLastItemVisible();
	}

	/**
	 * With no adapter or an empty one, this returns true, so an empty list can still be pulled
	 * from the start. Otherwise the first visible position must be 0 or 1, and child 0's top must
	 * not be above the list's top value.
	 */
	private boolean isFirstItemVisible() {
		final T list = getRefreshableView();
		if (list.getAdapter() == null || list.getAdapter().isEmpty()) {
			return true;
		}
		if (list.getFirstVisiblePosition() <= 1) {
			final View firstVisibleChild = list.getChildAt(0);
			if (firstVisibleChild != null) {
				return firstVisibleChild.getTop() >= list.getTop();
			}
		}
		return false;
	}

	/**
	 * Returns true for a missing or empty adapter. Otherwise it finds the child that shows the
	 * last visible position and checks that its bottom does not pass the list's bottom value.
	 */
	private boolean isLastItemVisible() {
		final T list = getRefreshableView();
		if (list.getAdapter() == null || list.getAdapter().isEmpty()) {
			return true;
		}
		final int lastItemPosition = list.getCount() - 1;
		final int lastVisiblePosition = list.getLastVisiblePosition();
		// The footer row a ListView may add counts as the last item, hence the - 1.
		if (lastVisiblePosition >= lastItemPosition - 1) {
			// Child indexes count from the first visible position. For example, last visible 8 and
			// first visible 3 give child index 5.
			final int childIndex = lastVisiblePosition - list.getFirstVisiblePosition();
			final View lastVisibleChild = list.getChildAt(childIndex);
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= list.getBottom();
			}
		}
		return false;
	}
}
