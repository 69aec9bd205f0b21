/*
 * Pays an existing order. pay shows a dialog that offers whichever of WeChat and Alipay is
 * installed. Alipay takes two requests: the first returns a sign and a link, and the second turns
 * them into an order string that is handed to the Alipay SDK together with this helper's handler.
 * WeChat takes one pre-order request, whose fields are copied into a WeChatPayRes and launched
 * through wxApi. Every request shows a loading dialog that its callback dismisses first. The
 * Alipay outcome comes back to the handler, which shows a toast and broadcasts events.
 */
package com.sybenor.sybenor.order.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.model.MyOrderInfo;
import com.sybenor.sybenor.order.dialog.OrderPayDialogFragment;
import com.sybenor.sybenor.order.model.RespGenerateLink;
import com.sybenor.sybenor.order.model.RespGenerateOrder;
import com.sybenor.sybenor.order.model.RespPreOrder;
import com.sybenor.sybenor.pay.PayUtils;
import com.sybenor.sybenor.pay.WeChatPayUtils;
import com.sybenor.sybenor.pay.alipay.AlipayResult;
import com.sybenor.sybenor.pay.model.WeChatPayRes;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.TaskExecutor;

import java.util.Map;

import org.json.JSONObject;

public class OrderPayHelper {

    /**
     * Used for the loading dialogs and the install checks. pay also casts it to FragmentActivity
     * to show its dialog, so it must be one whenever a payment app is installed.
     */
    private Context context;
    /**
     * Created and registered once in the constructor. It serves both the WeChat install check and
     * the WeChat payment launch.
     */
    private IWXAPI wxApi;
    OrderPayDialogFragment payDialog;


    public OrderPayHelper(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Registers the same app id that createWXAPI received, which the WeChat SDK needs before
        // it can launch a payment.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void pay(final MyOrderInfo.Order order) {
        if (context == null) {
            return;
        }
        // The dialog appears only if at least one of the two apps is present, and it is told which
        // ones are present. With neither installed the user sees only a toast.
        if (wxApi.isWXAppInstalled() || PayUtils.isAlipayInstalled(context)) {
            payDialog = OrderPayDialogFragment.newInstance(order, wxApi.isWXAppInstalled(), PayUtils.isAlipayInstalled(context));
            payDialog.setOnPayChoiceListener(new OrderPayDialogFragment.OnPayChoiceListener() {
                @Override
                public void onPayChoice(int choice) {
                    // 1 is Alipay, anything else is WeChat
                    if (choice == 1) {
                        requestPayLink(order.payOrderId);
                    } else {
                        payByWeChat(order.payOrderId);
                    }
                }
            });
            payDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "OrderPayDialogFragment");
        } else {
            ToastUtils.showShortToast("您未安装支付宝或微信");
        }
    }

    private void requestPayLink(final String orderId) {
        // Dismissed first in the callback whatever the outcome, so the spinner never outlives the
        // request.
        LoadingDialogHelper.show3(context);
        TaskExecutor.submit(AppApi.getInstance().generateAliLink(orderId),
                new TaskExecutor.Callback2<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError xueError, JSONObject requestJsonData) {
                        LoadingDialogHelper.dismiss();
                        // Response data takes precedence over the error. If both are null the
                        // callback only dismisses the spinner and shows nothing.
                        if (requestJsonData != null) {
                            Gson gson = GsonUtils.getGson();
                            RespGenerateLink resp = gson.fromJson(requestJsonData.toString(),
                                    RespGenerateLink.class);
                            if (resp != null) {
                                // The sign and the link from this response are the inputs to the
                                // second Alipay request.
                                payByAlipay(orderId, resp.sign, resp.link);
                            } else {
                                ToastUtils.showShortToast("请求失败，请重试");
                            }
                        } else if (xueError != null && !TextUtils.isEmpty(xueError.mErrorMessage)) {
                            ToastUtils.showShortToast(xueError.mErrorMessage);
                        }
                    }
                });
    }

    private void payByAlipay(String orderId, String sign, String link) {
        LoadingDialogHelper.show3(context);
        // The link is stored on the shared AppApi instance before fetchAliLink builds its task; a
        // later payment overwrites it.
        AppApi.getInstance().aliLinkUrl = link;
        TaskExecutor.submit(AppApi.getInstance().fetchAliLink(orderId, sign),
                new TaskExecutor.Callback2<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError xueError, JSONObject requestJsonData) {
                        LoadingDialogHelper.dismiss();
                        if (requestJsonData != null) {
                            Gson gson = GsonUtils.getGson();
                            RespGenerateOrder resp = gson.fromJson(requestJsonData.toString(),
                                    RespGenerateOrder.class);
                            if (resp != null) {
                                // The SDK is started from the top activity, not from context. The
                                // handler passed in receives the result in handleMessage.
                                WeChatPayUtils.startAlipay(ActivityStack.getInstance().getTopActivity(), resp.order, handler);
                            } else {
                                ToastUtils.showShortToast("请求失败，请重试");
                            }
                        } else if (xueError != null && !TextUtils.isEmpty(xueError.mErrorMessage)) {
                            ToastUtils.showShortToast(xueError.mErrorMessage);
                        }
                    }
                });
    }

    private void payByWeChat(String orderId) {
        LoadingDialogHelper.show3(context);
        TaskExecutor.submit(AppApi.getInstance().fetchWechatPreOrder(orderId),
                new TaskExecutor.Callback2<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError xueError, JSONObject requestJsonData) {
                        LoadingDialogHelper.dismiss();
                        if (requestJsonData != null) {
                            Gson gson = GsonUtils.getGson();
                            RespPreOrder resp = gson.fromJson(requestJsonData.toString(),
                                    RespPreOrder.class);
                            if (resp != null) {
                                // Copies the pre-order fields one by one into the request object
                                // that WeChatPayUtils launches; payPackage becomes the package
                                // value.
                                WeChatPayRes payRes = new WeChatPayRes();
                                payRes.setAppId(resp.appId);
                                payRes.setPartnerId(resp.partnerid);
                                payRes.setPrepayId(resp.prepayid);
                                payRes.setPackageValue(resp.payPackage);
                                payRes.setNonceStr(resp.noncestr);
                                payRes.setSign(resp.sign);
                                payRes.setTimeStamp(resp.timestamp);
                                WeChatPayUtils.startWeChatPay(context, wxApi, payRes);
                            } else {
                                ToastUtils.showShortToast("请求失败，请重试");
                            }
                        } else if (xueError != null && xueError.mErrorMessage != null) {
                            ToastUtils.showShortToast(xueError.mErrorMessage);
                        }
                    }
                });
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * this helper. Messages whose what is not 1 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AlipayResult resultObj = new AlipayResult((Map<String, String>) msg.obj);
                    String resultStatus = resultObj.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        ToastUtils.showShortToast("支付成功");
                        // Success posts three events, with codes 4001, 4024 and 4018. Every
                        // non-success status, whatever its toast, posts the single event 4019
                        // below.
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(4001));
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(4024));
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(4018));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShortToast("支付确认中");
                        }
                        // "6001"代表用户中途取消
                        else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShortToast("支付已取消");
                        }
                        // "6004"代表支付结果未知
                        else if (TextUtils.equals(resultStatus, "6004")) {
                            ToastUtils.showShortToast("支付结果未知，请再次查询支付结果");
                        }
                        // 6002为网络连接出错
                        else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtils.showShortToast("网络连接出错");
                        } else {
                            ToastUtils.showShortToast("支付失败或您未安装支付宝");
                        }
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(4019));
                    }
                }
                break;
                default:
                    break;
            }
        }
    };
}
