/*
 * Adapter for the sea-star detail list. getItemSection ignores the position and returns a new
 * section on every call. That section builds a StudySeaStarDetailItemViewHolder for the parent,
 * passing it a Glide request manager obtained from the parent's context.
 */
package com.sybenor.sybenor.study;

import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.study.model.StudySeaStarDetailInfo;
import com.sybenor.sybenor.study.viewholder.StudySeaStarDetailItemViewHolder;

public class StudySeaStarDetailItemAdapter extends BasePageAdapter<StudySeaStarDetailInfo> {
    @Override
    public BaseRecyclerViewAdapter.ItemSection getItemSection(int position) {
        return new BaseRecyclerViewAdapter.ItemSection() {
            @Override
            public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                return new StudySeaStarDetailItemViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
            }
        };
    }
}
