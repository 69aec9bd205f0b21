package com.sybelio.library.im_module.sdk.constant;

/**
 * 业务层关键key值
 */
public class YIMConfig {

    // 缓存一个身份标识
    public static final String LASE_IM_IDENTIFIER = "last_im_identifier";

}
