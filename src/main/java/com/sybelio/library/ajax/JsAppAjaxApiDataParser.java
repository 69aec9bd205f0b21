/*
 * Parser that does no body parsing and wraps the raw response text unchanged into
 * JsAjaxApiResponseData.
 */
package com.sybelio.library.ajax;

import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;

/**
 * js ajax响应解析：不解析业务结构，原样返回
 */
public class JsAppAjaxApiDataParser implements ApiDataParser<JsAjaxApiResponseData> {

    @Override
    public JsAjaxApiResponseData parse(String data) throws ApiException {
        JsAjaxApiResponseData responseData = new JsAjaxApiResponseData();
        responseData.setRawData(data);
        // The error code is always set to 0, whatever the body contains.
        responseData.setErrorCode(0);
        return responseData;
    }
}
