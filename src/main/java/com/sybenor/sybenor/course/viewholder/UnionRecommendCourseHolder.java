/*
 * Shows a course's list of union courses (course.xueCourses) in an expandable list, with one
 * inflated row per entry giving title, price, note, tags, an optional favourable line and an
 * action button. bind rebuilds all rows on every call. The expanded or collapsed state is tracked
 * through the layout's state listener and reapplied after the rebuild, so recycling keeps the list
 * as the user left it. Each row is filled by the inner UnionCourseItemHolder, which reads this
 * holder's course and context. Tapping a row's left part opens the course detail screen, and
 * tapping its right part sends an event with the row's id after a login check.
 */
package com.sybenor.sybenor.course.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.course.detail.view.CourseDetailActivity;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.CourseDetailInfo;
import com.sybenor.sybenor.util.DateUtil2;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtil2;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.widget.ExpandableLinearLayout;

import java.text.ParseException;
import java.util.ArrayList;

public class UnionRecommendCourseHolder extends BaseRecyclerViewHolder<CourseCard> implements ExpandableLinearLayout.OnStateChangeListener {

    private ExpandableLinearLayout courseListLayout;
    private ArrayList<CourseDetailInfo.Course.UnionCourseInfo> unionCourses;
    private Context context;
    /**
     * Mirrors the layout's expanded state through onExpandedChanged; it starts collapsed.
     */
    private boolean expanded = false;
    /**
     * Parent course of the bound card. Row click handlers read its id and buttonStatus when
     * tapped, so it must be assigned before the rows are built.
     */
    private CourseDetailInfo.Course course;

    /**
     * The base class inflates the card layout. This holder registers as the state listener once,
     * for the holder's whole life.
     */
    public UnionRecommendCourseHolder(ViewGroup parent, RequestManager glide) {
        super(parent, R.layout.recommend_union_course_card, glide);
        context = parent.getContext();
        courseListLayout = (ExpandableLinearLayout) this.itemView.findViewById(R.id.recommend_course);
        courseListLayout.setOnStateChangeListener(this);
    }

    @Override
    public void bind(CourseCard courseCard) {
        BaseModel baseModel = courseCard.getData();
        // Cards whose data is not a CourseDetailInfo, or that have no course or no union list,
        // return early and leave the views as the last bind left them.
        if(baseModel instanceof CourseDetailInfo) {
            CourseDetailInfo courseDetailInfo = (CourseDetailInfo) baseModel;
            if(courseDetailInfo.course == null || courseDetailInfo.course.xueCourses == null) {
                return;
            }
            course = courseDetailInfo.course;
            unionCourses = courseDetailInfo.course.xueCourses;
            // Clears rows from any earlier bind; without this, a recycled holder would stack new
            // rows under the old ones.
            courseListLayout.removeAllViews();
            // The expand label carries the row count, so three union courses give 展开全部3个优惠课程.
            courseListLayout.setBottomViewExpandText("展开全部" + unionCourses.size() + "个优惠课程");
            courseListLayout.setBottomViewHidetxt("收起优惠课程");
            courseListLayout.setIfHasBottom(false);
            for(int i = 0; i < unionCourses.size(); i++) {
                // Each row gets a fresh view and a new item holder. The holder is not stored
                // anywhere else; its click listeners keep it reachable through the view.
                View view = View.inflate(context, R.layout.recommend_union_course_item, null);
                UnionCourseItemHolder unionCourseItemHolder = new UnionCourseItemHolder(view, unionCourses.get(i));
                unionCourseItemHolder.bindItem();
                courseListLayout.addItem(view);
            }
            // Applied last, once the rows are in place, so a rebind restores the state the user
            // last chose.
            if(expanded) {
                courseListLayout.expand();
            } else {
                courseListLayout.collapse();
            }

        }
    }

    @Override
    public void onExpandedChanged(boolean expanded) {
        this.expanded = expanded;
    }



    /**
     * Binds one row. It is not static, so it uses the outer holder's course, context and helper
     * methods. courseInfo is fixed at construction, which is why bind creates a new instance for
     * every row.
     */
    class UnionCourseItemHolder {
        LinearLayout teacherLayout;
        TextView titleView;
        TextView dateView;
        TextView priceView;

        TextView buttonView;
        LinearLayout leftLayout;
        RelativeLayout rightLayout;
        TextView favourableView;
        CourseDetailInfo.Course.UnionCourseInfo courseInfo;

        public UnionCourseItemHolder(View itemView, CourseDetailInfo.Course.UnionCourseInfo courseInfo) {
            teacherLayout = (LinearLayout) itemView.findViewById(R.id.ll_course_teacher);
            titleView = (TextView) itemView.findViewById(R.id.tv_classic_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_course_date);
            priceView = (TextView) itemView.findViewById(R.id.tv_course_price);
            buttonView = (TextView) itemView.findViewById(R.id.tv_button);
            leftLayout = (LinearLayout) itemView.findViewById(R.id.ll_left);
            rightLayout = (RelativeLayout) itemView.findViewById(R.id.ll_right);
            favourableView = (TextView) itemView.findViewById(R.id.tv_course_favourable);
            this.courseInfo = courseInfo;
        }

        private void bindItem() {
            // An empty name or note leaves the text as inflated, since the view is new on every
            // bind.
            if (!StringUtils2.isEmpty(courseInfo.name)) {
                titleView.setText(courseInfo.name);
            }

            // realPrice is turned into a string so that setPriceText can split it at the decimal
            // point.
            String price = "" + courseInfo.realPrice;
            setPriceText(price, priceView);

            if (!StringUtils2.isEmpty(courseInfo.note)) {
                dateView.setText(courseInfo.note);
            }

            addCourseTags(teacherLayout, courseInfo.courseTags);

            // The favourable line is shown only when it has text and is hidden otherwise, so no
            // gap is left.
            if (!StringUtils2.isEmpty(courseInfo.favorableContent)) {
                favourableView.setVisibility(View.VISIBLE);
                favourableView.setText(courseInfo.favorableContent);
            } else {
                favourableView.setVisibility(View.GONE);
            }



            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Passes the parent course id, this row's id, the source tag union_course and
                    // the parent's buttonStatus, with both ids as strings.
                    if (courseInfo != null)
                    {
                        //跳转至课程详情
                        CourseDetailActivity.start(ActivityStack.getInstance().getTopActivity(), course.id + "",
                                courseInfo.id + "", "union_course", course.buttonStatus);
                        StatsUtil.logEventWithParams("COURSE_DETAIL_PREFERENTIAL_COURSE_CARD", true, true,
                                course.id+"", new String[0]);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // When the user is not logged in, this opens login and stops. The exit call is
                    // repeated here because this path returns before the one at the end.
                    if (!LoginManager.isLoggedIn()){
                        LoginRegActivity.start(context);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (courseInfo != null) {
                        // Only button states 9 and 10 log the stats event, but event 4035 with the
                        // row id is sent for any state that reaches here.
                        if(courseInfo.buttonStatus == 9 || courseInfo.buttonStatus == 10){
                            StatsUtil.logEventWithParams("COURSE_DETAIL_ONE_BUTTON_UNION_COURSE", true, true,
                                    course.id+"", new String[0]);
                        }
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(4035,courseInfo.id));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Called after the click listeners are set, because setting a listener makes a view
            // clickable again and would undo setClickable(false).
            setActionButton(rightLayout, courseInfo.buttonStatus, buttonView, courseInfo.sellStartTime, course.buttonStatus);
        }
    }


    /**
     * Builds ¥, then the integer part, then the decimals, with the symbol and decimals at 70%
     * size. A price containing a dot is split by the StringUtil2 helpers; one without a dot gets
     * .00 added, so 99 shows as ¥99.00 with 99 at full size. Both branches then apply the DIN
     * font.
     */
    private void setPriceText(String price, TextView priceView1) {
        if (price.contains(".")) {
            SpannableStringBuilder pricePrefix = new SpannableStringBuilder("¥");
            SpannableStringBuilder integerSpannable, decimalSpannable;
            pricePrefix.setSpan(new RelativeSizeSpan(0.7f), 0, pricePrefix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            integerSpannable = new SpannableStringBuilder(StringUtil2.getIntegerPart(price));
            integerSpannable.setSpan(new RelativeSizeSpan(1.0f), 0, integerSpannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            decimalSpannable = new SpannableStringBuilder(StringUtil2.getDecimalPart(price));
            decimalSpannable.setSpan(new RelativeSizeSpan(0.7f), 0, decimalSpannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceView1.setText(pricePrefix.append(integerSpannable).append(decimalSpannable));
            FontUtils.applyDinFont(context, priceView1);
        } else {

            SpannableStringBuilder pricePrefix = new SpannableStringBuilder("¥");
            SpannableStringBuilder integerSpannable, decimalSpannable;
            pricePrefix.setSpan(new RelativeSizeSpan(0.7f), 0, pricePrefix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            integerSpannable = new SpannableStringBuilder(price);
            integerSpannable.setSpan(new RelativeSizeSpan(1.0f), 0, integerSpannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            decimalSpannable = new SpannableStringBuilder(".00");
            decimalSpannable.setSpan(new RelativeSizeSpan(0.7f), 0, decimalSpannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceView1.setText(pricePrefix.append(integerSpannable).append(decimalSpannable));
            FontUtils.applyDinFont(context, priceView1);
        }
    }


    /**
     * Rebuilds the tag row and clears it first, so a null list leaves it empty. Each tag's type
     * picks a background and text color; types 2 and 3 share yellow, 5 and 6 share purple, and 4
     * uses a marked background with blue text.
     */
    private void addCourseTags(LinearLayout teacherTeamLayout, ArrayList<CourseDetailInfo.Course.CourseTags> mCourseTags) {
        teacherTeamLayout.removeAllViews();

        if (mCourseTags == null) {
            return;
        }

        int size = mCourseTags.size();
        for (int i = 0; i < size; i++) {
            CourseDetailInfo.Course.CourseTags t = mCourseTags.get(i);
            // Null tags are skipped. So are tags whose type is outside 1 to 6, which leaves
            // bgResId at 0, and tags with empty text.
            if (t == null) {
                continue;
            }

            int bgResId = 0, txtColor = 0;
            switch (t.type) {
                case 1:
                    bgResId = R.drawable.course_subject_blue_bg;
                    txtColor = context.getResources().getColor(R.color.white);
                    break;
                case 2:
                    bgResId = R.drawable.course_subject_yellow_bg;
                    txtColor = context.getResources().getColor(R.color.white);
                    break;
                case 3:
                    bgResId = R.drawable.course_subject_yellow_bg;
                    txtColor = context.getResources().getColor(R.color.white);
                    break;
                case 4:
                    bgResId = R.drawable.course_subject_mark_bg;
                    txtColor = context.getResources().getColor(R.color.course_label_blue_mark);
                    break;
                case 5:
                    bgResId = R.drawable.course_subject_purple_bg;
                    txtColor = context.getResources().getColor(R.color.white);
                    break;
                case 6:
                    bgResId = R.drawable.course_subject_purple_bg;
                    txtColor = context.getResources().getColor(R.color.white);
                    break;
                default:
                    break;
            }

            if (bgResId == 0 || txtColor == 0 || TextUtils.isEmpty(t.text)) {
                continue;
            }


            TextView label = new TextView(context);
            ViewUtil.setBackgroundResourceSafe(label, bgResId);
            label.setText(t.text);
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.common_3);
            int paddingTopBottom = context.getResources().getDimensionPixelOffset(R.dimen.common_1);
            // Padding and text size come from dimension resources in pixels, so the text size is
            // set with COMPLEX_UNIT_PX to avoid scaling it twice.
            label.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.common_text_size_10sp));
            label.setTextColor(txtColor);

            teacherTeamLayout.addView(label);
            // The spacer test uses the list index, not the number of labels added. If the last tag
            // is skipped, the label before it still keeps its trailing spacer.
            if (i != size - 1) {
                TextView space = new TextView(context);
                space.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.common_5));
                teacherTeamLayout.addView(space);
            }
        }
    }

    /**
     * Sets the button's text, colors and size, and whether rightLayout accepts taps, from the
     * row's state. States other than 4, 6, 7, 8, 9 and 10 leave the button as inflated.
     */
    private void setActionButton(RelativeLayout rightLayout, int buttonState, TextView buttonView, long sellStartTime, int CourseButtonState) {
        switch (buttonState) {
            case 9:
                // A parent state of 7 greys out this option and disables the tap; any other parent
                // state makes it active.
                if(CourseButtonState == 7){
                    buttonView.setBackgroundResource(R.drawable.oval_btn_grey);
                    buttonView.setTextColor(Color.parseColor("#999999"));
                    rightLayout.setClickable(false);
                }else {
                    buttonView.setBackgroundResource(R.drawable.oval_btn_yellog);
                    buttonView.setTextColor(Color.parseColor("#FFFFFF"));
                    rightLayout.setClickable(true);
                }
                // Text sizes here are in sp, the default unit of setTextSize.
                buttonView.setTextSize(12);
                buttonView.setText("一键联报");
                break;
            case 7:
                buttonView.setBackgroundResource(R.drawable.oval_btn_grey_lite);
                buttonView.setTextColor(Color.parseColor("#F47F00"));
                buttonView.setTextSize(10);
                // If formatting fails, the date stays empty and only the second line of text
                // shows.
                String formated = "";
                try {
                    // For example, a sale start on 5 March formats as 03月05日, placed above the
                    // second line by the HTML line break.
                    formated = DateUtil2.formatMillis(sellStartTime, "MM月dd日").toString();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                buttonView.setText(Html.fromHtml(formated + "<br>即将开售"));
                rightLayout.setClickable(false);
                break;
            case 4:
                buttonView.setBackgroundResource(R.drawable.oval_btn_grey);
                buttonView.setTextColor(Color.parseColor("#999999"));
                buttonView.setTextSize(12);
                buttonView.setText(context.getResources().getString(R.string.course_detail_purchase_sale_out));
                rightLayout.setClickable(false);
                break;
            case 10:
                if(CourseButtonState == 7){
                    buttonView.setBackgroundResource(R.drawable.oval_btn_grey);
                    buttonView.setTextColor(Color.parseColor("#999999"));
                    rightLayout.setClickable(false);
                }else {
                    buttonView.setBackgroundResource(R.drawable.oval_btn_yellog);
                    buttonView.setTextColor(Color.parseColor("#FFFFFF"));
                    rightLayout.setClickable(true);
                }
                buttonView.setTextSize(12);
                buttonView.setText("一键扩科");
                break;
            case 8:
                buttonView.setBackgroundResource(R.drawable.oval_btn_grey);
                buttonView.setTextColor(Color.parseColor("#999999"));
                buttonView.setTextSize(12);
                buttonView.setText("己下架");
                rightLayout.setClickable(false);
                break;
            case 6:
                buttonView.setBackgroundResource(R.drawable.oval_btn_grey);
                buttonView.setTextColor(Color.parseColor("#999999"));
                buttonView.setTextSize(12);
                buttonView.setText("己停售");
                rightLayout.setClickable(false);
                break;
        }

    }
}
