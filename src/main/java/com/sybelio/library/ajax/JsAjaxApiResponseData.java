/*
 * Response holder for JavaScript-proxied ajax calls that carries the server body as a raw string,
 * empty rather than null by default.
 */
package com.sybelio.library.ajax;

import com.sybelio.network.api.ApiResponseData;

/**
 * js ajax响应数据，原样保存服务端返回内容交给js
 */
public class JsAjaxApiResponseData extends ApiResponseData {
    private String mRawData = "";

    public String getRawData() {
        return mRawData;
    }

    public void setRawData(String rawData) {
        mRawData = rawData;
    }
}
