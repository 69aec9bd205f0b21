/*
 * A TextView that always answers that it has focus, so its marquee keeps running while other views
 * hold focus.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动的跑马灯TextView：跑马灯只在获得焦点时滚动，这里始终报告已获得焦点，
 * 所以标题不需要焦点也能滚动（布局中仍需 ellipsize="marquee" 和 singleLine）。
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Answers true even while another view holds focus, so several of these views on one screen
     * can all scroll at once.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
