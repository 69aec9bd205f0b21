/*
 * Layout that takes over every touch gesture from its children, so a tap anywhere inside it acts
 * on the layout as a whole.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ClickLinearLayout extends LinearLayout {

    public ClickLinearLayout(Context context) {
        super(context);
    }

    public ClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on the down event routes the rest of the gesture to this layout's
                // own onTouchEvent, and the children receive none of it.
                return true;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
