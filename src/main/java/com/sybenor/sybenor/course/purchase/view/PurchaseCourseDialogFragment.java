/*
 * Bottom dialog where the user picks a class time before buying a course. onActivityCreated
 * registers two event-bus listeners and requests the union course segments. The response fills
 * BuyCoursesAdapter with the segments of the first course entry and shows prices, or else shows
 * the empty or error view. Tapping a row asks the adapter to select it and, if it accepts,
 * restyles the confirm button. Confirming reports the first entry's id and the selected segment id
 * to OnSegmentSelectedListener and closes the dialog; a kick-off event also closes it, and the
 * listeners are removed in onDestroy.
 */
package com.sybenor.sybenor.course.purchase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.course.list.CourseListHelper;
import com.sybenor.sybenor.course.purchase.adapter.BuyCoursesAdapter;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtil2;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.model.UnionCourseSegmentRespBody;
import com.sybenor.sybenor.model.UnionCourseSegmentRespBody.CourseSegmentInfo;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.search.listener.ItemClickListener;
import com.sybenor.sybenor.widget.LoadingView;
import com.sybenor.sybenor.widget.dialogfragment.BaseBottomDialogFragment;

import io.reactivex.functions.Consumer;

/**
 * 购买课程时显示的 dialog
 */
@SuppressLint("SetTextI18n")
@NBSInstrumented
public class PurchaseCourseDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener, EventCenterManager.OnHandleEventListener {

    private TextView confirmButton;
    private LoadingView loadingView;
    private ImageView errorIcon;
    private TextView errorText;
    private RelativeLayout emptyView;
    private TextView preferentialLabel;
    private TextView  favourablePriceView;
    private TextView moneyView;


    /**
     * Optional; when it is unset, confirming only closes the dialog.
     */
    private OnSegmentSelectedListener listener;
    /**
     * Callback for the confirm button; it receives the id of the first course entry in the
     * response and the id of the chosen segment.
     */
    public interface OnSegmentSelectedListener {
        void onSegmentSelected(long courseId, long segmentId);
    }

    public void setOnSegmentSelectedListener(OnSegmentSelectedListener listener) {
        this.listener = listener;
    }

    private BuyCoursesAdapter segmentAdapter;
    /**
     * Read from arguments in onAttach and defaulting to empty strings; courseId is what the
     * segment request sends.
     */
    private String realPrice, courseId;
    /**
     * The last response with a non-null result; onClick reads the course id from it.
     */
    private UnionCourseSegmentRespBody courseDetail;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            realPrice = getArguments().getString("realPrice", "");
            courseId = getArguments().getString("courseId", "");
        }
    }



    /**
     * Arguments carry the price and course id as strings so they survive re-creation and are read
     * back in onAttach.
     */
    public static PurchaseCourseDialogFragment newInstance(String realPrice, String courseId) {
        Bundle args = new Bundle();
        args.putString("realPrice", realPrice);
        args.putString("courseId", courseId);
        PurchaseCourseDialogFragment fragment = new PurchaseCourseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_purchase_course;
    }

    /**
     * The adapter starts empty and is filled only when the segment request succeeds.
     */
    @Override
    public void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        confirmButton = view.findViewById(R.id.tv_confirm);
        errorIcon = view.findViewById(R.id.purchase_dialog_error_icon);
        emptyView = view.findViewById(R.id.rl_empty_view);
        errorText = view.findViewById(R.id.purchase_course_err_text);
        loadingView = view.findViewById(R.id.purchase_course_loadingview);
        preferentialLabel = view.findViewById(R.id.purchase_course_preferential_label);
        favourablePriceView = view.findViewById(R.id.tv_favourable_price);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        moneyView = view.findViewById(R.id.tv_money);
        confirmButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        segmentAdapter = new BuyCoursesAdapter();
        recyclerView.setAdapter(segmentAdapter);
    }


    /**
     * The adapter decides whether the position can be selected; if it refuses, the button keeps
     * its current look and text.
     */
    private void refreshSegmentSelection(int position) {
        if (!segmentAdapter.selectSegment(position)) {
            return;
        }
        confirmButton.setBackgroundResource(R.drawable.union_course_btn_red);
        confirmButton.setText(activity.getResources().getString(R.string.course_detail_purchase_sale_at_once));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each listener added here has a matching delete in onDestroy.
        registerEventListeners();
        requestCourseSegments();
    }

    @Override
    public void onClick(View v) {
        // Every enter must be matched by onClickEventExit, which is why the early return below
        // calls exit itself.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Confirming without a selection only shows a toast and leaves the dialog open.
                if (segmentAdapter.getSelectedSegment() == null) {
                    ToastUtils.showShortToast(activity.getResources().getString(R.string.course_detail_purchase_select_class_time));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (listener != null) {
                    // courseDetail is already set here, because the adapter receives segments only
                    // inside the success branch that assigns it.
                    listener.onSegmentSelected(courseDetail.xueChooseSegments.xueCourseSegmentBeans.get(0).id,
                            segmentAdapter.selectedSegment.id);
                }
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        // Stops the loading animation before the fragment is torn down.
        hideLoading();
        super.onDestroy();
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_CHOOSE_PURCHASE_COURSE, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF, this);

    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        switch (eventMessage.mEvent) {
            case EventMessageData.EVENT_MESSAGE_CHOOSE_PURCHASE_COURSE:
                // Restyles the confirm button and rebinds row 0 so the adapter redraws it.
                confirmButton.setBackgroundResource(R.drawable.course_dialog_button_pressed);
                CourseSegmentsInfo.SegmentBean selectedSegment = (CourseSegmentsInfo.SegmentBean) eventMessage.mObject;
                segmentAdapter.notifyItemChanged(0);
                break;

            case EventMessageData.EVENT_MESSAGE_KICK_OFF:
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws when the
                // event arrives after the host has saved its state.
                dismissAllowingStateLoss();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void requestCourseSegments() {
        // The loading view is hidden first in the callback, whatever the outcome.
        showLoading();
        // Assumes activity is an RxAppCompatActivity, otherwise the cast throws. The
        // subscription ends when that activity is destroyed, not when this dialog is dismissed.
        AppApi.getInstance().fetchUnionCourseSegments(courseId).compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<RespBody<XueError, UnionCourseSegmentRespBody>> () {
            @Override
            public void accept(RespBody<XueError, UnionCourseSegmentRespBody> resp) throws Exception {
                hideLoading();
                // There are three outcomes: a result, an error, or neither; with neither, only the
                // loading view is hidden.
                if (resp.result != null) {
                    courseDetail = resp.result;
                    // A response with no course entries shows the empty view and stops.
                    if (courseDetail.xueChooseSegments == null || courseDetail.xueChooseSegments.xueCourseSegmentBeans == null
                            || courseDetail.xueChooseSegments.xueCourseSegmentBeans.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Only the first course entry is used; if it has no segments, the list stays
                    // empty and no other view changes.
                    if (courseDetail.xueChooseSegments.xueCourseSegmentBeans.get(0) != null
                            && courseDetail.xueChooseSegments.xueCourseSegmentBeans.get(0).xueChooseSegments != null
                            && !courseDetail.xueChooseSegments.xueCourseSegmentBeans.get(0).xueChooseSegments.isEmpty()) {
                        CourseSegmentInfo segment = courseDetail.xueChooseSegments.xueCourseSegmentBeans.get(0);
                        segmentAdapter.setSegments(segment.xueChooseSegments);
                        segmentAdapter.setListener(new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The click reads from the captured segment list, the same list
                                // the adapter was given; the id is logged as both parameters.
                                String segmentId = String.valueOf(segment.xueChooseSegments.get(position).id);
                                StatsUtil.logEventWithParams("COURSE_DETAIL_SKU_SUBMIT", true, true, segmentId, segmentId);
                                refreshSegmentSelection(position);
                            }
                        });
                        // Without both prices the list is still shown, but no price text is set.
                        if (segment.originalPrice == null || segment.realPrice == null) {
                            return;
                        }
                        // original price not higher than current price
                        if (segment.originalPrice.compareTo(segment.realPrice) <= 0) {
                            favourablePriceView.setVisibility(View.GONE);
                            preferentialLabel.setVisibility(View.GONE);
                        } else {
                            preferentialLabel.setVisibility(View.VISIBLE);
                            favourablePriceView.setVisibility(View.VISIBLE);
                            // ORs the strike-through flag in so the paint flags already set are
                            // kept.
                            favourablePriceView.setPaintFlags(favourablePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            favourablePriceView.setText("¥" + StringUtil2.getIntegerPart(String.valueOf(segment.originalPrice)) + StringUtil2.getDecimalPart(String.valueOf(segment.originalPrice)));
                        }

                        // realPrice becomes a string by concatenation before CourseListHelper
                        // formats it.
                        moneyView.setText(CourseListHelper.formatPrice(segment.realPrice + "", false));
                    }
                } else if (resp.error != null) {
                    // On error the toast shows the server's message while the empty view switches
                    // to the network-failure icon and text.
                    ToastUtils.showShortToast(resp.error.mErrorMessage);
                    errorIcon.setImageResource(R.drawable.info_list_empty);
                    errorText.setText(activity.getResources().getString(R.string.request_failed_network_msg));
                    emptyView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Public and paired with the two deletes in onDestroy; calling it twice without removing would
     * register this fragment again.
     */
    public void registerEventListeners() {
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_CHOOSE_PURCHASE_COURSE, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF, this);
    }

    /**
     * The null check covers calls made before initViews has bound the view.
     */
    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startAnimation();
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.stopAnimation();
        }
    }

}
