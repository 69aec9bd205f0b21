package com.sybenor.sybenor.course.viewholder;

import android.view.View;

import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.MainEmpty;

/**
 * Empty holder to show a blank item on list
 */

public class BlankItemHolder extends BaseRecyclerViewHolder<MainEmpty> {
    public BlankItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * Intentionally empty; the holder only reserves blank space, so there is nothing to bind.
     */
    @Override
    public void bind(MainEmpty mainEmpty) {

    }
}
