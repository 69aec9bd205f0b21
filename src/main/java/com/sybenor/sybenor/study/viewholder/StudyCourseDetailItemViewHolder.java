/*
 * Adapts BaseStudyLessonViewHolder to course detail lists: getLessonInfo unwraps the
 * StudyCourseLessonInfo from the StudyCard payload, and isScheduleMode reports false.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.study.model.StudyCourseLessonInfo;

public class StudyCourseDetailItemViewHolder extends BaseStudyLessonViewHolder {

    public StudyCourseDetailItemViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, requestManager);
    }

    @Override
    protected StudyCourseLessonInfo getLessonInfo(Object item) {
        // Both casts throw if the adapter passes a card with another payload type.
        StudyCard card = (StudyCard) item;
        return  (StudyCourseLessonInfo)card.getData();
    }

    @Override
    protected boolean isScheduleMode() {
        return false;
    }

}
