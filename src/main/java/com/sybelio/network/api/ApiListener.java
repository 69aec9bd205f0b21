/*
 * Two-way result callback: success passes the parsed ApiResponseData, failure only an integer
 * code.
 */
package com.sybelio.network.api;

/**
 * Result callback of an ApiRequest: the parsed response, or an error code. Called on the main
 * thread.
 */
public interface ApiListener {

    public void onApiCompleted(ApiResponseData response);

    public void onApiError(int errorCode);
}
