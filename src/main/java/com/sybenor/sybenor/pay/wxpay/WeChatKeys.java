/*
 * Constant app identifiers and a version value for the timeline support check, shared as static
 * fields.
 */
package com.sybenor.sybenor.pay.wxpay;

public class WeChatKeys {
    public final static String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信开放平台的--移动应用（AppID）
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public final static int TIMELINE_SUPPORTED_VERSION = 0x21020001; // 判断⽀持朋友圈

}
