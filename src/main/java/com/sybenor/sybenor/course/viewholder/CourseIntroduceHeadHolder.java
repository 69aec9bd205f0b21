/*
 * Header row of the course introduction list, a RecyclerView holder for CourseCard items. When
 * constructed it inflates course_introduce_head and looks up an image view and a course-form text
 * view. Binding reads the card's data but sets nothing on these views.
 */
package com.sybenor.sybenor.course.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;

/**
 * @Description  课程介绍 - 头部
 */
public class CourseIntroduceHeadHolder extends BaseRecyclerViewHolder<CourseCard> {
    private ImageView courseImage = itemView.findViewById(R.id.iv_course);
    private TextView courseFormText = itemView.findViewById(R.id.tv_course_form);

    public CourseIntroduceHeadHolder(ViewGroup parent, RequestManager manager) {
        super(parent, R.layout.course_introduce_head, manager);
    }

    @Override
    public void bind(CourseCard data) {
        data.getData();
    }
}
