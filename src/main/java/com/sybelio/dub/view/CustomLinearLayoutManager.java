/*
 * LinearLayoutManager built from a context alone, so it keeps the default vertical, non-reversed
 * layout.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout manager of the dubbing sentence list.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
