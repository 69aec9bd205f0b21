/*
 * Binds a calendar lesson row by reusing BaseStudyLessonViewHolder: the item is cast straight to
 * StudyCourseLessonInfo, so only that type may be passed, and the holder reports schedule mode as
 * true.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.study.model.StudyCourseLessonInfo;

public class StudyCourseCalendarItemViewHolder extends BaseStudyLessonViewHolder{
    public StudyCourseCalendarItemViewHolder(ViewGroup group, final RequestManager loader) {
        super(group, loader);
    }

    @Override
    protected StudyCourseLessonInfo getLessonInfo(Object o) {
        return (StudyCourseLessonInfo) o;
    }

    @Override
    protected boolean isScheduleMode() {
        return true;
    }
}
