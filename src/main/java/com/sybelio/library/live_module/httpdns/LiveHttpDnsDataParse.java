/*
 * Parser used by the HTTP DNS request: it hands the body to
 * LiveHttpDnsApiResponseData.parseRawData, casts the result to R and sets error code 0.
 */
package com.sybelio.library.live_module.httpdns;

import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;
import com.sybelio.network.api.ApiResponseData;

public class LiveHttpDnsDataParse<R extends ApiResponseData> implements ApiDataParser<R> {


    private static final String RESULT_STATE_SUCCESS = "success";

    enum CommonResponse {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message");

        public String mText;

        private CommonResponse(String txt) {
            mText = txt;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final R parse(final String rawData) throws ApiException {
        R result  = (R)LiveHttpDnsApiResponseData.parseRawData(rawData);
        // When parseRawData rejects the body, result is null and this line throws
        // NullPointerException rather than ApiException.
        result.setErrorCode(0);
        return result;
    }
}
