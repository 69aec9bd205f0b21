/*
 * Shows a list of StudyCourse items with a single holder type. Before each bind, the item's
 * adapter position is written into the model object, so the holder sees where the item sits. Items
 * must all be StudyCourse, or the cast in bindItemViewHolder fails.
 */
package com.sybenor.sybenor.study;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.study.model.StudyCourse;
import com.sybenor.sybenor.study.viewholder.StudyCourseItemViewHolder;

public class StudyCourseItemAdapter extends BaseRecyclerViewAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new StudyCourseItemViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    }

    public void bindItemViewHolder(BaseRecyclerViewHolder holder, int position) {
        StudyCourse studyCourse = (StudyCourse) getItem(position);
        // Overwritten on every bind, so after items move the stored position holds the index from
        // the last bind.
        studyCourse.setPosition(position);
        holder.setItem(studyCourse);
    }

    @Override
    public ItemSection getItemSection(int position) {
        // Returns null for every position; holders come from createItemViewHolder through
        // onCreateViewHolder.
        return null;
    }
}
