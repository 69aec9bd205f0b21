/*
 * Renders a course header: title, description and a row of tag labels built in code. bind takes
 * CourseDetailInfo data, sets the name and note when they are non-blank, and then either builds
 * tags through addTags or hides the tag row. addTags styles each tag by its numeric type, using
 * colors and backgrounds from resources and the Context kept in the constructor. It puts a
 * fixed-width spacer between labels.
 */
package com.sybenor.sybenor.course.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.CourseDetailInfo;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.ViewUtil;

import java.util.ArrayList;

public class CourseDetailHolder extends BaseRecyclerViewHolder<CourseCard> {

    /**
     * The parent's context, used to read resources and to create the tag views in addTags.
     */
    private Context context;

    private TextView titleText;
    private TextView descText;
    /**
     * Row that receives the generated tag labels and spacers.
     */
    private LinearLayout teacherLayout;

    public CourseDetailHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.course_detail_course_detail, requestManager);
        context = parent.getContext();
        titleText = (TextView) itemView.findViewById(R.id.tv_course_title);
        descText = (TextView) itemView.findViewById(R.id.tv_course_description);
        teacherLayout = (LinearLayout) itemView.findViewById(R.id.ll_course_teacher);
    }

    @Override
    public void bind(CourseCard card) {
        BaseModel model = card.getData();
        if (model instanceof CourseDetailInfo) {
            CourseDetailInfo info = (CourseDetailInfo) model;
            // A null course returns before any view changes, so every view keeps what it held
            // before.
            if (info.course == null) {
                return;
            }

            // Blank name or note leaves the earlier text in place.
            if (!StringUtils2.isBlank(info.course.name)) {
                titleText.setText(info.course.name);
            }
            if (!StringUtils2.isBlank(info.course.note)) {
                descText.setText(info.course.note);
            }
            if (info.course.courseTags != null && info.course.courseTags.size() > 0) {
                addTags(info.course.courseTags);
            } else {//防止复用，能保证不会出现老数据
                teacherLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends one styled TextView per tag that has a known type and non-empty text. A spacer
     * follows each label unless the tag is the last one in the list.
     */
    private void addTags(ArrayList<CourseDetailInfo.Course.CourseTags> courseTags) {
        // If the row already has children, no new labels are built. The first set of labels added
        // therefore stays on later binds, even when those binds carry different tags.
        int childCount = teacherLayout.getChildCount();
        if (childCount > 0) {
            return;
        }
        teacherLayout.removeAllViews();
        // A null list adds nothing. bind already checks for null and empty before calling.
        if (courseTags == null) {
            return;
        }
        int len = courseTags.size();
        for (int i = 0; i < len; i++) {
            CourseDetailInfo.Course.CourseTags courseTag = courseTags.get(i);
            if (null != courseTag) {
                // Zero in both values means "no style". Only types 1 to 6 set them.
                int backgroundResId = 0;
                int fontColorRes = 0;

                // Types 1, 2, 3, 5 and 6 use white text: type 1 on a blue background, 2 and 3 on
                // yellow, 5 and 6 on purple. Type 4 uses a blue mark color on the mark background.
                switch (courseTag.type) {
                    case 1:
                        // getColor returns a resolved color value, not a resource id, so
                        // fontColorRes holds a color.
                        fontColorRes = context.getResources().getColor(R.color.white);
                        backgroundResId = R.drawable.course_subject_blue_bg;
                        break;
                    case 2:
                        fontColorRes = context.getResources().getColor(R.color.white);
                        backgroundResId = R.drawable.course_subject_yellow_bg;
                        break;
                    case 3:
                        fontColorRes = context.getResources().getColor(R.color.white);
                        backgroundResId = R.drawable.course_subject_yellow_bg;
                        break;
                    case 4:
                        fontColorRes = context.getResources().getColor(R.color.course_label_blue_mark);
                        backgroundResId = R.drawable.course_subject_mark_bg;
                        break;
                    case 5:
                        fontColorRes = context.getResources().getColor(R.color.white);
                        backgroundResId = R.drawable.course_subject_purple_bg;
                        break;
                    case 6:
                        fontColorRes = context.getResources().getColor(R.color.white);
                        backgroundResId = R.drawable.course_subject_purple_bg;
                        break;

                    default:
                        backgroundResId = 0;
                        fontColorRes = 0;
                        break;
                }
                // Both values must be non-zero. A tag of type 7, for example, reaches the default
                // branch and gets no label.
                if (backgroundResId != 0 && fontColorRes != 0) {
                    String text = courseTag.text;
                    // Null or empty text also produces no label and no spacer.
                    if (!TextUtils.isEmpty(text)) {
                        TextView textView = new TextView(context);
                        ViewUtil.setBackgroundResourceSafe(textView, backgroundResId);
                        textView.setText(text);

                        int resId1 = R.dimen.common_3;
                        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(resId1);
                        int resId2 = R.dimen.common_1;
                        int dimensionPixelOffset2 = context.getResources().getDimensionPixelOffset(resId2);
                        // Horizontal padding comes from common_3 and vertical padding from
                        // common_1, both read in pixels.
                        textView.setPadding(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset, dimensionPixelOffset2);
                        int resId = R.dimen.common_text_size_10sp;
                        // The size is read in pixels and set with COMPLEX_UNIT_PX, so it is not
                        // scaled a second time.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(resId));
                        textView.setTextColor(fontColorRes);

                        teacherLayout.addView(textView);

                        // The test uses the index in the full list. If the last tag is skipped,
                        // the row ends with a spacer: types [1, 7] give one label followed by one
                        // spacer.
                        if (i != len - 1) {
                            TextView space = new TextView(context);
                            int resId3 = R.dimen.common_5;
                            int dimensionPixelOffset3 = context.getResources().getDimensionPixelOffset(resId3);
                            // An empty TextView with width common_5 serves as the gap between
                            // labels.
                            space.setWidth(dimensionPixelOffset3);
                            teacherLayout.addView(space);
                        }
                    }
                }
            }
        }
    }
}
