/*
 * Chooses a row holder by position through item sections. Row 0 gets the head holder and row 1 the
 * title holder. A later row gets the empty holder when its item is a StudySeaStarHeader, and the
 * item holder otherwise. A new ItemSection is built on each call, and its createViewHolder builds
 * the holder with a Glide request manager from the parent's context.
 */
package com.sybenor.sybenor.study;

import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.study.model.StudySeaStarHeader;
import com.sybenor.sybenor.study.viewholder.StudyMySeaStarEmptyViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyMySeaStarHeadViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyMySeaStarItemViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyMySeaStarTitleViewHolder;

public class StudyMySeaStarAdapter extends BasePageAdapter {

    @Override
    public BaseRecyclerViewAdapter.ItemSection getItemSection(int position) {
        // Rows 0 and 1 are decided by position alone, whatever items they hold.
        if (position == 0) {
            return new BaseRecyclerViewAdapter.ItemSection() {
                @Override
                public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                    return new StudyMySeaStarHeadViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
                }
            };
        } else if (position == 1) {
            return new BaseRecyclerViewAdapter.ItemSection() {
                @Override
                public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                    return new StudyMySeaStarTitleViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
                }
            };

        } else if (position >= 2 && getItem(position) instanceof StudySeaStarHeader) {
            return new BaseRecyclerViewAdapter.ItemSection() {
                @Override
                public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                    return new StudyMySeaStarEmptyViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
                }
            };
        }


        // Default for rows from 2 on whose item is not a StudySeaStarHeader.
        return new BaseRecyclerViewAdapter.ItemSection() {
            @Override
            public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                return new StudyMySeaStarItemViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
            }
        };
    }

}
