/*
 * Shows one course's detail page as a vertical list of cards, and drives reserving, buying a
 * segment or buying a combined course from it. On view creation a fixed list of cards goes to the
 * adapter; then detail, segment and lesson requests run in parallel, and each response fills its
 * card, found by object identity. The detail response also removes cards whose data is missing,
 * sets the price bar and styles the purchase button. The purchase button branches on the course's
 * button status into reservation, a segment picker that leads to an order-confirmation web page,
 * or a combined-course segment dialog. Event-center listeners, registered in onActivityCreated and
 * removed in onDestroy, trigger reloads, lesson loads, button refreshes after login and
 * combined-course loads.
 */
package com.sybenor.sybenor.course.detail.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.common.view.MyLinearLayoutManager;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.course.detail.CourseTextStyler;
import com.sybenor.sybenor.course.detail.adapter.CourseDetailAdapter;
import com.sybenor.sybenor.course.detail.body.CourseDetailButtonStatusRespBody;
import com.sybenor.sybenor.course.list.CourseListHelper;
import com.sybenor.sybenor.course.purchase.view.PurchaseCourseDialogFragment;
import com.sybenor.sybenor.course.purchase.view.PurchaseUnionCourseDialogFragment;
import com.sybenor.sybenor.custom_service.CustomServiceLauncher;
import com.sybenor.sybenor.h5.config.H5Config;
import com.sybenor.sybenor.h5.model.H5UrlData;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.model.CourseDetailInfo;
import com.sybenor.sybenor.model.CourseLessonInfo;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.model.UnionCourseSegmentRespBody;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.H5UrlUtil;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.NetworkUtils2;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtil2;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;
import com.sybenor.sybenor.widget.CommonEmptyView;
import com.sybenor.sybenor.widget.dialogfragment.CommonConfirmDialogFragment;
import com.sybenor.sybenor.widget.ptr.PtrClassicDefaultHeader;
import com.sybenor.sybenor.widget.ptr.PtrClassicFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrRefreshHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for one course's detail. It is its own click listener for the purchase button and the
 * customer-service bar, and its own event-center listener. It assumes its host activity is both an
 * RxAppCompatActivity and a FragmentActivity, since requests and dialogs cast the activity to
 * those types.
 */
@NBSInstrumented
public class CourseDetailFragment extends BaseFragment implements View.OnClickListener,
        EventCenterManager.OnHandleEventListener {

    /**
     * Tag for the log line that records the order-confirmation URL before the web page opens.
     */
    private static final String TAG2 = "CourseDetailFragment";

    /**
     * One field per card, each set in buildCardList. The loaders find a card's current position
     * with indexOf on the same object, so positions stay correct after other cards have been
     * removed.
     */
    private CourseCard lessonCard;
    private CourseCard fitPersonCard;
    private CourseCard detailCard;
    private CourseCard goalCard;
    private CourseCard teacherCard;
    private CourseCard systemCard;
    private CourseCard originAssistantCard;
    private CourseCard clazzWayCard;
    private CourseCard evaluateCard;
    private CourseCard favourableCard;
    private CourseCard signUpCard;
    private CourseCard h5Card;
    private CourseCard introduceCard;
    private CourseCard listenTestCard;
    private CourseCard listHeadCard;
    private CourseCard priceCard;
    private CourseCard unionCard;
    /**
     * Customer-service entry. It is shown only when the course offers online service, and
     * otherwise made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private RelativeLayout customServiceLayout;

    /**
     * Pull-to-refresh container. Each of the three load responses calls refreshComplete on it
     * through stopRefreshing, so whichever request answers first ends the spinner.
     */
    private PtrClassicFrameLayout refreshLayout;
    private LinearLayout contentLayout;
    private CommonEmptyView emptyView;

    /**
     * Price bar views: a label, the struck-through original or discount amount, the current price,
     * and a unit that is made visible once a current price is set.
     */
    private TextView priceLabelView;
    private TextView originalPriceView;
    private TextView currentPriceView;
    private TextView priceUnitView;

    private TextView purchaseButton;

    /**
     * Subject of the course, taken from the detail response and passed to customer service; it
     * stays 0 until the first detail arrives.
     */
    private int subject = 0;
    /**
     * Null until a detail response with a result arrives. The purchase, reservation,
     * button-refresh and combined-course paths return early while it or its course is null.
     */
    private CourseDetailInfo detailInfo;
    /**
     * Replaced by a fresh empty object at the start of each segments request, so purchaseCourse
     * sees the server's segments only after the response has arrived.
     */
    private CourseSegmentsInfo segmentsInfo;
    private CourseLessonInfo lessonInfo;
    /**
     * Course id from the "course_id" argument. The single-segment purchase path parses it with
     * Long.valueOf, so there it must hold a decimal number.
     */
    private String courseId;
    /**
     * Coupon passed to the confirm-info request and to the combined-course dialog; it is added to
     * the order page parameters only when non-empty.
     */
    private String couponCode;
    /**
     * Entry source. The value "union_course" switches the price bar to discount and final price,
     * puts the related id first when loading combined segments, and picks which id is logged in
     * statistics.
     */
    private String applyFrom;
    /**
     * Id of the related combined course; when non-empty it is sent as the only related id with the
     * detail and button-status requests.
     */
    private String unionRelatedId;
    /**
     * Price strings last shown. They are not cleared on refresh, and in the normal branch they are
     * compared to hide the original price when both match.
     */
    private String currentPrice = "";
    private String originalPrice = "";
    /**
     * Related status handed to CourseTextStyler with every button style update.
     */
    private int unionStatus=-1;
    /**
     * Rebuilt from unionRelatedId before each detail and button-status request.
     */
    private List<String> relatedCourseIds;
    /**
     * Header card placed before the introduction items; it is filled and removed together with
     * them.
     */
    private CourseCard listHeadFirstCard;
    private CourseDetailAdapter adapter;

    /**
     * Reads the arguments when the fragment attaches; the string keys default to empty strings.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            courseId = getArguments().getString("course_id", "");
            couponCode = getArguments().getString("couponCode", "");
            applyFrom = getArguments().getString("apply_from", "");
            unionRelatedId = getArguments().getString("union_course_releated_id", "");
            // Bundle.getInt returns 0 for a missing key, so whenever arguments exist this sets 0
            // rather than keeping the initial -1 if the key is absent.
            unionStatus = getArguments().getInt("union_course_releated_statu");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews also starts the first load, so the views and the adapter exist before any
        // request answers.
        initViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are registered here and removed in onDestroy. The two lists must be kept in
        // step, or the event center would keep calling a destroyed fragment.
        registerEvents();
        // Counts a detail load only when the page was opened from the combined-course entry,
        // tagged with the related id.
        if ("union_course".equals(applyFrom)) {
            StatsUtil.logEventWithParams("COURSE_DETAIL_PREFERENTIAL_LOAD", true, true, unionRelatedId);
        }
    }

    /**
     * Wires the refresh header and handler, finds the views, installs the card list in the
     * adapter, then calls loadData. The card list has to be set before loading, because each
     * response locates its card with indexOf, which would otherwise return -1.
     */
    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.course_detail_ptr_layout);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(activity);
        refreshLayout.setPtrClassicHeader(header);
        // Pull-to-refresh reruns the same full load as the first open.
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        contentLayout = view.findViewById(R.id.rl_content);
        customServiceLayout = view.findViewById(R.id.rl_custom_service);
        priceLabelView = view.findViewById(R.id.tv_tip);
        originalPriceView = view.findViewById(R.id.tv_orginal_price);
        currentPriceView = view.findViewById(R.id.tv_courrent_price);
        priceUnitView = view.findViewById(R.id.tv_unit);
        purchaseButton = view.findViewById(R.id.btn_purcharse);
        // The purchase button and the customer-service bar both go to onClick, which tells them
        // apart by view id.
        purchaseButton.setOnClickListener(this);
        emptyView = view.findViewById(R.id.empty_view);
        customServiceLayout.setOnClickListener(this);
        // the empty view's button fires the reload event handled in onHandleEvent
        emptyView.setOptEvent(EventMessageData.EVENT_MESSAGE_COURSE_DETAIL_NONET);
        RecyclerView cardRv = view.findViewById(R.id.recycler_view);
        cardRv.setLayoutManager(new MyLinearLayoutManager(activity));
        cardRv.setItemAnimator(new DefaultItemAnimator());
        adapter = new CourseDetailAdapter();

        adapter.setItems(buildCardList());
        cardRv.setAdapter(adapter);

        loadData();
    }

    /**
     * Ends the pull-to-refresh animation; the null check covers calls made before initViews has
     * found the layout.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Creates the eighteen cards in display order, storing each in its field as it is added. The
     * list's order is the on-screen order, and the capacity of 20 leaves room beyond the eighteen
     * entries. Cards start without data and are filled or removed by later responses.
     */
    private List<CourseCard> buildCardList() {
        List<CourseCard> dataList = new ArrayList<>(20);
        dataList.add(detailCard = new CourseCard(CourseCard.CardType.COURSE_DETAIL));
        dataList.add(priceCard = new CourseCard(CourseCard.CardType.COURSE_PRICE));
        dataList.add(listenTestCard = new CourseCard(CourseCard.CardType.COURSE_LISTEN_TEST));
        dataList.add(unionCard = new CourseCard(CourseCard.CardType.COURSE_UNION));
        dataList.add(listHeadFirstCard = new CourseCard(CourseCard.CardType.COURSE_LIST_HEAD_FIRST));
        dataList.add(introduceCard = new CourseCard(CourseCard.CardType.COURSE_INTRODUCE_ITEM));
        dataList.add(fitPersonCard = new CourseCard(CourseCard.CardType.COURSE_FIT_PERSON));
        dataList.add(teacherCard = new CourseCard(CourseCard.CardType.TEACHER_INTRO_ITEM));
        dataList.add(goalCard = new CourseCard(CourseCard.CardType.COURSE_GOAL_ITEM));
        dataList.add(systemCard = new CourseCard(CourseCard.CardType.COURSE_SYSTEM_ITEM));
        dataList.add(originAssistantCard = new CourseCard(CourseCard.CardType.COURSE_ORIGIN_ASSISTANT));
        dataList.add(clazzWayCard = new CourseCard(CourseCard.CardType.COURSE_CLAZZ_WAY));
        dataList.add(evaluateCard = new CourseCard(CourseCard.CardType.COURSE_STUDENT_EVALUATE));
        dataList.add(favourableCard = new CourseCard(CourseCard.CardType.COURSE_FAVOURABLE));
        dataList.add(signUpCard = new CourseCard(CourseCard.CardType.COURSE_SIGN_UP));
        dataList.add(h5Card = new CourseCard(CourseCard.CardType.COURSE_H5_ITEM));
        dataList.add(listHeadCard = new CourseCard(CourseCard.CardType.COURSE_LIST_HEAD));
        dataList.add(lessonCard = new CourseCard(CourseCard.CardType.COURSE_LIST_ITEM));
        return dataList;
    }

    /**
     * Requests the course detail with the related id. It then fills or removes each detail-driven
     * card, sets the price bar, toggles customer service and styles the purchase button.
     */
    private void loadCourseDetail() {
        relatedCourseIds = new ArrayList<>();
        if (!StringUtils2.isEmpty(unionRelatedId)) {
            relatedCourseIds.add(unionRelatedId);
        }
        // bindUntilEvent ties the request to the host activity's DESTROY event, so a reply that
        // arrives after the screen is gone is dropped instead of touching views.
        AppApi.getInstance().fetchCourseDetail(courseId, relatedCourseIds)
                .compose(((RxAppCompatActivity) activity).<RespBody<XueError, CourseDetailInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<RespBody<XueError, CourseDetailInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onNext(final RespBody<XueError, CourseDetailInfo> t) {
                        // The spinner stops before any check, so an error or an empty result also
                        // ends the refresh.
                        stopRefreshing();
                        // A server error swaps the content for the retry view; an empty result
                        // just leaves the cards as they were.
                        if (t.error != null) {
                            showNetworkError();
                            return;
                        }
                        detailInfo = t.result;
                        if (detailInfo == null) {
                            return;
                        }

                        // The detail and price cards are always kept, and each receives the whole
                        // detail object; every card is given the same object and picks its own
                        // fields.
                        int pos = adapter.getItems().indexOf(detailCard);
                        ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                        adapter.notifyItemChanged(pos);

                        if (detailInfo.course != null && detailInfo.course.onlineService) {
                            customServiceLayout.setVisibility(View.VISIBLE);
                        } else {
                            customServiceLayout.setVisibility(View.INVISIBLE);
                        }

                        if (detailInfo.course != null) {
                            subject = detailInfo.course.subject;
                        }
                        pos = adapter.getItems().indexOf(priceCard);
                        ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                        adapter.notifyItemChanged(pos);

                        // The listen-test card is kept only when the course has a non-empty video
                        // URL. For example, a videoUrl of "" removes COURSE_LISTEN_TEST.
                        if (detailInfo.course != null && !StringUtils2.isEmpty(detailInfo.course.videoUrl)) {
                            pos = adapter.getItems().indexOf(listenTestCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_LISTEN_TEST);
                        }

                        // The combined-course card needs at least one entry in xueCourses; a null
                        // or empty list removes it.
                        if (detailInfo.course != null && detailInfo.course.xueCourses != null && detailInfo.course.xueCourses.size() > 0) {
                            pos = adapter.getItems().indexOf(unionCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_UNION);
                        }

                        // The introduction header and its items share one condition, so the header
                        // is never shown without items. When there are none, both are removed and
                        // the whole list is redrawn.
                        if (detailInfo.course != null && detailInfo.course.courseIntroductions != null && detailInfo.course.courseIntroductions.size() > 0) {
                            pos = adapter.getItems().indexOf(listHeadFirstCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);

                            pos = adapter.getItems().indexOf(introduceCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_LIST_HEAD_FIRST);
                            removeCard(CourseCard.CardType.COURSE_INTRODUCE_ITEM);
                            adapter.notifyDataSetChanged();
                        }

                        // From here each section follows one rule. A non-null field on the course
                        // fills its card in place; a null field or a missing course removes the
                        // card and redraws the list with notifyDataSetChanged.
                        if (detailInfo.course != null && detailInfo.course.suiteDes != null) {
                            pos = adapter.getItems().indexOf(fitPersonCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_FIT_PERSON);
                            adapter.notifyDataSetChanged();
                        }

                        if (detailInfo.course != null && detailInfo.course.teacherInfos != null) {
                            pos = adapter.getItems().indexOf(teacherCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.TEACHER_INTRO_ITEM);
                            adapter.notifyDataSetChanged();
                        }

                        if (detailInfo.course != null && detailInfo.course.courseTargetImg != null) {
                            pos = adapter.getItems().indexOf(goalCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_GOAL_ITEM);
                            adapter.notifyDataSetChanged();
                        }

                        if (detailInfo.course != null && detailInfo.course.courseSystemImg != null) {
                            pos = adapter.getItems().indexOf(systemCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_SYSTEM_ITEM);
                            adapter.notifyDataSetChanged();
                        }

                        if (detailInfo.course != null && detailInfo.course.originAssistantImg != null) {
                            pos = adapter.getItems().indexOf(originAssistantCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_ORIGIN_ASSISTANT);
                            adapter.notifyDataSetChanged();
                        }

                        if (detailInfo.course != null && detailInfo.course.clazzWayImg != null) {
                            pos = adapter.getItems().indexOf(clazzWayCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_CLAZZ_WAY);
                            adapter.notifyDataSetChanged();
                        }

                        if (detailInfo.course != null && detailInfo.course.studentEvaluate != null) {
                            pos = adapter.getItems().indexOf(evaluateCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_STUDENT_EVALUATE);
                            adapter.notifyDataSetChanged();
                        }


                        if (detailInfo.course != null && detailInfo.course.courseFavourable != null) {
                            pos = adapter.getItems().indexOf(favourableCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_FAVOURABLE);
                            adapter.notifyDataSetChanged();
                        }

                        if (detailInfo.course != null && detailInfo.course.signNotice != null) {
                            pos = adapter.getItems().indexOf(signUpCard);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        } else {
                            removeCard(CourseCard.CardType.COURSE_SIGN_UP);
                            adapter.notifyDataSetChanged();
                        }

                        // The H5 card is filled only when at least one H5 introduction exists. No
                        // removal happens in the other case, so the card stays in the list without
                        // data.
                        if (detailInfo.course != null && detailInfo.course.introductionH5s != null && detailInfo.course.introductionH5s.size() > 0) {
                            pos = adapter.getItems().indexOf(h5Card);
                            ((CourseCard) adapter.getItem(pos)).setData(detailInfo);
                            adapter.notifyItemChanged(pos);
                        }

                        // Any entry other than "union_course", including an empty one, shows
                        // original price against real price. The union entry shows the discount
                        // amount and the final price.
                        if (StringUtils2.isEmpty(applyFrom) || !applyFrom.equals("union_course")) {
                            if (detailInfo.course != null && !StringUtils2.isEmpty(String.valueOf(detailInfo.course.originalPrice))) {
                                originalPrice = String.valueOf(detailInfo.course.originalPrice);
                                priceLabelView.setText("原价：");
                                // The original price is written as a yen sign followed by the
                                // integer and decimal parts that StringUtil2 splits from the
                                // string.
                                originalPriceView.setText("¥" + StringUtil2.getIntegerPart(originalPrice) + StringUtil2.getDecimalPart(originalPrice));
                                // OR-ing in the strike-through flag keeps the paint flags already
                                // set on the view.
                                originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                FontUtils.applyDinFont(activity, originalPriceView);
                            }

                            if (detailInfo.course != null && !StringUtils2.isEmpty(String.valueOf(detailInfo.course.realPrice))) {
                                currentPrice = String.valueOf(detailInfo.course.realPrice);
                                priceUnitView.setVisibility(View.VISIBLE);
                                currentPriceView.setText(CourseListHelper.formatPrice(currentPrice,false));
                                FontUtils.applyDinFont(activity, currentPriceView);
                            }

                            // The label and the original price are hidden only when both strings
                            // match exactly. For example, originalPrice 99.0 and realPrice 99.0
                            // give "99.0" and "99.0", so both views go. 199.0 against 99.0 keeps
                            // the struck-through original price visible.
                            if (!StringUtils2.isEmpty(currentPrice) && !StringUtils2.isEmpty(originalPrice)) {
                                if (currentPrice.equals(originalPrice)) {
                                    priceLabelView.setVisibility(View.GONE);
                                    originalPriceView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // In the union entry the struck-through field shows the discount
                            // amount without a yen sign, and no equality check hides it.
                            if (detailInfo.course != null && !StringUtils2.isEmpty(String.valueOf(detailInfo.course.favourablePrice))) {
                                originalPrice = String.valueOf(detailInfo.course.favourablePrice);
                                priceLabelView.setText("已优惠：");
                                originalPriceView.setText(StringUtil2.getIntegerPart(originalPrice) + StringUtil2.getDecimalPart(originalPrice));
                                originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                FontUtils.applyDinFont(activity, originalPriceView);
                            }

                            if (detailInfo.course != null && !StringUtils2.isEmpty(String.valueOf(detailInfo.course.finalPrice))) {
                                currentPrice = String.valueOf(detailInfo.course.finalPrice);
                                priceUnitView.setVisibility(View.VISIBLE);
                                currentPriceView.setText(CourseListHelper.formatPrice(currentPrice,false));
                                FontUtils.applyDinFont(activity, currentPriceView);
                            }
                        }


                        // A free course hides all four price views, overriding whatever either
                        // branch just set.
                        if (detailInfo.course != null && detailInfo.course.freeCourse) {
                            currentPriceView.setVisibility(View.GONE);
                            priceLabelView.setVisibility(View.GONE);
                            originalPriceView.setVisibility(View.GONE);
                            priceUnitView.setVisibility(View.GONE);
                        }


                        // Styling of the purchase button is handed to CourseTextStyler. It gets
                        // the button status from the detail, the related status, the entry source
                        // and the sale start time; loadButtonStatus later repeats the call with a
                        // newer status.
                        if (detailInfo.course != null) {
                            CourseTextStyler.applyStyle(detailInfo.course.buttonStatus, unionStatus,applyFrom, purchaseButton, detailInfo.course.sellStartTime);
                        }
                    }

                    // A transport failure ends the spinner and shows the same retry view as a
                    // server error.
                    @Override
                    public void onError(Throwable e) {
                        stopRefreshing();
                        e.printStackTrace();
                        showNetworkError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除对应的类型的Card
     *
     * @param cardType
     */
    private void removeCard(CourseCard.CardType cardType) {
        // Walks the adapter's current items and removes the entry whose card type matches. The
        // caller decides whether to redraw the whole list afterwards.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CourseCard courseCard = (CourseCard) adapter.getItem(i);
            if (courseCard.getCardType() == cardType) {
                adapter.removeItem(i);
            }
        }
    }

    /**
     * Fetches the course's segments and puts them into the list-head card. Only a success callback
     * is supplied, so failures do not reach showNetworkError; only the detail request drives the
     * retry view.
     */
    @SuppressLint("CheckResult")
    private void loadSegments() {
        segmentsInfo = new CourseSegmentsInfo();
        AppApi.getInstance().fetchCourseSegments(courseId).compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RespBody<XueError, CourseSegmentsInfo>>() {
                    @Override
                    public void accept(RespBody<XueError, CourseSegmentsInfo> body) throws Exception {
                        stopRefreshing();
                        if (body.error != null) {
                            return;
                        }
                        if (body.result == null) {
                            return;
                        }

                        segmentsInfo = body.result;
                        // The segments fill the list-head card, which sits just above the lesson
                        // card.
                        int pos = adapter.getItems().indexOf(listHeadCard);
                        ((CourseCard) adapter.getItem(pos)).setData(segmentsInfo);
                        adapter.notifyItemChanged(pos);
                    }
                });
    }

    /**
     * Loads the lessons for a course and segment into the lesson card. The first load passes an
     * empty segment id; later segment picks arrive through EVENT_MESSAGE_UPDATE_COURS_DETAIL with
     * a real one.
     */
    @SuppressLint("CheckResult")
    private void loadLesson(String courseId, String segmentId) {
        // lessonInfo is reset before the request and replaced only by a non-null result; an error
        // leaves the card with the lessons it already had.
        lessonInfo = new CourseLessonInfo();
        AppApi.getInstance().fetchCourseLessons(courseId, segmentId).compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RespBody<XueError, CourseLessonInfo>>() {
                    @Override
                    public void accept(RespBody<XueError, CourseLessonInfo> body) throws Exception {
                        stopRefreshing();
                        if (body.error != null) {
                            return;
                        }

                        if (body.result == null) {
                            return;
                        }

                        lessonInfo = body.result;
                        int pos = adapter.getItems().indexOf(lessonCard);
                        ((CourseCard) adapter.getItem(pos)).setData(lessonInfo);
                        adapter.notifyItemChanged(pos);
                    }
                });
    }

    /**
     * Asks the server for the current button status and restyles the purchase button. It runs
     * after a reservation and after login, and it does not touch the refresh spinner.
     */
    @SuppressLint("CheckResult")
    private void loadButtonStatus(String courseId) {
        relatedCourseIds = new ArrayList<>();
        if (!StringUtils2.isEmpty(unionRelatedId)) {
            relatedCourseIds.add(unionRelatedId);
        }
        // It needs the earlier detail for the sale start time, so it does nothing until the detail
        // has loaded.
        if (detailInfo == null || detailInfo.course == null) {
            return;
        }
        AppApi.getInstance().fetchCourseDetailButton(courseId, relatedCourseIds).compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RespBody<XueError, CourseDetailButtonStatusRespBody>>() {
                    @Override
                    public void accept(RespBody<XueError, CourseDetailButtonStatusRespBody> body) throws Exception {
                        if (body.error != null) {
                            return;
                        }
                        if (body.result == null) {
                            return;
                        }
                        int status = body.result.courseButton;
                        // A status of zero or below is ignored, leaving the button as the detail
                        // response styled it.
                        if (status <= 0) {
                            return;
                        }
                        CourseTextStyler.applyStyle(status, unionStatus,applyFrom, purchaseButton, detailInfo.course.sellStartTime);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_detail_fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_purcharse:
                // The buy tap is counted before the login check, so taps by logged-out users are
                // counted too.
                StatsUtil.logEventWithParams("COURSE_DETAIL_BUY", true, true, courseId, courseId);
                // Logged-out users are sent to login and nothing else happens; the login event
                // later refreshes the button status.
                if (!LoginManager.isLoggedIn()) {
                    LoginRegActivity.start(activity);
                    return;
                }
                // status 2: the course can be reserved instead of bought
                if (detailInfo != null && detailInfo.course != null && detailInfo.course.buttonStatus == 2) {
                    // The loading dialog stays up until the reservation callback dismisses it.
                    LoadingDialogHelper.show3(activity);
                    TaskExecutor.submit(AppApi.getInstance().reserveOpenCourse(String.valueOf(detailInfo.course.id)), new TaskExecutor.Callback2() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, Object result) {
                            LoadingDialogHelper.dismiss();
                            if (error != null && !TextUtils.isEmpty(error.mErrorMessage)) {
                                ToastUtils.showShortToast(error.mErrorMessage);
                                return;
                            }
                            showSubscribeSuccessDialog();
                            // After a successful reservation the button status is fetched again,
                            // so the button can change with the new state.
                            loadButtonStatus(String.valueOf(detailInfo.course.id));
                        }
                    });
                    return;
                }

                if (detailInfo != null && detailInfo.course != null) {
                    // statuses 9 and 10 lead to choosing segments of the combined courses
                    if (detailInfo.course.buttonStatus != 9 &&
                            detailInfo.course.buttonStatus != 10) {
                        // Taps within 1500 ms of the previous one on the button are dropped, so a
                        // burst of taps starts only one purchase flow.
                        if (ViewUtil.isFastClick(purchaseButton, 1500)) {
                            return;
                        }
                        purchaseCourse();
                    } else {
                        // For these statuses the combined course's segments are loaded with the
                        // related id. The statistics id is the related id for the union entry and
                        // this course's id otherwise.
                        loadUnionSegments(unionRelatedId);
                        if ("union_course".equals(applyFrom)) {
                            StatsUtil.logEventWithParams("COURSE_DETAIL_PREFERENTIAL_DETAIL_NE_BUTTON_UNION", true, true, "" + unionRelatedId);
                        } else {
                            StatsUtil.logEventWithParams("COURSE_DETAIL_PREFERENTIAL_DETAIL_NE_BUTTON_UNION", true, true, "" + courseId);
                        }

                    }
                }

                break;
            case R.id.rl_custom_service:
                // Taps within 2000 ms are dropped before customer service is opened with the
                // course's subject, which is still 0 if the detail has not loaded.
                if (ViewUtil.isFastClick(customServiceLayout, 2000)) {
                    return;
                }
                CustomServiceLauncher.openCustomServiceWithLog(5, subject, "COURSE_DETAIL_CALL_CENTER", courseId);
                return;
        }
    }

    /**
     * Shows the reservation-success dialog. Confirming opens the main screen with argument 1,
     * while cancelling stays here; both paths send EVENT_STUDY_COURSE asynchronously. Any
     * exception while building or showing the dialog is printed and swallowed.
     */
    private void showSubscribeSuccessDialog() {
        try {
            CommonConfirmDialogFragment dialogFragment = CommonConfirmDialogFragment.newInstance(
                    activity.getResources().getString(R.string.course_appointment_course_tip_query),
                    activity.getResources().getString(R.string.course_appointment_course_tip_iknow),
                    activity.getResources().getString(R.string.course_appointment_course_succeed));
            dialogFragment.setOnConfirmListener(new CommonConfirmDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    MainActivity.start(activity, 1);
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_COURSE));
                }
            });
            dialogFragment.setOnCancelListener(new CommonConfirmDialogFragment.OnCancelListener() {
                @Override
                public void onCancel() {
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_COURSE));
                }
            });
            dialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "subscribe_success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept so that onDestroy can dismiss the segment picker if it is still open.
     */
    PurchaseCourseDialogFragment purchaseDialog;

    /**
     * Starts a normal purchase. With exactly one segment the order flow starts at once; otherwise
     * a picker dialog lets the user choose a segment first.
     */
    private void purchaseCourse() {
        if (detailInfo == null || detailInfo.course == null) {
            return;
        }
        // Exactly one known segment skips the picker. When segments have not arrived, or there are
        // none or several, the picker is shown with the real price and the course id.
        if (segmentsInfo != null && segmentsInfo.xueCourseSegmentBeans != null
                && segmentsInfo.xueCourseSegmentBeans.size() == 1) {
            purchaseSegment(Long.valueOf(courseId), segmentsInfo.xueCourseSegmentBeans.get(0).id);
            return;
        } else {
            purchaseDialog = PurchaseCourseDialogFragment.newInstance(String.valueOf(detailInfo.course.realPrice), String.valueOf(detailInfo.course.id));
            purchaseDialog.setOnSegmentSelectedListener(new PurchaseCourseDialogFragment.OnSegmentSelectedListener() {
                @Override
                public void onSegmentSelected(long courseId, long segmentId) {
                    purchaseSegment(courseId, segmentId);
                }
            });
            purchaseDialog.show(getFragmentManager(), "PurchaseCourseDialogFragment");
            return;
        }
    }


    /**
     * Checks the purchase with the server and, on success, opens the order-confirmation page. Only
     * whether an error came back is read; the result body itself is not used.
     */
    @SuppressLint("CheckResult")
    private void purchaseSegment(final long courseId, final long segmentId) {
        LoadingDialogHelper.show3(activity);
        AppApi.getInstance().fetchConfirmInfo(courseId, segmentId, couponCode).compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RespBody<XueError, Object>>() {
                    @Override
                    public void accept(RespBody<XueError, Object> body) throws Exception {
                        LoadingDialogHelper.dismiss();
                        if (body.error != null) {
                            // A server error is shown as a toast, and the order page is not
                            // opened.
                            ToastUtils.showShortToast(body.error.mErrorMessage);
                            return;
                        }

                        StatsUtil.logEventWithParams("COURSE_DETAIL_SKU_CLOSE", true, true, courseId + "", courseId + "");
                        // Order page parameters are the course and segment ids as longs, channel
                        // "82", and the coupon only when one exists. For example, course 100 and
                        // segment 7 with no coupon give courseId=100, segmentId=7, channelId="82".
                        HashMap<String, Serializable> params = new HashMap<>();
                        params.put("courseId", courseId);
                        params.put("segmentId", segmentId);
                        params.put("channelId", "82");
                        if (!StringUtils2.isEmpty(couponCode)) {
                            params.put("couponCode", couponCode);
                        }
                        openOrderPage(params);
                    }
                });
    }

    /**
     * Opens the combined-course purchase dialog in the child fragment manager. It passes the
     * coupon, the offered segments, the id list used in the request, and the final and favourable
     * prices. Nothing is shown when the response lacks a segment list or the list is empty.
     * detailInfo must already be loaded, since its course id is read here.
     */
    private void showUnionPurchaseDialog(UnionCourseSegmentRespBody unionCourseSegmentRespBody, List<String> unionCourseSegmentIds) {
        if (unionCourseSegmentRespBody == null || unionCourseSegmentRespBody.xueChooseSegments == null || unionCourseSegmentRespBody.xueChooseSegments.xueCourseSegmentBeans == null ||
                unionCourseSegmentRespBody.xueChooseSegments.xueCourseSegmentBeans.size() == 0) {
            return;
        }
        PurchaseUnionCourseDialogFragment.newInstance(couponCode, unionCourseSegmentRespBody.xueChooseSegments.xueCourseSegmentBeans, unionCourseSegmentIds, unionCourseSegmentRespBody.xueChooseSegments.finalPrice, unionCourseSegmentRespBody.xueChooseSegments.favourablePrice, detailInfo.course.id)
                .show(getChildFragmentManager(), "PurchaseUnionCourseDialogFragment");
    }

    /**
     * Requests the segments for this course combined with another course, then shows the combined
     * purchase dialog with them.
     */
    @SuppressLint("CheckResult")
    private void loadUnionSegments(String unionCourseSegmentId) {
        if (detailInfo == null || detailInfo.course == null) {
            return;
        }
        LoadingDialogHelper.show3(activity);
        // The id order depends on the entry. Opened from "union_course" with related id "200" on
        // course 100, the list is ["200", "100"]; any other entry gives ["100", "200"]. The same
        // list is later passed on to the dialog.
        final List<String> applyCourseSegmentIds = new ArrayList<>();
        // onAttach defaults applyFrom to an empty string, so this equals call relies on the
        // fragment having been given arguments.
        if (applyFrom.equals("union_course")) {
            applyCourseSegmentIds.add(unionCourseSegmentId);
            applyCourseSegmentIds.add(String.valueOf(detailInfo.course.id));
        } else {
            applyCourseSegmentIds.add(String.valueOf(detailInfo.course.id));
            applyCourseSegmentIds.add(unionCourseSegmentId);
        }

        AppApi.getInstance().fetchUnionCourseSegmentsByIds(applyCourseSegmentIds).compose(((RxAppCompatActivity) activity).<RespBody<XueError, UnionCourseSegmentRespBody>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RespBody<XueError, UnionCourseSegmentRespBody>>() {
            @Override
            public void accept(RespBody<XueError, UnionCourseSegmentRespBody> unionCourseSegmentRespBodyRespBody) throws Exception {
                // The loading dialog is dismissed before the error check, so it closes on both
                // outcomes.
                LoadingDialogHelper.dismiss();
                if (unionCourseSegmentRespBodyRespBody.error != null) {
                    ToastUtils.showShortToast(unionCourseSegmentRespBodyRespBody.error.mErrorMessage);
                    return;
                }
                showUnionPurchaseDialog(unionCourseSegmentRespBodyRespBody.result, applyCourseSegmentIds);
            }
        });
    }

    /**
     * The order page address comes from the H5 configuration, which is fetched asynchronously; a
     * null configuration shows a retry toast instead of opening a page.
     */
    private void openOrderPage(final HashMap<String, Serializable> params) {
        H5Config.fetchH5Urls(new H5Config.H5UrlCallback() {
            @Override
            public void onUrlsLoaded(H5UrlData urlData) {
                if (urlData != null) {
                    openOrderWebPage(urlData, params);
                } else {
                    ToastUtils.showShortToast("跳转失败，请重试");
                }
            }
        });
    }

    /**
     * Builds the confirmation URL from the configured confirm address plus the parameters, logs
     * it, and opens it in the in-app web view.
     */
    private void openOrderWebPage(H5UrlData h5UrlData, HashMap<String, Serializable> params) {
        String url = H5UrlUtil.buildUrl(h5UrlData.confirm, params);
        LogHelper.logInfoWithTag(TAG2, "订单确认url = " + url);
        CommonWebViewActivity.start(activity, url, true);
    }

    /**
     * Dispatches the four registered events. Segment picks load lessons, the retry event reloads
     * everything, login refreshes the button status, and the combined-course event loads combined
     * segments.
     */
    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        if (eventMessage.mEvent == EventMessageData.EVENT_MESSAGE_UPDATE_COURS_DETAIL) {
            // a segment was picked: load its lessons
            if (eventMessage.mObject instanceof CourseSegmentsInfo.SegmentBean) {
                CourseSegmentsInfo.SegmentBean segmentBean = (CourseSegmentsInfo.SegmentBean) eventMessage.mObject;
                loadLesson(String.valueOf(segmentBean.courseId), String.valueOf(segmentBean.id));
            }
        } else if (eventMessage.mEvent == EventMessageData.EVENT_MESSAGE_COURSE_DETAIL_NONET) {
            loadData();
        } else if (eventMessage.mEvent == EventMessageData.EVENT_MESSAGE_LOGIN) {
            loadButtonStatus(courseId);
        } else if (eventMessage.mEvent == 4035) {
            // a combined course was chosen; the event carries its id
            long unionCourseSegmentId = (long) eventMessage.mObject;
            loadUnionSegments(unionCourseSegmentId + "");
        }
    }

    /**
     * Registers this fragment for the four events handled in onHandleEvent; each registration has
     * a matching removal in onDestroy.
     */
    public void registerEvents() {
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_UPDATE_COURS_DETAIL, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_COURSE_DETAIL_NONET, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_LOGIN, this);
        EventCenterManager.addEventListener(4035, this);
    }


    /**
     * Entry point for the first load, pull-to-refresh and the retry event. Without any network it
     * shows the retry view at once. Otherwise it shows the content and starts the segment, lesson
     * and detail requests together, and their responses may arrive in any order.
     */
    private void loadData() {
        if (!NetworkUtils2.isAnyNetworkConnected()) {
            showNetworkError();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            loadSegments();
            loadLesson(courseId, "");
            loadCourseDetail();
        }
    }

    /**
     * The error view's button sends 4037, which calls loadData again.
     */
    private void showNetworkError() {
        // Hides the card list and shows the empty view set up for a missing network, with a grey
        // background, an icon and its retry button.
        contentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(activity.getResources().getString(R.string.error_no_network));
        emptyView.setBackgroundColor(Color.parseColor("#F3F3F3"));
        emptyView.setIconRes(R.drawable.info_list_empty);
        emptyView.showOptButton();
    }


    @Override
    public void onDestroy() {
        // The segment picker is dismissed allowing state loss, because the fragment's state may
        // already have been saved by the time onDestroy runs.
        if (purchaseDialog != null) {
            purchaseDialog.dismissAllowingStateLoss();
            purchaseDialog = null;
        }
        super.onDestroy();
        // The listeners are removed after super.onDestroy, one for each registration in
        // registerEvents.
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_UPDATE_COURS_DETAIL, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_COURSE_DETAIL_NONET, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_LOGIN, this);
        EventCenterManager.deleteEventListener(4035, this);

    }

    private void onVisibilityChanged(boolean isVisibleToUser) {

    }
}
