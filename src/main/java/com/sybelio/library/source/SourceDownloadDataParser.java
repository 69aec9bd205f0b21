/*
 * Turns a download-info response into a SourceDownloadApiResponseData by branching on the "result"
 * key. "success" hands the whole text to parseRawData. Any other value is read as an integer
 * business error code and stored with the "message" text, with the transport error code left at 0.
 * Text that is not JSON yields null. A non-numeric result yields the parse-error code.
 */
package com.sybelio.library.source;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SourceDownloadDataParser <R extends SourceDownloadApiResponseData> implements ApiDataParser<R> {
    /**
     * JSON keys for the common envelope; RES_ERROR_ERROR_CODE is not read by parse.
     */
    enum CommonResponse {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message");
        public String mText;

        CommonResponse(String text) {
            mText = text;
        }
    }

    private static final String RESULT_STATE_SUCCESS = "success";

    @Override
    public final R parse(String responseText) throws ApiException {
        R mResultData;
        JSONObject jsonObject;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(responseText);
        } catch (JSONException e1) {
            e1.printStackTrace();
            // Malformed JSON returns null rather than throwing ApiException, so callers must check
            // for null.
            return null;
        }

        // 这里CommonResponse.RES_RESULT_CODE.mText只是key  失败返回的都是对应的错误码和错误信息
        String status = jsonObject.optString(CommonResponse.RES_RESULT_CODE.mText);

        // This default object is returned by both failure branches; the success branch replaces it
        // with parseRawData's result.
        mResultData = (R) new SourceDownloadApiResponseData();
        if (status.equals(RESULT_STATE_SUCCESS)) {
            mResultData = (R) SourceDownloadApiResponseData.parseRawData(responseText);
        } else {
            int errorCode = 0;
            try {
                // For example, {"result":"1001","message":"x"} gives business code 1001 and
                // message "x"; a missing "result" gives "", which fails here.
                errorCode = Integer.valueOf(status);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mResultData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
                return mResultData;
            }
            // Error code 0 marks the response as parsed even though the business call failed;
            // callers must also check getBusinessErrorCode.
            mResultData.setErrorCode(0);
            mResultData.setBusinessErrorCode(errorCode);
            mResultData.setErrorMsg(jsonObject.optString(CommonResponse.RES_ERROR_MESSAGE.mText));
        }
        return mResultData;
    }
}
