package com.sybelio.library.im_module.sdk.constant;

/**
 * IMSDK 的错误码定义
 */
public class YIMSDKErrorCode {

    // 消息发送失败
    public static final int SEND_MESSAGE_CODE = 0x3000;

}
