/*
 * Parses the update-check response. parse reads the top-level "result" field and passes the whole
 * body on only when that field equals "success". The body goes through reflection to the static
 * UpdateApiResponseData.parseRawData(String). Any other result yields an empty
 * UpdateApiResponseData with error code 0, and text that is not valid JSON yields null.
 */
package com.sybelio.download.update.request;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class BaseDataParser<R extends ApiResponseData> implements ApiDataParser<R> {

    @Override
    public final R parse(String jsonStr) throws ApiException {
        ApiResponseData responseData = new ApiResponseData();
        responseData.setErrorCode(0);
        JSONObject json = null;
        try {
            json = NBSJSONObjectInstrumentation.init(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON ends as a null result, not as a thrown ApiException.
            return null;
        }

        responseData = new UpdateApiResponseData();
        String resultState = json.optString(CommonResponse.RES_RESULT_CODE.mText);
        // A missing, empty or non-"success" result returns an UpdateApiResponseData that holds no
        // update info, with error code 0.
        if (Utils.isStringEmpty(resultState) || !resultState.equals(BaseDataParser.RESULT_STATE_SUCCESS)) {
            responseData.setErrorCode(0);
            return (R) responseData;
        }
        // The full response text is handed over, not a nested "data" object, so update fields are
        // read from the top level.
        return (R) parseBodyByType(jsonStr);

    }

    /**
     * Looks up the public static parseRawData(String) and invokes it with a null receiver; any
     * reflection or invocation failure is printed and gives null.
     */
    public static ApiResponseData parseBodyByType(String body) {
        ApiResponseData t = null;
        Class<?> cls = UpdateApiResponseData.class;
        if (cls != null) {
            Method m = null;
            try {
                m = cls.getMethod("parseRawData", new Class<?>[] { String.class });
                t = (ApiResponseData) m.invoke(null, body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    private static final String RESULT_STATE_SUCCESS = "success";

    /**
     * Field names of the response envelope; parse uses only the "result" entry.
     */
    enum CommonResponse {
        RES_RESULT_CODE("result"), RES_ERROR_ERROR_CODE("error_code"), RES_ERROR_MESSAGE("message"), RES_VERSION(
                "version"), RES_DEVICE("device"), RES_DATA("data");

        CommonResponse(String text) {
            mText = text;
        }

        public String mText;
    };
}
