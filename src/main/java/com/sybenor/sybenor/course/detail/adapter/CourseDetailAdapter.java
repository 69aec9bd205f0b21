/*
 * Shows course detail cards in a RecyclerView, one row per CourseCard. getItemViewType turns each
 * card's CardType into its ordinal, createHolder maps that number back to a holder class, and
 * bindHolder hands the card to that holder's setItem. The two methods are tied together only by
 * CardType ordinals, so each card type needs a matching branch in createHolder, and every item in
 * the list must be a CourseCard.
 */
package com.sybenor.sybenor.course.detail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.GlideHelper;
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
import com.sybenor.sybenor.course.viewholder.UnionRecommendCourseHolder;

public class CourseDetailAdapter
  extends BaseRecyclerViewAdapter {

  /**
   * The cast holds because onCreateViewHolder only returns what createHolder builds, and
   * createHolder's return type is BaseRecyclerViewHolder.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindHolder((BaseRecyclerViewHolder) holder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  /**
   * Every holder is given a Glide request manager taken from the parent's context, for its image
   * loading.
   */
  @NonNull
  public BaseRecyclerViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
    // Comparing against ordinals, the same numbers getItemViewType returns, keeps both sides in
    // step if the enum is reordered; a new card type still needs its own branch here.
    if (viewType == CourseCard.CardType.COURSE_FIT_PERSON.ordinal()) {
      return new CourseDetailFitPersonHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    } else if (viewType == CourseCard.CardType.COURSE_FOOTER.ordinal()) {
      return new CourseDetailfooterHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    } else if (viewType == CourseCard.CardType.COURSE_LIST_ITEM.ordinal()) {
      return new CourseDetailCourstListHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    } else if (viewType == CourseCard.CardType.COURSE_DETAIL.ordinal()) {
      return new CourseDetailHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    } else if (viewType == CourseCard.CardType.TEACHER_INTRO_ITEM.ordinal()) {
      // Eight card types, from TEACHER_INTRO_ITEM through COURSE_SIGN_UP, share
      // CourseGoalItemHolder, and only this holder also receives viewType as a constructor
      // argument.
      return new CourseGoalItemHolder(parent, GlideHelper.getRequestManager(parent.getContext()), viewType);
    } else if (viewType == CourseCard.CardType.COURSE_GOAL_ITEM.ordinal()) {
      return new CourseGoalItemHolder(parent, GlideHelper.getRequestManager(parent.getContext()), viewType);
    } else if (viewType == CourseCard.CardType.COURSE_SYSTEM_ITEM.ordinal()) {
      return new CourseGoalItemHolder(parent, GlideHelper.getRequestManager(parent.getContext()), viewType);
    } else if (viewType == CourseCard.CardType.COURSE_ORIGIN_ASSISTANT.ordinal()) {
      return new CourseGoalItemHolder(parent, GlideHelper.getRequestManager(parent.getContext()), viewType);
    } else if (viewType == CourseCard.CardType.COURSE_CLAZZ_WAY.ordinal()) {
      return new CourseGoalItemHolder(parent, GlideHelper.getRequestManager(parent.getContext()), viewType);
    } else if (viewType == CourseCard.CardType.COURSE_STUDENT_EVALUATE.ordinal()) {
      return new CourseGoalItemHolder(parent, GlideHelper.getRequestManager(parent.getContext()), viewType);
    } else if (viewType == CourseCard.CardType.COURSE_FAVOURABLE.ordinal()) {
      return new CourseGoalItemHolder(parent, GlideHelper.getRequestManager(parent.getContext()), viewType);
    } else if (viewType == CourseCard.CardType.COURSE_SIGN_UP.ordinal()) {
      return new CourseGoalItemHolder(parent, GlideHelper.getRequestManager(parent.getContext()), viewType);
    } else if (viewType == CourseCard.CardType.COURSE_INTRODUCE_ITEM.ordinal()) {
      return new CourseIntroduceListHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    } else if (viewType == CourseCard.CardType.COURSE_LISTEN_TEST.ordinal()) {
      return new CourseListenTestHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    } else if (viewType == CourseCard.CardType.COURSE_LIST_HEAD.ordinal()) {
      return new CourseListHeadHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    } else if (viewType == CourseCard.CardType.COURSE_PRICE.ordinal()) {
      return new CoursePriceHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    } else if (viewType == CourseCard.CardType.COURSE_LIST_HEAD_FIRST.ordinal()) {
      // COURSE_LIST_HEAD_FIRST uses CourseIntroduceHeadHolder, not the CourseListHeadHolder that
      // serves COURSE_LIST_HEAD above.
      return new CourseIntroduceHeadHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    } else if (viewType == CourseCard.CardType.COURSE_H5_ITEM.ordinal()) {
      return new CourseDetailH5Holder(parent, GlideHelper.getRequestManager(parent.getContext()));
    } else if (viewType == CourseCard.CardType.COURSE_UNION.ordinal()){
      return new UnionRecommendCourseHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    }
    return null;
  }

  @Override
  public int getItemViewType(int position) {
    // Any list entry that is not a CourseCard fails this cast with a ClassCastException.
    CourseCard card = (CourseCard)getItem(position);
    return card.getCardType().ordinal();
  }

  /**
   * Binding is only setItem with the entry at position; any view updates happen inside the
   * holder's setItem.
   */
  public void bindHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
    holder.setItem(getItem(position));
  }

  /**
   * Returns null for every position, so this adapter provides no section information to
   * BaseRecyclerViewAdapter.
   */
  @Override
  public BaseRecyclerViewAdapter.ItemSection getItemSection(int position) {
    return null;
  }

  /**
   * Drops the card at position and tells the list it is gone.
   */
  public void removeItem(int position) {
    // The list is changed before notifyItemRemoved so the item count has already dropped when the
    // RecyclerView asks for it; position must lie in 0..size-1 or remove throws
    // IndexOutOfBoundsException.
    getItems().remove(position);
    notifyItemRemoved(position);
  }
}
