/*
 * Turns a response string into an ApiResponseData for the app guide request. parse reads the JSON
 * envelope. When its result field is missing or not "success", it returns an
 * AppDownLoadInfoApiResponseData carrying error_code, or -1 if absent. On success it passes the
 * whole raw string to AppDownLoadInfoApiResponseData.parseRawData through reflection. Malformed
 * JSON or a reflection failure gives null instead of an exception.
 */
package com.sybelio.download.AppGuide.request;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

@NBSInstrumented
public class AppGuideDataParser<R extends ApiResponseData> implements ApiDataParser<R> {
    private static final String RESULT_STATE_SUCCESS = "success";

    /**
     * Field names of the common response envelope; parse reads only result and error_code.
     */
    enum CommonResponse {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message"),
        RES_VERSION("version"),
        RES_DEVICE("device"),
        RES_DATA("data");

        public String mText;

        CommonResponse(String text) {
            mText = text;
        }
    }

    @Override
    public final R parse(String response) throws ApiException {
        Log.i("AS",response);
        ApiResponseData commonResponseData = new ApiResponseData();
        commonResponseData.setErrorCode(0);
        JSONObject jsonObject = null;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // The object is created as this concrete type whatever R is, so R has to be a type it can
        // be assigned to.
        R responseData = (R) new AppDownLoadInfoApiResponseData();
        String result = jsonObject.optString(CommonResponse.RES_RESULT_CODE.mText);

        if (Utils.isStringEmpty(result) || !result.equals(RESULT_STATE_SUCCESS)) {
            responseData.setErrorCode(jsonObject.optInt(CommonResponse.RES_ERROR_ERROR_CODE.mText, -1));
            return responseData;
        }
        return (R) parseBodyByType(response);
    }

    @SuppressWarnings("unchecked")
    public static ApiResponseData parseBodyByType(String rawData) {
        if (AppDownLoadInfoApiResponseData.class != null) {
            try {
                Method method = AppDownLoadInfoApiResponseData.class.getMethod("parseRawData", String.class);
                return (ApiResponseData) method.invoke(null, rawData);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

}
