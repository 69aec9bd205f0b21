/*
 * Supplies the default pull-to-refresh check, where a refresh is allowed only while the content
 * view cannot scroll further toward its top. Subclasses still have to implement onRefreshBegin.
 */
package com.sybenor.sybenor.widget.ptr;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * Default implement for check content view is at top
     */
    public static boolean canChildScrollUp(View view) {
        // Before API 14, canScrollVertically is missing, so lists and other views are tested by
        // hand.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                // A list counts as scrolled when its first visible item is past position 0 or its
                // top child sits above the top padding; an empty list counts as at top.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // A direction of -1 asks whether the view can still scroll up.
            return view.canScrollVertically(-1);
        }
    }

    /**
     * Default implement for check can perform pull to refresh
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

}
