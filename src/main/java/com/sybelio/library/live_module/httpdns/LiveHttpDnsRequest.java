/*
 * Request that sends the DNS lookup to the host passed in, at the fixed "/dns" path, parses
 * replies with LiveHttpDnsDataParse and sends no cookies.
 */
package com.sybelio.library.live_module.httpdns;

import android.net.Uri;

import com.sybelio.network.api.ApiParameter;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ApiResponseData;

public class LiveHttpDnsRequest<P extends ApiParameter, R extends ApiResponseData> extends ApiRequest<P, R> {

    public static String PARENT_REQUEST_UPLOAD_URL = "/dns";
    /** 头部请求 */
    private String mHost = "http://203.0.113.10:36666";

    public LiveHttpDnsRequest(String host) {
        super(new LiveHttpDnsDataParse());
        mHost = host;
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(new StringBuilder(mHost).append(PARENT_REQUEST_UPLOAD_URL).toString());
    }

    @Override
    protected String getCookies() {
        return null;
    }
}
