/*
 * Adapts the course detail lesson list for a RecyclerView. onCreateViewHolder hands off to
 * createItemHolder, which builds a CourseDetailCourseLIstItemHolder with a Glide request manager
 * taken from the parent's context. onBindViewHolder casts the holder and passes the item at that
 * position to its bind method.
 */
package com.sybenor.sybenor.course.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.course.viewholder.CourseDetailCourseLIstItemHolder;

/**
 * 课程详情课节列表适配器
 */
public class CourseDetailCourseListAdapter extends BaseRecyclerViewAdapter {
    @Override
    public BaseRecyclerViewAdapter.ItemSection getItemSection(int position) {
        // No section is given for any position.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because each holder this adapter creates comes from createItemHolder.
        bindItem((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new CourseDetailCourseLIstItemHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    }

    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        Object item = getItem(position);
        holder.bind(item);
    }
}
