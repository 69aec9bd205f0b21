/*
 * Drives payment for an order: showPayDialog checks that WeChat or Alipay is installed, shows a
 * dialog with both install flags, and routes the user's choice to one of two request chains. The
 * Alipay chain requests a link and sign, stores the link on the shared RequestManager, then
 * requests the order string and starts Alipay with mHandler as the result callback. The WeChat
 * chain requests a pre-order and copies its fields into a WeChatPayRes for the WeChat SDK. Each
 * request shows a loading dialog that its callback dismisses before parsing the JSON reply, and
 * failures surface as toasts.
 */
package com.sybenor.sybenor.order.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastHelper;
import com.sybenor.sybenor.helper.AppManager;
import com.sybenor.sybenor.model.MyOrderInfo;
import com.sybenor.sybenor.order.dialog.OrderPayDialogFragment;
import com.sybenor.sybenor.order.model.RespGenerateLink;
import com.sybenor.sybenor.order.model.RespGenerateOrder;
import com.sybenor.sybenor.order.model.RespPreOrder;
import com.sybenor.sybenor.pay.PayUtils;
import com.sybenor.sybenor.pay.WeChatPayUtils;
import com.sybenor.sybenor.pay.alipay.AlipayResult;
import com.sybenor.sybenor.pay.model.WeChatPayRes;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.TaskHelper;

import java.util.Map;

import org.json.JSONObject;

public class OrderPayPresenter {
    /**
     * Must be a FragmentActivity, because showPayDialog casts it to one to reach the support
     * fragment manager; it is also the context for loading dialogs, toasts and the WeChat pay
     * call.
     */
    private Context mContext;
    /**
     * Created and registered once in the constructor, then reused both to check whether WeChat is
     * installed and to launch WeChat payment.
     */
    private IWXAPI iwxapi;

    /**
     * Holds the most recently shown dialog; each showPayDialog call replaces it.
     */
    OrderPayDialogFragment dialogFragment;

    public OrderPayPresenter(Context context) {
        mContext = context;
        iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void showPayDialog(final MyOrderInfo.Order order) {
        if (mContext == null) {
            return;
        }

        // Returns early only when neither app is present; if either is installed the dialog is
        // shown and receives both flags.
        if (!iwxapi.isWXAppInstalled() && !PayUtils.isAlipayInstalled(mContext)) {
            ToastHelper.show("您未安装支付宝或微信");
            return;
        }

        dialogFragment = OrderPayDialogFragment.newInstance(order, iwxapi.isWXAppInstalled(), PayUtils.isAlipayInstalled(mContext));
        dialogFragment.setOnPayChoiceListener(new OrderPayDialogFragment.OnPayChoiceListener() {
            @Override
            public void onPayChoice(int type) {
                //支付宝
                if (type == 1) {
                    // Choice 1 means Alipay, and any other value, including 0, is treated as
                    // WeChat Pay; both use the order's payOrderId.
                    requestAliPay(order.payOrderId);
                } else { //微信支付
                    requestWeChatPay(order.payOrderId);
                }
            }
        });
        dialogFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), "OrderPayDialogFragment");
    }

    //支付宝支付
    private void requestAliPay(final String payOrderId) {
        // The callback dismisses this dialog first, whatever the outcome.
        LoadingDialogHelper.show3(mContext);
        TaskHelper.execZForSDK(RequestManager.getInstance().generateLink(payOrderId), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject obj) {
                LoadingDialogHelper.dismiss();
                // When the body is null and the error is null or has an empty message, nothing is
                // shown, so the user sees only the loading dialog close.
                if (obj != null) {
                    Gson gson = GsonUtils.getGson();
                    RespGenerateLink res = NBSGsonInstrumentation.fromJson(gson, NBSJSONObjectInstrumentation.toString(obj), RespGenerateLink.class);
                    if (res != null) {
                        // The sign and link from this reply feed the second Alipay request.
                        requestAliPayGenerateOrder(payOrderId, res.sign, res.link);
                    } else {
                        ToastHelper.show("请求失败，请重试");
                    }
                } else if (error != null && !TextUtils.isEmpty(error.mErrorMessage)) {
                    ToastHelper.show(error.mErrorMessage);
                }

            }
        });
    }

    //支付宝，生成订单
    private void requestAliPayGenerateOrder(final String payOrderId, final String sign, final String url) {
        LoadingDialogHelper.show3(mContext);
        // Order matters: the URL is written to a field on the shared RequestManager before
        // aliPayGenerateOrder builds its request, so nothing else may change that field in
        // between.
        RequestManager.getInstance().YQX_GET_ALI_GENERATE_ORDER = url;
        TaskHelper.execZForSDK(RequestManager.getInstance().aliPayGenerateOrder(payOrderId, sign), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject obj) {
                LoadingDialogHelper.dismiss();
                if (obj != null) {
                    Gson gson = GsonUtils.getGson();
                    RespGenerateOrder res = NBSGsonInstrumentation.fromJson(gson, NBSJSONObjectInstrumentation.toString(obj), RespGenerateOrder.class);
                    if (res != null) {
                        // Uses the app's current activity rather than mContext; the Alipay result
                        // comes back to mHandler as a message.
                        WeChatPayUtils.startAlipay(AppManager.getAppManager().currentActivity(), res.order, mHandler);
                    } else {
                        ToastHelper.show("请求失败，请重试");
                    }
                } else if (error != null && !TextUtils.isEmpty(error.mErrorMessage)) {
                    ToastHelper.show(error.mErrorMessage);
                }

            }
        });
    }

    //微信支付
    private void requestWeChatPay(final String payOrderId) {
        LoadingDialogHelper.show3(mContext);
        TaskHelper.execZForSDK(RequestManager.getInstance().getPreOrder(payOrderId), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject obj) {
                LoadingDialogHelper.dismiss();
                if (obj != null) {
                    Gson gson = GsonUtils.getGson();
                    RespPreOrder res = NBSGsonInstrumentation.fromJson(gson, NBSJSONObjectInstrumentation.toString(obj), RespPreOrder.class);
                    if (res != null) {
                        WeChatPayRes weChatPayRes = new WeChatPayRes();
                        weChatPayRes.setAppId(res.appId);
                        weChatPayRes.setPartnerId(res.partnerid);
                        weChatPayRes.setPrepayId(res.prepayid);
                        weChatPayRes.setPackageValue(res.payPackage);
                        weChatPayRes.setNonceStr(res.noncestr);
                        weChatPayRes.setSign(res.sign);
                        weChatPayRes.setTimeStamp(res.timestamp);
                        // Each field of the pre-order reply is copied one for one into the WeChat
                        // request, with payPackage going to packageValue.
                        WeChatPayUtils.startWeChatPay(mContext, iwxapi, weChatPayRes);
                    }else {
                        ToastHelper.show("请求失败，请重试");
                    }
                } else if (error != null && error.mErrorMessage != null) {
                    ToastHelper.show(error.mErrorMessage);
                }

            }
        });
    }

    /**
     * Receives Alipay results; only messages with what equal to 1 are handled, and their obj must
     * be a Map of strings for the unchecked cast to hold.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();

                // For example, a result map whose status is "9000" shows the success toast and
                // posts three events asynchronously.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastHelper.show("支付成功");

                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(4001));
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(4024));
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(4018));
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastHelper.show("支付确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastHelper.show("支付已取消");
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        ToastHelper.show("支付结果未知，请再次查询支付结果");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastHelper.show("网络连接出错");
                    } else {
                        ToastHelper.show("支付失败或您未安装支付宝");
                    }
                    // Every status other than "9000", whichever toast it picked, posts this same
                    // single event.
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(4019));
                }
            }
        }
    };
}
