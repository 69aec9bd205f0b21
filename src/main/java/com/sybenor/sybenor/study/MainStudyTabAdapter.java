/*
 * Adapts a list of StudyCard items to RecyclerView rows, using each card type's ordinal as the
 * view type and building the matching holder for it. The adapter keeps the most recently created
 * course head, course and task holders. It links the first two: a tab chosen in the head switches
 * the course holder's page, and a page chosen in the course holder sets the head's mode.
 */
package com.sybenor.sybenor.study;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.study.viewholder.StudyCourseHeadViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyCourseViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyCurUserViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyTaskEntryViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyTaskViewHolder;

public class MainStudyTabAdapter extends BaseRecyclerViewAdapter
                                    implements StudyCourseHeadView.OnSelectCourseListListener ,StudyCourseViewHolder.PageSelectListener{


    /**
     * Each field holds the last holder of its type built by createHolder; if more than one is
     * created, earlier ones are no longer linked.
     */
    StudyCourseHeadViewHolder headViewHolder;
    StudyCourseViewHolder courseViewHolder;
    StudyTaskViewHolder taskViewHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder built by createHolder is a BaseRecyclerViewHolder.
        bindViewHolder((BaseRecyclerViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * View types are card-type ordinals from getItemViewType, so both sides must use the same
     * enum; a type with no branch returns null.
     */
    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        if (viewType == StudyCard.CardType.STUDY_USER_CARD.ordinal()) {
            holder = new StudyCurUserViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
        } else if (viewType == StudyCard.CardType.STUDY_CUR_TASK_CARD.ordinal()) {
            holder = taskViewHolder = new StudyTaskViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
        } else if (viewType == StudyCard.CardType.STUDY_TASK_ENTRY_CARD.ordinal()) {
            holder = new StudyTaskEntryViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
        } else if (viewType == StudyCard.CardType.STUDY_COURSE_HEAD_CARD.ordinal()) {
            holder = headViewHolder = new StudyCourseHeadViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
            // Registered so tab choices in the head reach onTabSelected.
            headViewHolder.setSelectCourseListListener(this);
        }else if (viewType == StudyCard.CardType.STUDY_COURSE_CARD.ordinal()) {
            holder = courseViewHolder = new StudyCourseViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
            // Registered so page changes in the course holder reach selectPage.
            courseViewHolder.setPageSelectListener(this);
        }

        return holder;
    }

    @Override
    public void onTabSelected(int index) {
        if (courseViewHolder != null) {
            courseViewHolder.setCurrentPage(index == 0 ? 0 : 1);
        }

    }

    @Override
    public void selectPage(int index) {
        if (headViewHolder != null) {
            headViewHolder.setHeadMode(index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ((StudyCard) getItem(position)).getCardType().ordinal();
    }

    /**
     * Cards are added and removed from the loading thread, so these only change the list; the
     * fragment notifies the adapter once the data has loaded.
     */
    public int getCardPosition(StudyCard card) {
        return getItems().indexOf(card);
    }

    /**
     * Inserts before the card now at index, shifting later cards back by one.
     */
    public void addCard(int index, StudyCard card) {
        getItems().add(index, card);
    }

    public void removeCard(int index) {
        getItems().remove(index);
    }

    public void bindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The holder receives the card itself and does its own rendering from it.
        holder.setItem(getItem(position));
    }

    @Override
    public ItemSection getItemSection(int viewType) {
        return null;
    }
}
