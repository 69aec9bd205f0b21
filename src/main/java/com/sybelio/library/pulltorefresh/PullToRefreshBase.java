/*
 * Lays out a start loading layout, the wrapped view inside a FrameLayout, and an end loading
 * layout in a row along the scroll axis. Negative padding hides both loading layouts. A pull
 * scrolls this whole view with scrollTo so that one of them slides into sight.
 * onInterceptTouchEvent decides when to take a gesture away from the wrapped view, onTouchEvent
 * passes the finger's moves to pullEvent, and a release goes to setState. The states run from
 * RESET through PULL_TO_REFRESH and RELEASE_TO_REFRESH to REFRESHING, and back to RESET through
 * onRefreshComplete. Subclass hooks such as createRefreshableView run inside this constructor,
 * before the subclass's own fields are set.
 */
package com.sybelio.library.pulltorefresh;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sybelio.library.pulltorefresh.internal.ClipLoadingLayout;
import com.sybelio.library.pulltorefresh.internal.LoadingLayout;
import com.sybelio.library.pulltorefresh.internal.Mode;
import com.sybelio.library.pulltorefresh.internal.PTRAttributeSet;
import com.sybelio.library.pulltorefresh.internal.PTRResources;

/**
 * Wraps a scrollable view between a start (header) and an end (footer) loading layout. When the
 * wrapped view sits at one of its ends, dragging further pulls the loading layout into sight;
 * releasing it beyond its own size starts a refresh, which lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum ScrollDirection {
		VERTICAL_SCROLL, HORIZONTAL_SCROLL
	}

	enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
	}

	/** A pull moves the layout by half the finger's travel. */
	static final float FRICTION = 2.0f;

	/**
	 * Length of every smooth scroll: into the refreshing position, and back to 0 on reset.
	 */
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	private final Interpolator mScrollInterpolator = new DecelerateInterpolator();

	/**
	 * Distance in pixels a move must exceed along the scroll axis before it counts as a pull.
	 */
	private int mTouchSlop;
	/**
	 * Updated on each move of an active drag; pullEvent measures the pull from the initial point
	 * to these values.
	 */
	private float mLastMotionX, mLastMotionY;
	/**
	 * Recorded on ACTION_DOWN, and only when a pull is possible at that moment.
	 */
	private float mInitialMotionX, mInitialMotionY;
	/**
	 * Set by onInterceptTouchEvent once a pull starts. It is cleared on up, on cancel and by
	 * RESET.
	 */
	private boolean mIsBeingDragged = false;

	private State mState = State.RESET;
	private Mode mMode = Mode.PULL_FROM_START;
	/** The end being pulled or refreshed now, PULL_FROM_START or PULL_FROM_END. */
	private Mode mCurrentMode;

	private T mRefreshableView;
	/**
	 * Sized to this view by refreshLoadingViewsSize, so the wrapped view keeps its full size while
	 * the loading layouts sit in the negative padding.
	 */
	private FrameLayout mRefreshableViewWrapper;

	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;

	/**
	 * The animation now running, if any. smoothScrollTo stops it before starting another, so two
	 * animations never set the scroll at once.
	 */
	private SmoothScrollRunnable mCurrentSmoothScrollRunnable;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		// Set before init, so init's choice of current end and updateUIForMode both see the given
		// mode.
		mMode = mode;
		init(context, null);
	}

	/**
	 * Creates the wrapped view. attrs are those of this view's layout element, or null.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * @return true when the wrapped view shows its first item fully, so a pull from the start may
	 *         begin
	 */
	protected abstract boolean isReadyForPullStart();

	/**
	 * @return true when the wrapped view shows its last item fully, so a pull from the end may
	 *         begin
	 */
	protected abstract boolean isReadyForPullEnd();

	public abstract ScrollDirection getPullToRefreshScrollDirection();

	/**
	 * Called once a pull has been released far enough and the loading layout has scrolled into
	 * place; the current end is in getCurrentMode().
	 */
	protected abstract void callRefreshListener();

	/**
	 * The order matters. The orientation and touch slop come first, then the wrapped view and its
	 * wrapper, then the header at index 0 and the footer at the end. The result is header,
	 * wrapper, footer.
	 */
	private void init(Context context, AttributeSet attrs) {
		setOrientation(getPullToRefreshScrollDirection() == ScrollDirection.HORIZONTAL_SCROLL ? LinearLayout.HORIZONTAL
				: LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// BOTH and DISABLED start with PULL_FROM_START as the current end.
		mCurrentMode = mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;

		PTRResources resources = new PTRResources(context.getResources(), attrs == null ? null
				: new PTRAttributeSet(attrs));

		mRefreshableView = createRefreshableView(context, attrs);
		mRefreshableViewWrapper = new FrameLayout(context);
		mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		mHeaderLayout = new ClipLoadingLayout(context, Mode.PULL_FROM_START, getPullToRefreshScrollDirection(),
				resources);
		mFooterLayout = new ClipLoadingLayout(context, Mode.PULL_FROM_END, getPullToRefreshScrollDirection(),
				resources);
		super.addView(mHeaderLayout, 0, getLoadingLayoutLayoutParams());
		super.addView(mFooterLayout, -1, getLoadingLayoutLayoutParams());
		updateUIForMode();
	}

	/**
	 * A loading layout fills the cross axis and takes its own size along the scroll axis; that
	 * size becomes the hidden padding.
	 */
	private LinearLayout.LayoutParams getLoadingLayoutLayoutParams() {
		if (getPullToRefreshScrollDirection() == ScrollDirection.HORIZONTAL_SCROLL) {
			return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	protected final Mode getCurrentMode() {
		return mCurrentMode;
	}

	public final boolean isRefreshing() {
		// A pulled refresh and one started through setRefreshing both count.
		return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
	}

	/**
	 * Sets which ends can be pulled; DISABLED turns pulling off. A refresh in progress is not
	 * stopped.
	 */
	public final void setMode(Mode mode) {
		if (mode != mMode) {
			mMode = mode;
			updateUIForMode();
		}
	}

	/**
	 * Shows the refreshing layout of the given end without calling the refresh listener, for a
	 * load the caller starts itself. An end the current mode does not allow is ignored.
	 */
	public final void setRefreshing(Mode mode) {
		if (isRefreshing()) {
			return;
		}
		if (mode == Mode.PULL_FROM_START && !mMode.showHeaderLoadingLayout()) {
			return;
		}
		if (mode == Mode.PULL_FROM_END && !mMode.showFooterLoadingLayout()) {
			return;
		}
		// A mode other than the two ends passes the checks above and keeps the current end.
		if (mode == Mode.PULL_FROM_START || mode == Mode.PULL_FROM_END) {
			mCurrentMode = mode;
		}
		setState(State.MANUAL_REFRESHING);
	}

	/**
	 * Ends the refresh: the loading layouts reset and scroll back out of sight.
	 */
	public final void onRefreshComplete() {
		// Does nothing when no refresh is running, so extra calls are harmless.
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	public void setPullLabel(String pullLabel) {
		mHeaderLayout.setPullLabel(pullLabel);
		mFooterLayout.setPullLabel(pullLabel);
	}

	public void setRefreshingLabel(String refreshingLabel) {
		mHeaderLayout.setRefreshingLabel(refreshingLabel);
		mFooterLayout.setRefreshingLabel(refreshingLabel);
	}

	public void setReleaseLabel(String releaseLabel) {
		mHeaderLayout.setReleaseLabel(releaseLabel);
		mFooterLayout.setReleaseLabel(releaseLabel);
	}

	/**
	 * Shown under the label of both loading layouts; empty or null hides the line.
	 */
	public void setLastUpdatedLabel(String label) {
		mHeaderLayout.setRefreshSubText(label);
		mFooterLayout.setRefreshSubText(label);
	}

	/**
	 * Layouts of ends the mode doesn't use become GONE. A single-end mode also becomes the current
	 * end, while BOTH and DISABLED keep the last end used.
	 */
	private void updateUIForMode() {
		mHeaderLayout.setVisibility(mMode.showHeaderLoadingLayout() ? View.VISIBLE : View.GONE);
		mFooterLayout.setVisibility(mMode.showFooterLoadingLayout() ? View.VISIBLE : View.GONE);
		if (mMode != Mode.BOTH && mMode.permitsPullToRefresh()) {
			mCurrentMode = mMode;
		}
		requestLayout();
		// Before the first layout the size is 0, and onSizeChanged sets the padding instead. Later
		// changes need new padding once the loading layouts have been measured again.
		if (getWidth() > 0 && getHeight() > 0) {
			// The loading layouts are measured again in the pass requested above.
			post(new Runnable() {
				@Override
				public void run() {
					refreshLoadingViewsSize(getWidth(), getHeight());
					requestLayout();
				}
			});
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshLoadingViewsSize(w, h);
		// The padding and wrapper size set above need another layout pass.
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	/**
	 * Hides the loading layouts behind negative padding and makes the wrapped view as large as
	 * this view.
	 */
	private void refreshLoadingViewsSize(int width, int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
		if (getPullToRefreshScrollDirection() == ScrollDirection.HORIZONTAL_SCROLL) {
			int left = mMode.showHeaderLoadingLayout() ? -mHeaderLayout.getMeasuredWidth() : 0;
			int right = mMode.showFooterLoadingLayout() ? -mFooterLayout.getMeasuredWidth() : 0;
			setPadding(left, 0, right, 0);
			if (lp.width != width) {
				lp.width = width;
				mRefreshableViewWrapper.setLayoutParams(lp);
			}
		} else {
			int top = mMode.showHeaderLoadingLayout() ? -mHeaderLayout.getMeasuredHeight() : 0;
			int bottom = mMode.showFooterLoadingLayout() ? -mFooterLayout.getMeasuredHeight() : 0;
			setPadding(0, top, 0, bottom);
			if (lp.height != height) {
				lp.height = height;
				mRefreshableViewWrapper.setLayoutParams(lp);
			}
		}
	}

	/**
	 * For BOTH, either end being ready is enough; DISABLED is never ready.
	 */
	private boolean isReadyForPull() {
		switch (mMode) {
		case PULL_FROM_START:
			return isReadyForPullStart();
		case PULL_FROM_END:
			return isReadyForPullEnd();
		case BOTH:
			return isReadyForPullEnd() || isReadyForPullStart();
		default:
			return false;
		}
	}

	/**
	 * Returning true takes the rest of the gesture away from the wrapped view and sends it to
	 * onTouchEvent. Up and cancel always end a drag here.
	 */
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mMode.permitsPullToRefresh()) {
			return false;
		}
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		// Once a drag is running, every later event of the gesture is taken without further
		// checks.
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			// While refreshing, moves are kept from the list so it does not scroll under the layout.
			if (isRefreshing()) {
				return true;
			}
			if (isReadyForPull()) {
				final float y = event.getY(), x = event.getX();
				final float diff, oppositeDiff;
				if (getPullToRefreshScrollDirection() == ScrollDirection.HORIZONTAL_SCROLL) {
					diff = x - mLastMotionX;
					oppositeDiff = y - mLastMotionY;
				} else {
					diff = y - mLastMotionY;
					oppositeDiff = x - mLastMotionX;
				}
				final float absDiff = Math.abs(diff);
				// The move must pass the slop and be larger along the scroll axis than across it.
				// For example, dy = 20, dx = 5 and slop 8 start a vertical pull. Only the last
				// point moves on, so the pull distance still counts from the down point, slop
				// included.
				if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
					// A positive diff (finger moving down or right) pulls the start; a negative
					// one pulls the end. Each also needs that end's layout and readiness.
					if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
						mLastMotionY = y;
						mLastMotionX = x;
						mIsBeingDragged = true;
						mCurrentMode = Mode.PULL_FROM_START;
					} else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
						mLastMotionY = y;
						mLastMotionX = x;
						mIsBeingDragged = true;
						mCurrentMode = Mode.PULL_FROM_END;
					}
				}
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			if (isReadyForPull()) {
				mLastMotionY = mInitialMotionY = event.getY();
				mLastMotionX = mInitialMotionX = event.getX();
				mIsBeingDragged = false;
			}
			break;
		}
		default:
			break;
		}
		return mIsBeingDragged;
	}

	/**
	 * Gets the gesture after an intercept, or when no child handled it. While refreshing, it takes
	 * every event, so the user cannot pull again.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mMode.permitsPullToRefresh()) {
			return false;
		}
		if (isRefreshing()) {
			return true;
		}
		// A down on a screen edge is left to others.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			if (mIsBeingDragged) {
				mLastMotionY = event.getY();
				mLastMotionX = event.getX();
				pullEvent();
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			// Returning true on down when ready makes the later moves of the gesture arrive here.
			if (isReadyForPull()) {
				mLastMotionY = mInitialMotionY = event.getY();
				mLastMotionX = mInitialMotionX = event.getX();
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				// Released beyond the layout's size: refresh; otherwise scroll back.
				if (mState == State.RELEASE_TO_REFRESH) {
					setState(State.REFRESHING);
				} else {
					setState(State.RESET);
				}
				return true;
			}
			break;
		}
		default:
			break;
		}
		return false;
	}

	/**
	 * Moves the loading layout with the finger and switches between "pull" and "release" once the
	 * pull passes the layout's own size.
	 */
	private void pullEvent() {
		final float initialMotionValue, lastMotionValue;
		if (getPullToRefreshScrollDirection() == ScrollDirection.HORIZONTAL_SCROLL) {
			initialMotionValue = mInitialMotionX;
			lastMotionValue = mLastMotionX;
		} else {
			initialMotionValue = mInitialMotionY;
			lastMotionValue = mLastMotionY;
		}

		final int newScrollValue;
		final int itemDimension;
		final LoadingLayout layout;
		if (mCurrentMode == Mode.PULL_FROM_END) {
			newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
			layout = mFooterLayout;
		} else {
			newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
			layout = mHeaderLayout;
		}
		itemDimension = layout.getScrollPadding();

		setHeaderScroll(newScrollValue);

		if (newScrollValue != 0 && !isRefreshing()) {
			// The fraction of the layout's size the pull has reached. A layout of size 0 gives 1
			// so there is no division by zero.
			float scale = itemDimension > 0 ? Math.abs(newScrollValue) / (float) itemDimension : 1f;
			layout.onPull(scale);

			// The state changes only when the pull crosses the layout's size, so the layout is not
			// told again on every move.
			if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
				setState(State.PULL_TO_REFRESH);
			} else if (mState != State.RELEASE_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}

	/**
	 * Acts on the layout of the current end. RESET clears both layouts and scrolls back to 0.
	 */
	private void setState(State state) {
		mState = state;
		LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
		switch (state) {
		case RESET:
			mIsBeingDragged = false;
			mHeaderLayout.reset();
			mFooterLayout.reset();
			smoothScrollTo(0, null);
			break;
		case PULL_TO_REFRESH:
			layout.pullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			layout.releaseToRefresh();
			break;
		case REFRESHING:
		case MANUAL_REFRESHING:
			layout.refreshing();
			// The header sits at negative scroll and the footer at positive scroll. The target
			// leaves the whole loading layout in sight.
			int target = mCurrentMode == Mode.PULL_FROM_END ? layout.getScrollPadding() : -layout.getScrollPadding();
			// Only a refresh the user pulled calls the listener; a manual one is started by the
			// caller, who loads the data itself.
			Runnable onFinished = state == State.REFRESHING ? new Runnable() {
				@Override
				public void run() {
					callRefreshListener();
				}
			} : null;
			smoothScrollTo(target, onFinished);
			break;
		default:
			break;
		}
	}

	/**
	 * Scrolls this whole view, not the wrapped one; negative values show the header and positive
	 * ones the footer.
	 */
	private void setHeaderScroll(int value) {
		if (getPullToRefreshScrollDirection() == ScrollDirection.HORIZONTAL_SCROLL) {
			scrollTo(value, 0);
		} else {
			scrollTo(0, value);
		}
	}

	private int getHeaderScroll() {
		return getPullToRefreshScrollDirection() == ScrollDirection.HORIZONTAL_SCROLL ? getScrollX() : getScrollY();
	}

	/**
	 * When the view is already at the target, no animation runs and onFinished runs at once, on
	 * the calling thread.
	 */
	private void smoothScrollTo(int newScrollValue, Runnable onFinished) {
		if (mCurrentSmoothScrollRunnable != null) {
			mCurrentSmoothScrollRunnable.stop();
		}
		final int oldScrollValue = getHeaderScroll();
		if (oldScrollValue != newScrollValue) {
			mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, onFinished);
			post(mCurrentSmoothScrollRunnable);
		} else if (onFinished != null) {
			onFinished.run();
		}
	}

	/**
	 * Animates the scroll from one value to another with DecelerateInterpolator, reposting itself
	 * about every 16 ms until it reaches the target. It then runs onFinished once, unless it was
	 * stopped.
	 */
	final class SmoothScrollRunnable implements Runnable {
		private final int mScrollToValue;
		private final int mScrollFromValue;
		private final Runnable mOnFinished;
		private boolean mContinueRunning = true;
		private long mStartTime = -1;

		SmoothScrollRunnable(int fromValue, int toValue, Runnable onFinished) {
			mScrollFromValue = fromValue;
			mScrollToValue = toValue;
			mOnFinished = onFinished;
		}

		@Override
		public void run() {
			if (mStartTime == -1) {
				mStartTime = SystemClock.uptimeMillis();
			}
			// Progress is counted from 0 to 1000 across 200 ms. The clock starts at the first run,
			// so the delay before that run doesn't count.
			long normalizedTime = (1000 * (SystemClock.uptimeMillis() - mStartTime)) / SMOOTH_SCROLL_DURATION_MS;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
			// For example, from -100 to 0 at 100 ms: the progress is 500, and the interpolation of
			// 0.5 gives 1 - 0.5² = 0.75. deltaY = round(-100 × 0.75) = -75, so current = -100 + 75
			// = -25.
			final int deltaY = Math.round((mScrollFromValue - mScrollToValue)
					* mScrollInterpolator.getInterpolation(normalizedTime / 1000f));
			int current = mScrollFromValue - deltaY;
			// At the end the scroll is set to the exact target, so rounding can't leave it a pixel
			// short.
			if (normalizedTime >= 1000) {
				current = mScrollToValue;
			}
			setHeaderScroll(current);

			if (mContinueRunning && current != mScrollToValue) {
				postDelayed(this, 16);
			} else if (mContinueRunning && mOnFinished != null) {
				mOnFinished.run();
			}
		}

		/**
		 * Clearing the flag keeps a run already in progress from reposting or calling onFinished;
		 * removeCallbacks drops a pending run.
		 */
		void stop() {
			mContinueRunning = false;
			removeCallbacks(this);
		}
	}
}
