/*
 * Adapts the course introduction list for a RecyclerView. Each row is a
 * CourseIntrouduceListItemHolder built with a Glide request manager from the parent's context, and
 * binding hands the item at the row's position to that holder's bind.
 */
package com.sybenor.sybenor.course.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.GlideHelper;

/**
 * 课程详情课程介绍适配器
 */
public class CourseIntroduceListAdapter extends BaseRecyclerViewAdapter{
    @Override
    public BaseRecyclerViewAdapter.ItemSection getItemSection(int position) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new CourseIntrouduceListItemHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    }

    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        Object item = getItem(position);
        // The holder's bind is typed to CourseIntroduce, so through the raw call an item of any
        // other type fails with a ClassCastException.
        holder.bind(item);
    }
}
