/*
 * Price row on the course detail page. bind works only on a CourseDetailInfo with a non-null
 * course. It fills the current price, the struck-through original price and the sign-up count,
 * then picks which price views are visible from the free flag and a comparison of the two prices.
 * The current price is built as spannable text so the currency sign and the fraction appear
 * smaller than the whole part.
 */
package com.sybenor.sybenor.course.viewholder;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.StringUtil2;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.CourseDetailInfo;

/**
 * @Description  课程详情 - 价格
 */
public class CoursePriceHolder extends BaseRecyclerViewHolder<CourseCard> {
    private String priceText = "";
    private String originalPriceText = "";
    private TextView nowPriceView = itemView.findViewById(R.id.tv_course_price_now);
    private TextView oldPriceView = itemView.findViewById(R.id.tv_course_price_old);
    private TextView freePriceView = itemView.findViewById(R.id.tv_course_price_free);
    private TextView peopleNumberView = itemView.findViewById(R.id.tv_course_people_number);

    public CoursePriceHolder(ViewGroup parent, RequestManager manager) {
        super(parent, R.layout.course_detail_course_price, manager);
    }

    @Override
    public void bind(CourseCard data) {
        BaseModel model = data.getData();
        if (model instanceof CourseDetailInfo) {
            CourseDetailInfo couseDetailInfo = (CourseDetailInfo) model;

            // Without a course nothing is updated, so the views keep their layout defaults or what
            // an earlier bind set.
            if (couseDetailInfo.course == null) {
                return;
            }

            // 价格
            if (!StringUtils2.isEmpty(String.valueOf(couseDetailInfo.course.realPrice))) {
                priceText = couseDetailInfo.course.realPrice + "";
                // The rendering depends on whether the price string contains a decimal point. Both
                // branches build "¥ " at 70% size, a whole part at full size and a fraction at 70%
                // size.
                if (priceText.contains(".")) {
                    SpannableStringBuilder priceSsb = new SpannableStringBuilder("¥ ");
                    // Exclusive bounds mean text appended later, such as the whole part, does not
                    // take on the 0.7 size.
                    priceSsb.setSpan(new RelativeSizeSpan(0.7f), 0, priceSsb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder integerText = new SpannableStringBuilder(StringUtil2.getIntegerPart(priceText));
                    integerText.setSpan(new RelativeSizeSpan(1.0f), 0, integerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder decimalPart = new SpannableStringBuilder(StringUtil2.getDecimalPart(priceText));
                    decimalPart.setSpan(new RelativeSizeSpan(0.7f), 0, decimalPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nowPriceView.setText(priceSsb.append(integerText).append(decimalPart));
                    FontUtils.applyDinFont(getContext(), nowPriceView);
                } else {
                    // With no decimal point the fraction is forced to ".00", so a realPrice that
                    // prints as 99 shows as "¥ 99.00", with "¥ " and ".00" shrunk.
                    SpannableStringBuilder priceSsb = new SpannableStringBuilder("¥ ");
                    priceSsb.setSpan(new RelativeSizeSpan(0.7f), 0, priceSsb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder integerText = new SpannableStringBuilder(priceText);
                    integerText.setSpan(new RelativeSizeSpan(1.0f), 0, integerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder decimalPart = new SpannableStringBuilder(".00");
                    decimalPart.setSpan(new RelativeSizeSpan(0.7f), 0, decimalPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nowPriceView.setText(priceSsb.append(integerText).append(decimalPart));
                    FontUtils.applyDinFont(getContext(), nowPriceView);
                }
            }

            // 原价
            if (!StringUtils2.isEmpty(String.valueOf(couseDetailInfo.course.originalPrice))) {
                originalPriceText = String.valueOf(couseDetailInfo.course.originalPrice);
                oldPriceView.setText("¥" + StringUtil2.getIntegerPart(originalPriceText) + StringUtil2.getDecimalPart(originalPriceText));
                // The strike-through flag is OR-ed into the existing paint flags, so flags already
                // set are kept.
                oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
                FontUtils.applyDinFont(getContext(), oldPriceView);
            }

            // 人数
            if (!StringUtils2.isEmpty(String.valueOf(couseDetailInfo.course.applyNum))) {
                // The count is followed by a fixed suffix, e.g. 120 gives "120人已报名".
                peopleNumberView.setText(couseDetailInfo.course.applyNum + "人已报名");
            }

            // 是否免费课程
            if (couseDetailInfo.course.freeCourse) {
                freePriceView.setVisibility(View.VISIBLE);
                oldPriceView.setVisibility(View.GONE);
                nowPriceView.setVisibility(View.GONE);
            } else {
                freePriceView.setVisibility(View.GONE);
                // If either price is null, the method stops here after hiding the free label, and
                // the two price views keep their previous visibility.
                if (couseDetailInfo.course.originalPrice == null || couseDetailInfo.course.realPrice == null) {
                    return;
                }
                // compareTo <= 0 means the original price is not above the current one, so only
                // the current price shows. Example: original 199 and real 99 shows both, with 199
                // struck through.
                if (couseDetailInfo.course.originalPrice.compareTo(couseDetailInfo.course.realPrice) <= 0) {
                    oldPriceView.setVisibility(View.GONE);
                    nowPriceView.setVisibility(View.VISIBLE);
                } else {
                    oldPriceView.setVisibility(View.VISIBLE);
                    nowPriceView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
