/*
 * Shows a card's lessons as a nested vertical list. bind accepts only CourseLessonInfo data and
 * installs a new layout manager and a new adapter filled with its lesson beans. For any other data
 * type the nested list is not touched, so a recycled holder keeps the list it showed before.
 */
package com.sybenor.sybenor.course.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.course.adapter.CourseDetailCourseListAdapter;
import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.CourseLessonInfo;

public class CourseDetailCourstListHolder extends BaseRecyclerViewHolder<CourseCard> {
    private RecyclerView lessonRecycler;

    public CourseDetailCourstListHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.course_detail_course_list, requestManager);
        lessonRecycler = (RecyclerView) itemView.findViewById(R.id.rv_recyclerview);
    }

    @Override
    public void bind(CourseCard card) {
        BaseModel model = card.getData();
        if (model instanceof CourseLessonInfo) {
            CourseLessonInfo lessonInfo = (CourseLessonInfo) model;
            // A new layout manager and adapter are set on every bind, so a rebind replaces the old
            // lesson list instead of adding to it.
            lessonRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            lessonRecycler.setAdapter(createAdapter(lessonInfo));
        }
    }

    /**
     * Builds an adapter that holds the info's lesson beans. It is protected, so a subclass can
     * override it.
     */
    protected CourseDetailCourseListAdapter createAdapter(CourseLessonInfo lessonInfo) {
        CourseDetailCourseListAdapter adapter = new CourseDetailCourseListAdapter();

        adapter.setItems(lessonInfo.xueLessonBeans);
        // The adapter is not attached to any list yet. setAdapter in bind is what makes the list
        // read these items.
        adapter.notifyDataSetChanged();
        return adapter;
    }
}
