/*
 * Turns the HTTP-DNS response body into the response object by delegating to
 * IMHttpDnsApiResponseData.parseRawData and setting error code 0, so any body that parseRawData
 * accepts counts as success.
 */
package com.sybelio.library.im_module.httpdns;

import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;
import com.sybelio.network.api.ApiResponseData;

public class IMHttpDnsDataParse<R extends ApiResponseData> implements ApiDataParser<R> {

    private static final String RESULT_STATE_SUCCESS = "success";

    enum CommonResponse {
        // 请求是否成功
        RES_RESULT_CODE("result"),

        // 错误码
        RES_ERROR_ERROR_CODE("error_code"),

        // 错误信息
        RES_ERROR_MESSAGE("message");

        public String mText;

        CommonResponse(String str) {
            mText = str;
        }

    }

    @Override
    public final R parse(String str) throws ApiException {

        final IMHttpDnsApiResponseData rst = IMHttpDnsApiResponseData.parseRawData(str);
        rst.setErrorCode(0);
        // The cast is unchecked: R must be IMHttpDnsApiResponseData or a supertype of it, or
        // callers get a ClassCastException where they use the result.
        return (R) rst;
    }
}
