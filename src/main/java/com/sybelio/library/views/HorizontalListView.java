/*
 * Lays out adapter items left to right and scrolls them sideways, keeping only the visible items
 * as children. Positions are kept in list coordinates: mFirstChildX is the left edge of the first
 * child, mCurrentX is the left edge of the visible area, and both start at 0 for item 0. Dragging,
 * flinging and onLayout all go through layoutChildren. That method calls fillList to recycle
 * children that left the screen and add the ones that came in, then places them. mChildTypes runs
 * parallel to the children, so a removed view goes back to the pool of its own view type. mMaxX
 * stays unknown until the last item has been placed.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 横向滚动的列表：按适配器顺序从左到右排列条目，只创建可见的条目，移出屏幕的条目回收复用。
 * 拖动、惯性滑动，点击条目回调 OnItemClickListener（条目自身可点击时由条目自己处理）。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;

    /**
     * 移出屏幕的条目，按 view type 分组等待复用
     */
    private final SparseArray<LinkedList<View>> mRecycledViews = new SparseArray<LinkedList<View>>();

    /**
     * 每个子View的 view type，与子View下标一一对应
     */
    private final List<Integer> mChildTypes = new ArrayList<Integer>();

    /**
     * 第一个子View对应的适配器位置
     */
    private int mFirstPosition = 0;

    /**
     * 第一个子View的左边缘在整条列表中的位置（条目0的左边缘为0）
     */
    private int mFirstChildX = 0;

    /**
     * 当前滚动到的位置，即可见区域左边缘在整条列表中的位置
     */
    private int mCurrentX = 0;

    /**
     * 最大滚动位置；排到最后一个条目之前不知道，为 Integer.MAX_VALUE
     */
    private int mMaxX = Integer.MAX_VALUE;

    /**
     * Set by the data observer and used up by the next onLayout, which throws away all children
     * but keeps mCurrentX.
     */
    private boolean mDataChanged = false;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Distance in pixels a finger must move before the touch counts as a drag rather than a tap.
     */
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;

    /**
     * X of the last ACTION_DOWN, used for the slop test and as the anchor when the drag starts.
     */
    private float mDownX;
    /**
     * X that scrolling has already used up; each move scrolls by the difference from here.
     */
    private float mLastX;
    private boolean mIsBeingDragged = false;

    /**
     * Reused by every tap hit test, so a tap allocates nothing.
     */
    private final Rect mTouchFrame = new Rect();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // 保留滚动位置，下次布局时从头重新排列条目
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        // Invalidated data can't keep its scroll position, so the list goes back to item 0.
        @Override
        public void onInvalidated() {
            reset();
        }
    };

    /**
     * Runs once per animation frame during a fling. It copies the scroller's position into
     * mCurrentX and lays out again. layoutChildren force-finishes the scroller at either end of
     * the list, so the runnable stops reposting there.
     */
    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            // A finished scroller makes computeScrollOffset false, so a run left queued after
            // reset does nothing.
            if (mAdapter == null || !mScroller.computeScrollOffset()) {
                return;
            }
            mCurrentX = mScroller.getCurrX();
            layoutChildren();
            invalidate();
            if (!mScroller.isFinished()) {
                postOnAnimation(this);
            }
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Slop and fling speeds come from the platform, already scaled for screen density.
     */
    private void init(Context context) {
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter, so changes to its data no longer relayout this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Children and pooled views came from the old adapter, so they are all dropped.
        reset();
    }

    /**
     * 条目不可选中，没有选中的条目
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * 条目不可选中，忽略
     */
    @Override
    public void setSelection(int position) {
    }

    /**
     * 清空条目和复用池，回到列表开头
     */
    private void reset() {
        // Stops a running fling first, so it can't scroll the new contents.
        mScroller.forceFinished(true);
        removeCallbacks(mFlingRunnable);
        removeAllViewsInLayout();
        mChildTypes.clear();
        // Pooled views belong to the old data's view types, so none of them are reused.
        mRecycledViews.clear();
        mFirstPosition = 0;
        mFirstChildX = 0;
        mCurrentX = 0;
        mMaxX = Integer.MAX_VALUE;
        mDataChanged = false;
        requestLayout();
        invalidate();
    }

    /**
     * EXACTLY sizes are kept as given. Otherwise the size comes from measuring adapter items built
     * from the pools, and each one goes straight back to its pool so that the first layout can
     * reuse it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int count = mAdapter == null ? 0 : mAdapter.getCount();

        // 高度不固定时取第一个条目的高度（与ListView取第一个条目的宽度相同）
        if (heightMode != MeasureSpec.EXACTLY) {
            int childHeight = 0;
            if (count > 0) {
                // Only item 0 is measured, so taller items later in the list are clipped to its
                // height.
                View child = obtainView(0);
                measureChild(child, heightMeasureSpec);
                childHeight = child.getMeasuredHeight();
                recycleView(child, mAdapter.getItemViewType(0));
            }
            int height = childHeight + verticalPadding;
            heightSize = heightMode == MeasureSpec.AT_MOST ? Math.min(height, heightSize) : height;
        }

        // 宽度不固定时排开条目，AT_MOST 时排到放不下为止
        if (widthMode != MeasureSpec.EXACTLY) {
            int width = horizontalPadding;
            for (int i = 0; i < count; i++) {
                // Stops once the items already fill the allowed width. For example, with AT_MOST
                // 300, no padding and items 120 wide, the sum goes 120, 240, 360; the loop then
                // stops and the width is min(360, 300) = 300. UNSPECIFIED measures every item.
                if (widthMode == MeasureSpec.AT_MOST && width >= widthSize) {
                    break;
                }
                View child = obtainView(i);
                measureChild(child, heightMeasureSpec);
                width += child.getMeasuredWidth();
                recycleView(child, mAdapter.getItemViewType(i));
            }
            widthSize = widthMode == MeasureSpec.AT_MOST ? Math.min(width, widthSize) : width;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // 条目内容变了：全部回收，从第一个条目重新排到当前滚动位置
            for (int i = getChildCount() - 1; i >= 0; i--) {
                removeChild(i);
            }
            mFirstPosition = 0;
            mFirstChildX = 0;
            mMaxX = Integer.MAX_VALUE;
            mDataChanged = false;
        }
        // 高度变了或条目请求重新布局时重新测量已有条目
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (changed || child.isLayoutRequested()) {
                // Children are measured against this view's own height. A resize or a child's own
                // request is the only reason to measure again, because new children are measured
                // when they are added.
                measureChild(child, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            }
        }
        layoutChildren();
    }

    /**
     * 按当前滚动位置补齐、回收并摆放可见条目
     */
    private void layoutChildren() {
        // A fling or drag past the left end is clamped to 0, and the scroller is stopped so it
        // doesn't keep pushing.
        if (mCurrentX < 0) {
            mCurrentX = 0;
            mScroller.forceFinished(true);
        }
        // Fills first because mMaxX may only become known while the last item is being added.
        fillList();
        if (mCurrentX > mMaxX) {
            // 滚过了最后一个条目
            mCurrentX = mMaxX;
            mScroller.forceFinished(true);
            // The children were picked for the position past the end, so they are picked again for
            // the clamped one. For example, with mMaxX 500 and mCurrentX 560, the position becomes
            // 500 and items to the left that now show are added.
            fillList();
        }
        positionChildren();
    }

    private void fillList() {
        // Visible width, without padding; every edge test below compares list coordinates against
        // this.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int count = mAdapter.getCount();

        removeChildrenOffLeft();

        // 回收右边移出屏幕的条目
        int rightX = mFirstChildX;
        for (int i = 0; i < getChildCount(); i++) {
            rightX += getChildAt(i).getMeasuredWidth();
        }
        while (getChildCount() > 0) {
            int last = getChildCount() - 1;
            int childWidth = getChildAt(last).getMeasuredWidth();
            // Keeps the last child while its left edge is left of the visible right edge. For
            // example, with width 300 and mCurrentX 100, a child spanning 350 to 450 gives 250 <
            // 300 and stays; one spanning 420 to 520 gives 320 and is removed.
            if (rightX - childWidth - mCurrentX < width) {
                break;
            }
            removeChild(last);
            rightX -= childWidth;
        }

        // 向右补齐
        int position = mFirstPosition + getChildCount();
        // Adds items on the right until their right edge passes the visible right edge or the
        // adapter runs out.
        while (rightX - mCurrentX < width && position < count) {
            View child = addChild(position, -1);
            rightX += child.getMeasuredWidth();
            position++;
        }
        if (position >= count) {
            // Once every item is placed, rightX is the total list width, so the largest scroll is
            // that width minus the visible width. For example, 1000 - 300 = 700. It is 0 when the
            // items don't fill the view, and also when the adapter is empty.
            mMaxX = Math.max(0, rightX - width);
        }

        // Needed after a jump. When mFirstPosition is far left of mCurrentX, as after a data
        // change, the right fill starts from mFirstPosition, and the items it adds that end before
        // the visible area are dropped here.
        removeChildrenOffLeft();

        // 向左补齐
        while (mFirstChildX - mCurrentX > 0 && mFirstPosition > 0) {
            View child = addChild(mFirstPosition - 1, 0);
            mFirstPosition--;
            mFirstChildX -= child.getMeasuredWidth();
        }
    }

    /**
     * 回收左边移出屏幕的条目
     */
    private void removeChildrenOffLeft() {
        while (getChildCount() > 0) {
            int childWidth = getChildAt(0).getMeasuredWidth();
            // Stops at the first child whose right edge is right of the visible left edge.
            // mFirstChildX and mFirstPosition advance with each removed child, so they keep
            // describing child 0.
            if (mFirstChildX + childWidth - mCurrentX > 0) {
                break;
            }
            removeChild(0);
            mFirstChildX += childWidth;
            mFirstPosition++;
        }
    }

    /**
     * Turns list coordinates into view coordinates. For example, with the first child at 350,
     * scroll at 400 and left padding 10, the child's left is -40, so it is partly cut off.
     */
    private void positionChildren() {
        int childLeft = getPaddingLeft() + mFirstChildX - mCurrentX;
        int childTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + child.getMeasuredHeight());
            childLeft += childWidth;
        }
    }

    /**
     * An index of -1 appends and 0 prepends; the type goes into the same slot of mChildTypes, so
     * both lists stay parallel.
     */
    private View addChild(int position, int index) {
        View child = obtainView(position);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
        }
        // Adds the child without requesting another layout, because this already runs during
        // layout or a scroll step.
        addViewInLayout(child, index, params, true);
        mChildTypes.add(index == -1 ? mChildTypes.size() : index, mAdapter.getItemViewType(position));
        // Measured right away, because fillList reads the width as soon as this returns.
        measureChild(child, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        return child;
    }

    private void removeChild(int index) {
        View child = getChildAt(index);
        removeViewInLayout(child);
        // Takes the type out at the same index, keeping mChildTypes in step with the children.
        recycleView(child, mChildTypes.remove(index));
    }

    /**
     * Offers one pooled view of this position's type as convertView; an empty pool gives null. The
     * adapter may reuse that view or return a new one.
     */
    private View obtainView(int position) {
        LinkedList<View> recycled = mRecycledViews.get(mAdapter.getItemViewType(position));
        View convertView = recycled == null ? null : recycled.poll();
        return mAdapter.getView(position, convertView, this);
    }

    private void recycleView(View child, int viewType) {
        if (viewType < 0) {
            // IGNORE_ITEM_VIEW_TYPE
            return;
        }
        // Pools are created per type on first use; views go in at the tail and come out from the
        // head.
        LinkedList<View> recycled = mRecycledViews.get(viewType);
        if (recycled == null) {
            recycled = new LinkedList<View>();
            mRecycledViews.put(viewType, recycled);
        }
        recycled.offer(child);
    }

    /**
     * 宽度按条目自身大小，高度按本View的高度规格
     */
    private void measureChild(View child, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
        }
        // A fixed width is applied exactly. Wrap or match widths get an unconstrained spec, so the
        // item takes its natural width.
        int childWidthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The height follows the given parent spec, less vertical padding, under the child's own
        // height rule.
        int childHeightSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom(), params.height);
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Every event goes to the velocity tracker before dispatch, so moves that only
     * onInterceptTouchEvent saw still count toward the fling speed. Each ACTION_DOWN starts a
     * fresh tracker.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            } else {
                mVelocityTracker.clear();
            }
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only once a drag has begun; after that the rest of the gesture comes to
     * onTouchEvent and the touched child gets a cancel.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastX = mDownX;
                // 按住正在滑动的列表：停下并直接进入拖动
                mIsBeingDragged = !mScroller.isFinished();
                mScroller.forceFinished(true);
                removeCallbacks(mFlingRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag(ev.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    /**
     * Returns true for every event, including DOWN, so the gesture stays here even when no child
     * took the touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null) {
            return false;
        }
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            // DOWN only arrives here when no child consumed it, so the drag anchor is set here as
            // well.
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && Math.abs(x - mDownX) > mTouchSlop) {
                    startDrag(x);
                }
                if (mIsBeingDragged) {
                    // 只消耗整数部分，余下的小数留到下一次移动，慢慢拖动也不丢距离
                    int deltaX = (int) (mLastX - x);
                    scrollByDelta(deltaX);
                    mLastX -= deltaX;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    // Velocity in pixels per second, capped at the platform maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityX = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocityX) > mMinimumVelocity) {
                        // Negated because moving the finger left gives a negative velocity, while
                        // the content must scroll toward larger mCurrentX.
                        fling(-velocityX);
                    }
                } else {
                    // A gesture that never passed the slop counts as a tap on the item under the
                    // finger.
                    performTap((int) x, (int) ev.getY());
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag(float x) {
        mIsBeingDragged = true;
        // 列表从越过滑动阈值的那一点开始跟手
        mLastX = x > mDownX ? mDownX + mTouchSlop : mDownX - mTouchSlop;
        ViewParent parent = getParent();
        if (parent != null) {
            // Stops a parent scroll container from taking over the gesture once the list is
            // dragging.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void endDrag() {
        mIsBeingDragged = false;
        if (mVelocityTracker != null) {
            // The tracker is released at the end of every gesture; dispatchTouchEvent obtains a
            // new one on the next ACTION_DOWN.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void scrollByDelta(int deltaX) {
        // Keeps the position within 0 to mMaxX. Before the end of the list is known, mMaxX is
        // Integer.MAX_VALUE, so only the left bound applies.
        mCurrentX = Math.min(Math.max(0, mCurrentX + deltaX), mMaxX);
        layoutChildren();
        invalidate();
    }

    private void fling(int velocityX) {
        // The scroller is bounded to 0 to mMaxX, and mFlingRunnable carries out the motion frame
        // by frame.
        mScroller.fling(mCurrentX, 0, velocityX, 0, 0, mMaxX, 0, 0);
        postOnAnimation(mFlingRunnable);
    }

    /**
     * 点中的条目回调 OnItemClickListener
     */
    private void performTap(int x, int y) {
        // Hit rects are in this view's coordinates, the same as the event's x and y. A tap in a
        // gap between children calls nothing.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(mTouchFrame);
            if (mTouchFrame.contains(x, y)) {
                // The child index plus mFirstPosition gives the adapter position.
                int position = mFirstPosition + i;
                performItemClick(child, position, mAdapter.getItemId(position));
                return;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending fling frame so it doesn't run on a view that has been detached.
        removeCallbacks(mFlingRunnable);
    }
}
