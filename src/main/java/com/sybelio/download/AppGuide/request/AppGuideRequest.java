/*
 * Fetches the download info from a full url supplied by the caller and sends that url's cookies.
 * The parser type R decides how the reply is read.
 */
package com.sybelio.download.AppGuide.request;

import android.net.Uri;

import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiListener;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ApiResponseData;

/**
 * 获取推荐应用下载信息的请求，地址来自ParamsConfig
 */
public class AppGuideRequest<R extends ApiResponseData> extends ApiRequest<AppDownLoadInfoApiParameter, R> {

    private String mRequestUrl;

    public AppGuideRequest(String requestUrl, ApiDataParser<R> parser, ApiListener listener) {
        super(parser, listener);
        mRequestUrl = requestUrl;
    }

    @Override
    protected String getCookies() {
        return YrCookieManager.getCookiesByUrl(mRequestUrl);
    }

    @Override
    protected Uri getBaseReqUri() {
        // A null url becomes an empty Uri here instead of reaching Uri.parse, which would throw.
        return Uri.parse(mRequestUrl == null ? "" : mRequestUrl);
    }
}
