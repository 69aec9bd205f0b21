/*
 * One page of the order list, filtered by an order type and loaded ten orders at a time through
 * the paging base class, with rows drawn by MyOrderAdapter. In onViewCreated it subscribes to
 * three app events, and in onDestroy it unsubscribes from them. An order-list update event reloads
 * every live page. Pay success and pay failure events are acted on only by the page the user can
 * see: that page fetches the H5 base URL and opens the result page in a web view. The parameters
 * for that page come from values saved in shared preferences.
 */
package com.sybenor.sybenor.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.fragment.BaseRequestListFragment;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.h5.config.H5Config;
import com.sybenor.sybenor.h5.model.H5UrlData;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.mine.adapter.MyOrderAdapter;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.util.H5UrlUtil;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

public class OrderItemFragment extends BaseRequestListFragment implements EventCenterManager.OnHandleEventListener {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_PENDING = 1;//待支付
    public static final int TYPE_PAID = 2;//已支付
    public static final int TYPE_INVALID = 3;//已失效

    private static final String TAG4 = "OrderItemFragment";
    /**
     * Read from the arguments in onAttach; without arguments it stays 0, the same as TYPE_ALL.
     * Both the list request and the request tag use it.
     */
    private int type;

    /**
     * The type travels in the arguments bundle under "type", so a fragment that the system
     * recreates still finds it in onAttach.
     */
    public static OrderItemFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        OrderItemFragment fragment = new OrderItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setBackgroundResource(R.color.order_rv_bg);
        initAdapter();
        setEmptyLayoutOffset(1);
    }

    @Override
    public TaskExecutor.Task createPageRequest(String page) {
        // A null page means the first load and maps to page 1; any other value must be a numeric
        // string or parseInt throws. For example, page "3" requests page 3 with a page size of 10.
        return AppApi.getInstance().fetchOrderList(type, page == null ? 1L : Integer.parseInt(page), 10L);
    }

    @Override
    protected BasePageAdapter createAdapter() {
        return new MyOrderAdapter();
    }

    /**
     * Despite its name this method only registers the event listeners. They are removed again in
     * onDestroy.
     */
    public void initAdapter() {
        EventCenterManager.addEventListener(EventMessageData.EVENT_MSG_ALI_WX_PAY_SUCCESS, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_PAY_FAIL, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MSG_ALI_WX_PAY_SUCCESS, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_PAY_FAIL, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        if (message == null) {
            return;
        }

        if (message.mEvent == EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST) {
            // No return follows, so an update event refreshes every page, hidden or not, before
            // the visibility check below.
            requestData();
        }

        // Several order pages are registered at once, so only the page whose user-visible hint is
        // true goes on to open the payment result page. The hidden pages do not each open their
        // own copy.
        if (!getUserVisibleHint()) {
            return;
        }


        if (message.mEvent == EventMessageData.EVENT_MSG_ALI_WX_PAY_SUCCESS) {
            loadPayUrl("true");
        } else if (message.mEvent == EventMessageData.EVENT_MESSAGE_PAY_FAIL) {
            loadPayUrl("false");
        }
    }

    /**
     * The H5 URL list is fetched asynchronously; if it comes back null the user gets a retry toast
     * instead of a page.
     */
    private void loadPayUrl(final String path) {
        H5Config.fetchH5Urls(new H5Config.H5UrlCallback() {
            @Override
            public void onUrlsLoaded(H5UrlData h5UrlData) {
                if (h5UrlData != null) {
                    openPayWebView(h5UrlData, path);
                } else {
                    ToastUtils.showShortToast("跳转失败，请重试");
                }
            }
        });
    }

    private void openPayWebView(H5UrlData h5UrlData, String path) {
        // Builds path segments from the saved order id, course id and price. For example, "true"
        // with order "A1", course "7" and price "99" gives "true/A1/7/99"; with nothing saved the
        // failure path gives "false//0/".
        String param = path + "/" + SharedPreferencesManager.getString("shared_preferences_set", "course_order_id", "")
                + "/" + SharedPreferencesManager.getString("shared_preferences_set", "course_course_id", "0")
                + "/" + SharedPreferencesManager.getString("shared_preferences_set", "course_course_price", "");
        String updateH5Url = H5UrlUtil.appendParam(h5UrlData.result, param);
        LogHelper.logInfoWithTag(TAG4, "支付结果url = " + updateH5Url);
        CommonWebViewActivity.start(activity, updateH5Url, "订单详情页");
    }

    @Override
    public String getRequestTag() {
        // The type is added to the tag so each of the four pages has its own tag, for example
        // "OrderItemFragment2" for the paid page.
        return TAG4 + type;
    }

    @Override
    public String getPageName() {
        return null;
    }

}
