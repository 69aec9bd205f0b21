/*
 * Shows one course's detail page as a RecyclerView of typed cards, fills the cards from three
 * independent network requests, and drives the bottom price and purchase bar. onViewCreated reads
 * the fragment arguments, builds every card as an empty placeholder, then getData either shows an
 * offline empty view or starts the segment, lesson and detail requests; each callback finds its
 * own card in the adapter by identity, attaches the parsed model and notifies that position, and
 * the detail callback also removes sections whose data is missing. A purchase tap sends the user
 * to login first; free courses are subscribed directly, while paid ones go through a segment
 * dialog, an order confirmation, an H5 config lookup and finally an order web page. Two
 * event-center listeners are added in onViewCreated and removed in onDestroy: one reloads lessons
 * for a chosen segment, the other retries loading after the offline screen.
 */
package com.sybenor.sybenor.course.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.dialog.BaseDialogFragment;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.common.dialog.ConfirmDialogFragment;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastHelper;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.course.adapter.CourseDetailAdapter;
import com.sybenor.sybenor.course.dialog.PurchaseCourseDialog;
import com.sybenor.sybenor.h5.model.H5UrlData;
import com.sybenor.sybenor.h5.utils.ConfigSharePreference;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.login.LoginUtils;
import com.sybenor.sybenor.model.CourseDetailInfo;
import com.sybenor.sybenor.model.CourseLessonInfo;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.model.CustomerServerInfo;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.FontUtil;
import com.sybenor.sybenor.utils.H5UrlUtils;
import com.sybenor.sybenor.utils.NetUtils;
import com.sybenor.sybenor.utils.StatsUtil;
import com.sybenor.sybenor.utils.StringUtil;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.utils.Utils;
import com.sybenor.sybenor.utils.YLogUtil;
import com.sybenor.sybenor.webkit.WebViewActivity;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;
import com.sybenor.sybenor.widget.CommonEmptyView;
import com.sybenor.sybenor.widget.ptr.PtrClassicFrameLayout;
import com.sybenor.sybenor.yiqixue.util.XueToolUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Hosts the card list, the bottom purchase bar and the customer-service entry, and acts as the
 * click listener for both buttons and as the event-center listener for the two course-detail
 * events it registers.
 */
@NBSInstrumented
public class CourseDetailFragment extends BaseFragment<CourseCard> implements View.OnClickListener, EventCenterManager.OnHandleEventListener {
    private static final String TAG = "CourseDetailFragment";

    private PtrClassicFrameLayout mPtrFrameLayout;
    private RecyclerView mRecyclerView;
    private CourseDetailAdapter mAdapter;
    private RelativeLayout mRlCustomService, contentLayout;
    private TextView mTvOriginalPrice, mTvCourrentPrice, mTvUnit;
    private TextView mBtnPUrcharse;
    private CommonEmptyView mEmptyView;
    /**
     * The list built by initCards; its order is the display order the adapter starts with.
     */
    private List<CourseCard> cards;

    /**
     * Each card is kept as a field so the asynchronous callbacks can find it with indexOf by
     * identity, even after other cards have been removed and positions have shifted.
     */
    private CourseCard mDetailCard;//课程详情
    private CourseCard mCoursePriceCard;//价格信息
    private CourseCard mListenTestCard;//试听
    private CourseCard mListenHeadCardFirst;
    private CourseCard mIntroduceItemCard;//课程简介
    private CourseCard mFitPersonCard;//适合人群
    private CourseCard mTeacherIntrItemCard;
    private CourseCard mCourseSystemtemCard;
    private CourseCard mCourseAssitantCard;
    private CourseCard mGoalItemCard;//课程目标
    private CourseCard mCourseFavourableCard; //优惠福利
    private CourseCard mClazzWayCard;//上课之法
    private CourseCard mStudentEvaluateCard;//学员评价
    private CourseCard mSignUpCard;//报名须知
    private CourseCard mCourseH5Item;
    private CourseCard mListenHeadCard;// 课程目录头部/阶段选择器+标题
    private CourseCard mListItemCard;//课时
    private CourseCard mFooterCard; //底部
    /**
     * Course id, coupon code and subject are replaced by the fragment arguments in onViewCreated;
     * subject is later passed to Integer.parseInt, so it has to hold a decimal number when the
     * customer-service button is tapped.
     */
    private String courseId = "";
    private String couponCode = "";
    private String subject = "0";
    /**
     * Replaced with an empty object at the start of every detail request and with the parsed
     * response when it arrives; the purchase click paths read it to decide between subscribing and
     * buying.
     */
    private CourseDetailInfo mDetailInfo;//课程详情
    private CourseLessonInfo mLessonInfo; //课时
    private CourseSegmentsInfo mSegmentInfo;//阶段
    private CustomerServerInfo mCustomerServerInfo;
    /**
     * Holds the most recent customer-service URL received; it is overwritten on each successful
     * lookup.
     */
    private String CustomerServiceUrl = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here; the host has to supply a Bundle with these three
        // keys before the view is created.
        courseId = getArguments().getString("course_id");
        subject = getArguments().getString("course_subject");
        couponCode = getArguments().getString("couponCode");

        // initView ends by calling getData, so the first load starts before the listeners are
        // registered on the next line.
        initView(view);
        registerEvent();
    }

    /**
     * Binds the bottom-bar and empty-view widgets, attaches click handling, sets up the
     * RecyclerView with all placeholder cards and starts the first load.
     */
    private void initView(View view) {
        contentLayout = view.findViewById(R.id.rl_content);
        mRlCustomService = view.findViewById(R.id.rl_custom_service);
        mTvOriginalPrice = view.findViewById(R.id.tv_orginal_price);
        mTvCourrentPrice = view.findViewById(R.id.tv_courrent_price);
        mTvUnit = view.findViewById(R.id.tv_unit);
        mBtnPUrcharse = view.findViewById(R.id.btn_purcharse);
        mEmptyView = view.findViewById(R.id.empty_view);

        mRlCustomService.setOnClickListener(this);
        mBtnPUrcharse.setOnClickListener(this);
        // The refresh button posts event 4037, which this fragment handles by calling getData.
        mEmptyView.setOptEvent(EventMessageData.EVENT_MESSAGE_COURSE_DETAIL_NONET);


        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CourseDetailAdapter();
        // All cards go in before any data exists, so every callback can look up its card's
        // position instead of inserting at a computed index.
        mAdapter.addData(initCards());
        mRecyclerView.setAdapter(mAdapter);


        getData();
    }

    /**
     * The three requests run independently and their callbacks can arrive in any order; each one
     * touches only its own card, so no callback depends on another having finished. The lesson
     * request is made with an empty segment id here.
     */
    private void refreshData() {
        getCourseSegmentInfo();
        getCourseLessonInfo(courseId, "");
        getCourseDetailInfo();
    }

    /**
     * Creates seventeen empty cards, one per section type, storing each in its field while adding
     * it to the list; the add order fixes the vertical order on screen.
     */
    private List<CourseCard> initCards() {
        cards = new ArrayList<>();
        cards.add(mDetailCard = new CourseCard(CourseCard.CardType.COURSE_DETAIL));
        cards.add(mCoursePriceCard = new CourseCard(CourseCard.CardType.COURSE_PRICE));
        cards.add(mListenTestCard = new CourseCard(CourseCard.CardType.COURSE_LISTEN_TEST));
        cards.add(mListenHeadCardFirst = new CourseCard(CourseCard.CardType.COURSE_LIST_HEAD_FIRST));
        cards.add(mIntroduceItemCard = new CourseCard(CourseCard.CardType.COURSE_INTRODUCE_ITEM));
        cards.add(mFitPersonCard = new CourseCard(CourseCard.CardType.COURSE_FIT_PERSON));
        cards.add(mTeacherIntrItemCard = new CourseCard(CourseCard.CardType.TEACHER_INTRO_ITEM));
        cards.add(mGoalItemCard = new CourseCard(CourseCard.CardType.COURSE_GOAL_ITEM));
        cards.add(mCourseSystemtemCard = new CourseCard(CourseCard.CardType.COURSE_SYSTEM_ITEM));
        cards.add(mCourseAssitantCard = new CourseCard(CourseCard.CardType.COURSE_ORIGIN_ASSISTANT));
        cards.add(mClazzWayCard = new CourseCard(CourseCard.CardType.COURSE_CLAZZ_WAY));
        cards.add(mStudentEvaluateCard = new CourseCard(CourseCard.CardType.COURSE_STUDENT_EVALUATE));
        cards.add(mCourseFavourableCard = new CourseCard(CourseCard.CardType.COURSE_FAVOURABLE));
        cards.add(mSignUpCard = new CourseCard(CourseCard.CardType.COURSE_SIGN_UP));
        cards.add(mCourseH5Item = new CourseCard(CourseCard.CardType.COURSE_H5_ITEM));
        cards.add(mListenHeadCard = new CourseCard(CourseCard.CardType.COURSE_LIST_HEAD));
        cards.add(mListItemCard = new CourseCard(CourseCard.CardType.COURSE_LIST_ITEM));
        return cards;
    }

    /**
     * 课程详情
     */
    @SuppressWarnings("unchecked")
    private void getCourseDetailInfo() {
        // Reset before the request so that, until the response is parsed, mDetailInfo has no
        // course and the purchase paths that check course do nothing.
        mDetailInfo = new CourseDetailInfo();
        // Only the detail request shows the loading dialog; the segment and lesson requests load
        // silently.
        LoadingDialogHelper.show3(getActivity());
        TaskHelper.execZForSDK(RequestManager.getInstance().getCourseDetailTask(courseId), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject jo) {
                // The loading dialog is dismissed whether or not a response object arrives.
                LoadingDialogHelper.dismiss();
                // A toast appears only when there is no response body and the error carries a
                // non-empty message; other failures leave the page as it is.
                if (jo == null && error != null && !TextUtils.isEmpty(error.mErrorMessage)) {
                    ToastHelper.show(error.mErrorMessage);
                }
                if (jo != null) {
                    mDetailInfo = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), NBSJSONObjectInstrumentation.toString(jo), CourseDetailInfo.class);
                    // The position is looked up each time instead of being fixed, because removals
                    // earlier in this callback move the cards that follow.
                    int cardPosition = mAdapter.getData().indexOf(mDetailCard);
                    CourseCard courseCard = mAdapter.getItem(cardPosition);
                    courseCard.setData(mDetailInfo);
                    mAdapter.notifyItemChanged(cardPosition);

                    // 显示客服按钮
                    if (mDetailInfo.course != null && mDetailInfo.course.onlineService) {
                        mRlCustomService.setVisibility(View.VISIBLE);
                    } else {
                        mRlCustomService.setVisibility(View.INVISIBLE);
                    }

                    cardPosition = mAdapter.getData().indexOf(mCoursePriceCard);
                    CourseCard priceCourseCard = mAdapter.getItem(cardPosition);
                    priceCourseCard.setData(mDetailInfo);
                    mAdapter.notifyItemChanged(cardPosition);

                    // The trial-listening card stays only when the course has a non-empty video
                    // URL; otherwise it is removed from the adapter.
                    if (mDetailInfo.course != null && !Utils.isEmpty(mDetailInfo.course.videoUrl)) {
                        cardPosition = mAdapter.getData().indexOf(mListenTestCard);
                        CourseCard listenCourseCard = mAdapter.getItem(cardPosition);
                        listenCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {
                        removeNullCard(CourseCard.CardType.COURSE_LISTEN_TEST);
                    }

                    // The first list header and the introduction card depend on the same
                    // introductions list, so they are filled or removed together.
                    if (mDetailInfo.course != null &&
                            mDetailInfo.course.courseIntroductions != null &&
                            mDetailInfo.course.courseIntroductions.size() > 0) {
                        cardPosition = mAdapter.getData().indexOf(mListenHeadCardFirst);
                        CourseCard listenHeadCourseCard = mAdapter.getItem(cardPosition);
                        listenHeadCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);


                        cardPosition = mAdapter.getData().indexOf(mIntroduceItemCard);
                        CourseCard introduceCourseCard = mAdapter.getItem(cardPosition);
                        introduceCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {
                        // After a removal the whole list is refreshed with notifyDataSetChanged
                        // rather than a single-item notify, since positions after the removed card
                        // have changed.
                        removeNullCard(CourseCard.CardType.COURSE_LIST_HEAD_FIRST);
                        removeNullCard(CourseCard.CardType.COURSE_INTRODUCE_ITEM);
                        mAdapter.notifyDataSetChanged();
                    }

                    // The sections from here on follow one pattern: if the course field that
                    // section renders is non-null, attach the detail model to the card and notify
                    // it; if not, remove that card type and refresh the list.
                    if (mDetailInfo.course != null && mDetailInfo.course.suiteDes != null) {
                        cardPosition = mAdapter.getData().indexOf(mFitPersonCard);
                        CourseCard suitableCourseCard = mAdapter.getItem(cardPosition);
                        suitableCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {
                        removeNullCard(CourseCard.CardType.COURSE_FIT_PERSON);
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mDetailInfo.course != null && mDetailInfo.course.teacherInfos != null) {
                        cardPosition = mAdapter.getData().indexOf(mTeacherIntrItemCard);
                        CourseCard teacherIntroCourseCard = mAdapter.getItem(cardPosition);
                        teacherIntroCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {

                        removeNullCard(CourseCard.CardType.TEACHER_INTRO_ITEM);
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mDetailInfo.course != null && mDetailInfo.course.courseTargetImg != null) {
                        cardPosition = mAdapter.getData().indexOf(mGoalItemCard);
                        CourseCard goalCourseCard = mAdapter.getItem(cardPosition);
                        goalCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {
                        removeNullCard(CourseCard.CardType.COURSE_GOAL_ITEM);
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mDetailInfo.course != null && mDetailInfo.course.courseSystemImg != null) {
                        cardPosition = mAdapter.getData().indexOf(mCourseSystemtemCard);
                        CourseCard systemCourseCard = mAdapter.getItem(cardPosition);
                        systemCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {
                        removeNullCard(CourseCard.CardType.COURSE_SYSTEM_ITEM);
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mDetailInfo.course != null && mDetailInfo.course.originAssistantImg != null) {
                        cardPosition = mAdapter.getData().indexOf(mCourseAssitantCard);
                        CourseCard assistantCourseCard = mAdapter.getItem(cardPosition);
                        assistantCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {
                        removeNullCard(CourseCard.CardType.COURSE_ORIGIN_ASSISTANT);
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mDetailInfo.course != null && mDetailInfo.course.clazzWayImg != null) {
                        cardPosition = mAdapter.getData().indexOf(mClazzWayCard);
                        CourseCard clazzWayCourseCard = mAdapter.getItem(cardPosition);
                        clazzWayCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {
                        removeNullCard(CourseCard.CardType.COURSE_CLAZZ_WAY);
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mDetailInfo.course != null && mDetailInfo.course.studentEvaluate != null) {
                        cardPosition = mAdapter.getData().indexOf(mStudentEvaluateCard);
                        CourseCard studentEvaluationCourseCard = mAdapter.getItem(cardPosition);
                        studentEvaluationCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {
                        removeNullCard(CourseCard.CardType.COURSE_STUDENT_EVALUATE);
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mDetailInfo.course != null && mDetailInfo.course.courseFavourable != null) {
                        cardPosition = mAdapter.getData().indexOf(mCourseFavourableCard);
                        CourseCard favourableCourseCard = mAdapter.getItem(cardPosition);
                        favourableCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {
                        removeNullCard(CourseCard.CardType.COURSE_FAVOURABLE);
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mDetailInfo.course != null && mDetailInfo.course.signNotice != null) {
                        cardPosition = mAdapter.getData().indexOf(mSignUpCard);
                        CourseCard signCourseCard = mAdapter.getItem(cardPosition);
                        signCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    } else {
                        removeNullCard(CourseCard.CardType.COURSE_SIGN_UP);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The H5 card is filled only when the introduction H5 list has entries; this
                    // branch has no else, so the card stays in the list either way.
                    if (mDetailInfo.course != null
                            && mDetailInfo.course.introductionH5s != null
                            && mDetailInfo.course.introductionH5s.size() > 0) {
                        cardPosition = mAdapter.getData().indexOf(mCourseH5Item);
                        CourseCard h5ItemCourseCard = mAdapter.getItem(cardPosition);
                        h5ItemCourseCard.setData(mDetailInfo);
                        mAdapter.notifyItemChanged(cardPosition);
                    }

                    // 原价
                    if (mDetailInfo.course != null && !Utils.isEmpty(String.valueOf(mDetailInfo.course.originalPrice))) {
                        mTvOriginalPrice.setText("原价：¥" +
                                StringUtil.getSplitFloatFrontNumber(String.valueOf(mDetailInfo.course.originalPrice)) +
                                StringUtil.getSplitFloatAfterNumber(String.valueOf(mDetailInfo.course.originalPrice)));

                        // The strike-through flag is ORed in so the TextView's existing paint
                        // flags are kept.
                        mTvOriginalPrice.setPaintFlags(mTvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        FontUtil.setFont(getContext(), mTvOriginalPrice);
                    }
                    // The current price is shown with its whole part at full size and its
                    // fractional part at 70% size; for example a price string "99" has no dot, so
                    // it becomes "99" followed by a smaller ".00".
                    if (mDetailInfo.course != null && !Utils.isEmpty(String.valueOf(mDetailInfo.course.realPrice))) {
                        // 真是课程价格（现价）
                        String realPrice = String.valueOf(mDetailInfo.course.realPrice);
                        // This plain text is always replaced by the spanned text set in one of the
                        // two branches below.
                        mTvCourrentPrice.setText(String.valueOf(mDetailInfo.course.realPrice));

                        // With a dot, the two parts come from StringUtil's split helpers, so the
                        // fractional suffix is whatever getSplitFloatAfterNumber returns for that
                        // string.
                        if (realPrice.indexOf(".") != -1) {
                            // 0.1元
                            SpannableStringBuilder builder = new SpannableStringBuilder(StringUtil.getSplitFloatFrontNumber(realPrice));
                            builder.setSpan(new RelativeSizeSpan(1f), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // 小数点后面.中
                            SpannableStringBuilder builder2 = new SpannableStringBuilder(StringUtil.getSplitFloatAfterNumber(realPrice));
                            builder2.setSpan(new RelativeSizeSpan(0.7f), 0, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                            mTvCourrentPrice.setText(builder.append(builder2));
                            FontUtil.setFont(getContext(), mTvCourrentPrice);
                        } else {
                            // 0元
                            SpannableStringBuilder builder = new SpannableStringBuilder(realPrice);
                            builder.setSpan(new RelativeSizeSpan(1f), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // 小数点后面.中
                            SpannableStringBuilder builder2 = new SpannableStringBuilder(".00");
                            builder2.setSpan(new RelativeSizeSpan(0.7f), 0, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                            mTvCourrentPrice.setText(builder.append(builder2));
                            FontUtil.setFont(getContext(), mTvCourrentPrice);
                        }
                    }
                    // Free courses hide the current price, the original price and the unit label;
                    // only the button remains visible in the bar.
                    if (mDetailInfo.course != null && mDetailInfo.course.freeCourse) {
                        mTvCourrentPrice.setVisibility(View.GONE);
                        mTvOriginalPrice.setVisibility(View.GONE);
                        mTvUnit.setVisibility(View.GONE);
                    }

                    // Zero in bgColor, tvColor or tvSize means "leave the button's current value",
                    // so a case that keeps any of them at zero does not change that attribute.
                    int bgColor = 0, tvColor = 0, tvSize = 16;
                    String text = "";
                    boolean clickable = false;
                    // A missing course selects 0, which falls into default: the label becomes
                    // empty, clickable stays false and tvSize becomes 0 so the text size is not
                    // touched. Status 5 and any other unlisted value take the same path.
                    switch (mDetailInfo.course != null ? mDetailInfo.course.buttonStatus : 0) {
                        // Statuses 1 (buy now) and 2 (free reservation) are the only clickable
                        // states; 3, 4, 6 and 7 all show a non-clickable label.
                        case 1://立即购买
                            bgColor = Color.parseColor("#F95862");
                            tvColor = Color.parseColor("#FFFFFF");
                            text = "立即购买";
                            clickable = true;
                            break;
                        case 2:
                            bgColor = Color.parseColor("#F95862");
                            tvColor = Color.parseColor("#FFFFFF");
                            text = "免费预约";
                            clickable = true;
                            break;
                        case 3:
                            bgColor = Color.parseColor("#EDEDED");
                            tvColor = Color.parseColor("#F47F00");
                            text = "已预约";
                            clickable = false;
                            break;
                        case 4:
                            bgColor = Color.parseColor("#DEDEDE");
                            tvColor = Color.parseColor("#999999");
                            text = "已抢光";
                            clickable = false;
                            break;
                        case 6:
                            bgColor = Color.parseColor("#DEDEDE");
                            tvColor = Color.parseColor("#999999");
                            text = "已停售";
                            clickable = false;
                            break;
                        case 7://即将开卖

                            // Reaching case 7 means course is non-null, because a null course
                            // selects 0. The sale start time is formatted as month and day, and
                            // "<br>" is added only when that date is non-empty, so the label
                            // becomes two lines such as the date above "coming soon", drawn at
                            // 14sp.
                            String time = XueToolUtils.getTimeToDateFormat(mDetailInfo.course.sellStartTime, "MM月dd日");
                            String newTime = time + (TextUtils.isEmpty(time) ? "" : "<br>") + "即将开售";
                            bgColor = Color.parseColor("#EDEDED");
                            tvColor = Color.parseColor("#F47F00");
                            tvSize = 14;
                            text = newTime;
                            clickable = false;
                            break;
                        default:
                            tvSize = 0;
                            break;
                    }

                    // Because 0 is the "unset" marker, a fully transparent color (value 0) could
                    // not be applied through this path.
                    if (bgColor != 0) {
                        mBtnPUrcharse.setBackgroundColor(bgColor);
                    }
                    if (tvColor != 0) {
                        mBtnPUrcharse.setTextColor(tvColor);
                    }
                    if (tvSize != 0) {
                        mBtnPUrcharse.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvSize);
                    }
                    // Every label goes through Html.fromHtml so the "<br>" from status 7 renders
                    // as a line break; the other labels contain no markup.
                    mBtnPUrcharse.setText(Html.fromHtml(text));
                    mBtnPUrcharse.setClickable(clickable);
                }
            }
        });
    }

    /**
     * Scans the adapter for cards of the given type and removes them by position. initCards adds
     * each type exactly once, so a single call finds at most one card; callers decide whether to
     * notify the adapter afterwards.
     */
    private void removeNullCard(CourseCard.CardType cardType) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItem(i).getCardType() == cardType) {
                mAdapter.removeData(i);
            }
        }
    }

    /**
     * 阶段
     */
    private void getCourseSegmentInfo() {
        // The parsed segment model is attached to the lesson-list header card. Failures are
        // ignored: no toast and no dialog, and the card keeps its previous data.
        mSegmentInfo = new CourseSegmentsInfo();
        TaskHelper.execZForSDK(RequestManager.getInstance().getCourseSegmentsTask(courseId), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject jo) {
                if (jo != null) {
                    mSegmentInfo = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), NBSJSONObjectInstrumentation.toString(jo), CourseSegmentsInfo.class);
                    int cardPosition = mAdapter.getData().indexOf(mListenHeadCard);
                    CourseCard courseCard = mAdapter.getItem(cardPosition);
                    courseCard.setData(mSegmentInfo);
                    mAdapter.notifyItemChanged(cardPosition);
                }
            }
        });
    }

    /**
     * 课时
     *
     * @param courseId    课程id
     * @param segmentBean 阶段id
     */
    private void getCourseLessonInfo(String courseId, String segmentBean) {
        // Called with an empty segment id from refreshData and with a chosen segment's ids from
        // onHandleEvent; each successful response replaces the data on the lesson-list card.
        mLessonInfo = new CourseLessonInfo();
        TaskHelper.execZForSDK(RequestManager.getInstance().getCourseLessonTask(courseId, segmentBean), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject jo) {
                if (jo != null) {
                    mLessonInfo = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), NBSJSONObjectInstrumentation.toString(jo), CourseLessonInfo.class);
                    int cardPosition = mAdapter.getData().indexOf(mListItemCard);
                    CourseCard courseCard = mAdapter.getItem(cardPosition);
                    courseCard.setData(mLessonInfo);
                    mAdapter.notifyItemChanged(cardPosition);
                }
            }
        });
    }

    /**
     * Requests the customer-service URL on every tap rather than caching it. Only a response with
     * a non-empty URL records the call-center stats event and opens the web view; an empty or
     * failed response does nothing visible.
     */
    private void getCustomerServerInfo(int tag, int subject) {
        mCustomerServerInfo = new CustomerServerInfo();
        TaskHelper.execZForSDK(RequestManager.getInstance().getCustomerServiceUrl(tag, subject), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject jo) {
                if (jo != null) {
                    mCustomerServerInfo = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), NBSJSONObjectInstrumentation.toString(jo), CustomerServerInfo.class);
                    if (mCustomerServerInfo != null && !Utils.isEmpty(mCustomerServerInfo.onlineCustomServiceUrl)) {
                        CustomerServiceUrl = mCustomerServerInfo.onlineCustomServiceUrl;
                        StatsUtil.onEvent("COURSE_DETAIL_CALL_CENTER", true, true, courseId, courseId);
                        WebViewActivity.openWebViewActivity(getContext(), CustomerServiceUrl);
                    }

                }
            }
        });
    }

    /**
     * Every exit from this method calls onClickEventExit, including the early return for the login
     * redirect, so each enter call is paired with an exit call.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_purcharse:
                // The buy event is recorded before the login check, so taps from logged-out users
                // are counted too.
                StatsUtil.onEvent("COURSE_DETAIL_BUY", true, true, courseId, courseId);
                if (!LoginUtils.isLogin()) {
                    LoginRegActivity.startLoginRegActivity(mActivity);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // A free course is subscribed directly. Success needs both a non-null result and
                // no error; the button is then switched locally to the same reserved look as
                // buttonStatus 3 and made non-clickable, without reloading the detail.
                if (mDetailInfo != null && mDetailInfo.course != null && mDetailInfo.course.freeCourse) {
                    LoadingDialogHelper.show3(mActivity);
                    TaskHelper.execZForSDK(RequestManager.getInstance().courseSubscribe(String.valueOf(mDetailInfo.course.id)), new TaskHelper.TaskListener() {
                        @Override
                        public void taskCallback(TaskHelper.Task task, XueError error, Object jo) {
                            LoadingDialogHelper.dismiss();
                            if (jo != null && error == null) {
                                mBtnPUrcharse.setBackgroundColor(Color.parseColor("#EDEDED"));
                                mBtnPUrcharse.setText("已预约");
                                mBtnPUrcharse.setTextColor(Color.parseColor("#F47F00"));
                                mBtnPUrcharse.setClickable(false);
                                popupSuccessDlg();
                            } else {
                                if (error != null && !TextUtils.isEmpty(error.mErrorMessage)) {
                                    ToastHelper.show(error.mErrorMessage);
                                }
                            }
                        }
                    });

                } else {
                    // Non-free courses, and the case where the detail has not loaded yet, go to
                    // the segment dialog; that method itself returns without showing anything if
                    // the course is missing.
                    showSelectSegmentDlg();
                }
                break;
            case R.id.rl_custom_service:
                // Tag 5 and the subject parsed from the arguments select which customer-service
                // URL the server returns.
                getCustomerServerInfo(5, Integer.parseInt(subject));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows a two-button confirmation after a successful reservation. OK finishes the host
     * activity and asks, through an asynchronous event, for tab 1 to be shown; cancel only
     * dismisses the dialog. getContext() must be a FragmentActivity for the cast to succeed.
     */
    private void popupSuccessDlg() {
        Bundle arg = new Bundle();
        arg.putString("title", "您的课程已预约成功");
        arg.putString("btn1", "查看课程");
        arg.putString("btn2", "我知道了");

        ConfirmDialogFragment ft = new ConfirmDialogFragment();
        ft.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
            @Override
            public void onOk() {
                if (mActivity != null) {
                    mActivity.finish();
                }
                // The tab-switch event is sent even when mActivity is null, so the switch is
                // requested whether or not an activity was finished.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_SWITCH_TAB, 1));
            }

            @Override
            public void onCancel() {

            }
        });
        ft.setArguments(arg);
        ft.setMode(ConfirmDialogFragment.ConfirmMode.TWO_BUTTON);
        ft.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "success");
    }

    /**
     * 展示选择阶段的弹窗
     */
    private void showSelectSegmentDlg() {
        // The dialog needs the loaded course's real price and id; until the detail response
        // arrives, tapping buy shows nothing.
        if (mDetailInfo != null && mDetailInfo.course != null) {
            PurchaseCourseDialog purchaseCourseDialog = PurchaseCourseDialog.newInstance(String.valueOf(mDetailInfo.course.realPrice), String.valueOf(mDetailInfo.course.id));
            purchaseCourseDialog.setListener(new PurchaseCourseDialog.OnCloseListener() {
                @Override
                public void onDlgDismiss(final CourseSegmentsInfo.SegmentBean segmentBean) {
                    LoadingDialogHelper.show3(mActivity);
                    TaskHelper.execZForSDK(RequestManager.getInstance().confirmOrder(segmentBean.courseId + "", segmentBean.id + "", couponCode), new TaskHelper.TaskListener<JSONObject>() {
                        @Override
                        public void taskCallback(TaskHelper.Task task, XueError error, JSONObject jo) {
                            LoadingDialogHelper.dismiss();
                            // Only an error whose code is not 200 is treated as failure; a null
                            // error, or an error carrying code 200, continues to the order page
                            // whether or not a body came back.
                            if (error != null && error.mErrorCode != 200) {
                                ToastHelper.show(error.mErrorMessage);
                            } else {
                                StatsUtil.onEvent("COURSE_DETAIL_SKU_CLOSE", true, true, courseId, courseId);
                                // Builds the parameter map for the order-confirmation URL: course
                                // id, segment id, a fixed channel id of 82, and the coupon code
                                // only when it is non-empty.
                                HashMap<String, Serializable> maps = new HashMap<>();
                                maps.put("courseId", segmentBean.courseId);
                                maps.put("segmentId", segmentBean.id);
                                maps.put("channelId", 82);
                                if (!Utils.isEmpty(couponCode)) {
                                    maps.put("couponCode", couponCode);
                                }
                                validateH5Config(maps);
                            }
                        }
                    });


                }
            });
            purchaseCourseDialog.show(getFragmentManager(), "PurchaseCourseDialog");
        }
    }


    /**
     * Fetches the H5 URL configuration and continues to the order page only when it is non-null; a
     * null result shows a retry toast and drops the order parameters.
     */
    private void validateH5Config(final HashMap<String, Serializable> params) {
        ConfigSharePreference configSharePreference = new ConfigSharePreference();
        configSharePreference.requestH5Url(new ConfigSharePreference.IH5Listener() {
            @Override
            public void result(H5UrlData data) {
                if (data != null) {
                    openOrderConfirm(data, params);
                } else {
                    ToastHelper.show("跳转失败，请重试");
                }
            }
        });
    }

    /**
     * Combines the configuration's confirm address with the parameter map, logs the result, and
     * opens it through openOrderWebViewActivity with the flag set to true.
     */
    private void openOrderConfirm(H5UrlData data, HashMap<String, Serializable> params) {
        String orderConfirmUrl = H5UrlUtils.getOrderConfirmUrl(data.confirm, params);
        YLogUtil.i(TAG, "订单确认url = " + orderConfirmUrl);
        CommonWebViewActivity.openOrderWebViewActivity(mActivity, orderConfirmUrl, true);
    }

    /**
     * Handles the two events registered in registerEvent. A course-detail update that carries a
     * SegmentBean reloads only the lesson list for that segment; the no-network event reruns
     * getData, which repeats the offline check and then all three requests.
     */
    @Override
    public void onHandleEvent(EventCenterManager.EventMessage event) {
        if (event != null) {
            if (event.mEvent == EventMessageData.EVENT_MESSAGE_UPDATE_COURS_DETAIL) {
                // The instanceof check skips update events whose payload is not a SegmentBean,
                // including a null payload.
                if (event.mObject instanceof CourseSegmentsInfo.SegmentBean) {
                    CourseSegmentsInfo.SegmentBean bean = (CourseSegmentsInfo.SegmentBean) event.mObject;
                    getCourseLessonInfo(String.valueOf(bean.courseId), String.valueOf(bean.id));
                }
            } else if (event.mEvent == EventMessageData.EVENT_MESSAGE_COURSE_DETAIL_NONET) {
                getData();
            }
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.course_detail_fragment;
    }

    /**
     * The two listeners added here are the same two removed in onDestroy; adding another event
     * here needs a matching removal there.
     */
    public void registerEvent() {
        EventCenterManager.addEventListener(
                EventMessageData.EVENT_MESSAGE_UPDATE_COURS_DETAIL, this);
        EventCenterManager.addEventListener(
                EventMessageData.EVENT_MESSAGE_COURSE_DETAIL_NONET, this);
    }

    /**
     * When offline, the content is hidden and the empty view shows a retry message, icon and
     * refresh button; the refresh button leads back here through the no-network event. When
     * online, the content is shown and all three requests start again, so repeated retries re-run
     * every request.
     */
    private void getData() {
        if (isOffline()) {
            contentLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setText("服务去火星了 刷新试试吧");
            mEmptyView.setBackgroundColor(Color.parseColor("#F3F3F3"));
            mEmptyView.setIconRes(R.drawable.info_list_empty);
            mEmptyView.showOptButton();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            refreshData();
        }
    }

    /**
     * Counts as offline only when both values returned by NetUtils.checkConnected are false;
     * either value being true counts as connected.
     */
    private boolean isOffline() {
        Pair<Boolean, Boolean> connected = NetUtils.checkConnected(mActivity);
        return !connected.first && !connected.second;
    }

    /**
     * Removing both listeners stops the event center from calling into this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_UPDATE_COURS_DETAIL, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_COURSE_DETAIL_NONET, this);
    }

}
