/*
 * Answers checkCanDoRefresh with the inherited checkContentCanBePulledDown, which is also exposed
 * as the static canPullDown for reuse. Subclasses still supply onRefreshBegin.
 */
package com.sybenor.sybenor.widget.ptr;

import android.view.View;

/**
 * Handler whose pull is allowed once the content cannot scroll further up; subclasses only start
 * the refresh in {@link #onRefreshBegin(PtrFrameLayout)}.
 */
public abstract class PtrRefreshHandler extends PtrDefaultHandler {

    public static boolean canPullDown(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canPullDown(frame, content, header);
    }
}
