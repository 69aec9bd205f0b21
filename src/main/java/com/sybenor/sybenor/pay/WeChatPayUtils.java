/*
 * Thin front for both payment wrappers: each method passes its arguments on unchanged and adds no
 * checks of its own.
 */
package com.sybenor.sybenor.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.sybenor.sybenor.pay.alipay.AliPay;
import com.sybenor.sybenor.pay.model.WeChatPayRes;
import com.sybenor.sybenor.pay.wxpay.WeChatPayUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Starts a payment in WeChat or Alipay. The outcome does not come back from these methods: WeChat
 * answers through its own callback activity and Alipay through the handler.
 */
public class WeChatPayUtils {

    /**
     * The caller supplies the IWXAPI instance; nothing here creates or checks it.
     */
    public static void startWeChatPay(Context context, IWXAPI api, WeChatPayRes payRes) {
        WeChatPayUtil.pay(context, api, payRes);
    }

    /**
     * The order string is the one the server signed; the result map arrives as message 1.
     */
    public static void startAlipay(Activity activity, String order, Handler handler) {
        // A null activity or handler makes AliPay.pay return without paying and without posting
        // any message.
        AliPay.pay(activity, order, handler);
    }
}
