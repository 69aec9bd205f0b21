/*
 * Passes the parent, the course_detail_course_introduce layout id and a Glide RequestManager to
 * the base holder. onBindViewHolder is empty, so the CourseCard passed in is ignored.
 */
package com.sybenor.sybenor.course.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;

public class CourseIntroduceItemHolder extends BaseRecyclerViewHolder<CourseCard> {

    public CourseIntroduceItemHolder(ViewGroup parent, RequestManager glideRequestManager) {
        super(parent, R.layout.course_detail_course_introduce, glideRequestManager);
    }

    @Override
    public void onBindViewHolder(CourseCard courseCard) {

    }

}
