/*
 * Extends the platform TabHost so that every call to setCurrentTab passes through one check. A
 * repeat of the tab already shown goes to one listener and never switches. A different tab can be
 * blocked by a second listener before the superclass switches. Both listeners are optional fields
 * set through their setters.
 */
package com.sybenor.sybenor.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TabHost that lets a listener veto a tab switch and reports a tap on the tab already shown.
 */
public class TabHost extends android.widget.TabHost {

    private OnTabInterceptListener onTabInterceptListener;

    private OnSameTabSelectedListener onSameTabSelectedListener;

    public TabHost(Context context) {
        super(context);
    }

    public TabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The same tab again goes to the same-tab listener; another tab is switched to unless the
     * intercept listener returns true.
     */
    @Override
    public void setCurrentTab(int index) {
        int current = getCurrentTab();
        // getCurrentTab is -1 before any tab is added, so the first selection is never treated as
        // a repeat; a repeat returns without switching even when no listener is set.
        if (current >= 0 && index == current) {
            if (onSameTabSelectedListener != null) {
                onSameTabSelectedListener.onSameTabSelected();
            }
            return;
        }
        // The intercept listener is asked only for a different index, and returning true leaves
        // the old tab showing.
        if (onTabInterceptListener != null && onTabInterceptListener.onTabIntercept(index)) {
            return;
        }
        super.setCurrentTab(index);
    }

    public void setOnTabInterceptEventListener(OnTabInterceptListener listener) {
        this.onTabInterceptListener = listener;
    }

    public void setOnSameTabSelectedListener(OnSameTabSelectedListener listener) {
        this.onSameTabSelectedListener = listener;
    }

    public interface OnTabInterceptListener {
        /**
         * @return true to keep the current tab
         */
        boolean onTabIntercept(int index);
    }

    public interface OnSameTabSelectedListener {
        void onSameTabSelected();
    }
}
