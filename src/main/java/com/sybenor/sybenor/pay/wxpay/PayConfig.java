/*
 * Holds the WeChat app id and secret as constants, plus the lowest supported WeChat API level.
 */
package com.sybenor.sybenor.pay.wxpay;

public class PayConfig {
    public static final String appId = "YOUR_WECHAT_APP_ID";
    public static final String appSecret = "YOUR_WECHAT_APP_SECRET";

    //微信支付所需最小微信版本号
    public static final int minApiVersion = 0x21020001;
}
