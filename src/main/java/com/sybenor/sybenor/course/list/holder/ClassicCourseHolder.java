/*
 * Binds one course list item into a card: title, summary, a countdown label for the remaining sale
 * days, current and struck-through original prices or a free marker, subject, union and extension
 * tags, and up to three teacher avatars. The constructor looks up every child view once, and bind
 * runs each time the recycled holder gets a new item. Most branches in bind set visibility
 * explicitly, so a view hidden or filled for an earlier item is put back for the new one. A click
 * on the card logs a stats event with the course id, its list position and the tab name, then
 * opens the course detail screen.
 */
package com.sybenor.sybenor.course.list.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.coupon.model.TabTitleBody;
import com.sybenor.sybenor.course.helper.CourseTitleHelper;
import com.sybenor.sybenor.course.detail.view.CourseDetailActivity;
import com.sybenor.sybenor.course.list.CourseListHelper;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtil2;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.model.CourseListInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 精品课
 */
public class ClassicCourseHolder extends BaseRecyclerViewHolder<CourseListInfo> {

    /**
     * Comes from the item view and is used for string resources, fonts, image loading and starting
     * the detail activity.
     */
    private Context context;
    private ConstraintLayout cardLayout;
    private TextView detailText;//课程标题
    private TextView noteText;//课程简介
    private LinearLayout multiPeopleLayout;//多人老师头像
    private LinearLayout singlePeopleLayout;//单人老师头像
    private ImageView multiImageOne;//多人老师第一个头像
    private ImageView multiImageTwo;//多人老师第二个头像
    private ImageView multiImageThree;//多人老师第三个头像
    private ImageView singleImage;//单个老师头像
    private TextView teacherNameText;//老师名称
    private TextView oldPriceText;//划原价
    private TextView nowPriceText;//现价
    private TextView freePriceText;//免费标示
    private TextView saleTimeText;//距停售剩余时间
    private TextView subjectText;//科目标志
    private TextView joinSignupText;//结合报名标志
    private TextView extendSubjectText;//拓展课程标志
    /**
     * Holds the original price as text for the current bind only, and is rewritten on every call.
     */
    private String originalPriceText = "";
    /**
     * The tab this list belongs to; it may be null, and only its name is used, in the click stats.
     */
    private TabTitleBody tabTitle;

    /**
     * Views are resolved once here so bind does not search the view tree for each item; any id
     * missing from the layout leaves its field null, because findViewById returns null.
     */
    public ClassicCourseHolder(View itemView, TabTitleBody tabTitle) {
        super(itemView);
        this.tabTitle = tabTitle;
        context = itemView.getContext();
        cardLayout = (ConstraintLayout) itemView.findViewById(R.id.rl_card);
        detailText = (TextView) itemView.findViewById(R.id.tv_classic_course_detail);
        noteText = (TextView) itemView.findViewById(R.id.tv_course_note);
        multiPeopleLayout = (LinearLayout) itemView.findViewById(R.id.ll_multi_people);
        singlePeopleLayout = (LinearLayout) itemView.findViewById(R.id.ll_single_people);
        multiImageOne = (ImageView) itemView.findViewById(R.id.iv_multi_one);
        multiImageTwo = (ImageView) itemView.findViewById(R.id.iv_multi_two);
        multiImageThree = (ImageView) itemView.findViewById(R.id.iv_multi_three);
        singleImage = (ImageView) itemView.findViewById(R.id.iv_single_one);
        teacherNameText = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        oldPriceText = (TextView) itemView.findViewById(R.id.tv_course_price_old);
        nowPriceText = (TextView) itemView.findViewById(R.id.tv_course_price_now);
        freePriceText = (TextView) itemView.findViewById(R.id.tv_course_price_free);
        saleTimeText = (TextView) itemView.findViewById(R.id.tv_sale_time);
        subjectText = (TextView)itemView.findViewById(R.id.item_course_subject);
        joinSignupText = (TextView)itemView.findViewById(R.id.item_course_join_sigup);
        extendSubjectText = (TextView)itemView.findViewById(R.id.item_course_extendSubject);
    }

    /**
     * Called for every item shown; a null info returns at once and leaves the views as the
     * previous item set them.
     */
    @Override
    public void bind(final CourseListInfo info) {
        if (info == null) {
            return;
        }
        //设置卡片内容-标题
        CourseTitleHelper.setBracketTitle(context, detailText, info.name);
        //设置卡片内容-简介
        noteText.setText(info.note);
        //设置卡片内容-剩余售卖时间
        if (info.diffDay <= 0) {
            // A diffDay of zero or less means sales have ended, so the sale-stopped text is shown.
            saleTimeText.setVisibility(View.VISIBLE);
            saleTimeText.setText(context.getString(R.string.course_common_item_sell_stop));
        } else {
            // From 1 to 5 days the count is put before a suffix string, so diffDay 3 shows "3"
            // followed by the suffix; more than 5 days hides the label.
            if (info.diffDay <= 5) {
                saleTimeText.setVisibility(View.VISIBLE);
                saleTimeText.setText(info.diffDay + context.getString(R.string.course_common_item_sell_detail_suf));
            } else {
                saleTimeText.setVisibility(View.GONE);
            }
        }
        //设置卡片内容-现价
        nowPriceText.setText(CourseListHelper.formatPrice(String.valueOf(info.realPrice), true));
        // The current price is formatted by CourseListHelper.formatPrice with its flag set to
        // true, and both price views use the DIN typeface.
        FontUtils.applyDinFont(context, nowPriceText);
        //设置卡片内容-原价
        originalPriceText = String.valueOf(info.originalPrice);
        // StringUtil2 splits the original price into integer and decimal parts, which are passed
        // with the currency and blank strings as format arguments.
        oldPriceText.setText(String.format("", context.getString(R.string.course_common_item_currency),
                context.getString(R.string.course_common_item_blank), StringUtil2.getIntegerPart(originalPriceText),
                StringUtil2.getDecimalPart(originalPriceText)));
        FontUtils.applyDinFont(context, oldPriceText);
        //绑定科目、是否是结合报名、是否是拓展课
        bindSubject(subjectText,info);
        bindUnionName(joinSignupText,info);
        bindExtendSubject(extendSubjectText,info);
        //是否免费
        if (info.freeCourse) {
            // A free course hides both prices and shows only the free marker.
            oldPriceText.setVisibility(android.view.View.GONE);
            nowPriceText.setVisibility(android.view.View.GONE);
            freePriceText.setVisibility(View.VISIBLE);
        } else {
            freePriceText.setVisibility(android.view.View.GONE);
            // Price visibility changes only when both prices are non-null; otherwise the two price
            // views keep the visibility set by the previous bind.
            if (info.originalPrice != null && info.realPrice != null) {
                // When the original price is not above the real price there is no discount to
                // show, so only the current price appears; for example original 99 and real 99
                // hides the old price.
                if (info.originalPrice.compareTo(info.realPrice) <= 0) {
                    oldPriceText.setVisibility(android.view.View.GONE);
                    nowPriceText.setVisibility(android.view.View.VISIBLE);
                } else {
                    oldPriceText.setVisibility(android.view.View.VISIBLE);
                    nowPriceText.setVisibility(android.view.View.VISIBLE);
                    // OR-ing the flag adds the strike-through and keeps the paint flags already on
                    // the view.
                    oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        }
        //加载老师头像
        if (info.teacherInfos == null || info.teacherInfos.size() == 0) {
            // With no teachers, both avatar groups are hidden.
            multiPeopleLayout.setVisibility(View.GONE);
            singlePeopleLayout.setVisibility(View.GONE);
        } else {
            // Only lists of size 1, 2 and 3 have branches here; a longer list leaves the avatar
            // views unchanged.
            if (info.teacherInfos.size() == 1) {
                multiPeopleLayout.setVisibility(View.GONE);
                // A single teacher uses the single layout, which shows one avatar together with
                // the teacher's name.
                singlePeopleLayout.setVisibility(View.VISIBLE);
                singleImage.setVisibility(View.VISIBLE);
                teacherNameText.setVisibility(View.VISIBLE);
                // A non-empty image URL is loaded with the default head as placeholder; otherwise
                // the default is set directly so a recycled view does not keep an earlier
                // teacher's photo.
                if (info.teacherInfos.get(0).teacherImage != null && !StringUtils2.isEmpty(info.teacherInfos.get(0).teacherImage)) {
                    ImageLoadHelper.loadImageSafe(context, info.teacherInfos.get(0).teacherImage, singleImage, R.drawable.iv_default_head_image);
                } else {
                    singleImage.setImageResource(R.drawable.iv_default_head_image);
                }
                if (!StringUtils2.isEmpty(info.teacherInfos.get(0).teacherName)) {
                    teacherNameText.setText(info.teacherInfos.get(0).teacherName);
                } else {
                    // The name is cleared for the same reason, so a reused view shows no stale
                    // name.
                    teacherNameText.setText("");
                }
            } else if (info.teacherInfos.size() == 2) {
                // Two teachers fill the first two multi avatars, and the third avatar and the name
                // are hidden.
                singlePeopleLayout.setVisibility(View.GONE);
                multiPeopleLayout.setVisibility(View.VISIBLE);
                multiImageOne.setVisibility(View.VISIBLE);
                multiImageTwo.setVisibility(View.VISIBLE);
                multiImageThree.setVisibility(View.GONE);
                teacherNameText.setVisibility(View.GONE);
                // The loop index picks the target view: 0 goes to the first avatar and 1 to the
                // second.
                for (int i = 0; i < info.teacherInfos.size(); i++) {
                    if (i == 0) {
                        if (info.teacherInfos.get(i).teacherImage != null && !StringUtils2.isEmpty(info.teacherInfos.get(i).teacherImage)) {
                            ImageLoadHelper.loadImageSafe(context, info.teacherInfos.get(i).teacherImage, multiImageOne, R.drawable.iv_default_head_image);
                        } else {
                            multiImageOne.setImageResource(R.drawable.iv_default_head_image);
                        }
                    } else if (i == 1) {
                        if (info.teacherInfos.get(i).teacherImage != null && !StringUtils2.isEmpty(info.teacherInfos.get(i).teacherImage)) {
                            ImageLoadHelper.loadImageSafe(context, info.teacherInfos.get(i).teacherImage, multiImageTwo, R.drawable.iv_default_head_image);
                        } else {
                            multiImageTwo.setImageResource(R.drawable.iv_default_head_image);
                        }
                    }
                }
            } else if (info.teacherInfos.size() == 3) {
                // Three teachers show all three multi avatars, filled by index in the same way as
                // the two-teacher case.
                multiPeopleLayout.setVisibility(View.VISIBLE);
                singleImage.setVisibility(View.GONE);
                multiImageOne.setVisibility(View.VISIBLE);
                multiImageTwo.setVisibility(View.VISIBLE);
                multiImageThree.setVisibility(View.VISIBLE);
                teacherNameText.setVisibility(View.GONE);
                for (int i = 0; i < info.teacherInfos.size(); i++) {
                    if (i == 0) {
                        if (info.teacherInfos.get(i).teacherImage != null && !StringUtils2.isEmpty(info.teacherInfos.get(i).teacherImage)) {
                            ImageLoadHelper.loadImageSafe(context, info.teacherInfos.get(i).teacherImage, multiImageOne, R.drawable.iv_default_head_image);
                        } else {
                            multiImageOne.setImageResource(R.drawable.iv_default_head_image);
                        }
                    } else if (i == 1) {
                        if (info.teacherInfos.get(i).teacherImage != null && !StringUtils2.isEmpty(info.teacherInfos.get(i).teacherImage)) {
                            ImageLoadHelper.loadImageSafe(context, info.teacherInfos.get(i).teacherImage, multiImageTwo, R.drawable.iv_default_head_image);
                        } else {
                            multiImageTwo.setImageResource(R.drawable.iv_default_head_image);
                        }
                    } else if (i == 2) {
                        if (info.teacherInfos.get(i).teacherImage != null && !StringUtils2.isEmpty(info.teacherInfos.get(i).teacherImage)) {
                            ImageLoadHelper.loadImageSafe(context, info.teacherInfos.get(i).teacherImage, multiImageThree, R.drawable.iv_default_head_image);
                        } else {
                            multiImageThree.setImageResource(R.drawable.iv_default_head_image);
                        }
                    }
                }
            }
        }
        //点击跳转课程详情页
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 1500 ms of the last one on this card are ignored, so the detail
                // screen is not opened twice.
                if (!ViewUtil.isFastClick(cardLayout, 1500L)) {
                    // A LinkedHashMap keeps the stats entries in the order they are put.
                    HashMap<String, String> extraInfo = new LinkedHashMap<>();
                    extraInfo.put("", String.valueOf(info.id));
                    // The reported position is adapter position minus view type plus one; for
                    // example position 4 with view type 2 gives 3.
                    extraInfo.put("", String.valueOf(getAdapterPosition()
                            - getItemViewType() + 1));
                    String tabTitleText = "";
                    // A null tab sends an empty tab name.
                    if (tabTitle != null) {
                        tabTitleText = tabTitle.name;
                    }
                    extraInfo.put("", tabTitleText);
                    // The id, position and tab name go to the stats call both in the map and as
                    // separate arguments.
                    StatsUtil.logEventWithMap("COURSE_ITEM_CLICK", true, true, extraInfo, String.valueOf(info.id),
                            String.valueOf(getAdapterPosition()
                                    - getItemViewType() + 1), tabTitleText);
                    // The detail screen gets the id and subject as strings, together with the
                    // name, note and serial number.
                    CourseDetailActivity.start(context, String.valueOf(info.id), info.name, info.note, info.serialNum,String.valueOf(info.subject));
                }
            }
        });
    }
    /**
     * TextUtils.isEmpty treats null as empty, so a missing union name hides the tag.
     */
    private void bindUnionName(TextView unionNameTv, CourseListInfo info) {
        if(TextUtils.isEmpty(info.localUnionName)) {
            unionNameTv.setVisibility(View.GONE);
        } else {
            unionNameTv.setVisibility(View.VISIBLE);
            unionNameTv.setText(info.localUnionName);
        }
    }

    /**
     * A missing or empty extension name hides the tag; otherwise the name is shown.
     */
    private void bindExtendSubject(TextView extendSubjectTv, CourseListInfo info) {
        if(TextUtils.isEmpty(info.localExtendSubName)) {
            extendSubjectTv.setVisibility(View.GONE);
        } else {
            extendSubjectTv.setVisibility(View.VISIBLE);
            extendSubjectTv.setText(info.localExtendSubName);
        }
    }

    /**
     * A missing or empty subject name hides the tag; otherwise the name is shown.
     */
    private void bindSubject(TextView subjectTv, CourseListInfo info) {
        if(TextUtils.isEmpty(info.localSubjectName)) {
            subjectTv.setVisibility(View.GONE);
        } else {
            subjectTv.setVisibility(View.VISIBLE);
            subjectTv.setText(info.localSubjectName);
        }
    }
}
