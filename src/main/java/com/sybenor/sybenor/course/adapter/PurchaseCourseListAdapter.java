/*
 * Shows CourseSegmentsInfo.SegmentBean entries as a list with a single row type. Every view type
 * yields a PurchaseCourseItemHolder built with the request manager for the parent's context.
 * Binding hands the segment at each position to that holder.
 */
package com.sybenor.sybenor.course.adapter;

import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.imageloader.GlideUtils;
import com.sybenor.sybenor.course.viewholder.PurchaseCourseItemHolder;
import com.sybenor.sybenor.model.CourseSegmentsInfo;

public class PurchaseCourseListAdapter extends BaseRecyclerViewAdapter<CourseSegmentsInfo.SegmentBean, BaseRecyclerViewHolder> {


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PurchaseCourseItemHolder(parent, GlideUtils.getRequestManager(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.onBindViewHolder(getItem(position));
    }

    @Override
    public HolderCreator getItemSection(int position) {
        return null;
    }

}
