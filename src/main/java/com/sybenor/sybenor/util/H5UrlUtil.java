/*
 * Builds H5 page addresses in two steps: withCommonParams splits the url at "#", adds the query
 * from YqRequestClient.addCommonParams before it and puts the rest back, then buildUrl appends map
 * values to the route or appendParam appends one ready path.
 */
package com.sybenor.sybenor.util;

import com.sybenor.sybenor.request.YqRequestClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * H5 页面地址拼接
 *
 * The H5 pages are hash routes: the common request params go into the query before the "#", and
 * the page's own values are appended to the route, each followed by "/". For example
 * "http://h5/#/order/confirm/" with values 12 and 3 gives
 * "http://h5/?deviceid=..&..#/order/confirm/12/3/".
 */
public final class H5UrlUtil {

    private H5UrlUtil() {
    }

    /**
     * Appends every value of params to the route (in the map's iteration order).
     */
    public static String buildUrl(String url, HashMap<String, Serializable> params) {
        StringBuilder sb = new StringBuilder(withCommonParams(url));
        if (params != null) {
            // HashMap iteration order follows the keys' hashes, not insertion, and the segment
            // order follows that.
            Iterator<Map.Entry<String, Serializable>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                // Each value is appended by its toString, unescaped, then "/", so values 12 and 3
                // add "12/3/".
                sb.append(iterator.next().getValue());
                sb.append("/");
            }
        }
        return sb.toString();
    }

    /**
     * Appends param (a path such as "true/123/45/99") to the route as it is.
     */
    public static String appendParam(String url, String param) {
        // A null param adds nothing, leaving only the url with its common params.
        return withCommonParams(url) + (param == null ? "" : param);
    }

    /**
     * 订单详情页：路由后接支付订单号
     */
    public static String buildDetailUrl(String url, String payOrderId) {
        return appendParam(url, payOrderId);
    }

    /**
     * The url with the common request params put into the query before the "#".
     */
    private static String withCommonParams(String url) {
        if (url == null) {
            url = "";
        }
        // Limit -1 keeps trailing empty parts, so "a#" gives ["a", ""] and the "#" is rebuilt; a
        // url without "#" gives one part.
        String[] parts = url.split("#", -1);
        StringBuilder sb = new StringBuilder();
        sb.append(parts[0]);
        sb.append(parts[0].contains("?") ? "&" : "?");
        sb.append(buildQueryParams());
        // Every later part is re-joined with "#", so text after the first "#" comes back
        // unchanged.
        for (int i = 1; i < parts.length; i++) {
            sb.append("#").append(parts[i]);
        }
        return sb.toString();
    }

    private static String buildQueryParams() {
        HashMap<String, Serializable> params = new HashMap<>();
        // The map is filled by addCommonParams; entries are written as key=value with toString,
        // not encoded here.
        YqRequestClient.addCommonParams(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Serializable> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        return sb.toString();
    }
}
