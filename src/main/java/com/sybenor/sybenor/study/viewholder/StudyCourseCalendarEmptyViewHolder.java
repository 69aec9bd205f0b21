/*
 * Row holder that inflates the empty-calendar layout and shows it unchanged; binding passes the
 * item to the base class and touches no view.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;

public class StudyCourseCalendarEmptyViewHolder extends BaseRecyclerViewHolder{

    @Override
    public void setItem(Object o) {
        super.setItem(o);
    }

    public StudyCourseCalendarEmptyViewHolder(ViewGroup parent, RequestManager loader) {
        super(parent, R.layout.study_course_calendar_empty_layout, loader);
    }
}
