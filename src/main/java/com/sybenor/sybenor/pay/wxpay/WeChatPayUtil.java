/*
 * Hands a payment order to the installed WeChat app. It first checks that WeChat is installed and
 * new enough, and otherwise shows a toast and returns. It then copies the order's ids, nonce,
 * timestamp and signature into a PayReq and sends it through the given IWXAPI.
 */
package com.sybenor.sybenor.pay.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.pay.model.WeChatPayRes;

public class WeChatPayUtil {

    public static void pay(Context context, IWXAPI api, WeChatPayRes response) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast("您未安装微信");
            return;
        }
        // The installed app's supported API level is compared with PayConfig.minApiVersion, and
        // anything lower stops here before a request is built.
        if (api.getWXAppSupportAPI() < PayConfig.minApiVersion) {
            ToastUtils.showShortToast("您的微信版本过低");
            return;
        }
        PayReq request = new PayReq();
        request.appId = response.getAppId();
        request.partnerId = response.getPartnerId();
        request.prepayId = response.getPrepayId();
        // The package value is a fixed literal instead of a value copied from the response object.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = response.getNonceStr();
        request.timeStamp = response.getTimeStamp();
        request.sign = response.getSign();
        api.sendReq(request);
    }
}
