/*
 * Shows a course's introduction images in a nested vertical list. The list's layout manager and
 * adapter are created once, in the constructor. Each bind with CourseDetailInfo data passes the
 * course's introduction list to that same adapter through addImages.
 */
package com.sybenor.sybenor.course.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.course.detail.adapter.ImageH5DetailAdapter;
import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.CourseDetailInfo;

public class CourseDetailH5Holder extends BaseRecyclerViewHolder<CourseCard> {

    private ImageH5DetailAdapter imageAdapter;

    public CourseDetailH5Holder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.course_detail_h5_holder, requestManager);
        RecyclerView mH5detailRcy = (RecyclerView) itemView.findViewById(R.id.course_detail_h5_rcy);

        // The adapter is created and attached only here, so every later bind reuses this one
        // instance.
        mH5detailRcy.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        imageAdapter = new ImageH5DetailAdapter();
        mH5detailRcy.setAdapter(imageAdapter);
    }

    @Override
    public void bind(CourseCard card) {
        BaseModel model = card.getData();
        if (model instanceof CourseDetailInfo) {
            CourseDetailInfo info = (CourseDetailInfo) model;
            // addImages is called on the shared adapter at every bind. Whether a repeat bind
            // appends to or replaces the earlier images depends on ImageH5DetailAdapter.
            imageAdapter.addImages(info.course.introductionH5s);
        }
    }
}
