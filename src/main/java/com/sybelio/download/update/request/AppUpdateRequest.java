/*
 * Sends the update check to the address given to the constructor. That url is both the base Uri of
 * the request and the key for the cookies attached to it. Parsing the reply and delivering the
 * result are left to the parser and listener handed to ApiRequest.
 */
package com.sybelio.download.update.request;

import android.net.Uri;

import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiListener;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ApiResponseData;

/**
 * 升级检查请求：请求地址由宿主在AppBaseLayoutConfig中配置，参数由AppUpdateApiParameter签名生成
 */
public class AppUpdateRequest<R extends ApiResponseData> extends ApiRequest<AppUpdateApiParameter, R> {

    private String mRequestUrl;

    public AppUpdateRequest(String requestUrl, ApiDataParser<R> parser, ApiListener listener) {
        super(parser, listener);
        mRequestUrl = requestUrl;
    }

    @Override
    protected String getCookies() {
        return YrCookieManager.getCookiesByUrl(mRequestUrl);
    }

    /**
     * A null url parses to an empty Uri, so getUri reports it as a URL error.
     */
    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(mRequestUrl == null ? "" : mRequestUrl);
    }
}
