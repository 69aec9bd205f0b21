/*
 * Binds one course list entry to a card: title, up to four colored tag labels, a sale countdown,
 * the current price, the struck-through original price or a free label, and one to three teacher
 * avatars. The constructor looks up every view once and keeps it in a field. onBindViewHolder then
 * rewrites their text and visibility on each bind, because a RecyclerView holder is reused for
 * different rows. setLabelBg picks each tag's background and text color from the tag type. A click
 * on the card logs a stats event with the course id, list position and current subject, then opens
 * the course detail screen.
 */
package com.sybenor.sybenor.course.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.imageloader.ImageLoadHelper;
import com.sybenor.sybenor.course.detail.view.CourseDetailActivity;
import com.sybenor.sybenor.course.utils.DealGradeUtil;
import com.sybenor.sybenor.model.CourseListInfo;
import com.sybenor.sybenor.utils.FontUtil;
import com.sybenor.sybenor.utils.StatsUtil;
import com.sybenor.sybenor.utils.StringUtil;
import com.sybenor.sybenor.utils.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ClassicCourseHolder extends BaseRecyclerViewHolder<CourseListInfo> {

    public TextView mTvClassicCourseDetail;
    public LinearLayout mRlCard;
    public RelativeLayout mLlCourse;
    public LinearLayout mLlCourseDate;
    public TextView mTvCourseDate;
    public LinearLayout mLlCourseTeacher;
    public TextView mTvGrade;
    public TextView mTvLabel2;
    public TextView mTvLabel3;
    public TextView mTvFourLabel;
    public LinearLayout mLlMultiPeople;
    public LinearLayout mLlSinglePeople;
    public ImageView mIvMultiOne;
    public ImageView mIvMultiTwo;
    public ImageView mIvMultiThree;
    public ImageView mIvSingleOne;
    public TextView mTeacherName;
    public ImageView mIvTeacherName;
    public TextView mTvCoursePriceOld;
    public TextView mTvCoursePriceNew;
    public TextView mTvCoursePeopleNumber;
    public TextView mTvCourseFree;
    public TextView mTvSaleTime;
    /**
     * Text form of the bound item's realPrice, rebuilt on every bind and used only to build the
     * styled current-price text.
     */
    private String mRealPrice = "";

    /**
     * Each cast must match the view type declared in the item layout, or the lookup throws
     * ClassCastException when the holder is created.
     */
    public ClassicCourseHolder(View itemView) {
        super(itemView);
        mRlCard = (LinearLayout) itemView.findViewById(R.id.rl_card);
        mLlCourse = (RelativeLayout) itemView.findViewById(R.id.ll_course);
        mTvClassicCourseDetail = (TextView) itemView.findViewById(R.id.tv_classic_course_detail);
        mLlCourseDate = (LinearLayout) itemView.findViewById(R.id.ll_course_date);
        mTvCourseDate = (TextView) itemView.findViewById(R.id.tv_course_date);
        mLlCourseTeacher = (LinearLayout) itemView.findViewById(R.id.ll_course_teacher);
        mTvGrade = (TextView) itemView.findViewById(R.id.tv_grade);
        mTvLabel2 = (TextView) itemView.findViewById(R.id.tv_grade_size);
        mTvLabel3 = (TextView) itemView.findViewById(R.id.tv_other_label);
        mTvFourLabel = (TextView) itemView.findViewById(R.id.tv_four_label);
        mLlMultiPeople = (LinearLayout) itemView.findViewById(R.id.ll_multi_people);
        mLlSinglePeople = (LinearLayout) itemView.findViewById(R.id.ll_single_people);
        mIvMultiOne = (ImageView) itemView.findViewById(R.id.iv_multi_one);
        mIvMultiTwo = (ImageView) itemView.findViewById(R.id.iv_multi_two);
        mIvMultiThree = (ImageView) itemView.findViewById(R.id.iv_multi_three);
        mIvSingleOne = (ImageView) itemView.findViewById(R.id.iv_single_one);
        mTeacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        mTvCoursePriceOld = (TextView) itemView.findViewById(R.id.tv_course_price_old);
        mTvCoursePriceNew = (TextView) itemView.findViewById(R.id.tv_course_price_now);
        mTvCoursePeopleNumber = (TextView) itemView.findViewById(R.id.tv_course_people_number);
        mTvCourseFree = (TextView) itemView.findViewById(R.id.tv_course_price_free);
        mTvSaleTime = (TextView) itemView.findViewById(R.id.tv_sale_time);
    }

    @Override
    public void onBindViewHolder(final CourseListInfo itemData) {

        // A null item returns before any view is touched, so the card keeps whatever the previous
        // bind left in it.
        if (itemData == null) {
            return;
        }

        mTvClassicCourseDetail.setText(String.valueOf(itemData.name));

        mTvCourseDate.setText(itemData.note);


        // One to four tags fill that many label views in order, each styled by its tag type, and
        // hide the unused ones.
        if (itemData.courseTags != null && itemData.courseTags.size() > 0) {
            mLlCourseTeacher.setVisibility(View.VISIBLE);
            if (itemData.courseTags.size() == 1) {
                mTvGrade.setText(itemData.courseTags.get(0).text);
                setLabelBg(mTvGrade, itemData.courseTags.get(0).type);
                mTvGrade.setVisibility(View.VISIBLE);
                mTvLabel2.setVisibility(View.GONE);
                mTvLabel3.setVisibility(View.GONE);
                mTvFourLabel.setVisibility(View.GONE);
            } else if (itemData.courseTags.size() == 2) {
                mTvGrade.setText(itemData.courseTags.get(0).text);
                setLabelBg(mTvGrade, itemData.courseTags.get(0).type);
                mTvGrade.setVisibility(View.VISIBLE);
                mTvLabel2.setText(itemData.courseTags.get(1).text);
                mTvLabel2.setVisibility(View.VISIBLE);
                setLabelBg(mTvLabel2, itemData.courseTags.get(1).type);
                mTvLabel3.setVisibility(View.GONE);
                mTvFourLabel.setVisibility(View.GONE);

            } else if (itemData.courseTags.size() == 3) {
                mTvGrade.setText(itemData.courseTags.get(0).text);
                setLabelBg(mTvGrade, itemData.courseTags.get(0).type);
                mTvGrade.setVisibility(View.VISIBLE);
                mTvLabel2.setText(itemData.courseTags.get(1).text);
                mTvLabel2.setVisibility(View.VISIBLE);
                setLabelBg(mTvLabel2, itemData.courseTags.get(1).type);
                mTvLabel3.setText(itemData.courseTags.get(2).text);
                mTvLabel3.setVisibility(View.VISIBLE);
                setLabelBg(mTvLabel3, itemData.courseTags.get(2).type);
                mTvFourLabel.setVisibility(View.GONE);
            } else if (itemData.courseTags.size() == 4) {
                setLabelBg(mTvGrade, itemData.courseTags.get(0).type);
                mTvGrade.setVisibility(View.VISIBLE);
                mTvGrade.setText(itemData.courseTags.get(0).text);
                mTvLabel2.setText(itemData.courseTags.get(1).text);
                mTvLabel2.setVisibility(View.VISIBLE);
                setLabelBg(mTvLabel2, itemData.courseTags.get(1).type);
                mTvLabel3.setText(itemData.courseTags.get(2).text);
                mTvLabel3.setVisibility(View.VISIBLE);
                setLabelBg(mTvLabel3, itemData.courseTags.get(2).type);
                mTvFourLabel.setText(itemData.courseTags.get(3).text);
                mTvFourLabel.setVisibility(View.VISIBLE);
                setLabelBg(mTvFourLabel, itemData.courseTags.get(3).type);
            }
        } else {
            // INVISIBLE rather than GONE keeps the tag row's space, so cards without tags keep the
            // same layout height.
            mLlCourseTeacher.setVisibility(View.INVISIBLE);
        }

        // The comparison is on text, with realPrice cut to its integer part first. For example, if
        // originalPrice prints as "99" and realPrice is 99.5, both sides give "99" and the old
        // price is hidden.
        if (String.valueOf(itemData.originalPrice).equals(String.valueOf(itemData.realPrice.intValue()))) {
            mTvCoursePriceOld.setVisibility(View.GONE);
        } else {
            mTvCoursePriceOld.setVisibility(View.VISIBLE);
            // OR-ing the strike-through flag into the existing paint flags keeps any other flags
            // the view already has.
            mTvCoursePriceOld.setPaintFlags(mTvCoursePriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The countdown shows "已停售" when diffDay is zero or less. From 1 to 5 it shows the
        // countdown with the day count in red, and above 5 it is hidden.
        if (itemData != null) {
            if (itemData.diffDay <= 0) {
                mTvSaleTime.setVisibility(View.VISIBLE);
                mTvSaleTime.setText("已停售");
            } else if (itemData.diffDay > 0 && itemData.diffDay <= 5) {
                mTvSaleTime.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the font tag into a colored span, so only the day count is
                // drawn in the given color.
                mTvSaleTime.setText(Html.fromHtml("距离停售还有<font color=#FF504B>" + itemData.diffDay + "</font>天"));
            } else {
                mTvSaleTime.setVisibility(View.GONE);
            }
        } else {
            mTvSaleTime.setVisibility(View.GONE);
        }

        // String concatenation uses the value's own toString, so whether a decimal point appears
        // depends on realPrice's runtime value and type.
        mRealPrice = itemData.realPrice + "";

        // With a decimal point, StringUtil splits the text into a leading and a trailing piece.
        // The trailing piece is drawn at 70% size, like the currency sign, and the leading piece
        // at full size.
        if (mRealPrice.indexOf(".") != -1) {
            SpannableStringBuilder mSymbol = new SpannableStringBuilder("¥");
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the size span from spreading onto text appended at
            // its edges, so each piece keeps its own size once the three builders are joined.
            mSymbol.setSpan(new RelativeSizeSpan(0.7f), 0, mSymbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder mNumberNow = new SpannableStringBuilder(StringUtil.getSplitFloatFrontNumber(mRealPrice));
            mNumberNow.setSpan(new RelativeSizeSpan(1.0f), 0, mNumberNow.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder mPoint = new SpannableStringBuilder(StringUtil.getSplitFloatAfterNumber(mRealPrice));
            mPoint.setSpan(new RelativeSizeSpan(0.7f), 0, mPoint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCoursePriceNew.setText(mSymbol.append(mNumberNow).append(mPoint));
            FontUtil.setFont(getContext(), mTvCoursePriceNew);
        } else {
            SpannableStringBuilder mSymbol = new SpannableStringBuilder("¥");
            mSymbol.setSpan(new RelativeSizeSpan(0.7f), 0, mSymbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder mNumberNow = new SpannableStringBuilder(mRealPrice);
            mNumberNow.setSpan(new RelativeSizeSpan(1.0f), 0, mNumberNow.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without a decimal point, a fixed ".00" is added at 70% size. For example, "99" is
            // shown as "¥99.00", with "¥" and ".00" drawn smaller.
            SpannableStringBuilder mPoint = new SpannableStringBuilder(".00");
            mPoint.setSpan(new RelativeSizeSpan(0.7f), 0, mPoint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCoursePriceNew.setText(mSymbol.append(mNumberNow).append(mPoint));
            FontUtil.setFont(getContext(), mTvCoursePriceNew);
        }
        // The old price is plain text with no size spans, built from the same two StringUtil
        // pieces of originalPrice's text.
        mTvCoursePriceOld.setText("¥" + StringUtil.getSplitFloatFrontNumber(itemData.originalPrice + "") + StringUtil.getSplitFloatAfterNumber(itemData.originalPrice + ""));
        FontUtil.setFont(getContext(), mTvCoursePriceOld);
        // This replaces the note set earlier, so the date view ends up showing the course segment
        // name.
        mTvCourseDate.setText(itemData.courseSegmentName);
        if (itemData.applyNum < 200) {
            mTvCoursePeopleNumber.setVisibility(View.GONE);
        } else {
            mTvCoursePeopleNumber.setVisibility(View.GONE);
            // The count text is filled only at 200 or more sign-ups. For example, 350 gives
            // "350人报名".
            mTvCoursePeopleNumber.setText(itemData.applyNum + "人报名");
        }
        // This runs after the price comparison, so for paid courses the old price keeps the
        // visibility set there. For free courses both prices are replaced by the free label.
        if (itemData.freeCourse) {
            mTvCoursePriceOld.setVisibility(View.GONE);
            mTvCoursePriceNew.setVisibility(View.GONE);
            mTvCourseFree.setVisibility(View.VISIBLE);
        } else {
            mTvCourseFree.setVisibility(View.GONE);
            mTvCoursePriceNew.setVisibility(View.VISIBLE);
        }
        // The context comes from the card's own views and is captured, final, by the click
        // listener below for image loading and starting the detail screen.
        final Context context = mLlMultiPeople.getContext();

        // One teacher uses the single layout with an avatar and name. Two or three teachers use
        // the multi layout with avatars only. A null or empty list hides both layouts.
        if (itemData.teacherInfos != null && itemData.teacherInfos.size() != 0) {
            if (itemData.teacherInfos.size() == 1) {
                mLlMultiPeople.setVisibility(View.GONE);
                mLlSinglePeople.setVisibility(View.VISIBLE);
                mIvSingleOne.setVisibility(View.VISIBLE);
                mTeacherName.setVisibility(View.VISIBLE);

                // An avatar is loaded only for a non-null, non-empty URL, with the default head
                // image as its placeholder. Otherwise the default image is set directly, so a
                // reused view never shows the previous row's avatar.
                if (itemData.teacherInfos.get(0).teacherImage != null && !Utils.isEmpty(itemData.teacherInfos.get(0).teacherImage)) {
                    ImageLoadHelper.loadAvatarUrl(context, itemData.teacherInfos.get(0).teacherImage, mIvSingleOne, R.drawable.iv_default_head_image);
                } else {
                    mIvSingleOne.setImageResource(R.drawable.iv_default_head_image);
                }

                // An empty name is set explicitly to "" so a recycled view does not keep the
                // previous teacher's name.
                if (!Utils.isEmpty(itemData.teacherInfos.get(0).teacherName)) {
                    mTeacherName.setText(itemData.teacherInfos.get(0).teacherName);
                } else {
                    mTeacherName.setText("");
                }

            } else if (itemData.teacherInfos.size() == 2) {
                // Two teachers use the first two multi avatars and hide the third. The loop maps
                // index 0 and 1 to the first and second image views.
                mLlSinglePeople.setVisibility(View.GONE);
                mLlMultiPeople.setVisibility(View.VISIBLE);
                mIvMultiOne.setVisibility(View.VISIBLE);
                mIvMultiTwo.setVisibility(View.VISIBLE);
                mIvMultiThree.setVisibility(View.GONE);
                mTeacherName.setVisibility(View.GONE);
                for (int i = 0; i < itemData.teacherInfos.size(); i++) {
                    if (i == 0) {
                        if (itemData.teacherInfos.get(i).teacherImage != null && !Utils.isEmpty(itemData.teacherInfos.get(i).teacherImage)) {
                            ImageLoadHelper.loadAvatarUrl(context, itemData.teacherInfos.get(i).teacherImage, mIvMultiOne, R.drawable.iv_default_head_image);
                        } else {
                            mIvMultiOne.setImageResource(R.drawable.iv_default_head_image);
                        }
                    } else if (i == 1) {
                        if (itemData.teacherInfos.get(i).teacherImage != null && !Utils.isEmpty(itemData.teacherInfos.get(i).teacherImage)) {
                            ImageLoadHelper.loadAvatarUrl(context, itemData.teacherInfos.get(i).teacherImage, mIvMultiTwo, R.drawable.iv_default_head_image);
                        } else {
                            mIvMultiTwo.setImageResource(R.drawable.iv_default_head_image);
                        }
                    }
                }
            } else if (itemData.teacherInfos.size() == 3) {
                // Three teachers fill all three multi avatars by index and hide the single avatar
                // image and the name.
                mLlMultiPeople.setVisibility(View.VISIBLE);
                mIvSingleOne.setVisibility(View.GONE);
                mIvMultiOne.setVisibility(View.VISIBLE);
                mIvMultiTwo.setVisibility(View.VISIBLE);
                mIvMultiThree.setVisibility(View.VISIBLE);
                mTeacherName.setVisibility(View.GONE);
                for (int i = 0; i < itemData.teacherInfos.size(); i++) {
                    if (i == 0) {
                        if (itemData.teacherInfos.get(i).teacherImage != null && !Utils.isEmpty(itemData.teacherInfos.get(i).teacherImage)) {
                            ImageLoadHelper.loadAvatarUrl(context, itemData.teacherInfos.get(i).teacherImage, mIvMultiOne, R.drawable.iv_default_head_image);
                        } else {
                            mIvMultiOne.setImageResource(R.drawable.iv_default_head_image);
                        }
                    } else if (i == 1) {
                        if (itemData.teacherInfos.get(i).teacherImage != null && !Utils.isEmpty(itemData.teacherInfos.get(i).teacherImage)) {
                            ImageLoadHelper.loadAvatarUrl(context, itemData.teacherInfos.get(i).teacherImage, mIvMultiTwo, R.drawable.iv_default_head_image);
                        } else {
                            mIvMultiTwo.setImageResource(R.drawable.iv_default_head_image);
                        }
                    } else if (i == 2) {
                        if (itemData.teacherInfos.get(i).teacherImage != null && !Utils.isEmpty(itemData.teacherInfos.get(i).teacherImage)) {
                            ImageLoadHelper.loadAvatarUrl(context, itemData.teacherInfos.get(i).teacherImage, mIvMultiThree, R.drawable.iv_default_head_image);
                        } else {
                            mIvMultiThree.setImageResource(R.drawable.iv_default_head_image);
                        }
                    }
                }
            }

        } else {
            // With no teachers, both avatar layouts are hidden rather than left from an earlier
            // bind.
            mLlMultiPeople.setVisibility(View.GONE);
            mLlSinglePeople.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and replaces the previous one, so a click always
        // acts on the item bound last.
        mRlCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging and navigation happen only when the id's text is not empty. Otherwise
                // the click does nothing.
                if (!Utils.isEmpty(String.valueOf(itemData.id))) {
                    // A LinkedHashMap keeps the keys in insertion order, s0, s1, s2.
                    HashMap<String, String> map = new LinkedHashMap<>();
                    map.put("s0", String.valueOf(itemData.id));
                    // The position is read at click time, not bind time, so it follows the
                    // holder's current adapter position. For example, adapter position 5 with view
                    // type 2 gives 5 - 2 + 1 = 4.
                    map.put("s1", String.valueOf(getAdapterPosition() - getItemViewType() + 1));
                    // The subject code is read from the "shared_preferences_set" preferences under
                    // "course_student_subject", defaults to "0", and is mapped by DealGradeUtil.
                    map.put("s2", DealGradeUtil.getCurrentSubject(SharedPreferencesManager.getString("shared_preferences_set", "course_student_subject", "0")));
                    // The same three values stored in the map are also passed to the stats call as
                    // separate arguments, each computed again here.
                    StatsUtil.onEvent("COURSE_ITEM_CLICK", true, true, map, String.valueOf(itemData.id), String.valueOf(getAdapterPosition() - getItemViewType() + 1), DealGradeUtil.getCurrentSubject(SharedPreferencesManager.getString("shared_preferences_set", "course_student_subject", "0")));
                    // The detail screen receives the id and subject as strings, along with the
                    // name, note and serial number of the bound item.
                    CourseDetailActivity.start(context, itemData.id + "", itemData.name, itemData.note, itemData.serialNum, itemData.subject + "");
                }

            }
        });
    }

    /**
     * Sets a tag label's background and text color from its type. Types other than 1 to 4 change
     * nothing, so the label keeps its previous look.
     */
    private void setLabelBg(TextView mLabel, int type) {
        switch (type) {
            case 1:
                mLabel.setBackground(this.getContext().getResources().getDrawable(R.drawable.course_subject_blue_bg));
                mLabel.setTextColor(this.getContext().getResources().getColor(R.color.white));
                break;
            // Types 2 and 3 both give the yellow background with white text.
            case 2:
                mLabel.setBackground(this.getContext().getResources().getDrawable(R.drawable.course_subject_yellow_bg));
                mLabel.setTextColor(this.getContext().getResources().getColor(R.color.white));
                break;
            case 3:
                mLabel.setBackground(this.getContext().getResources().getDrawable(R.drawable.course_subject_yellow_bg));
                mLabel.setTextColor(this.getContext().getResources().getColor(R.color.white));
                break;
            case 4:
                mLabel.setBackground(this.getContext().getResources().getDrawable(R.drawable.course_subject_mark_bg));
                mLabel.setTextColor(this.getContext().getResources().getColor(R.color.course_label_blue_mark));
                break;
        }
    }

}
