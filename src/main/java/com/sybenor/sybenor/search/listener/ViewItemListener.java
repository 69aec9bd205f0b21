/*
 * Callback that reports a click on a view at a given position.
 */
package com.sybenor.sybenor.search.listener;

import android.view.View;

public interface ViewItemListener {
    void itemClick(View view, int position);
}
