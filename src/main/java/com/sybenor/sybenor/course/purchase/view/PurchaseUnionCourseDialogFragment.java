/*
 * Shows a bottom sheet for buying two courses together. newInstance packs the coupon code, one
 * CourseSegmentInfo per course, the ids, both prices and the current course id; onCreate unpacks
 * them, and initViews binds the tabs, prices and buttons. onActivityCreated registers for events
 * 4034, 4036 and the kick-off event, builds the pager adapter and picks the opening tab, and
 * onDestroy removes the same listeners. Each 4034 event stores a course and segment under its tab
 * position, the adapter's selection state gates the confirm button, and confirm at state 3 fetches
 * the H5 confirm URL before opening it.
 */
package com.sybenor.sybenor.course.purchase.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.course.list.CourseListHelper;
import com.sybenor.sybenor.course.purchase.adapter.DialogUnionCourseTabFragmentAdapter;
import com.sybenor.sybenor.h5.config.H5Config;
import com.sybenor.sybenor.h5.model.H5UrlData;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.model.UnionCourseSegmentRespBody.CourseSegmentInfo;
import com.sybenor.sybenor.model.UnionCourseSelectBean;
import com.sybenor.sybenor.util.H5UrlUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;
import com.sybenor.sybenor.widget.dialogfragment.BaseBottomDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 联报购买：a bottom sheet with one tab per course of the union (ItemUnionCommonFragment); each tab
 * reports its picked segment as event 4034. Confirm opens the order page with both courses and both
 * segments once each course has one.
 */
@NBSInstrumented
public class PurchaseUnionCourseDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener,
        EventCenterManager.OnHandleEventListener {

    /**
     * Exactly two courses: the tab arrays, the selection arrays and the comma-joined order
     * parameters all assume this size.
     */
    private static final int COURSE_COUNT = 2;

    private String couponCode;
    private ArrayList<CourseSegmentInfo> segmentBeans;
    private ArrayList<String> unionIds;
    /**
     * Prices as passed in, shown through CourseListHelper.formatPrice; a favourable price of 0 or
     * less hides its label.
     */
    private float finalPrice;
    private float favourablePrice;
    /**
     * Id of the course the dialog was opened from, handed to the pager adapter.
     */
    private long courseId;

    private ViewPager viewPager;
    /**
     * Index i is the tab for segmentBeans.get(i) and for pager page i.
     */
    private TextView[] tabViews = new TextView[COURSE_COUNT];
    private TextView confirmButton;
    private DialogUnionCourseTabFragmentAdapter adapter;

    /** Course id and segment id picked in each tab, by tab position. */
    private long[] selectedCourseIds = new long[COURSE_COUNT];
    /**
     * Filled only by 4034 events; a slot stays 0 until its tab reports a pick.
     */
    private long[] selectedSegmentIds = new long[COURSE_COUNT];

    public static PurchaseUnionCourseDialogFragment newInstance(String couponCode, List<CourseSegmentInfo> segmentBeans,
                                                                List<String> ids, float finalPrice, float favourablePrice,
                                                                long courseId) {
        Bundle args = new Bundle();
        args.putString("couponCode", couponCode);
        // Copied into ArrayLists so the bundle can store them; segmentBeans and ids must not be
        // null, as copying a null list throws.
        args.putSerializable("segmentBeans", new ArrayList<>(segmentBeans));
        args.putStringArrayList("ids", new ArrayList<>(ids));
        args.putFloat("finalPrice", finalPrice);
        args.putFloat("favourablePrice", favourablePrice);
        args.putLong("courseId", courseId);
        PurchaseUnionCourseDialogFragment fragment = new PurchaseUnionCourseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing couponCode becomes an empty string rather than null.
            couponCode = args.getString("couponCode", "");
            // The cast is unchecked: the bundle holds the ArrayList that newInstance put there.
            segmentBeans = (ArrayList<CourseSegmentInfo>) args.getSerializable("segmentBeans");
            unionIds = args.getStringArrayList("ids");
            finalPrice = args.getFloat("finalPrice");
            favourablePrice = args.getFloat("favourablePrice");
            courseId = args.getLong("courseId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_purchase_union_course;
    }

    @Override
    public void initViews(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        tabViews[0] = view.findViewById(R.id.tv_union_course_first);
        tabViews[1] = view.findViewById(R.id.tv_union_course_second);
        confirmButton = view.findViewById(R.id.tv_confirm);
        TextView finalPriceView = view.findViewById(R.id.tv_money);
        TextView favourablePriceView = view.findViewById(R.id.tv_favourable_price);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // String.valueOf on a float always carries a decimal, e.g. 199 becomes "199.0", before
        // formatPrice shapes it.
        finalPriceView.setText(CourseListHelper.formatPrice(String.valueOf(finalPrice), false));
        // The saving is shown only when there is one.
        if (favourablePrice > 0) {
            favourablePriceView.setVisibility(View.VISIBLE);
            favourablePriceView.setText(CourseListHelper.formatPrice(String.valueOf(favourablePrice), false));
        } else {
            favourablePriceView.setVisibility(View.GONE);
        }
        for (int i = 0; i < COURSE_COUNT; i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            // Titles come from the first two segmentBeans; a shorter list leaves that tab's text
            // as laid out, and onActivityCreated then closes the dialog.
            if (segmentBeans != null && segmentBeans.size() > i) {
                tabViews[i].setText(segmentBeans.get(i).name);
            }
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    viewPager.setCurrentItem(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Swipes and setCurrentItem calls both land here, keeping the highlighted tab in step with
        // the page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listeners are added before the early dismiss below, so onDestroy's removals always
        // have matching registrations.
        EventCenterManager.addEventListener(4034, this);
        EventCenterManager.addEventListener(4036, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF, this);
        // The pager needs both courses; with fewer there is nothing to buy together.
        if (segmentBeans == null || segmentBeans.size() < COURSE_COUNT) {
            dismissAllowingStateLoss();
            return;
        }
        // The adapter gets the same segmentBeans list, so its page i and openSegmentCount(i)
        // describe the same course.
        adapter = new DialogUnionCourseTabFragmentAdapter(getChildFragmentManager(), segmentBeans, courseId);
        viewPager.setAdapter(adapter);
        // A course with a single segment picks it by itself, so the dialog opens on the other one.
        // The counts come from the data: the pages are not attached before the pager's first layout.
        if (openSegmentCount(0) == 1 && openSegmentCount(1) != 1) {
            // Example: the first course has one open segment and the second has three, so the
            // dialog opens on page 1; if both have one, it stays on page 0.
            viewPager.setCurrentItem(1);
        }
        // Called directly so the highlighted tab matches the page even when no page change is
        // reported, as when the pager stays on page 0.
        selectTab(viewPager.getCurrentItem());
        // A course without any open segment can't be bought in the union.
        confirmButton.setEnabled(openSegmentCount(0) > 0 && openSegmentCount(1) > 0);
        // Only state 3 sets the red background, and nothing here resets it; other states keep the
        // layout's background.
        refreshConfirmButton();
    }

    /** Segments of the course at position that are still open (status 0), as its page counts them. */
    private int openSegmentCount(int position) {
        int count = 0;
        // Reads segmentBeans directly, so it must run only after the size check in
        // onActivityCreated, and only with position 0 or 1.
        List<CourseSegmentsInfo.SegmentBean> segments = segmentBeans.get(position).xueChooseSegments;
        if (segments != null) {
            for (CourseSegmentsInfo.SegmentBean segment : segments) {
                // Any other status counts as closed, e.g. segments with statuses 0, 1, 0 give 2.
                if (segment.status == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    private void selectTab(int position) {
        for (int i = 0; i < COURSE_COUNT; i++) {
            tabViews[i].setSelected(i == position);
        }
    }

    private void refreshConfirmButton() {
        if (adapter != null && adapter.getSelectionState() == 3) {
            confirmButton.setBackgroundResource(R.drawable.union_course_btn_red);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Without an adapter, as when the dialog closed early, the state is -1: the toast
            // shows and no page moves.
            int state = adapter != null ? adapter.getSelectionState() : -1;
            if (state != 3) {
                ToastUtils.showShortToast(getString(R.string.course_detail_purchase_select_class_time));
                // Leads to the course still without a segment.
                if (state == 1) {
                    // State 1 opens page 1, states 0 and 2 open page 0, and any other value only
                    // shows the toast.
                    viewPager.setCurrentItem(1);
                } else if (state == 0 || state == 2) {
                    viewPager.setCurrentItem(0);
                }
            } else {
                // Only state 3 reaches the order page, which is built from the arrays filled by
                // 4034 events.
                openOrderPage();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Both courses and both segments, in tab order and joined by commas, go to the order confirm
     * page.
     */
    private void openOrderPage() {
        final HashMap<String, Serializable> params = new HashMap<>();
        // Example: picks of course 11 in the first tab and course 22 in the second give "11,22";
        // the order follows tab position, not the order of the picks.
        params.put("courseId", selectedCourseIds[0] + "," + selectedCourseIds[1]);
        params.put("segmentId", selectedSegmentIds[0] + "," + selectedSegmentIds[1]);
        params.put("channelId", "82");
        // The couponCode key is left out when the code is empty.
        if (!StringUtils2.isEmpty(couponCode)) {
            params.put("couponCode", couponCode);
        }
        // The URL arrives through a callback, so the dialog is dismissed only after the web page
        // starts; a null result or an empty confirm URL keeps it open with a retry toast.
        H5Config.fetchH5Urls(new H5Config.H5UrlCallback() {
            @Override
            public void onUrlsLoaded(H5UrlData urlData) {
                if (urlData == null || TextUtils.isEmpty(urlData.confirm)) {
                    ToastUtils.showShortToast("跳转失败，请重试");
                    return;
                }
                CommonWebViewActivity.start(activity, H5UrlUtil.buildUrl(urlData.confirm, params), true);
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        switch (eventMessage.mEvent) {
            case 4034:
                if (eventMessage.mObject instanceof UnionCourseSelectBean) {
                    UnionCourseSelectBean bean = (UnionCourseSelectBean) eventMessage.mObject;
                    // Out-of-range positions are dropped, so an event can't index past the
                    // two-slot arrays.
                    if (bean.coursePos >= 0 && bean.coursePos < COURSE_COUNT) {
                        selectedCourseIds[bean.coursePos] = bean.courseId;
                        selectedSegmentIds[bean.coursePos] = bean.segmentId;
                    }
                    // After a pick in the first course, move on to the second if it has none yet.
                    if (adapter != null && adapter.getSelectionState() == 1 && bean.coursePos == 0) {
                        viewPager.setCurrentItem(1);
                    }
                }
                refreshConfirmButton();
                break;
            // No data is read from this event; it only re-checks the adapter's state for the red
            // button.
            case 4036:
                refreshConfirmButton();
                break;
            case EventMessageData.EVENT_MESSAGE_KICK_OFF:
                // Closes without waiting for state to be saved, so it also works when the event
                // arrives after onSaveInstanceState.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes exactly the three registrations made in onActivityCreated, so no event reaches a
        // destroyed dialog.
        EventCenterManager.deleteEventListener(4034, this);
        EventCenterManager.deleteEventListener(4036, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF, this);
    }
}
