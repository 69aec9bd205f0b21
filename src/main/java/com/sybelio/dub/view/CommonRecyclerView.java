/*
 * A RecyclerView whose own touch handling can be switched off. While the flag set through
 * setStopTouchScroll is true, onTouchEvent consumes every event without passing it to
 * RecyclerView, so the user cannot drag-scroll it. Interception is left to RecyclerView unchanged.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CommonRecyclerView extends RecyclerView {

    public boolean mIsStopTouch;

    public CommonRecyclerView(Context context) {
        super(context);
        mIsStopTouch = false;
    }

    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mIsStopTouch = false;
    }

    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mIsStopTouch = false;
    }

    public void setStopTouchScroll(boolean isStopTouch) {
        mIsStopTouch = isStopTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true claims the event, so the rest of the gesture keeps arriving here and is
        // swallowed too.
        if (mIsStopTouch) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }
}
