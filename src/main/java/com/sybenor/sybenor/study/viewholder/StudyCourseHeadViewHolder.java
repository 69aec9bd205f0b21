/*
 * Wraps a StudyCourseHeadView in a list row. The row starts with the course tab hidden and tab 0
 * selected. On bind, the tab is shown only when the course model lists finished or unfinished
 * courses.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.study.StudyCourseHeadView;
import com.sybenor.sybenor.study.model.StudyCourseModel;

public class StudyCourseHeadViewHolder extends BaseRecyclerViewHolder<StudyCard> {

    private StudyCourseHeadView headView;

    public StudyCourseHeadViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_course_head_layout, requestManager);
        headView = itemView.findViewById(R.id.study_course_head_view);
        headView.hideCourseTab();
        headView.selectTab(0);
    }

    public void setSelectCourseListListener(StudyCourseHeadView.OnSelectCourseListListener listener) {
        if (headView != null) {
            headView.setOnSelectCourseListListener(listener);
        }
    }


    @Override
    public void setItem(StudyCard item) {
        // A null payload skips the update, so the tab keeps whatever state it had.
        if (item.getData() != null) {
            if (hasNoCourses((StudyCourseModel) item.getData())) {
                headView.hideCourseTab();
            }else{
                headView.showCourseTab();
            }
        }
    }


    private boolean hasNoCourses(StudyCourseModel courses) {

        // Any exception along the getter chain, such as a null course info or list, counts as
        // having no courses.
        try {
            return courses.getCourseInfo().getFinishCourses().isEmpty() && courses.getCourseInfo().getUnfinishCourses().isEmpty();
        }catch (Exception e) {
            return true;
        }
    }

    public void setHeadMode(int value) {
        if (headView != null) {
            // 0 selects tab 0; every other value selects tab 1.
            headView.selectTab(value == 0 ? 0 : 1);
        }
    }

    @Override
    public String toString() {
        return "[StudyCourseHeadViewHolder]"+super.toString();
    }
}
