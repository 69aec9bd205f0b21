/*
 * Fills the difficulty and suitable-person block of a course page. For CourseDetailInfo data with
 * a course, it sets a progress view from the difficulty degree and fills two texts. Data of any
 * other type only resets the progress to 0. A null course returns before any view is touched.
 */
package com.sybenor.sybenor.course.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.CourseDetailInfo;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.widget.MyProgressView;

public class CourseDetailFitPersonHolder extends BaseRecyclerViewHolder<CourseCard> {

    private MyProgressView difficultyProgress;
    private TextView difficultyText;
    private TextView suitableText;

    public CourseDetailFitPersonHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.course_detail_suitable_person, requestManager);
        difficultyProgress = (MyProgressView) itemView.findViewById(R.id.rb_normal);
        difficultyText = (TextView) itemView.findViewById(R.id.tv_course_difficult);
        suitableText = (TextView) itemView.findViewById(R.id.tv_course_suitable);
    }

    @Override
    public void bind(CourseCard card) {
        BaseModel model = card.getData();
        if (model instanceof CourseDetailInfo) {
            CourseDetailInfo info = (CourseDetailInfo) model;
            // Returning here leaves all three views holding their earlier values, including values
            // from a previous bind of a recycled holder.
            if (info.course == null) {
                return;
            }

            // String.valueOf never returns null (it yields "null" for a null reference), so this
            // check only filters values whose text form StringUtils2.isBlank rejects.
            if (!StringUtils2.isBlank(String.valueOf(info.course.difficultyDegree))) {
                difficultyProgress.setProgress(info.course.difficultyDegree);
            } else {
                // Resets to 0 when the degree's text form is blank, so a recycled holder does not
                // keep an old degree.
                difficultyProgress.setProgress(0);
            }
            if (!StringUtils2.isBlank(String.valueOf(info.course.difficultyDes))) {
                // Concatenating with an empty string hands setText the value's string form.
                difficultyText.setText("" + info.course.difficultyDes);
            }
            // Both texts are set only when non-blank. A blank value leaves the text from an
            // earlier bind in place.
            if (!StringUtils2.isBlank(String.valueOf(info.course.suiteDes))) {
                suitableText.setText(info.course.suiteDes);
            }
        } else {
            // For non-detail data only the progress is reset; the two texts keep their previous
            // content.
            difficultyProgress.setProgress(0);
        }
    }
}
