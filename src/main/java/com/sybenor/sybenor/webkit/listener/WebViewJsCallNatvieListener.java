/*
 * Bridges a page's JavaScript and native screens: the page calls the JavascriptInterface methods
 * to open an address editor, a half-screen page, a payment dialog, an alert, a toast or a page
 * that needs a login cookie. Results come back as events: the EventCenterManager delivers them to
 * onHandleEvent, which calls back into the page through the host's WebViewListener.callJs. The
 * payment flow keeps the JS method name and order JSON in JsShareUtil between coursePay and the
 * pay result events. The black-cover flow keeps its callback name in a field between
 * modifyBlackCover and the click event. The constructor registers five events, and unRegisterEvent
 * must later remove the same five.
 */
package com.sybenor.sybenor.webkit.listener;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastHelper;
import com.sybenor.sybenor.helper.AppManager;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.LoginUtils;
import com.sybenor.sybenor.mine.model.JsAddressModel;
import com.sybenor.sybenor.mine.model.RespReceiveGoodsAddressBody;
import com.sybenor.sybenor.mine.receiveaddress.ReceiveGoodsActivity;
import com.sybenor.sybenor.model.MyOrderInfo;
import com.sybenor.sybenor.order.HalfWebViewScreenActivity;
import com.sybenor.sybenor.order.presenter.OrderPayPresenter;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.utils.YLogUtil;
import com.sybenor.sybenor.webkit.model.JsBodyObj;
import com.sybenor.sybenor.webkit.model.JsPayResp;
import com.sybenor.sybenor.webkit.model.LogisticsJsonBody;
import com.sybenor.sybenor.webkit.utils.JsShareUtil;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;
import com.sybenor.sybenor.widget.dialogfragment.OrderConfirmDialogFragment;

public class WebViewJsCallNatvieListener implements EventCenterManager.OnHandleEventListener {

    /**
     * Host-supplied bridge back to the page; every use below checks it for null, so a null
     * listener silently drops dialogs and callbacks.
     */
    private WebViewListener webViewListener;
    /**
     * Set by each modifyBlackCover call, so only the most recent callback name is kept; read when
     * the black-cover click event arrives.
     */
    private String modifyBlackCoverCallBackName;
    /**
     * 0:未支付 1：有支付
     */
    private int payState;
    private static final String TAG = "HTML5";
    /**
     * Keys for JsShareUtil: coursePay stores under them and the pay success and fail handlers read
     * them back.
     */
    private static final String PAY_METHOD = "payMethod";
    public static final String PAY_JSON = "coursePay_json";
    /**
     * Values for payState: ZERO means no payment has started; coursePay sets NON_ZERO.
     */
    private static final int ZERO = 0;
    private static final int NON_ZERO = 1;

    /**
     * @param webViewListener
     */
    public WebViewJsCallNatvieListener(WebViewListener webViewListener) {
        super();
        this.webViewListener = webViewListener;
        // 4100 选择地址，4101 弹窗回调，4018 支付成功，4019 支付失败，4102 半屏页点击
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_H5_UPDATE_MODIFY_ADDRESS, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_H5_ALERT_CALLBACK, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_JS_PAY_SUCCESS, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_PAY_FAIL, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_H5_BLACK_COVER_CALLBACK, this);
    }

    @JavascriptInterface
    public void modifyAddress(String respReceiveGoodsAddress, String jsFunction) {
        YLogUtil.i(TAG, respReceiveGoodsAddress + "," + jsFunction);
        Gson gson = GsonUtils.getGson();
        // Only the inner address object is parsed from the page JSON; it is then wrapped in a new
        // body so the address screen receives the type it expects.
        RespReceiveGoodsAddressBody.ReceiveGoodsAddress address = gson.fromJson(respReceiveGoodsAddress, RespReceiveGoodsAddressBody.ReceiveGoodsAddress.class);
        RespReceiveGoodsAddressBody respReceiveGoodsAddressBody = new RespReceiveGoodsAddressBody();
        respReceiveGoodsAddressBody.address = address;
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), ReceiveGoodsActivity.class);
        intent.putExtra("address", respReceiveGoodsAddressBody);
        intent.putExtra("from", true);
        // The page's callback name travels with the intent; the address update handler below later
        // calls the functionName carried in the JsAddressModel it receives.
        intent.putExtra("js_function", jsFunction);
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    @JavascriptInterface
    public void modifyBlackCover(String response, String callback) {
        // Stored before the half-screen page opens, so that a later click event can be routed to
        // this function name.
        modifyBlackCoverCallBackName = callback;
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), HalfWebViewScreenActivity.class);
        // The page passes the URL of the half-screen page directly as response.
        intent.putExtra("url", response);
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    @JavascriptInterface
    public void blackCoverItemClicked(String response) {
        // The click is not answered here; it is posted asynchronously and onHandleEvent relays
        // response to the stored black-cover callback.
        EventCenterManager.EventMessage softEventMessage = new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_H5_BLACK_COVER_CALLBACK, response);
        EventCenterManager.asynSendEvent(softEventMessage);
    }

    @JavascriptInterface
    public void blackCoverClosed() {
        if (webViewListener != null) {
            // Closes the host's activity, not AppManager's current one.
            webViewListener.getCurrentActivity().finish();
        }
    }


    /**
     * Implemented by the hosting screen to give the bridge its activity, web view, fragment
     * manager and a way to invoke page JavaScript.
     */
    public interface WebViewListener {

        public Activity getCurrentActivity();

        public WebView getWebView();

        public FragmentManager getJsFragmentManager();

        /**
         * jsVar is the JavaScript function expression to call; o holds its arguments, and callers
         * here pass null or an empty array when there are none.
         */
        public void callJs(String jsVar, Object[] o);
    }

    /**
     * 课程支付
     *
     * @param coursePayResp
     */
    @JavascriptInterface
    public void coursePay(String coursePayResp, String method) {
        payState = NON_ZERO;
        YLogUtil.i(TAG, "coursePay-->" + coursePayResp + "," + method);
        Gson gson = GsonUtils.getGson();
        MyOrderInfo.Order orderBody = gson.fromJson(coursePayResp, MyOrderInfo.Order.class);
        // Saved so the asynchronous pay result events can rebuild the response from this JSON and
        // call back the page function named by method.
        JsShareUtil.store(PAY_METHOD, method);
        JsShareUtil.store(PAY_JSON, coursePayResp);
        OrderPayPresenter orderPayPresenter = new OrderPayPresenter(AppManager.getAppManager().currentActivity());
        // The payment outcome does not return here; it arrives later as
        // EVENT_MESSAGE_JS_PAY_SUCCESS or EVENT_MESSAGE_PAY_FAIL.
        orderPayPresenter.showPayDialog(orderBody);
    }

    /**
     * 弹窗参数 JSON：title、content、btns（每项含 text、callbackName，最多用两个）
     */
    @JavascriptInterface
    public void showAlert(String alert) {
        YLogUtil.i(TAG, "showAlert-->" + alert);
        if (TextUtils.isEmpty(alert)) {
            return;
        }
        final OrderConfirmDialogFragment orderConfirmDialogFragment;
        Gson gson = GsonUtils.getGson();
        final JsBodyObj jsBodyObj = gson.fromJson(alert, JsBodyObj.class);
        if (jsBodyObj == null) {
            return;
        }
        // The button count picks the dialog layout: none leaves both button texts empty, one fills
        // only the second slot, and two fill both. For example, [Cancel, OK] gives
        // newInstance(title, "Cancel", "OK", content). Three or more buttons show no dialog at
        // all.
        if (jsBodyObj.btns == null || jsBodyObj.btns.size() == 0) {
            orderConfirmDialogFragment = OrderConfirmDialogFragment.newInstance(jsBodyObj.title, "", "", jsBodyObj.content);

        } else if (jsBodyObj.btns.size() == 1) {
            orderConfirmDialogFragment = OrderConfirmDialogFragment.newInstance(jsBodyObj.title, "", jsBodyObj.btns.get(0).text, jsBodyObj.content);
        } else if (jsBodyObj.btns.size() == 2) {
            orderConfirmDialogFragment = OrderConfirmDialogFragment.newInstance(jsBodyObj.title, jsBodyObj.btns.get(0).text, jsBodyObj.btns.get(1).text, jsBodyObj.content);
        } else {
            orderConfirmDialogFragment = null;
        }
        if (orderConfirmDialogFragment == null) {
            return;
        }
        orderConfirmDialogFragment.setListener(new OrderConfirmDialogFragment.OnCloseListener() {
            @Override
            public void onDlgDismiss() {
                // Only the last button's callback is fired, since it is the confirm button; with
                // [Cancel, OK] only OK's callbackName is posted.
                if (jsBodyObj.btns != null && jsBodyObj.btns.size() > 0) {
                    // 确认按钮是最后一个按钮
                    JsBodyObj.ConfirmBody body = jsBodyObj.btns.get(jsBodyObj.btns.size() - 1);
                    if (!TextUtils.isEmpty(body.callbackName)) {
                        EventCenterManager.EventMessage softEventMessage = new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_H5_ALERT_CALLBACK, body.callbackName);
                        EventCenterManager.asynSendEvent(softEventMessage);
                    }
                }

                // The dialog is dismissed here in every case, whether or not a callback was
                // posted.
                orderConfirmDialogFragment.dismiss();
            }
        });


        // Without a listener there is no fragment manager, so the built dialog is never shown.
        if (webViewListener != null) {
            orderConfirmDialogFragment.show(webViewListener.getJsFragmentManager(), "CommonConfirmDialogFragment");
        }
    }


    /**
     * 需要云学cookie跳转
     *
     * @param data
     */
    @JavascriptInterface
    public void needSybeNorCookieJump(final String data) {
        // The loading dialog opens before the cookie request and is dismissed first thing in the
        // callback, on success and on failure alike.
        LoadingDialogHelper.show3(AppManager.getAppManager().currentActivity());
        TaskHelper.Task task = RequestManager.getInstance().getStudentCookie(LoginUtils.getToken());
        TaskHelper.execZForSDK(task, new TaskHelper.TaskListener() {

            @Override
            public void taskCallback(TaskHelper.Task finishedTask, XueError error, Object result) {
                LoadingDialogHelper.dismiss();
                // The cookie result is only checked for null; the page to open comes from data,
                // parsed into url and title. If data does not parse, nothing opens and no message
                // is shown.
                if (result != null) {
                    Gson gson = GsonUtils.getGson();
                    LogisticsJsonBody body = gson.fromJson(data, LogisticsJsonBody.class);
                    if (body != null) {
                        CommonWebViewActivity.start(AppManager.getAppManager().currentActivity(), body.url, body.title);

                    }

                } else if (null != error && !TextUtils.isEmpty(error.mErrorMessage)) {
                    ToastHelper.show(error.mErrorMessage);
                }
            }
        });
    }

    @JavascriptInterface
    public void showToast(String data) {
        ToastHelper.show(data);
    }

    /**
     * .ex  payResult 字段 :order_pay_success/order_cancel_success 。当payReslt 则会提示“支付失败”
     *
     * @param payResult
     * @param source    ex order_detail order_list 为具体哪个页面调用
     */
    @JavascriptInterface
    public void commonNotification(String payResult, String source) {
        YLogUtil.i(TAG, "commonNotification - > payResult = " + payResult);
        if (TextUtils.isEmpty(payResult)) {
            return;
        }
        // Success and cancel both post an order-list refresh, and cancel also shows a toast. Any
        // other non-empty value, e.g. "order_pay_fail", only shows "支付失败".
        if ("order_pay_success".equals(payResult)) {
            EventCenterManager.EventMessage eventMessage = new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST);
            EventCenterManager.asynSendEvent(eventMessage);
        } else if ("order_cancel_success".equals(payResult)) {
            EventCenterManager.EventMessage eventMessage = new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST);
            EventCenterManager.asynSendEvent(eventMessage);
            ToastHelper.show("订单已取消");
        } else {
            ToastHelper.show("支付失败");
        }

    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage softEventMessage) {
        if (softEventMessage == null) {
            return;
        }
        switch (softEventMessage.mEvent) {
            case EventMessageData.EVENT_MESSAGE_H5_UPDATE_MODIFY_ADDRESS:
                // The instanceof test alone would also reject null; anything other than a
                // JsAddressModel is ignored.
                if (softEventMessage.mObject == null || !(softEventMessage.mObject instanceof JsAddressModel)) {
                    return;
                }
                if (webViewListener != null) {
                    JsAddressModel addrModel = (JsAddressModel) softEventMessage.mObject;
                    // The address is serialized back to JSON and passed as the single argument to
                    // the page function named by the model.
                    webViewListener.callJs(addrModel.functionName, new Object[]{GsonUtils.getGson().toJson(addrModel.address)});
                }
                break;
            case EventMessageData.EVENT_MESSAGE_H5_ALERT_CALLBACK:
                if (softEventMessage.mObject != null && softEventMessage.mObject instanceof String) {
                    YLogUtil.i(">>>" + (String) softEventMessage.mObject);
                    if (webViewListener != null) {
                        // The name is JSON-encoded so it becomes a quoted string key; for example,
                        // onOk becomes window["onOk"], which is called with no arguments.
                        webViewListener.callJs("window[" + GsonUtils.getGson().toJson((String) softEventMessage.mObject) + "]", null);
                    }
                }
                break;
            case EventMessageData.EVENT_MESSAGE_JS_PAY_SUCCESS: {
                YLogUtil.i(TAG, "payMethod" + JsShareUtil.get(PAY_METHOD));
                // Reads the order JSON that coursePay stored. If fromJson yields null, which is
                // what Gson returns for null input, the page is not called.
                String jsonOrder = JsShareUtil.get(PAY_JSON);
                Gson gson = GsonUtils.getGson();
                JsPayResp responseParams = gson.fromJson(jsonOrder, JsPayResp.class);
                if (responseParams == null) {
                    break;
                }
                // isSuccess is a string field, so the page receives "true" as text rather than a
                // boolean.
                responseParams.isSuccess = "true";
                YLogUtil.i(TAG, "EVENT_MESSAGE_JS_PAY_SUCCESS->" + gson.toJson(responseParams));
                if (this.webViewListener != null) {
                    // The function called is the method name the page passed to coursePay.
                    webViewListener.callJs(JsShareUtil.get(PAY_METHOD), new Object[]{gson.toJson(responseParams)});
                }

                break;
            }
            case EventMessageData.EVENT_MESSAGE_PAY_FAIL:
                YLogUtil.i(TAG, "支付取消 method" + JsShareUtil.get(PAY_METHOD));
                String jsonOrderFailed = JsShareUtil.get(PAY_JSON);
                Gson gsonFailed = GsonUtils.getGson();
                JsPayResp responseParamsfailed = gsonFailed.fromJson(jsonOrderFailed, JsPayResp.class);
                if (responseParamsfailed == null) {
                    break;
                }
                // Mirrors the success branch, but marks the same stored order "false" before
                // returning it to the page.
                responseParamsfailed.isSuccess = "false";
                YLogUtil.i(TAG, "EVENT_MESSAGE_PAY_FAIL->" + gsonFailed.toJson(responseParamsfailed));
                if (this.webViewListener != null) {
                    webViewListener.callJs(JsShareUtil.get(PAY_METHOD), new Object[]{gsonFailed.toJson(responseParamsfailed)});
                }
                break;
            case EventMessageData.EVENT_MESSAGE_H5_BLACK_COVER_CALLBACK:
                if (webViewListener != null && !TextUtils.isEmpty(modifyBlackCoverCallBackName)) {
                    // The click payload from blackCoverItemClicked becomes the single argument, or
                    // no argument when it is null.
                    webViewListener.callJs(modifyBlackCoverCallBackName, softEventMessage.mObject != null ? new Object[]{softEventMessage.mObject} : new Object[0]);
                }
            default:
                break;
        }
    }

    /**
     * Removes exactly the five registrations made in the constructor; the host calls it when the
     * page is torn down.
     */
    public void unRegisterEvent() {
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_H5_UPDATE_MODIFY_ADDRESS, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_H5_ALERT_CALLBACK, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_JS_PAY_SUCCESS, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_PAY_FAIL, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_H5_BLACK_COVER_CALLBACK, this);

    }

}
