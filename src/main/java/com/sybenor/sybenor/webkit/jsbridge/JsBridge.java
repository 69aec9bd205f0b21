/*
 * Exposes native actions to a WebView page through @JavascriptInterface methods, and sends their
 * outcomes back into page JavaScript through the host's callJs. Actions that finish later, such as
 * payment, alert confirmation, address editing and the black-cover picker, report back as
 * EventCenterManager events, and onHandleEvent turns those events into callJs calls. coursePay
 * stores the JS pay callback name and the raw order JSON in WebJsSharedPrefs, and the pay-event
 * branches read them back. modifyBlackCover stores a callback name in a field that the black-cover
 * event branch reads. The constructor registers listeners that unregisterEventListeners must later
 * remove.
 */
package com.sybenor.sybenor.webkit.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.coupon.view.MyCouponActivity;
import com.sybenor.sybenor.course.detail.view.CourseDetailActivity;
import com.sybenor.sybenor.course.dialog.ShareDialog;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.mine.model.JsAddressModel;
import com.sybenor.sybenor.mine.model.RespReceiveGoodsAddressBody;
import com.sybenor.sybenor.mine.personprofile.PersonalProfileActivity;
import com.sybenor.sybenor.mine.receiveaddress.ReceiveGoodsActivity;
import com.sybenor.sybenor.model.MyOrderInfo;
import com.sybenor.sybenor.order.HalfWebViewScreenActivity;
import com.sybenor.sybenor.order.pay.OrderPayHelper;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.webkit.model.JsBodyObj;
import com.sybenor.sybenor.webkit.model.JsPayResp;
import com.sybenor.sybenor.webkit.model.LogisticsJsonBody;
import com.sybenor.sybenor.webkit.storage.WebJsSharedPrefs;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;
import com.sybenor.sybenor.widget.dialogfragment.OrderConfirmDialogFragment;

@NBSInstrumented
public class JsBridge implements EventCenterManager.OnHandleEventListener {
    /**
     * Tag passed to every logInfoWithTag call in this bridge.
     */
    private static final String logTag = "HTML5";
    /**
     * Prefs key under which coursePay saves the page's JS function name for the payment outcome;
     * both pay-event branches read it back.
     */
    private static final String payMethodKey = "payMethod";
    /**
     * Prefs key for the raw order JSON from coursePay; the pay-event branches re-parse it into
     * JsPayResp, so the page gets its own fields back plus isSuccess.
     */
    public static final String coursePayJsonKey = "coursePay_json";

    /**
     * Every use of host is null-checked, so without a host the native action still runs but
     * nothing is called back into the page.
     */
    private JsBridgeHost host;
    /**
     * Single slot that only modifyBlackCover sets, so a second call overwrites the first name;
     * read when the black-cover event arrives.
     */
    private String callbackName;

    /**
     * Registers this instance for five events; unregisterEventListeners removes the same five, and
     * it must run when the page goes away so events stop reaching this bridge.
     */
    public JsBridge(JsBridgeHost host) {
        this.host = host;
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_H5_UPDATE_MODIFY_ADDRESS, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_H5_ALERT_CALLBACK, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_JS_PAY_SUCCESS, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_PAY_FAIL, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_H5_BLACK_COVER_CALLBACK, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        // A null message is ignored before the switch reads mEvent.
        if (null == message) {
            return;
        }
        Gson gson;
        switch (message.mEvent) {
            case EventMessageData.EVENT_MESSAGE_H5_UPDATE_MODIFY_ADDRESS:
                // The event carries a JsAddressModel holding a JS function name and an address;
                // the address is serialized to JSON and passed as the single argument.
                if (message.mObject != null && message.mObject instanceof JsAddressModel && host != null) {
                    JsAddressModel jsAddressModel = (JsAddressModel) message.mObject;
                    gson = GsonUtils.getGson();
                    host.callJs(jsAddressModel.functionName,
                            new Object[]{!(gson instanceof Gson) ? gson.toJson(jsAddressModel.address) : NBSGsonInstrumentation.toJson(gson, jsAddressModel.address)});
                }
                break;
            case EventMessageData.EVENT_MESSAGE_H5_ALERT_CALLBACK:
                if (message.mObject != null && message.mObject instanceof String) {
                    LogHelper.logInfo(">>>" + (String) message.mObject);
                    if (host != null) {
                        // The name is wrapped as a global lookup, so "onOk" becomes
                        // window["onOk"], called with null args; these names come from the confirm
                        // button in showAlert.
                        host.callJs("window[\"" + message.mObject + "\"]", null);
                    }
                }
                break;
            case EventMessageData.EVENT_MESSAGE_JS_PAY_SUCCESS:
                LogHelper.logInfoWithTag(logTag, "payMethod" + WebJsSharedPrefs.getValue(payMethodKey));
                // Re-reads the order JSON saved by coursePay, so the page receives its own order
                // fields with isSuccess set.
                String payDataJson = WebJsSharedPrefs.getValue(coursePayJsonKey);
                gson = GsonUtils.getGson();
                JsPayResp payResp = !(gson instanceof Gson) ? gson.fromJson(payDataJson, JsPayResp.class) : NBSGsonInstrumentation.fromJson(gson, payDataJson, JsPayResp.class);
                // isSuccess is the string "true", not a boolean; the fail branch sets "false".
                payResp.isSuccess = "true";
                gson = GsonUtils.getGson();
                LogHelper.logInfoWithTag(logTag, "EVENT_MESSAGE_JS_PAY_SUCCESS->" + (!(gson instanceof Gson) ? gson.toJson(payResp) : NBSGsonInstrumentation.toJson(gson, payResp)));

                if (host != null) {
                    // The JS function name the page passed as payMethod to coursePay.
                    String payMethod = WebJsSharedPrefs.getValue(payMethodKey);
                    gson = GsonUtils.getGson();
                    host.callJs(payMethod, new Object[]{!(gson instanceof Gson) ? gson.toJson(payResp) : NBSGsonInstrumentation.toJson(gson, payResp)});
                }
                break;
            // Same flow as success, but with isSuccess "false"; the log text means payment
            // cancelled.
            case EventMessageData.EVENT_MESSAGE_PAY_FAIL:
                LogHelper.logInfoWithTag(logTag, "支付取消 method" + WebJsSharedPrefs.getValue(payMethodKey));

                payDataJson = WebJsSharedPrefs.getValue(coursePayJsonKey);
                gson = GsonUtils.getGson();
                payResp = !(gson instanceof Gson) ? gson.fromJson(payDataJson, JsPayResp.class) : NBSGsonInstrumentation.fromJson(gson, payDataJson, JsPayResp.class);
                payResp.isSuccess = "false";

                gson = GsonUtils.getGson();
                LogHelper.logInfoWithTag(logTag, "EVENT_MESSAGE_PAY_FAIL->" + (!(gson instanceof Gson) ? gson.toJson(payResp) : NBSGsonInstrumentation.toJson(gson, payResp)));

                if (host != null) {
                    String payMethod = WebJsSharedPrefs.getValue(payMethodKey);
                    gson = GsonUtils.getGson();
                    host.callJs(payMethod, new Object[]{!(gson instanceof Gson) ? gson.toJson(payResp) : NBSGsonInstrumentation.toJson(gson, payResp)});
                }
                break;
            case EventMessageData.EVENT_MESSAGE_H5_BLACK_COVER_CALLBACK:
                // Fires only after modifyBlackCover set a name; the item from
                // blackCoverItemClicked is the single argument, or no arguments when it is null.
                if (this.host != null && !TextUtils.isEmpty(callbackName)) {
                    host.callJs(callbackName, message.mObject != null ? new Object[]{message.mObject} : new Object[]{});
                }
                break;
        }
    }

    @JavascriptInterface
    public void reDirectCourseDetail(String courseId) {
        LogHelper.logInfoWithTag(logTag, "js --> native" + courseId);
        // Opens over the top activity from ActivityStack rather than the host activity; the same
        // holds for the other launch methods here.
        CourseDetailActivity.start(ActivityStack.getInstance().getTopActivity(), courseId);
    }

    /**
     * 跳到我的优惠券
     */
    @JavascriptInterface
    public void openCouponList() {
        // When logged out, the login screen opens instead of the coupon list, and this call does
        // nothing more.
        if (!LoginManager.isLoggedIn()){
            LoginRegActivity.start(ActivityStack.getInstance().getTopActivity());
            return;
        }
        MyCouponActivity.start(ActivityStack.getInstance().getTopActivity(), "");
    }

    @JavascriptInterface
    public void needSybeNorCookieJump(final String json) {
        // The loading dialog shown here is dismissed first thing in the callback, whichever way
        // the fetch ends.
        LoadingDialogHelper.show3(ActivityStack.getInstance().getTopActivity());
        TaskExecutor.submit(AppApi.getInstance().fetchStudentCookie(), new TaskExecutor.Callback2() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, Object result) {
                LoadingDialogHelper.dismiss();
                // A non-null result counts as success; only then is the page's JSON parsed for url
                // and title. An error with an empty message shows nothing.
                if (result != null) {
                    Gson gson = GsonUtils.getGson();
                    LogisticsJsonBody logisticsJsonBody = !(gson instanceof Gson) ? gson.fromJson(json, LogisticsJsonBody.class) : NBSGsonInstrumentation.fromJson(gson, json, LogisticsJsonBody.class);
                    if (logisticsJsonBody != null) {
                        CommonWebViewActivity.start(ActivityStack.getInstance().getTopActivity(), logisticsJsonBody.url, logisticsJsonBody.title);
                    }
                } else if (error != null && !TextUtils.isEmpty(error.mErrorMessage)) {
                    ToastUtils.showShortToast(error.mErrorMessage);
                }
            }
        });
    }

    /**
     * 显示系统提示
     *
     * @param json
     */
    @JavascriptInterface
    public void showAlert(String json) {
        LogHelper.logInfoWithTag(logTag, "showAlert-->" + json);
        // Null or empty JSON returns without showing anything.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Gson gson = GsonUtils.getGson();
        final JsBodyObj obj = !(gson instanceof Gson) ? gson.fromJson(json, JsBodyObj.class) : NBSGsonInstrumentation.fromJson(gson, json, JsBodyObj.class);

        if (obj != null) {
            OrderConfirmDialogFragment confirmDialog = null;
            // Button count picks the newInstance arguments: 0 buttons fill neither text slot, 1
            // fills only the third argument, and 2 fill the second and third. So a lone button
            // takes the same slot as the last of two. Three or more leave confirmDialog null and
            // return below.
            if (obj.btns == null || obj.btns.size() == 0) {
                confirmDialog = OrderConfirmDialogFragment.newInstance(obj.title, "", "", obj.content);
            } else if (obj.btns.size() == 1) {
                confirmDialog = OrderConfirmDialogFragment.newInstance(obj.title, "", obj.btns.get(0).text, obj.content);
            } else if (obj.btns.size() == 2) {
                confirmDialog = OrderConfirmDialogFragment.newInstance(obj.title, obj.btns.get(0).text, obj.btns.get(1).text, obj.content);
            }
            if (confirmDialog == null) {
                return;
            }
            // Final copy, so the anonymous listener can dismiss the dialog.
            final OrderConfirmDialogFragment dialog = confirmDialog;
            confirmDialog.setConfirmListener(new OrderConfirmDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Example: btns [{text "Cancel"}, {text "OK", callbackName "done"}]. Confirm
                    // posts "done" as H5_ALERT_CALLBACK, and onHandleEvent then calls
                    // window["done"] in the page.
                    if (obj.btns != null && obj.btns.size() > 0) {
                        // 回调确认按钮（最后一个按钮）的回调名
                        JsBodyObj.ConfirmBody confirmBody = obj.btns.get(obj.btns.size() - 1);
                        if (!TextUtils.isEmpty(confirmBody.callbackName)) {
                            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_H5_ALERT_CALLBACK, confirmBody.callbackName));
                        }
                    }
                    dialog.dismiss();
                }
            });
            // Without a host the dialog is built but never shown.
            if (this.host != null) {
                confirmDialog.show(host.getFragmentManager2(), "CommonConfirmDialogFragment");
            }
        }
    }

    @JavascriptInterface
    public void coursePay(String json, String payMethod) {
        LogHelper.logInfoWithTag(logTag, "coursePay-->" + json + "," + payMethod);
        Gson gson = GsonUtils.getGson();
        // The prefs are written before pay() starts, so the success or fail event handler can find
        // the callback name and order JSON when it runs.
        MyOrderInfo.Order order = !(gson instanceof Gson) ? gson.fromJson(json, MyOrderInfo.Order.class) : NBSGsonInstrumentation.fromJson(gson, json, MyOrderInfo.Order.class);
        WebJsSharedPrefs.putValue(payMethodKey, payMethod);
        WebJsSharedPrefs.putValue(coursePayJsonKey, json);
        new OrderPayHelper(ActivityStack.getInstance().getTopActivity()).pay(order);
    }

    /**
     * 显示提示
     *
     * @param message
     */
    @JavascriptInterface
    public void showToast(String message) {
        ToastUtils.showShortToast(message);
    }

    @JavascriptInterface
    public void commonNotification(String notifyName, String notifyObj) {
        LogHelper.logInfoWithTag(logTag, "commonNotification - > payResult = " + notifyName);
        if (TextUtils.isEmpty(notifyName)) {
            return;
        }
        // Every name other than "order_pay_success" takes the else branch first.
        // "order_cancel_success" therefore shows the payment-failed toast, then also refreshes the
        // order list and shows the order-cancelled toast.
        if ("order_pay_success".equals(notifyName)) {
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST));
        } else {
            ToastUtils.showShortToast("支付失败");
        }
        if ("order_cancel_success".equals(notifyName)) {
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST));
            ToastUtils.showShortToast("订单已取消");
        }
    }

    @JavascriptInterface
    public void modifyAddress(String address, String callbackName) {
        LogHelper.logInfoWithTag(logTag, address + "," + callbackName);

        Gson gson = GsonUtils.getGson();
        // The address JSON is parsed and wrapped in a fresh body, then handed with the true flag
        // and callbackName to ReceiveGoodsActivity.
        RespReceiveGoodsAddressBody.ReceiveGoodsAddress receiveGoodsAddress = !(gson instanceof Gson) ? gson.fromJson(address, RespReceiveGoodsAddressBody.ReceiveGoodsAddress.class) : NBSGsonInstrumentation.fromJson(gson, address, RespReceiveGoodsAddressBody.ReceiveGoodsAddress.class);
        RespReceiveGoodsAddressBody body = new RespReceiveGoodsAddressBody();
        body.address = receiveGoodsAddress;
        ReceiveGoodsActivity.start(ActivityStack.getInstance().getTopActivity(), body, true, callbackName);

    }

    @JavascriptInterface
    public void openProfile() {
        // Same login gate as openCouponList.
        if (!LoginManager.isLoggedIn()){
            LoginRegActivity.start(ActivityStack.getInstance().getTopActivity());
            return;
        }
        PersonalProfileActivity.start(ActivityStack.getInstance().getTopActivity());
    }

    /**
     * 切换底部选项卡
     * @param index 选项卡下标，0~3
     */
    @JavascriptInterface
    public void switchTab(int index) {
        // The range check runs before the login gate, so 4 or -1 shows "index error" even when the
        // user is logged out.
        if (index > 3 || index < 0) {
            ToastUtils.showShortToast("index error");
            return;
        }
        if (!LoginManager.isLoggedIn()){
            LoginRegActivity.start(ActivityStack.getInstance().getTopActivity());
            return;
        }
        MainActivity.start(ActivityStack.getInstance().getTopActivity(), index);
    }

    @JavascriptInterface
    public void popupShareWindow(final String url, final String title, final String desc) {
        // Builds the share content only after a channel is picked; channels 1, 2 and 3 map to
        // WEIXIN_CIRCLE, WEIXIN and QQ, and any other value shares nothing.
        new ShareDialog(ActivityStack.getInstance().getTopActivity(), 0, new ShareDialog.OnShareChannelListener() {
            @Override
            public void onChannelSelected(int shareChannel) {
                UMImage imagelocal = new UMImage(ActivityStack.getInstance().getTopActivity(), R.drawable.xue_icon);
                imagelocal.compressStyle = UMImage.CompressStyle.SCALE;
                // This assignment overwrites the previous one, so QUALITY is the compression style
                // in effect.
                imagelocal.compressStyle = UMImage.CompressStyle.QUALITY;
                imagelocal.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setDescription(desc);
                web.setThumb(imagelocal);
                if (shareChannel == 1) {
                    new ShareAction(ActivityStack.getInstance().getTopActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web).share();
                } else if (shareChannel == 2) {
                    new ShareAction(ActivityStack.getInstance().getTopActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web).share();
                } else if (shareChannel == 3) {
                    new ShareAction(ActivityStack.getInstance().getTopActivity()).setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web).share();
                }
            }
        }).show();
    }

    /**
     * Must remove exactly the events the constructor registered.
     */
    public void unregisterEventListeners() {
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_H5_UPDATE_MODIFY_ADDRESS, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_H5_ALERT_CALLBACK, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_JS_PAY_SUCCESS, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_PAY_FAIL, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_H5_BLACK_COVER_CALLBACK, this);
    }

    /**
     * 承载网页的页面，供桥接回调
     */
    public interface JsBridgeHost {
        /**
         * Invokes a named JS function with args; callers pass null (alert callback), an empty
         * array or one serialized value.
         */
        void callJs(String method, Object[] args);

        WebView getWebView();

        Activity getActivity2();

        FragmentManager getFragmentManager2();
    }

    @JavascriptInterface
    public void modifyBlackCover(String url, String callbackName) {
        // Stores the name before opening the half-screen page with the url extra; that page's
        // picks come back through blackCoverItemClicked and the H5_BLACK_COVER_CALLBACK event.
        this.callbackName = callbackName;
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), HalfWebViewScreenActivity.class);
        intent.putExtra("url", url);
        ActivityStack.getInstance().getTopActivity().startActivity(intent);
    }

    @JavascriptInterface
    public void blackCoverItemClicked(String item) {
        // Does not call JS itself; the item reaches the page only through this event and the
        // bridge whose callbackName modifyBlackCover set.
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_H5_BLACK_COVER_CALLBACK, item));
    }

    @JavascriptInterface
    public void blackCoverClosed() {
        if (host != null) {
            // Finishes the host activity, closing the half-screen page.
            host.getActivity2().finish();
        }
    }


}
