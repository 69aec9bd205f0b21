/*
 * Recycler row for one order in an order list. bindData picks the row label and the texts of its
 * two buttons from the order's type and status, fills the course lines and a styled price, and
 * stores the order as the tag of every clickable view. onClick reads that tag back to choose an
 * action: logging a status tap, cancelling an unpaid order through a confirm dialog and a network
 * task, resuming payment, opening logistics in a web view, or opening the order detail page. The
 * detail page needs H5 URL data loaded asynchronously before its address can be built from
 * payOrderId. A successful cancel sends an order-list update event instead of changing this row.
 */
package com.sybenor.sybenor.mine.holder;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.h5.config.H5Config;
import com.sybenor.sybenor.h5.model.H5UrlData;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.model.MyOrderInfo;
import com.sybenor.sybenor.order.pay.OrderPayHelper;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.H5UrlUtil;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtil2;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.webkit.storage.WebJsSharedPrefs;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;
import com.sybenor.sybenor.widget.dialogfragment.OrderConfirmDialogFragment;

@NBSInstrumented
public class CommonOrderHolder extends BaseRecyclerViewHolder<MyOrderInfo.Order> implements View.OnClickListener {
    /**
     * The order behind the last click on this holder. The cancel and logistics callbacks read it
     * when they run, so a newer click on this holder before a callback fires changes which order
     * that callback uses.
     */
    MyOrderInfo.Order currentOrder;
    private TextView orderNumberView;
    private TextView payStatusView;
    private TextView orderDetailView;
    private TextView newPriceView;
    private Button logisticsButton;
    private Button detailButton;
    private TextView courseOneView;
    private TextView courseOneTimeView;
    private TextView courseTwoView;
    private TextView otherCourseView;
    private TextView otherCourseTimeView;
    private TextView courseNumberView;
    private ConstraintLayout orderLayout;

    public CommonOrderHolder(View itemView) {
        super(itemView);
        orderNumberView = itemView.findViewById(R.id.tv_order_number);
        payStatusView = itemView.findViewById(R.id.tv_pay_status);
        payStatusView.setOnClickListener(this);
        orderDetailView = itemView.findViewById(R.id.tv_order_detail);
        newPriceView = itemView.findViewById(R.id.tv_order_new_price);
        FontUtils.applyDinFont(itemView.getContext(), newPriceView);
        logisticsButton = itemView.findViewById(R.id.btn_check_logistics);
        logisticsButton.setOnClickListener(this);
        // Right-hand button: its text and visibility follow the order status set in bindData, so
        // the same view means continue payment or view logistics.
        detailButton = itemView.findViewById(R.id.btn_check_detail); //继续支付
        detailButton.setOnClickListener(this);
        courseOneView = itemView.findViewById(R.id.tv_course_one);
        courseOneTimeView = itemView.findViewById(R.id.tv_course_time1);
        courseTwoView = itemView.findViewById(R.id.tv_course_two);
        otherCourseView = itemView.findViewById(R.id.tv_course_other);
        otherCourseTimeView = itemView.findViewById(R.id.tv_course_other_time);
        courseNumberView = itemView.findViewById(R.id.tv_course_number); //几个课程number
        orderLayout = itemView.findViewById(R.id.order_layout);
        orderLayout.setOnClickListener(this);
    }

    @Override
    public void bindData(MyOrderInfo.Order order) {
        // onsaleType 1 and 2 have their own labels (joint enrolment and subject expansion); every
        // other value, including 0, shows the single-subject label.
        if (order.onsaleType == 1) {
            orderNumberView.setText("联报课程");
        } else if (order.onsaleType == 2) {
            orderNumberView.setText("扩科课程");
        } else {
            orderNumberView.setText("单科课程");
        }
        payStatusView.setText(order.statusDesc);
        // Status 1 (unpaid) gives cancel on the left and continue payment on the right. Status 2
        // gives details on the left and logistics on the right, shown only when expressUrl is not
        // blank. Status 3 shows details only. Any other status leaves both buttons as the recycled
        // view last had them.
        if (order.status == 1) {
            detailButton.setVisibility(View.VISIBLE);
            logisticsButton.setText("取消订单");
            detailButton.setText("继续支付");
        } else if (order.status == 2) {
            if (!StringUtils2.isBlank(order.expressUrl)) {
                detailButton.setVisibility(View.VISIBLE);
            } else {
                detailButton.setVisibility(View.GONE);
            }
            detailButton.setText("查看物流");
            logisticsButton.setText("查看详情");
        } else if (order.status == 3) {
            detailButton.setVisibility(View.GONE);
            logisticsButton.setText("查看详情");
        }
        fillCourseInfo(order);
        // Tags are reset on every bind, so a recycled row always acts on the order it now shows.
        detailButton.setTag(order); //给视图设置数据
        payStatusView.setTag(order);
        logisticsButton.setTag(order);
        orderLayout.setTag(order);
    }

    /**
     * With null or empty products nothing here runs, so the course texts and price keep whatever
     * this recycled view showed before.
     */
    private void fillCourseInfo(MyOrderInfo.Order order) {
        // One product is laid out alone; with 2 or more, the first two are shown along with the
        // total course count, and the price is still updated.
        if (order.products != null && order.products.size() > 0) {
            // A blank productName or segmentName leaves that view's previous text in place rather
            // than clearing it.
            if (order.products.size() == 1) {
                courseOneView.setVisibility(View.GONE);
                if (!StringUtils2.isBlank(order.products.get(0).productName)) {
                    orderDetailView.setText(order.products.get(0).productName);
                }
                if (!StringUtils2.isBlank(order.products.get(0).segmentName)) {
                    courseOneTimeView.setText(order.products.get(0).segmentName);
                }
                courseTwoView.setVisibility(View.GONE);
                otherCourseView.setVisibility(View.GONE);
                otherCourseTimeView.setVisibility(View.GONE);
                courseNumberView.setVisibility(View.VISIBLE);
                // 一两个课程
                courseNumberView.setText("共1个课程");
            } else {
                // Product 0 fills the first line and product 1 the second. Later products only
                // count toward the total, so 4 products show two lines and "共4个课程".
                courseOneView.setVisibility(View.VISIBLE);
                if (!StringUtils2.isBlank(order.products.get(0).productName)) {
                    orderDetailView.setText(order.products.get(0).productName);
                }
                if (!StringUtils2.isBlank(order.products.get(0).segmentName)) {
                    courseOneTimeView.setText(order.products.get(0).segmentName);
                }
                courseTwoView.setVisibility(View.VISIBLE);
                otherCourseView.setVisibility(View.VISIBLE);
                otherCourseTimeView.setVisibility(View.VISIBLE);
                if (!StringUtils2.isBlank(order.products.get(1).productName)) {
                    otherCourseView.setText(order.products.get(1).productName);
                }
                if (!StringUtils2.isBlank(order.products.get(1).segmentName)) {
                    otherCourseTimeView.setText(order.products.get(1).segmentName);
                }
                courseNumberView.setVisibility(View.VISIBLE);
                courseNumberView.setText("共" + order.products.size() + "个课程");
            }
            if (!StringUtils2.isBlank(order.price + "")) {
                setPriceText(order.price, newPriceView);
            } else {
                newPriceView.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_pay_status:
                // v is the clicked view itself and findViewById checks the view's own id first, so
                // this returns v; its tag is the order set in bindData.
                currentOrder = (MyOrderInfo.Order) v.findViewById(R.id.tv_pay_status).getTag();
                StatsUtil.logEventWithParams("ME_ORDER_STATUS_CLICK", true, true, String.valueOf(currentOrder.status), String.valueOf(currentOrder.status));
                break;
            case R.id.btn_check_logistics:
                //取消订单
                currentOrder = (MyOrderInfo.Order) v.findViewById(R.id.btn_check_logistics).getTag();
                // For status 1 this button means cancel, and the request is sent only after the
                // user confirms. Every other status opens the detail page instead.
                if (currentOrder.status == 1) {
                    StatsUtil.logEventWithParams("ME_CANCEL_ORDER_CLICK", true, true, currentOrder.payOrderId, currentOrder.payOrderId);
                    OrderConfirmDialogFragment dialog = OrderConfirmDialogFragment.create("去意已决", "再看看", "确认取消订单？");
                    // The context must be a FragmentActivity for the cast below. With no context
                    // the user sees a toast, and the exit call is made before the early return so
                    // every enter is matched by an exit.
                    if (getContext() == null) {
                        ToastUtils.showShortToast("无法弹出确认页面");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "OrderConfirmDialogFragment");
                    // Confirming shows a loading dialog and submits the cancel request for
                    // currentOrder.payOrderId; the completion callback closes that dialog.
                    dialog.setConfirmListener(new OrderConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            LoadingDialogHelper.show3(getContext());
                            TaskExecutor.submit(AppApi.getInstance().cancelOrder(currentOrder.payOrderId), new TaskExecutor.Callback2() {
                                @Override
                                public void onComplete(TaskExecutor.Task task, XueError error, Object outcome) {
                                    LoadingDialogHelper.dismiss();
                                    // On success the list is told through an event to reload
                                    // itself; on failure the error's message is shown as a toast.
                                    if (error == null) {
                                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST));
                                    } else {
                                        ToastUtils.showShortToast(error.mErrorMessage);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    StatsUtil.logEventWithParams("ME_ORDER_DETAIL_CLICK", true, true, currentOrder.payOrderId, currentOrder.payOrderId);
                    openOrderDetail(v.findViewById(R.id.btn_check_logistics));
                }
                break;
            case R.id.btn_check_detail:
                //继续支付
                currentOrder = (MyOrderInfo.Order) v.findViewById(R.id.btn_check_detail).getTag();
                // Status 1 resumes payment through OrderPayHelper. A reduced copy holding only
                // price, payOrderId and courseId is then saved as JSON under coursePay_json for
                // web pages. The same three values are also stored in shared preferences.
                if (currentOrder.status == 1) {
                    OrderPayHelper orderPayHelper = new OrderPayHelper(getContext());
                    orderPayHelper.pay(currentOrder);
                    MyOrderInfo.Order payOrder = new MyOrderInfo.Order();
                    payOrder.price = currentOrder.price;
                    payOrder.payOrderId = currentOrder.payOrderId;
                    payOrder.courseId = currentOrder.courseId;
                    Gson gson = GsonUtils.getGson();
                    WebJsSharedPrefs.putValue("coursePay_json",
                            !(gson instanceof Gson) ? gson.toJson(payOrder)
                            : NBSGsonInstrumentation.toJson(gson, payOrder));

                    SharedPreferencesManager.putString("shared_preferences_set", "course_order_id", currentOrder.payOrderId);
                    SharedPreferencesManager.putString("shared_preferences_set", "course_course_id", currentOrder.courseId);
                    SharedPreferencesManager.putString("shared_preferences_set", "course_course_price", String.valueOf(currentOrder.price));
                    StatsUtil.logEventWithParams("ME_ORDER_CONTINUE_PAY_CLICK", true, true, currentOrder.payOrderId, currentOrder.payOrderId);
                } else if (currentOrder.status == 2) {
                    StatsUtil.logEventWithParams("ME_ORDER_LOGISTICS_CLICK", true, true, currentOrder.payOrderId, currentOrder.payOrderId);
                    LoadingDialogHelper.show3(getContext());

                    TaskExecutor.submit(AppApi.getInstance().fetchStudentCookie(), new TaskExecutor.Callback2() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, Object outcome) {
                            LoadingDialogHelper.dismiss();
                            CommonWebViewActivity.start(getContext(), currentOrder.expressUrl, "物流详情");
                        }
                    });

                }
                break;
            case R.id.order_layout:
                StatsUtil.logEvent("ME_MYORDER_CELL_CLICK", true, true, false);
                // 跳转到详情
                openOrderDetail(v.findViewById(R.id.order_layout));
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Takes the view rather than the order and reads its tag only when the URL data arrives. v is
     * final so the anonymous callback can capture it.
     */
    private void openOrderDetail(final View v) {
        H5Config.fetchH5Urls(new H5Config.H5UrlCallback() {
            @Override
            public void onUrlsLoaded(H5UrlData urlData) {
                // Null urlData means the URLs could not be loaded, and the user is asked to retry.
                if (urlData != null) {
                    openOrderDetailPage(urlData, (MyOrderInfo.Order) v.getTag());
                } else {
                    ToastUtils.showShortToast("打开订单详情失败，请重试");
                }
            }
        });
    }

    private void openOrderDetailPage(H5UrlData urlData, MyOrderInfo.Order orderTag) {
        // Without a context the page is not opened and no message is shown.
        if (getContext() == null) {
            return;
        }
        // The detail page address comes from urlData.detail combined with the order's payOrderId.
        String url = H5UrlUtil.buildDetailUrl(urlData.detail, orderTag.payOrderId);
        CommonWebViewActivity.start(getContext(), url, getContext().getResources().getString(R.string.order_course_detail_title));
    }

    /**
     * Builds "共计：¥" followed by the amount, sized 0.75, 0.7, 1.0 and 0.7 of the base text, so the
     * label, symbol and decimals are smaller than the whole part. A price with a dot is split into
     * whole and decimal parts by StringUtil2. A price without one gets ".00", so "128" shows as
     * 共计：¥128.00 with "128" full size.
     */
    private void setPriceText(String priceText, TextView textView) {
        if (priceText.indexOf(".") != -1) {
            SpannableStringBuilder gray = new SpannableStringBuilder("共计：");
            gray.setSpan(new RelativeSizeSpan(0.75f), 0, gray.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder zimu = new SpannableStringBuilder("¥");
            zimu.setSpan(new RelativeSizeSpan(0.7f), 0, zimu.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder qian = new SpannableStringBuilder(StringUtil2.getIntegerPart(priceText));
            qian.setSpan(new RelativeSizeSpan(1.0f), 0, qian.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder dian = new SpannableStringBuilder(StringUtil2.getDecimalPart(priceText));
            dian.setSpan(new RelativeSizeSpan(0.7f), 0, dian.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(gray.append(zimu).append(qian).append(dian));
            // The constructor already applied the font to this view; applying it again after
            // setText keeps it on the new spanned text.
            FontUtils.applyDinFont(getContext(), textView);
        } else {
            SpannableStringBuilder gray = new SpannableStringBuilder("共计：");
            gray.setSpan(new RelativeSizeSpan(0.75f), 0, gray.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder zimu = new SpannableStringBuilder("¥");
            zimu.setSpan(new RelativeSizeSpan(0.7f), 0, zimu.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder qian = new SpannableStringBuilder(priceText);
            qian.setSpan(new RelativeSizeSpan(1.0f), 0, qian.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder dian = new SpannableStringBuilder(".00");
            dian.setSpan(new RelativeSizeSpan(0.7f), 0, dian.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(gray.append(zimu).append(qian).append(dian));
            FontUtils.applyDinFont(getContext(), textView);
        }
    }
}
