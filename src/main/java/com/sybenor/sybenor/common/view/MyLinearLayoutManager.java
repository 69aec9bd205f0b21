/*
 * LinearLayoutManager whose onLayoutChildren catches IndexOutOfBoundsException from the standard
 * layout pass and logs it, so that error does not crash the app.
 */
package com.sybenor.sybenor.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager for lists whose items are replaced and changed from several asynchronous
 * results: a layout pass that meets the RecyclerView "Inconsistency detected" error is logged and
 * skipped; the next notify lays the list out again.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "MyLinearLayoutManager";

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: ", e);
        }
    }
}
