/*
 * Static facade over the pay classes: each method passes its arguments unchanged to AliPay.pay or
 * WxPay.pay, with Alipay taking either an AliPayRes or an order string and reporting through the
 * given Handler.
 */
package com.sybenor.sybenor.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.sybenor.sybenor.pay.alipay.AliPay;
import com.sybenor.sybenor.pay.model.AliPayRes;
import com.sybenor.sybenor.pay.model.WeChatPayRes;
import com.sybenor.sybenor.pay.wxpay.WxPay;

public class PayUtil {

    public static void alipay(final Activity activity, AliPayRes res, final Handler handler) {
        AliPay.pay(activity, res, handler);
    }

    public static void alipay(final Activity activity, String order, final Handler handler) {
        AliPay.pay(activity, order, handler);
    }

    /**
     * Takes the caller's IWXAPI instead of creating one.
     */
    public static void wxpay(final Context context, IWXAPI api, WeChatPayRes payRes) {
        WxPay.pay(context, api, payRes);
    }
}
