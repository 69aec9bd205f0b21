/*
 * Shows one course introduction entry. The constructor inflates course_introduce_list_item through
 * the base holder and looks up the title and content views once, and bind copies the entry's
 * subTitle and introduction into them.
 */
package com.sybenor.sybenor.course.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.CourseDetailInfo;

/**
 * 课程详情课程介绍ViewHolder
 */
public class CourseIntrouduceListItemHolder extends BaseRecyclerViewHolder<CourseDetailInfo.Course.CourseIntroduce> {
    private TextView titleView;
    private TextView contentView;

    public CourseIntrouduceListItemHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.course_introduce_list_item, requestManager);
        // itemView is set by the base constructor, so these lookups must follow the super call.
        titleView = itemView.findViewById(R.id.tv_course_title);
        contentView = itemView.findViewById(R.id.tv_course_content);
    }

    @Override
    public void bind(CourseDetailInfo.Course.CourseIntroduce item) {
        titleView.setText(item.subTitle);
        contentView.setText(item.introduction);
    }
}
