/*
 * Sends the scheme request with SchemeApiParameter and calls OnCallBack.onSuccess when the API
 * completes. Errors are ignored, so the callback never runs on failure.
 */
package com.sybelio.scheme;

import com.sybelio.network.api.NetworkError;
import com.sybelio.network.api.NetworkResponse;
import com.sybelio.network.api.ResponseListener;

public class SchemeManager {

    public static void request(final OnCallBack callBack) {
        SchemeApiParameter parameter = new SchemeApiParameter();
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onApiCompleted(NetworkResponse response) {
                // Fires on any completion without inspecting the response; a null callBack is
                // allowed.
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onApiError(NetworkError error) {

            }
        };
        SchemeRequest<SchemeApiParameter, SchemeApiResponseData> request = new SchemeRequest<>(responseListener);
        request.request(parameter);
    }

    public interface OnCallBack {
        void onSuccess();
    }

}
