/*
 * Binds the title row above a course's lesson list: the lesson count, a finished-course suffix,
 * and a sort toggle whose label and icon name the order a tap would switch to. setItem takes the
 * current order from StudyCourseDetailInfo. A tap flips sortType locally, logs an event, and
 * passes the new order to the listener set through setSortListener.
 */
package com.sybenor.sybenor.study.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.study.model.StudyCourseDetail;
import com.sybenor.sybenor.study.model.StudyCourseDetailInfo;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.ViewUtil;

@NBSInstrumented
public class StudyCourseDetailTitleViewHolder extends BaseRecyclerViewHolder<StudyCard> implements View.OnClickListener {

    private TextView lessonNumView;
    private TextView sortBtn;
    private ImageView sortImg;
    /**
     * Starts as positive order and is overwritten by setItem whenever the card carries info, so a
     * tap flips the state from the last bind or the last tap.
     */
    private SortType sortType = SortType.POSITIVE_SORT;

    private SortListener sortListener;

    public enum SortType {
        POSITIVE_SORT,      // 正序，默认
        NEGATIVE_SORT,      // 逆序
    };

    public interface SortListener {
        void onSortChanged(SortType type);
    }


    public StudyCourseDetailTitleViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_course_detail_title_layout, requestManager);

        lessonNumView =  itemView.findViewById(R.id.lesson_num);
        sortBtn = itemView.findViewById(R.id.sort_btn);
        sortImg = itemView.findViewById(R.id.sort_img);

        View sortItem = itemView.findViewById(R.id.sort);
        sortItem.setOnClickListener(this);
    }

    @Override
    public void setItem(StudyCard item) {
        super.setItem(item);
        StudyCourseDetailInfo info = (StudyCourseDetailInfo)item.getData();
        if (info != null) {
            sortType = info.isIsPositiveSort() ? SortType.POSITIVE_SORT : SortType.NEGATIVE_SORT  ;
        }

        // Text and icon both show the opposite of the current order: positive order displays the
        // negative-sort label and icon, and negative order the positive ones.
        ViewUtil.setTextSafe(sortBtn, sortType == SortType.POSITIVE_SORT ? getContext().getString(R.string.study_course_detail_negative_sort) : getContext().getString(R.string.study_course_detail_positive_sort));
        ViewUtil.setImageResourceSafe(sortImg, sortType == SortType.POSITIVE_SORT ? R.drawable.negative_sort : R.drawable.positive_sort);

        String text = "";
        StudyCourseDetail detail = null;

        if (info != null && info.getCourseLessons() != null) {
            // For example, a list of 12 lessons formats the sum string resource with "12".
            text = lessonNumView.getContext().getString(R.string.study_course_detail_sum_lessons, String.valueOf(info.getCourseLessons().size()));
        }
        if (info != null) {
            detail = info.getCourseDetail();
        }

        // The suffix is added when finished equals total lessons, which also matches a course
        // reporting 0 of 0; with no lesson list, text is the suffix alone.
        if (detail != null && detail.getFinishLesson() == detail.getTotalLesson()) {
            text += ("，全部课程已结束");
        }

        // An empty text leaves the view's previous label untouched on a recycled holder.
        if (!TextUtils.isEmpty(text)) {
            ViewUtil.setTextSafe(lessonNumView, text);
        }
    }

    public void setSortListener (SortListener sortListener) {
        this.sortListener = sortListener;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        switch (viewId) {
            case R.id.sort:
                // The new order is computed before logging, so the event name reflects the order
                // after the tap.
                sortType = sortType == SortType.POSITIVE_SORT ? SortType.NEGATIVE_SORT : SortType.POSITIVE_SORT;
                StatsUtil.logEvent(sortType == SortType.POSITIVE_SORT ? "STUDY_COURSE_REVERSAL_CLICK" : "STUDY_COURSE_ORDER_CLICK", true, true, false);
                // Without a listener the tap only changes local state; the label and icon are not
                // redrawn until the next setItem.
                if (sortListener != null) {
                    sortListener.onSortChanged(sortType);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
