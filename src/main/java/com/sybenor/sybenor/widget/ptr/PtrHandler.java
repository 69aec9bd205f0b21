package com.sybenor.sybenor.widget.ptr;

import android.view.View;

/**
 * Decides whether a pull may start a refresh and receives the start of that refresh.
 */
public interface PtrHandler {

    /**
     * Check can do refresh or not. For example the content is empty or the first child is in view.
     * <p/>
     * {@link PtrDefaultHandler#canChildScrollUp(android.view.View)}
     */
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * When refresh begin
     */
    public void onRefreshBegin(final PtrFrameLayout frame);
}
