/*
 * Lays out a header above one content view, shifting both down by the offset kept in PtrIndicator,
 * and turns vertical drags into offset changes. dispatchTouchEvent feeds finger positions to the
 * indicator and calls movePos, which clamps the offset and hands the change to updatePos.
 * updatePos moves both views, advances the status from INIT to PREPARE, LOADING, COMPLETE and back
 * to INIT, and tells every PtrUIHandler. On release, onRelease either starts loading, rests the
 * header at its height or scrolls back, and ScrollChecker animates those scrolls through the same
 * movePos path. The PtrHandler decides when a pull may start and receives onRefreshBegin;
 * refreshComplete must follow before the frame can return to INIT.
 */
package com.sybenor.sybenor.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container: a header above one content view. Pulling the content down reveals the
 * header; releasing past {@link PtrIndicator#getOffsetToRefresh()} (or calling
 * {@link #autoRefresh()}) starts a refresh through the {@link PtrHandler}, and
 * {@link #refreshComplete()} moves the header out again.
 */
public class PtrFrameLayout extends ViewGroup {

    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    /**
     * The status moves through four values. INIT is rest; PREPARE means the header is out with no
     * refresh yet. LOADING means a refresh is running, and COMPLETE means it ended but the header
     * is not back yet. Only tryToNotifyReset sets INIT again.
     */
    private byte mStatus = PTR_STATUS_INIT;

    protected View mContent;
    private View mHeaderView;

    private PtrHandler mPtrHandler;
    /**
     * Handlers are notified in insertion order. The status loops iterate a copy, so a handler may
     * add or remove handlers inside its callback.
     */
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<PtrUIHandler>();
    private PtrIndicator mPtrIndicator = new PtrIndicator();
    private ScrollChecker mScrollChecker;

    /**
     * These are Scroller durations in milliseconds. mDurationToClose is used for moving to the
     * loading position; mDurationToCloseHeader is used for scrolling back to the start.
     */
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    /**
     * When false, a release that starts loading scrolls the header straight back instead of
     * keeping it shown.
     */
    private boolean mKeepHeaderWhenRefresh = true;
    /**
     * When true, loading starts as soon as a drag crosses the refresh line, before the finger is
     * lifted.
     */
    private boolean mPullToRefresh = false;

    private int mTouchSlop;
    /**
     * Set by a mostly horizontal drag that begins at rest. The rest of that gesture then goes to
     * the children untouched, until the next down event clears the flag.
     */
    private boolean mPreventForHorizontal = false;
    private boolean mDisableWhenHorizontalMove = false;
    private boolean mHasSendCancelEvent = false;
    /**
     * Kept so sendCancelEvent can build a cancel with the same down time and coordinates.
     */
    private MotionEvent mLastMoveEvent;

    /**
     * Remembered so that handlers added later get the same color.
     */
    private int mBarColor;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScrollChecker = new ScrollChecker();
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * With two children from the layout the first is the header; with one it is the content.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final int childCount = getChildCount();
        // onViewAdded has already run for each inflated child, so mContent may point at the last
        // child; this reassigns both fields. Any other child count sets neither field.
        if (childCount == 2) {
            mHeaderView = getChildAt(0);
            mContent = getChildAt(1);
        } else if (childCount == 1) {
            mContent = getChildAt(0);
        }
        if (mHeaderView != null) {
            // The header moves to the end of the drawing order, so it draws over the content where
            // they overlap.
            mHeaderView.bringToFront();
        }
    }

    /**
     * A view added in code that is not the header becomes the content.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Every added child other than the header replaces the content, so the last such view
        // wins.
        if (child != mHeaderView) {
            mContent = child;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running scroll and removes its posted frame, so no frame runs after the view
        // is detached.
        mScrollChecker.destroy();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame's own size comes from the default measure; the children are measured
        // afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            // The header height includes the header's vertical margins, and PtrIndicator derives
            // the refresh line from it. For example, a 50 px header with 5 px margins gives 60,
            // and at ratio 1.2 the line sits at 72.
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin, lp.height);
            mContent.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both children are placed from the stored offset, so a relayout during a pull keeps them
        // where updatePos moved them.
        int offset = mPtrIndicator.getCurrentPosY();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            final int left = paddingLeft + lp.leftMargin;
            // The header sits right above the content's top.
            final int top = paddingTop + lp.topMargin + offset - mPtrIndicator.getHeaderHeight();
            // For example, offset 0 with header height 60 puts the header's top at -60, fully
            // above the frame; offset 60 shows the whole header.
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            final int left = paddingLeft + lp.leftMargin;
            final int top = paddingTop + lp.topMargin + offset;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
    }

    /**
     * Plain ViewGroup dispatch that bypasses the pull handling. It is also used to send synthetic
     * cancels to the children.
     */
    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // When the frame is disabled or lacks a header or content, touches pass straight through.
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return dispatchTouchEventSupper(e);
        }
        int action = e.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The indicator is marked released before onRelease runs, so tryScrollBackToTop
                // sees no finger and may animate.
                mPtrIndicator.onRelease();
                if (mPtrIndicator.hasLeftStartPosition()) {
                    onRelease(false);
                    // If the offset changed during this gesture, the up event is swallowed and the
                    // children get a cancel, so the dragged item is not clicked.
                    if (mPtrIndicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent();
                        return true;
                    }
                    return dispatchTouchEventSupper(e);
                } else {
                    return dispatchTouchEventSupper(e);
                }

            case MotionEvent.ACTION_DOWN:
                mHasSendCancelEvent = false;
                mPtrIndicator.onPressDown(e.getX(), e.getY());
                // A new touch halts any scroll in progress and leaves the header under the finger.
                // abortIfWorking still runs onRelease(true), so a scroll stopped past the refresh
                // line can still begin loading.
                mScrollChecker.abortIfWorking();
                mPreventForHorizontal = false;
                // The down event always reaches the children so they can take clicks.
                dispatchTouchEventSupper(e);
                return true;

            case MotionEvent.ACTION_MOVE:
                mLastMoveEvent = e;
                mPtrIndicator.onMove(e.getX(), e.getY());
                float offsetX = mPtrIndicator.getOffsetX();
                float offsetY = mPtrIndicator.getOffsetY();

                // Horizontal blocking is decided at most once per gesture and only while the
                // content is at rest. Both offsets are per-event deltas, and offsetY is already
                // divided by the resistance. For example, dx 20 and damped dy 5 with a slop of 8
                // blocks the pull.
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal
                        && (Math.abs(offsetX) > mTouchSlop && Math.abs(offsetX) > Math.abs(offsetY))) {
                    if (mPtrIndicator.isInStartPosition()) {
                        mPreventForHorizontal = true;
                    }
                }
                if (mPreventForHorizontal) {
                    return dispatchTouchEventSupper(e);
                }

                // A move with zero vertical delta counts as upward.
                boolean moveDown = offsetY > 0;
                boolean moveUp = !moveDown;
                // Upward moves are taken over only while the header is out, so scrolling the
                // content up at rest stays with the children.
                boolean canMoveUp = mPtrIndicator.hasLeftStartPosition();

                // Pulling down is allowed only when the handler agrees, e.g. the content is at its
                // top; a header already out can always be pushed back.
                if (moveDown && mPtrHandler != null && !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                    return dispatchTouchEventSupper(e);
                }
                if ((moveUp && canMoveUp) || moveDown) {
                    // Without a PtrHandler, a downward pull is never taken over.
                    if (moveDown && mPtrHandler == null) {
                        return dispatchTouchEventSupper(e);
                    }
                    movePos(offsetY);
                    return true;
                }
        }
        return dispatchTouchEventSupper(e);
    }

    private void movePos(float deltaY) {
        // At rest, an upward delta could only push the offset below 0, so it is ignored.
        if ((deltaY < 0 && mPtrIndicator.isInStartPosition())) {
            return;
        }
        // The float delta is truncated, so sub-pixel moves do not change the offset. For example,
        // a 3 px finger move at resistance 1.7 gives 1.76 and moves 1 px.
        int to = mPtrIndicator.getCurrentPosY() + (int) deltaY;
        // The offset is clamped at 0: a delta of -30 from offset 20 stops at 0 instead of -10.
        if (mPtrIndicator.willOverTop(to)) {
            to = PtrIndicator.POS_START;
        }
        mPtrIndicator.setCurrentPos(to);
        // change is measured against the previous offset that setCurrentPos just stored as the
        // last position.
        int change = to - mPtrIndicator.getLastPosY();
        updatePos(change);
    }

    private void updatePos(int change) {
        if (change == 0) {
            return;
        }
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();

        // Once the children see a real drag, they get a cancel so they do not take it as a click.
        if (isUnderTouch && !mHasSendCancelEvent && mPtrIndicator.hasMovedAfterPressedDown()) {
            mHasSendCancelEvent = true;
            sendCancelEvent();
        }

        // The first move away from 0 starts a pull only from INIT. A pull starting while loading
        // or completing keeps its status.
        if ((mPtrIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT)) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }

        // Reaching 0 resets the UI only from PREPARE or COMPLETE, which tryToNotifyReset checks.
        if (mPtrIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
        }

        // Pull-to-refresh mode starts the refresh as soon as the line is crossed, without a release.
        if (mStatus == PTR_STATUS_PREPARE && isUnderTouch && mPullToRefresh
                && mPtrIndicator.crossRefreshLineFromTopToBottom()) {
            tryToPerformRefresh();
        }

        if (mHeaderView != null) {
            // offsetTopAndBottom shifts the laid-out views without a new layout, and onLayout
            // would rebuild the same place from the offset.
            mHeaderView.offsetTopAndBottom(change);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(change);
        }
        invalidate();

        for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
            // Handlers see the status after this move's transitions, for example LOADING on the
            // move that triggered pull-to-refresh.
            handler.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
    }

    private void onRelease(boolean stayForLoading) {
        // A release in PREPARE at or past the refresh line switches to LOADING here, so the
        // branches below already see the new status.
        tryToPerformRefresh();
        if (mStatus == PTR_STATUS_LOADING) {
            if (mKeepHeaderWhenRefresh) {
                // Rests with the whole header shown while loading.
                if (mPtrIndicator.isOverOffsetToKeepHeaderWhileLoading() && !stayForLoading) {
                    // A header pulled beyond its full height is scrolled back to exactly that
                    // height; below it, the header stays where released. stayForLoading, passed
                    // when a scroll ends or is aborted, skips this move.
                    mScrollChecker.tryToScrollTo(mPtrIndicator.getOffsetToKeepHeaderWhileLoading(), mDurationToClose);
                }
            } else {
                tryScrollBackToTop(mDurationToCloseHeader);
            }
        } else {
            if (mStatus == PTR_STATUS_COMPLETE) {
                // The refresh ended while a finger or a scroll held the header, so the completion
                // is announced now.
                notifyUIRefreshComplete();
            } else {
                // Covers PREPARE below the line or INIT: the header goes back to the start.
                tryScrollBackToTop(mDurationToCloseHeader);
            }
        }
    }

    private void tryScrollBackToTop(int duration) {
        // Never animates against a finger that is still down.
        if (!mPtrIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, duration);
        }
    }

    /**
     * Loading starts only from PREPARE and only at or past the line. With the line at 72, a
     * release at 72 loads and one at 71 does not.
     */
    private boolean tryToPerformRefresh() {
        if (mStatus != PTR_STATUS_PREPARE) {
            return false;
        }
        if (mPtrIndicator.isOverOffsetToRefresh()) {
            mStatus = PTR_STATUS_LOADING;
            performRefresh();
        }
        return false;
    }

    private void performRefresh() {
        // UI handlers hear of the refresh before the PtrHandler starts its work.
        for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /**
     * Back at rest after a finished (or abandoned) pull: the UI handlers reset.
     */
    private boolean tryToNotifyReset() {
        // INIT and LOADING are left alone, and nothing happens while the offset is above 0.
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mPtrIndicator.isInStartPosition()) {
            for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
                handler.onUIReset(this);
            }
            mStatus = PTR_STATUS_INIT;
            return true;
        }
        return false;
    }

    protected void onPtrScrollAbort() {
        // Only a scroll that stopped with the header still out needs release handling; at 0,
        // updatePos has already reset.
        if (mPtrIndicator.hasLeftStartPosition()) {
            onRelease(true);
        }
    }

    protected void onPtrScrollFinish() {
        if (mPtrIndicator.hasLeftStartPosition()) {
            onRelease(true);
        }
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /**
     * Call this when the refresh the handler started has ended; the header then scrolls away.
     */
    public final void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        if (mScrollChecker.mIsRunning || mPtrIndicator.isUnderTouch()) {
            // The header is still moving to its loading place or held by the finger; the end of
            // that scroll or the release goes on from COMPLETE.
            return;
        }
        notifyUIRefreshComplete();
    }

    private void notifyUIRefreshComplete() {
        for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        // If the offset is already 0, no scroll starts and tryToNotifyReset returns to INIT at
        // once. Otherwise the reset happens when updatePos reaches 0.
        tryScrollBackToTop(mDurationToCloseHeader);
        tryToNotifyReset();
    }

    /**
     * Shows the header and starts a refresh as if the user had pulled past the line.
     */
    public void autoRefresh() {
        // Works only from rest; a call during a pull or a refresh does nothing.
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        // Passes through PREPARE only so that UI handlers get onUIRefreshPrepare before
        // onUIRefreshBegin, as in a pulled refresh.
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        mStatus = PTR_STATUS_LOADING;
        performRefresh();
        // The offset is still 0 here, and the moves of this scroll see LOADING, so they do not
        // fire PREPARE again. A header not yet measured has height 0, so no scroll happens.
        mScrollChecker.tryToScrollTo(mPtrIndicator.getOffsetToKeepHeaderWhileLoading(), mDurationToClose);
    }

    private void sendCancelEvent() {
        if (mLastMoveEvent == null) {
            return;
        }
        MotionEvent last = mLastMoveEvent;
        // The cancel carries the last move's coordinates and down time, with its event time set
        // past the long-press timeout.
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                MotionEvent.ACTION_CANCEL, last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        // The obtained event is not kept, so it is recycled after dispatch.
        e.recycle();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        // Null and duplicate handlers are ignored. A new handler gets the current bar color right
        // away.
        if (ptrUIHandler != null && !mPtrUIHandlers.contains(ptrUIHandler)) {
            mPtrUIHandlers.add(ptrUIHandler);
            ptrUIHandler.setBarColor(mBarColor);
        }
    }

    public void removePtrUIHandler(PtrUIHandler ptrUIHandler) {
        mPtrUIHandlers.remove(ptrUIHandler);
    }

    /**
     * Pushes the bar color to every UI handler, now and when one is added later.
     */
    public void setBarColor(int color) {
        mBarColor = color;
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.setBarColor(color);
        }
    }

    public void setHeaderView(View header) {
        // The old header view is removed only when a different, non-null view replaces it.
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            // A header without params gets full width and wrapped height, as this class's
            // LayoutParams, which checkLayoutParams accepts.
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        // Assigned before addView so that onViewAdded does not take the header for the content.
        mHeaderView = header;
        addView(header);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getContentView() {
        return mContent;
    }

    public PtrIndicator getPtrIndicator() {
        return mPtrIndicator;
    }

    public byte getStatus() {
        return mStatus;
    }

    /**
     * Each vertical finger delta is divided by this value; 2 makes the header follow half the
     * finger's distance.
     */
    public void setResistance(float resistance) {
        mPtrIndicator.setResistance(resistance);
    }

    /**
     * Sets the refresh line as a multiple of the header height.
     */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params, which carry margins, pass. onMeasure and onLayout cast to
        // MarginLayoutParams, and other params are converted by generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // By default, children fill the frame.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Moves the content to a target offset over a duration, one animation frame at a time.
     */
    class ScrollChecker implements Runnable {

        /**
         * The Scroller always runs from 0 to the signed distance. mLastFlingY holds its Y at the
         * previous frame, so each frame feeds movePos only the step since then.
         */
        private int mLastFlingY;
        private Scroller mScroller;
        private boolean mIsRunning = false;
        private int mStart;
        private int mTo;

        public ScrollChecker() {
            mScroller = new Scroller(getContext());
        }

        public void run() {
            // computeScrollOffset also advances getCurrY for this frame, and returns false once
            // the animation is done.
            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int deltaY = curY - mLastFlingY;
            if (!finish) {
                mLastFlingY = curY;
                // Frame steps go through movePos, so clamping, status changes and UI callbacks
                // behave as for a finger drag.
                movePos(deltaY);
                postOnAnimation(this);
            } else {
                // Lands exactly on the target even if the last frame fell short.
                movePos(mTo - mPtrIndicator.getCurrentPosY());
                finish();
            }
        }

        private void finish() {
            reset();
            // Runs after reset so that a scroll started from onPtrScrollFinish is not removed
            // again by reset.
            onPtrScrollFinish();
        }

        private void reset() {
            mIsRunning = false;
            mLastFlingY = 0;
            removeCallbacks(this);
        }

        private void destroy() {
            reset();
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
        }

        public void abortIfWorking() {
            if (mIsRunning) {
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                // A scroll stopped by a new touch is handled like a finished one, through
                // onRelease(true).
                onPtrScrollAbort();
                reset();
            }
        }

        public void tryToScrollTo(int to, int duration) {
            // No animation runs when the header is already there, so mIsRunning stays false and
            // refreshComplete can finish at once.
            if (mPtrIndicator.getCurrentPosY() == to) {
                return;
            }
            mStart = mPtrIndicator.getCurrentPosY();
            mTo = to;
            int distance = to - mStart;
            // Any pending frame of an earlier scroll is dropped and the Scroller restarts, so the
            // frame steps begin fresh from 0.
            removeCallbacks(this);

            mLastFlingY = 0;
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
            // For example, going from offset 90 to a header height of 60 runs the Scroller from 0
            // to -30, and run() turns that into movePos steps.
            mScroller.startScroll(0, 0, 0, distance, duration);
            postOnAnimation(this);
            mIsRunning = true;
        }
    }
}
