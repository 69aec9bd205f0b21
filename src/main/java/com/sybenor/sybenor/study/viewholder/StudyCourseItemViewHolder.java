/*
 * Binds one course card in the study course list: tag labels, name, segment time, caster name and
 * avatar, a progress bar and a highlighted finished/total text. Clicking the card opens
 * StudyCourseDetailActivity with the item's course segment id. The click also logs an event with
 * the course's finished state and position.
 */
package com.sybenor.sybenor.study.viewholder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.base.holder.RecyclerItemListener;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.study.StudyCourseDetailActivity;
import com.sybenor.sybenor.study.model.StudyCourse;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.ViewUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class StudyCourseItemViewHolder extends BaseRecyclerViewHolder<StudyCourse> {

    private TextView courseTime;
    private TextView teacherName;
    private ImageView teacherIcon;
    private TextView courseName;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Holds the label views that renderLabels creates at run time on each bind.
     */
    private ViewGroup labelContainer;

    public StudyCourseItemViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_course_list_item_layout, requestManager);
        courseName = (TextView) itemView.findViewById(R.id.course_name);
        courseTime = (TextView) itemView.findViewById(R.id.course_time);
        teacherIcon = (ImageView) itemView.findViewById(R.id.teacher_icon);
        teacherName = (TextView) itemView.findViewById(R.id.teacher_name);
        labelContainer = (ViewGroup) itemView.findViewById(R.id.label_container);
        courseName = (TextView) itemView.findViewById(R.id.course_name);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        progressText = (TextView) itemView.findViewById(R.id.progress_text);
        // Registered once per holder; the listener reads the currently bound item through getItem2
        // at click time, so recycling needs no re-registration.
        setListener(new RecyclerItemListener<StudyCourse>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder<StudyCourse> holder, int position) {
                StudyCourseDetailActivity.start(getContext(),holder.getItem2().getCourseSegmentId());
                trackClick(holder);
            }

            @Override
            public void onItemAction(BaseRecyclerViewHolder<StudyCourse> holder, int position, Object tag, int action) {

            }
        });
    }

    private void trackClick(BaseRecyclerViewHolder<StudyCourse> holder) {
        LinkedHashMap<String, String> entry = new LinkedHashMap<>();
        // A course counts as finished only when finished lessons equal total lessons; position is
        // logged 1-based, so the first card reports 1.
        entry.put("type", holder.getItem2().getFinishLesson() == holder.getItem2().getTotalLesson() ? "已结课" : "未结课");
        entry.put("position", String.valueOf(holder.getItem2().getPosition() + 1));
        StatsUtil.logEventWithMap("STUDY_SCHEDULE_CARD_CLICK", true, true, entry);
    }

    @Override
    public void setItem(StudyCourse item) {
        super.setItem(item);
        if (item == null) {
            return;
        }

        renderLabels(item);
        String courseNameString = item.getCourseName();
        ViewUtil.setTextSafe(courseName, courseNameString);
        // Names starting with 【 take the parent_common_margin_negative_10 dimension as left
        // margin; others are reset to 0 so recycled holders lose the offset.
        if (!TextUtils.isEmpty(courseNameString) && courseNameString.startsWith("【")) {
            int dimens = (int)getContext().getResources().getDimension(R.dimen.parent_common_margin_negative_10);
            ViewUtil.setViewMarginLeft(courseName, dimens);
        } else {
            ViewUtil.setViewMarginLeft(courseName, 0);
        }

        courseTime.setText(item.getCourseSegmentName());
        teacherName.setText(item.getCasterName());

        // Integer percentage, truncated: 3 of 8 lessons gives 300 / 8 = 37; a total of 0 yields 0
        // instead of dividing by zero.
        progressBar.setProgress(item.getTotalLesson() == 0 ? 0 : item.getFinishLesson() * 100 / item.getTotalLesson());

        ImageLoadHelper.loadImageSafe(getContext(), item.getCasterAvatar(), teacherIcon, R.drawable.iv_default_head_image);


        String value = getContext().getString(R.string.study_course_progress_text, String.valueOf(item.getFinishLesson()), String.valueOf(item.getTotalLesson()));

        if (!TextUtils.isEmpty(value)) {
            SpannableString spannableString = new SpannableString(value);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFFF9999);
            // Both spans run from the first space up to, but not including, the first '/'. For a
            // value such as 'x 3/8', start is 1 and end is 3, so ' 3' is tinted 0xFFFF9999 and
            // enlarged.
            int start = value.indexOf(" ");
            int end = value.indexOf("/");
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The true flag makes 14 a size in dip rather than in pixels.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
            spannableString.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            progressText.setText(spannableString);
        }
    }

    private void renderLabels(StudyCourse data) {
        // Cleared first because holders are reused; without it, labels from an earlier course
        // would pile up.
        labelContainer.removeAllViews();

        List<StudyCourse.CourseLabel> labels = data.getCourseTags();
        int size;
        if (labels == null || (size = labels.size()) <= 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            StudyCourse.CourseLabel labelData = labels.get(i);
            if (labelData == null) {
                continue;
            }
            int type = labelData.getType();
            int src = 0;
            int color = 0;
            // Types 2 and 3 use the yellow background, 1 the blue one, and 4 the mark background
            // with #409CF1 text; any other type leaves src at 0 and is skipped.
            switch (type) {
                case 2:
                    src = R.drawable.course_subject_yellow_bg;
                    color = getContext().getResources().getColor(R.color.white);
                    break;
                case 3:
                    src = R.drawable.course_subject_yellow_bg;
                    color = getContext().getResources().getColor(R.color.white);
                    break;
                case 1:
                    src = R.drawable.course_subject_blue_bg;
                    color = getContext().getResources().getColor(R.color.white);
                    break;
                case 4:
                    src = R.drawable.course_subject_mark_bg;
                    color = Color.parseColor("#409CF1");
                    break;
            }
            if (src == 0 || color == 0) {
                continue;
            }
            String text = labelData.getText();
            // Labels with empty text are skipped as well, so no blank badge is drawn.
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            TextView labelView = new TextView(getContext());
            ViewUtil.setBackgroundResourceSafe(labelView, src);
            labelView.setText(text);

            // Padding and text size come from dimension resources in pixels, hence COMPLEX_UNIT_PX
            // when setting the size.
            int paddingLeftRight = getContext().getResources().getDimensionPixelOffset(R.dimen.common_3);
            int paddingTopBottom = getContext().getResources().getDimensionPixelOffset(R.dimen.common_1);
            labelView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);

            int textSize = getContext().getResources().getDimensionPixelOffset(R.dimen.common_text_size_10sp);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            labelView.setTextColor(color);

            labelContainer.addView(labelView);

            // A spacer of common_5 width follows every label except the one at the last list
            // index; the test uses list position, not the number of labels drawn.
            if (i != size - 1) {
                TextView emptyView = new TextView(getContext());
                int widthView = getContext().getResources().getDimensionPixelOffset(R.dimen.common_5);
                emptyView.setWidth(widthView);
                labelContainer.addView(emptyView);
            }

        }
    }
}
