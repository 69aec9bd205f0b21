/*
 * Result of one HTTP exchange: status code, raw body string, headers, a not-modified flag and a
 * mutable slot for parsed ApiResponseData. All of these except the parsed data are fixed at
 * construction; ApiRequest fills that slot after a successful parse so listeners can read it. The
 * short constructors assume HTTP 200, no parsed data and a not-modified flag of false, and the
 * one-argument constructor uses an empty header map.
 */
package com.sybelio.network.api;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

public class NetworkResponse {
    private final int mStatusCode;
    private final String mData;
    private final Map<String, String> mHeaders;
    private final boolean mNotModified;
    private ApiResponseData mApiResponseData;

    public NetworkResponse(int statusCode, String data, ApiResponseData apiResponseData,
            Map<String, String> headers, boolean notModified) {
        mStatusCode = statusCode;
        mData = data;
        mApiResponseData = apiResponseData;
        mHeaders = headers;
        mNotModified = notModified;
    }

    public NetworkResponse(String data) {
        this(HttpURLConnection.HTTP_OK, data, null, Collections.<String, String>emptyMap(), false);
    }

    public NetworkResponse(String data, Map<String, String> headers) {
        this(HttpURLConnection.HTTP_OK, data, null, headers, false);
    }
    
    public int getStatusCode() {
        return mStatusCode;
    }

    public String getData() {
        return mData;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public boolean isNotModified() {
        return mNotModified;
    }
    
    public ApiResponseData getApiResponseData() {
    	return mApiResponseData;
    }
    
    public void setApiResponseData(ApiResponseData data) {
    	mApiResponseData = data;
    }
}
