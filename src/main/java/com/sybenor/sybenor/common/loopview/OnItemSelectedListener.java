/*
 * Callback interface through which LoopView reports a newly settled selection index.
 */
package com.sybenor.sybenor.common.loopview;

/**
 * Told the index of the item that stops in the middle of a {@link LoopView}.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
