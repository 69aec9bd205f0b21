/*
 * Turns the image-domain reply into an ImgDomainResponse. A result of "success" hands the whole
 * text to ImgDomainResponse.fromJson, which also stores the domain and list in preferences. Any
 * other result builds a response carrying the numeric result code, or -1 if it is not a number,
 * and the server's message.
 */
package com.sybenor.sybenor.cdn;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;
import com.sybelio.network.api.ApiResponseData;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ImgDomainDataParse<R extends ImgDomainResponse> implements ApiDataParser {

    private static final String SUCCESS = "success";
    /**
     * JSON keys read from the reply; only the result and message keys are used below.
     */
    enum CommonResponse {
        RES_RESULT_CODE("result"), // app返回结果码
        RES_ERROR_ERROR_CODE("error_code"), // API服务器返回错误的ID
        RES_ERROR_MESSAGE("message"); // API服务器返回错误提示文字

        public String mText;

        CommonResponse(String text) {
            this.mText = text;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public ApiResponseData parse(String data) throws ApiException {

        return parseResponse(data);
    }

    public final R parseResponse(String data) throws ApiException {
        JSONObject jsonObject;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(data);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable text yields null rather than an exception.
            return null;
        }
        String resultCode = jsonObject.optString(CommonResponse.RES_RESULT_CODE.mText);
        R result = (R) new ImgDomainResponse();
        if (resultCode.equals(SUCCESS)) {
            result = (R) ImgDomainResponse.fromJson(data);
        } else {
            int code = -1;
            try {
                // For example, a result of "403" gives 403, while "" or "fail" keeps -1.
                code = Integer.valueOf(resultCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The error code is set to 0 and the failure is carried in resultCode, with the
            // message placed in the imgDomain field.
            result.setErrorCode(0);
            result.setResultCode(code);
            result.setImgDomain(jsonObject.optString(CommonResponse.RES_ERROR_MESSAGE.mText));
        }
        return result;
    }
}
