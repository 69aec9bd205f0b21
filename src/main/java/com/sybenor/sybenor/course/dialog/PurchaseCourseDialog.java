/*
 * Bottom sheet that lets the user pick one segment of a course to buy. newInstance stores the
 * price and course id as arguments. initView shows the price, wires the list adapter and
 * subscribes to two event-center messages. onActivityCreated then requests the segments for the
 * course id and either fills the list or shows the empty view. Tapping a row marks it selected and
 * enables confirm, and confirm hands the adapter's current segment to the OnCloseListener before
 * closing.
 */
package com.sybenor.sybenor.course.dialog;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.course.PurchaseCourseCard;
import com.sybenor.sybenor.course.adapter.BuyCoursesAdapter;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.search.listener.ViewItemListener;
import com.sybenor.sybenor.utils.FontUtil;
import com.sybenor.sybenor.utils.StatsUtil;
import com.sybenor.sybenor.utils.StringUtil;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.utils.Utils;
import com.sybenor.sybenor.widget.dialogfragment.BaseBottomDialogFragment;
import com.sybenor.sybenor.widget.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class PurchaseCourseDialog extends BaseBottomDialogFragment implements View.OnClickListener, EventCenterManager.OnHandleEventListener {
    private List<Object> info = new ArrayList<>();
    private PtrClassicFrameLayout mPtf;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlEmptyView;
    private BuyCoursesAdapter mAdapter;
    private TextView mBtnConfirm;
    private ImageView mIvCancel;
    private String mCourseId = "";
    /**
     * Replaced by the parsed response in getCourseSegmentInfo. The row click handler indexes its
     * xueChooseSegments list by adapter position.
     */
    private CourseSegmentsInfo data;
    private String mRealPrice = "";
    private TextView mTvMoney;
    private TextView mTvUnit;
    private PurchaseCourseCard mPurchaseCourse;

    /**
     * Receives the segment chosen when confirm is pressed; the value comes from the adapter's
     * currentSegmentBean.
     */
    public interface OnCloseListener {
        void onDlgDismiss(CourseSegmentsInfo.SegmentBean mPositon);
    }

    /**
     * Optional: confirm still dismisses the dialog when no listener has been set.
     */
    private OnCloseListener listener;

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Both values are read back through getArguments in initView and getCourseSegmentInfo, so the
     * dialog must be created through this method rather than the bare constructor.
     */
    public static PurchaseCourseDialog newInstance(String realPrice, String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("realPrice", realPrice);
        bundle.putString("courseId", courseId);
        PurchaseCourseDialog mListFragment = new PurchaseCourseDialog();
        mListFragment.setArguments(bundle);

        return mListFragment;
    }


    @Override
    public void initView(View rootView) {
        mPtf = (PtrClassicFrameLayout) rootView.findViewById(R.id.course_detail_prt_layout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mBtnConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        mRlEmptyView = (RelativeLayout) rootView.findViewById(R.id.rl_empty_view);
        // Confirm stays disabled until selectPosition runs for a tapped row.
        mBtnConfirm.setEnabled(false);
        mIvCancel = (ImageView) rootView.findViewById(R.id.iv_close);
        mTvMoney = (TextView) rootView.findViewById(R.id.tv_money);
        mTvUnit = (TextView) rootView.findViewById(R.id.tv_unit);
        // With no price argument, or one that Utils.isEmpty rejects, the money and unit labels
        // keep what the layout gives them.
        if (!Utils.isEmpty(getArguments().getString("realPrice"))) {
            mRealPrice = getArguments().getString("realPrice");
            mTvUnit.setVisibility(View.VISIBLE);
            // With a decimal point, StringUtil splits the price into its leading and trailing
            // parts. The leading part keeps full size and the trailing part is drawn at 70% size.
            if (mRealPrice.indexOf(".") != -1) {
                SpannableStringBuilder span = new SpannableStringBuilder(StringUtil.getSplitFloatFrontNumber(mRealPrice));
                span.setSpan(new RelativeSizeSpan(1.0f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableStringBuilder spanDecimal = new SpannableStringBuilder(StringUtil.getSplitFloatAfterNumber(mRealPrice));
                spanDecimal.setSpan(new RelativeSizeSpan(0.7f), 0, spanDecimal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvMoney.setText(span.append(spanDecimal));
                FontUtil.setFont(getContext(), mTvMoney);
            } else {
                // Without a point, a fixed ".00" is appended at 70% size, so "199" shows as "199"
                // followed by a smaller ".00".
                SpannableStringBuilder span = new SpannableStringBuilder(mRealPrice);
                span.setSpan(new RelativeSizeSpan(1.0f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableStringBuilder spanDecimal = new SpannableStringBuilder(".00");
                spanDecimal.setSpan(new RelativeSizeSpan(0.7f), 0, spanDecimal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTvMoney.setText(span.append(spanDecimal));
                FontUtil.setFont(getContext(), mTvMoney);
            }
        }

        mIvCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new BuyCoursesAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Listeners are added here and removed in onDestroy; the message ids in registerEvent and
        // onDestroy must stay in step.
        registerEvent();
        mAdapter.setListener(new ViewItemListener() {
            @Override
            public void itemClick(View view, int position) {
                // position indexes data.xueChooseSegments directly because the adapter was filled
                // from that same list. The segment id is sent as both trailing arguments.
                StatsUtil.onEvent("COURSE_DETAIL_SKU_SUBMIT", true, true, data.xueChooseSegments.get(position).id + "", data.xueChooseSegments.get(position).id + "");
                selectPosition(position);
            }
        });
    }

    /**
     * Hands the row to the adapter's selection state, then restyles and enables confirm so a
     * choice can be submitted.
     */
    private void selectPosition(int position) {
        mAdapter.setSelectState(position);
        mBtnConfirm.setBackgroundResource(R.drawable.course_dialog_button_pressed);
        mBtnConfirm.setEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The response callback writes into mAdapter, mPtf and mRlEmptyView, so initView must have
        // created them before the response arrives.
        getCourseSegmentInfo();
    }


    @Override
    public int getLayoutId() {
        return R.layout.purchase_course_item;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    // currentSegmentBean is whatever the adapter holds as selected. Confirm only
                    // becomes tappable after selectPosition enables it.
                    listener.onDlgDismiss(mAdapter.currentSegmentBean);
                }
                dismiss();
                break;
        }

    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        if (null != message) {
            // A choose message restyles confirm and redraws the first row. It leaves the button's
            // enabled state as it was.
            if (message.mEvent == EventMessageData.EVENT_MESSAGE_CHOOSE_PURCHASE_COURSE) {
                mBtnConfirm.setBackgroundResource(R.drawable.course_dialog_button_pressed);
                CourseSegmentsInfo.SegmentBean mObject = (CourseSegmentsInfo.SegmentBean) message.mObject;
                mAdapter.notifyItemChanged(0);
            } else if (message.mEvent == EventMessageData.EVENT_MESSAGE_KICK_OFF) {
                dismiss();
            }

        }
    }

    private void getCourseSegmentInfo() {
        // A fresh empty instance stands until the response is parsed.
        data = new CourseSegmentsInfo();
        TaskHelper.execZForSDK(RequestManager.getInstance().getChooseSegmentTask(getArguments().getString("courseId")), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject result) {
                // On a null result nothing changes: no data is added and neither view's visibility
                // is touched. The error argument is not inspected.
                if (result != null) {
                    data = GsonUtils.getGson().fromJson(result.toString(), CourseSegmentsInfo.class);
                    // One or more segments shows the list and appends them to the adapter. A null
                    // or empty list hides the list and shows the empty view instead.
                    if (data.xueChooseSegments != null && data.xueChooseSegments.size() >= 1) {
                        mPtf.setVisibility(View.VISIBLE);
                        mRlEmptyView.setVisibility(View.GONE);
                        mAdapter.addData(data.xueChooseSegments);
                    } else {
                        mPtf.setVisibility(View.GONE);
                        mRlEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void registerEvent() {
        // Subscribes this dialog as the handler for the two messages that onHandleEvent checks.
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_CHOOSE_PURCHASE_COURSE, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both subscriptions made in registerEvent, so the event center stops calling this
        // destroyed dialog.
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_CHOOSE_PURCHASE_COURSE, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF, this);
    }
}
