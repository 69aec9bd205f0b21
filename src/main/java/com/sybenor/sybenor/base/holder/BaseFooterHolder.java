/*
 * Footer holder whose bound item is an integer load state. setItem stores it with bindItem,
 * skipping bindData, and passes it to setState with null read as 0.
 */
package com.sybenor.sybenor.base.holder;

import android.view.ViewGroup;

public abstract class BaseFooterHolder extends BaseRecyclerViewHolder<Integer> {

    public BaseFooterHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setItem(Integer item) {

        bindItem(item);
        int state = (item != null) ? item : 0;
        setState(state);
    }

    public abstract void setState(int state);
}
