/*
 * One-method callback, implemented by whatever wants to react to a tapped row.
 */
package com.sybenor.sybenor.search.listener;

import android.view.View;

/**
 * Callback for a tapped list item; position is the adapter position of the tapped row.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
