/*
 * Keeps the pull offset of a PtrFrameLayout and the finger's last point, and answers the position
 * questions the frame asks on every move. onPressDown, onMove and onRelease are fed from touch
 * events. setCurrentPos stores each new offset and remembers the previous one, which the hasJust
 * and cross checks compare against. setHeaderHeight, called on every measure, recomputes the
 * refresh line from the ratio.
 */
package com.sybenor.sybenor.widget.ptr;

import android.graphics.PointF;

/**
 * Offset bookkeeping of a {@link PtrFrameLayout}: where the content sits (0 = at rest), the header
 * height, and the offset past which a release starts a refresh.
 */
public class PtrIndicator {

    public final static int POS_START = 0;

    /**
     * mLastPos is the offset before the latest setCurrentPos, not before the gesture.
     */
    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    /**
     * The offset at the moment of the press, compared by hasMovedAfterPressedDown.
     */
    private int mPressedPos = 0;
    private int mOffsetToRefresh = 0;

    private final PointF mPtLastMove = new PointF();
    private float mOffsetX;
    private float mOffsetY;

    /**
     * The refresh line is this ratio times the header height, truncated: 1.2 times 60 gives 72.
     */
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    /**
     * Vertical finger deltas are divided by this value, so at 1.7 a 17 px move counts as 10.
     */
    private float mResistance = 1.7f;
    private boolean mIsUnderTouch = false;

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public float getResistance() {
        return mResistance;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        mPressedPos = mCurrentPos;
        mPtLastMove.set(x, y);
    }

    /**
     * The finger's move since the last event; the vertical part is damped by the resistance.
     */
    public final void onMove(float x, float y) {
        float offsetX = x - mPtLastMove.x;
        float offsetY = (y - mPtLastMove.y);
        mOffsetX = offsetX;
        // Only the vertical part is damped, so the frame's horizontal check compares a raw X delta
        // with a damped Y delta.
        mOffsetY = offsetY / mResistance;
        mPtLastMove.set(x, y);
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public final void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        mOffsetToRefresh = (int) (mRatioOfHeaderHeightToRefresh * mHeaderHeight);
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
        mOffsetToRefresh = (int) (mHeaderHeight * ratio);
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    /**
     * While refreshing the content rests with the whole header shown.
     */
    public int getOffsetToKeepHeaderWhileLoading() {
        return mHeaderHeight;
    }

    public boolean hasLeftStartPosition() {
        // The frame clamps offsets at 0, so any value above 0 means the header is at least partly
        // out.
        return mCurrentPos > POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        return mLastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        return mLastPos != POS_START && isInStartPosition();
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= mOffsetToRefresh;
    }

    public boolean crossRefreshLineFromTopToBottom() {
        // True only on the move that crosses the line. With the line at 72, a move from 70 to 75
        // counts, and the next move from 75 does not.
        return mLastPos < mOffsetToRefresh && mCurrentPos >= mOffsetToRefresh;
    }

    public boolean isOverOffsetToKeepHeaderWhileLoading() {
        // Strictly greater, so an offset exactly at the header height counts as in place and needs
        // no scroll.
        return mCurrentPos > getOffsetToKeepHeaderWhileLoading();
    }

    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }

    public boolean willOverTop(int to) {
        return to < POS_START;
    }

    /**
     * How far the header is pulled out, 1 meaning the whole header height.
     */
    public float getCurrentPercent() {
        // Guards against a header not yet measured, whose height is 0. Offset 30 of a 60 px header
        // gives 0.5.
        return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
    }
}
