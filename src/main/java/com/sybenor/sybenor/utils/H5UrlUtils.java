/*
 * Forwards to H5UrlUtil.buildUrl: the confirm page gets the common query before "#" and each map
 * value plus "/" after the route, in HashMap iteration order.
 */
package com.sybenor.sybenor.utils;

import com.sybenor.sybenor.util.H5UrlUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * H5 订单页地址
 */
public final class H5UrlUtils {

    private H5UrlUtils() {
    }

    /**
     * 订单确认页：确认页地址带上公共参数，参数值依次接在路由后
     */
    public static String getOrderConfirmUrl(String confirmUrl, HashMap<String, Serializable> params) {
        return H5UrlUtil.buildUrl(confirmUrl, params);
    }
}
