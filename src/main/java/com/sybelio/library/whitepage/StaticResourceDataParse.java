/*
 * Turns a JSON response string into a StaticResourceApiResonseData, returned as R. When the
 * "result" field equals "success", the whole raw string goes to
 * StaticResourceApiResonseData.parseRawData. Otherwise a fresh object gets error code 0, the
 * "result" value as an int business error code, and the "message" text. A string that is not valid
 * JSON gives null instead of an exception.
 */
package com.sybelio.library.whitepage;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经典网络请求返回结构解析
 */
@NBSInstrumented
public class StaticResourceDataParse<R extends StaticResourceApiResonseData> implements ApiDataParser<R> {
    
    /**
     * Each constant holds a JSON key name in mText.
     */
    enum CommonResponse {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message");

        public String mText;

        private CommonResponse(String text){
            this.mText = text;
        }
    }
    private static final String RESULT_STATE_SUCCESS = "success";

    @Override
    public final R parse(String string) throws ApiException {
        JSONObject jsonObject = null;
        
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(string);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // optString gives "" for a missing key, so resultCode is never null here.
        String resultCode = jsonObject.optString(CommonResponse.RES_RESULT_CODE.mText);
        StaticResourceApiResonseData httpResponseData = new StaticResourceApiResonseData();
        if (resultCode.equals(RESULT_STATE_SUCCESS)) {
            httpResponseData = StaticResourceApiResonseData.parseRawData(string);
        } else {
            // -1 is kept when "result" is not numeric: "1002" gives 1002, while "fail" or "" gives
            // -1.
            int code = -1;
            try {
                code = Integer.valueOf(resultCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            httpResponseData.setErrorCode(0);
            httpResponseData.setmBusinessErrorCode(code);
            httpResponseData.setmErrorMsg(jsonObject.optString(CommonResponse.RES_ERROR_MESSAGE.mText));
        }
        return (R) httpResponseData;
    }
}
