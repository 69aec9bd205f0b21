/*
 * Turns a list of CourseCard items into the rows of a course detail screen. getItemViewType
 * reports each card's CardType ordinal. RecyclerView hands that number to onCreateViewHolder,
 * which picks the holder class for it. onBindViewHolder then passes the card at the position to
 * that holder, which draws itself. The ordinal is the only link between creating and binding a
 * row, so both steps must keep using the same enum.
 */
package com.sybenor.sybenor.course.adapter;

import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.imageloader.GlideUtils;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.course.viewholder.CourseDetailCourstListHolder;
import com.sybenor.sybenor.course.viewholder.CourseDetailFitPersonHolder;
import com.sybenor.sybenor.course.viewholder.CourseDetailH5Holder;
import com.sybenor.sybenor.course.viewholder.CourseDetailHolder;
import com.sybenor.sybenor.course.viewholder.CourseDetailfooterHolder;
import com.sybenor.sybenor.course.viewholder.CourseGoalItemHolder;
import com.sybenor.sybenor.course.viewholder.CourseIntroduceHeadHolder;
import com.sybenor.sybenor.course.viewholder.CourseIntroduceListHolder;
import com.sybenor.sybenor.course.viewholder.CourseListHeadHolder;
import com.sybenor.sybenor.course.viewholder.CourseListenTestHolder;
import com.sybenor.sybenor.course.viewholder.CoursePriceHolder;

/**
 * Items are read back with getItem, so the card list kept by BaseRecyclerViewAdapter decides both
 * the type and the content of every row.
 */
public class CourseDetailAdapter extends BaseRecyclerViewAdapter<CourseCard, BaseRecyclerViewHolder> {

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch compares the view type with one ordinal. For example, a card whose type is
        // COURSE_PRICE yields COURSE_PRICE.ordinal() from getItemViewType and lands in the
        // CoursePriceHolder branch. Every holder gets the parent and the request manager that
        // GlideUtils returns for the parent's context.
        if (viewType == CourseCard.CardType.COURSE_FIT_PERSON.ordinal()) {
            return new CourseDetailFitPersonHolder(parent, GlideUtils.getRequestManager(parent.getContext()));
        } else if (viewType == CourseCard.CardType.COURSE_FOOTER.ordinal()) {
            return new CourseDetailfooterHolder(parent, GlideUtils.getRequestManager(parent.getContext()));
        } else if (viewType == CourseCard.CardType.COURSE_LIST_ITEM.ordinal()) {
            return new CourseDetailCourstListHolder(parent, GlideUtils.getRequestManager(parent.getContext()));
        } else if (viewType == CourseCard.CardType.COURSE_DETAIL.ordinal()) {
            return new CourseDetailHolder(parent, GlideUtils.getRequestManager(parent.getContext()));
        } else if (viewType == CourseCard.CardType.TEACHER_INTRO_ITEM.ordinal()) {
            // Eight card types, from TEACHER_INTRO_ITEM down to COURSE_SIGN_UP, share
            // CourseGoalItemHolder. These are the only constructors here that also receive
            // viewType, so one holder class is built for all eight.
            return new CourseGoalItemHolder(parent, GlideUtils.getRequestManager(parent.getContext()), viewType);
        } else if (viewType == CourseCard.CardType.COURSE_GOAL_ITEM.ordinal()) {
            return new CourseGoalItemHolder(parent, GlideUtils.getRequestManager(parent.getContext()), viewType);
        } else if (viewType == CourseCard.CardType.COURSE_SYSTEM_ITEM.ordinal()) {
            return new CourseGoalItemHolder(parent, GlideUtils.getRequestManager(parent.getContext()), viewType);
        } else if (viewType == CourseCard.CardType.COURSE_ORIGIN_ASSISTANT.ordinal()) {
            return new CourseGoalItemHolder(parent, GlideUtils.getRequestManager(parent.getContext()), viewType);
        } else if (viewType == CourseCard.CardType.COURSE_CLAZZ_WAY.ordinal()) {
            return new CourseGoalItemHolder(parent, GlideUtils.getRequestManager(parent.getContext()), viewType);
        } else if (viewType == CourseCard.CardType.COURSE_STUDENT_EVALUATE.ordinal()) {
            return new CourseGoalItemHolder(parent, GlideUtils.getRequestManager(parent.getContext()), viewType);
        } else if (viewType == CourseCard.CardType.COURSE_FAVOURABLE.ordinal()) {
            return new CourseGoalItemHolder(parent, GlideUtils.getRequestManager(parent.getContext()), viewType);
        } else if (viewType == CourseCard.CardType.COURSE_SIGN_UP.ordinal()) {
            return new CourseGoalItemHolder(parent, GlideUtils.getRequestManager(parent.getContext()), viewType);
        } else if (viewType == CourseCard.CardType.COURSE_INTRODUCE_ITEM.ordinal()) {
            return new CourseIntroduceListHolder(parent, GlideUtils.getRequestManager(parent.getContext()));
        } else if (viewType == CourseCard.CardType.COURSE_LISTEN_TEST.ordinal()) {
            return new CourseListenTestHolder(parent, GlideUtils.getRequestManager(parent.getContext()));
        } else if (viewType == CourseCard.CardType.COURSE_LIST_HEAD.ordinal()) {
            return new CourseListHeadHolder(parent, GlideUtils.getRequestManager(parent.getContext()));
        } else if (viewType == CourseCard.CardType.COURSE_PRICE.ordinal()) {
            return new CoursePriceHolder(parent, GlideUtils.getRequestManager(parent.getContext()));
        } else if (viewType == CourseCard.CardType.COURSE_LIST_HEAD_FIRST.ordinal()) {
            // COURSE_LIST_HEAD_FIRST is built with CourseIntroduceHeadHolder, not with the
            // CourseListHeadHolder used for COURSE_LIST_HEAD above.
            return new CourseIntroduceHeadHolder(parent, GlideUtils.getRequestManager(parent.getContext()));
        } else if (viewType == CourseCard.CardType.COURSE_H5_ITEM.ordinal()) {
            return new CourseDetailH5Holder(parent, GlideUtils.getRequestManager(parent.getContext()));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinals shift if CardType constants are reordered. That stays consistent here because
        // onCreateViewHolder compares against the same ordinals at run time. The numbers should
        // not be stored or compared across builds.
        return getItem(position).getCardType().ordinal();
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The holder, not the adapter, maps card fields onto views; the adapter only supplies the
        // item at this position.
        holder.onBindViewHolder(getItem(position));
    }

    @Override
    public HolderCreator getItemSection(int position) {
        return null;
    }
}
