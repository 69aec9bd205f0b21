/*
 * Receives a Dub API call's parsed response or its error code and message.
 */
package com.sybelio.dub.api;

import com.sybelio.network.api.ApiResponseData;

public interface DubCraftApiListener {
    void onApiCompleted(ApiResponseData responseData);

    void onApiError(int errorCode, String errorMsg);
}
