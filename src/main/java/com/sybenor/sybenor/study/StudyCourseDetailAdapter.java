/*
 * Turns a flat list of StudyCard items into rows whose view type is the card's CardType ordinal.
 * createItemViewHolder maps the head, title and feature ordinals to their holders. Every other
 * ordinal, including the item card, gets an item holder. Binding just passes the card to the
 * holder. The sort listener reaches only title holders created after setTitleListener is called.
 */
package com.sybenor.sybenor.study;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.study.viewholder.StudyCourseDetailFeatureViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyCourseDetailHeadViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyCourseDetailItemViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyCourseDetailTitleViewHolder;

public class StudyCourseDetailAdapter extends BaseRecyclerViewAdapter {
    /**
     * Handed to each title holder when it is created; holders made before setTitleListener is
     * called keep no listener.
     */
    private StudyCourseDetailTitleViewHolder.SortListener titleListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Types are compared by ordinal, so they must match what getItemViewType returns for the same
     * CardType.
     */
    public BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == StudyCard.CardType.STUDY_DETAIL_HEAD_CARD.ordinal()) {
            return new StudyCourseDetailHeadViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
        } else if (viewType == StudyCard.CardType.STUDY_DETAIL_TITLE_CARD.ordinal()) {
            StudyCourseDetailTitleViewHolder holder = new StudyCourseDetailTitleViewHolder(parent,
                    GlideHelper.getRequestManager(parent.getContext()));
            if (titleListener != null) {
                holder.setSortListener(titleListener);
            }
            return holder;
        } else if (viewType == StudyCard.CardType.STUDY_DETAIL_FEATURE_CARD.ordinal()) {
            return new StudyCourseDetailFeatureViewHolder(parent,
                    GlideHelper.getRequestManager(parent.getContext()));
        }
        // Fallback for STUDY_DETAIL_ITEM_CARD and any other card type not matched above.
        return new StudyCourseDetailItemViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    }

    public void bindItemViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.setItem(getItem(position));
    }

    @Override
    public ItemSection getItemSection(int position) {
        // Returns null for every position; holders come from the onCreateViewHolder override
        // instead of item sections.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a StudyCard, or this cast fails while the list is laid out.
        return ((StudyCard) getItem(position)).getCardType().ordinal();
    }

    public void setTitleListener(StudyCourseDetailTitleViewHolder.SortListener listener) {
        this.titleListener = listener;
    }
}
