/*
 * Parses scheme replies in two steps. It reads the "result" field first. On "success" it hands the
 * raw text to SchemeApiResponseData.parseRawData, which may switch the app scheme. Any other
 * result becomes a response with a business code and message.
 */
package com.sybelio.scheme;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SchemeDataParser<R extends SchemeApiResponseData> implements ApiDataParser<R> {

    private static final String RESULT_STATE_SUCCESS = "success";

    /**
     * 通用返回值定义
     */
    enum CommonResponse {
        /**
         * JSON keys looked up in every reply, through mText.
         */
        RES_RESULT_CODE("result"), RES_ERROR_ERROR_CODE("error_code"), RES_ERROR_MESSAGE("message");
        public String mText;

        CommonResponse(String value) {
            this.mText = value;
        }
    }

    @Override
    public final R parse(String rawData) throws ApiException {
        JSONObject responseJson;
        try {
            responseJson = NBSJSONObjectInstrumentation.init(rawData);
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON yields null instead of an ApiException.
            return null;
        }
        String state = responseJson.optString(CommonResponse.RES_RESULT_CODE.mText);
        SchemeApiResponseData response = new SchemeApiResponseData();
        // optString returns an empty string for a missing "result", so equals cannot hit null;
        // that case goes to the else branch with business code -1. On success the JSON is parsed a
        // second time, and the empty response above is replaced, possibly by null.
        if (state.equals(RESULT_STATE_SUCCESS)) {
            response = SchemeApiResponseData.parseRawData(rawData);
        } else {
            int businessErrorCode = -1;
            try {
                // A result of "1003" gives business code 1003; a non-numeric value such as "fail"
                // leaves -1.
                businessErrorCode = Integer.valueOf(state);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The error code is 0 even for a business failure, so callers tell success from
            // failure only through getBusinessErrorCode.
            response.setErrorCode(0);
            response.setBusinessErrorCode(businessErrorCode);
            response.setErrorMsg(responseJson.optString(CommonResponse.RES_ERROR_MESSAGE.mText));
        }
        return (R) response;
    }


}
