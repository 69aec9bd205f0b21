/*
 * Requests the scheme configuration from the current host. The URL joins the host with the
 * appscheme path, the cookies are those stored for that host, and SchemeDataParser does the
 * parsing. Sending and result delivery come from ApiRequest.
 */
package com.sybelio.scheme;

import android.net.Uri;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ResponseListener;

/**
 * 拉取服务器下发的http/https协议配置；签名等公共参数由SchemeApiParameter生成
 */
public class SchemeRequest<P extends ApiParameter, R extends SchemeApiResponseData> extends ApiRequest<P, R> {

    /**
     * scheme配置请求接口的url后缀
     */
    private static final String PATH_POST_SCHEME = "/client/appscheme.api";

    public SchemeRequest(ResponseListener responseListener) {
        super(new SchemeDataParser<R>());
        this.setParams(new SchemeDataParser<R>(), responseListener);
    }

    @Override
    protected String getCookies() {
        // The host is read on every request, so the cookies follow any change to
        // BaseAppInfoConfig's host between requests.
        String currentDomain = BaseAppInfoConfig.getHost();
        return YrCookieManager.getCookiesByUrl(currentDomain);
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(BaseAppInfoConfig.joinUrl(BaseAppInfoConfig.getHost(), PATH_POST_SCHEME));
    }
}
