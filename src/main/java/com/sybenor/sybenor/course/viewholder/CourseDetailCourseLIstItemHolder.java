/*
 * Shows one lesson row. The title is the lesson name, and the number is the row's adapter position
 * plus one, padded to two digits.
 */
package com.sybenor.sybenor.course.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.CourseLessonInfo;

public class CourseDetailCourseLIstItemHolder extends BaseRecyclerViewHolder<CourseLessonInfo.LessonBean> {
    private TextView numberText;
    private TextView titleText;

    public CourseDetailCourseLIstItemHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.course_detail_course_list_item, requestManager);
        numberText = (TextView) itemView.findViewById(R.id.tv_number);
        titleText = (TextView) itemView.findViewById(R.id.tv_course_title);
    }

    @Override
    public void bind(CourseLessonInfo.LessonBean lessonBean) {
        // getAdapterPosition is zero-based, so the first row shows 1. If it returns
        // RecyclerView.NO_POSITION (-1), number becomes 0, fails the range test below and is shown
        // as "0".
        int number = getAdapterPosition() + 1;
        // Only 1 to 9 get a leading zero: position 4 gives 5, shown as "05". Position 11 gives 12,
        // shown as "12".
        if (number > 0 && number <= 9) {
            numberText.setText("0" + number);
        } else {
            numberText.setText(String.valueOf(number));
        }
        titleText.setText(lessonBean.name);
    }
}
