/*
 * Row that shows a course's introduction entries as a nested vertical list. bind reacts only when
 * the card's data is a CourseDetailInfo. It then gives the inner RecyclerView a fresh
 * LinearLayoutManager and an adapter built by createAdapter from course.courseIntroductions. Any
 * other data type leaves the inner list as it was.
 */
package com.sybenor.sybenor.course.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.course.adapter.CourseIntroduceListAdapter;
import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.CourseDetailInfo;

public class CourseIntroduceListHolder extends BaseRecyclerViewHolder<CourseCard> {
    private RecyclerView recyclerView = itemView.findViewById(R.id.rv_recyclerview);

    public CourseIntroduceListHolder(ViewGroup parent, RequestManager manager) {
        super(parent, R.layout.course_detail_course_list, manager);
    }

    @Override
    public void bind(CourseCard data) {
        BaseModel model = data.getData();
        if (model instanceof CourseDetailInfo) {
            CourseDetailInfo courseDetailInfo = (CourseDetailInfo) model;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(createAdapter(courseDetailInfo));
        }
    }

    /**
     * Returns a new adapter filled with the introductions. It returns null when course or its
     * introductions list is null, and setAdapter then leaves the inner list with no adapter and no
     * rows. It is protected so a subclass can supply its own adapter.
     */
    protected CourseIntroduceListAdapter createAdapter(CourseDetailInfo courseDetailInfo) {
        CourseIntroduceListAdapter courseIntroduceListAdapter = new CourseIntroduceListAdapter();
        if (courseDetailInfo.course != null && null != courseDetailInfo.course.courseIntroductions) {
            courseIntroduceListAdapter.setData(courseDetailInfo.course.courseIntroductions);
            courseIntroduceListAdapter.notifyDataSetChanged();
            return courseIntroduceListAdapter;
        } else {
            return null;
        }
    }
}
