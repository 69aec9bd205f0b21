/*
 * Subclass of the pull-to-refresh frame that installs a default classic header in every
 * constructor. The header is registered both as the header view and as a UI handler, so it follows
 * the refresh states and receives the bar color.
 */
package com.sybenor.sybenor.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link PtrFrameLayout} with a {@link PtrClassicDefaultHeader} as its header.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setPtrClassicHeader(new PtrClassicDefaultHeader(getContext()));
    }

    /**
     * Replaces the header, also as a UI handler.
     */
    public void setPtrClassicHeader(PtrClassicDefaultHeader header) {
        // The old header is unregistered first so it gets no more callbacks. setHeaderView then
        // removes its view, because a different header is passed.
        if (mPtrClassicHeader != null) {
            removePtrUIHandler(mPtrClassicHeader);
        }
        mPtrClassicHeader = header;
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public PtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }
}
