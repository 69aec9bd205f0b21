/*
 * API request whose target comes entirely from the URL the caller supplies. That same string
 * drives both the request URI and the cookie lookup through YrCookieManager.
 */
package com.sybelio.library.ajax;

import android.net.Uri;

import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiListener;
import com.sybelio.network.api.ApiRequest;

/**
 * js ajax代理请求：请求地址由js给出
 */
public class JsAppAjaxRequest<R extends JsAjaxApiResponseData> extends ApiRequest<JsAppAjaxApiParameter, R> {
    private String mUrl = "";

    public JsAppAjaxRequest(ApiDataParser<R> parser, ApiListener listener, String url) {
        super(parser, listener);
        mUrl = url;
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(mUrl);
    }

    @Override
    protected String getCookies() {
        // Cookies are chosen by the same URL, so each request carries the cookies stored for its
        // own address.
        return YrCookieManager.getCookiesByUrl(mUrl);
    }
}
