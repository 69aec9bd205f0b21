/*
 * Adapter for the study task list in which every position uses the same section. Each time that
 * section creates a StudyTaskListItemViewHolder, it passes a Glide request manager for the
 * parent's context and stores the new holder in itemViewHolder.
 */
package com.sybenor.sybenor.study;

import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.study.viewholder.StudyTaskListItemViewHolder;

public class StudyTaskListAdapter extends BasePageAdapter {

    /**
     * Overwritten by each new holder, so it refers only to the most recently created one and not
     * to the holder for any particular position.
     */
    private StudyTaskListItemViewHolder itemViewHolder;

    @Override
    public BaseRecyclerViewAdapter.ItemSection getItemSection(int position) {

        return new BaseRecyclerViewAdapter.ItemSection() {

            @Override
            public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                itemViewHolder = new StudyTaskListItemViewHolder(parent,
                        GlideHelper.getRequestManager(parent.getContext()));
                return itemViewHolder;
            }
        };
    }
}
