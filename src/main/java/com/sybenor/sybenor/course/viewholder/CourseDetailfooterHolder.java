/*
 * Footer row of a course detail list. It only inflates its layout and ignores the bound card, so
 * all of its content comes from that layout.
 */
package com.sybenor.sybenor.course.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;

/**
 * 课程详情页footer
 */

public class CourseDetailfooterHolder extends BaseRecyclerViewHolder<CourseCard> {

    public CourseDetailfooterHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.course_detail_fragment_footer, requestManager);
    }

    @Override
    public void bind(CourseCard model) {

    }
}
