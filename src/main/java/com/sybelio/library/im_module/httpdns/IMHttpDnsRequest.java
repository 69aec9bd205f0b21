/*
 * Describes the HTTP-DNS call: the URI is the host given to the constructor plus "/dns", replies
 * go through IMHttpDnsDataParse, and no cookies are sent.
 */
package com.sybelio.library.im_module.httpdns;

import android.net.Uri;

import com.sybelio.library.im_module.constant.IMConstatnt;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ApiResponseData;

public class IMHttpDnsRequest<P extends ApiParameter, R extends ApiResponseData> extends ApiRequest<P, R> {


    private String mHost = IMConstatnt.DNS_HOST1;


    public static String PARENT_REQUEST_UPLOAD_URL = "/dns";

    public IMHttpDnsRequest(String host) {
        super(new IMHttpDnsDataParse());
        mHost = host;
    }

    @Override
    protected Uri getBaseReqUri() {

        // This is plain concatenation, so the host needs a scheme and no trailing slash, as the
        // DNS_HOST constants have.
        return Uri.parse(mHost + PARENT_REQUEST_UPLOAD_URL);
    }

    @Override
    protected String getCookies() {
        return null;
    }

}
