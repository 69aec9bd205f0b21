/*
 * Takes over touch handling for a TextView's text. DOWN and UP are consumed here to time the press
 * and to find a ClickableSpan under the finger, and only UP acts, calling a link or the listener's
 * click or long click. All other events still go to LinkMovementMethod.
 */
package com.sybenor.sybenor.yiqixue.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 带链接的聊天文字：点在链接上打开链接；点在别处算点击气泡，按住超过长按时间算长按气泡。
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    /**
     * Set on every DOWN; it is still 0 before the first one, so an UP with no DOWN before it
     * counts as a long click.
     */
    private long mDownTime;

    private onDefineLongClickListener mListener;

    public interface onDefineLongClickListener {
        void onDefineLongClick(android.view.View v);

        void onDefineClick(android.view.View v);
    }

    public void setDefineLongClickListener(onDefineLongClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownTime = System.currentTimeMillis();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Turns the touch point into layout coordinates: padding is removed and scroll is
            // added.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            ClickableSpan[] links = new ClickableSpan[0];
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                // getOffsetForHorizontal returns the nearest offset, so a touch past a line's end
                // maps to that line's last character.
                int off = layout.getOffsetForHorizontal(line, x);
                links = buffer.getSpans(off, off, ClickableSpan.class);
            }
            if (action == MotionEvent.ACTION_UP) {
                // Decided on release only: a hold past the long-press timeout fires on UP and wins
                // over any link.
                boolean isLongClick = System.currentTimeMillis() - mDownTime >= ViewConfiguration.getLongPressTimeout();
                if (isLongClick) {
                    if (mListener != null) {
                        mListener.onDefineLongClick(widget);
                    }
                } else if (links.length != 0) {
                    links[0].onClick(widget);
                } else if (mListener != null) {
                    mListener.onDefineClick(widget);
                }
            }
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
