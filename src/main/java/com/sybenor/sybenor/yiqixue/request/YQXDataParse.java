/*
 * Reads the JSON envelope of these endpoints. parse is a no-op for the network layer, while the
 * static helpers let the caller read the raw text itself: checking the result field, and pulling
 * out body or error_code.
 */
package com.sybenor.sybenor.yiqixue.request;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

import org.json.JSONObject;

/**
 * 一起学接口的返回：result 为 success 表示成功，否则 error_code、message 说明错误。
 */
public class YQXDataParse implements ApiDataParser<ApiResponseData> {

    private static final String RESULT_STATE_SUCCESS = "success";

    /**
     * Maps each envelope field to its JSON key through mText, which the helpers below read.
     */
    enum CommonResponse {
        // 请求是否成功
        RES_RESULT_CODE("result"),

        // 错误码
        RES_ERROR_ERROR_CODE("error_code"),

        // 错误信息
        RES_ERROR_MESSAGE("message");

        public String mText;

        CommonResponse(String str) {
            mText = str;
        }
    }

    /**
     * 不在这里解析，原文交给调用方（ResponseListener 从 NetworkResponse 里取）
     */
    @Override
    public ApiResponseData parse(String str) throws ApiException {
        // The input is ignored and the error code is always 0, so the network layer never sees a
        // failure from here.
        ApiResponseData data = new ApiResponseData();
        data.setErrorCode(0);
        return data;
    }

    /**
     * 取返回的正文：网络层把正文放在 body 字段里交给 ResponseListener；取不到时为空串
     */
    public static String parseBody(String data) {
        if (!Utils.isStrValid(data)) {
            return "";
        }
        try {
            return NBSJSONObjectInstrumentation.init(data).optString("body");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回的 result 是否为 success
     */
    public static boolean parseReuslt(String result) {
        if (!Utils.isStrValid(result)) {
            return false;
        }
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(result);
            // Success only when result equals success exactly; a missing result, a different case
            // or non-JSON text all give false.
            return RESULT_STATE_SUCCESS.equals(object.optString(CommonResponse.RES_RESULT_CODE.mText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static int parseErrorCode(JSONObject object) {
        // Package-private for the response classes; -1 when error_code is missing or not a number.
        return object.optInt(CommonResponse.RES_ERROR_ERROR_CODE.mText, -1);
    }
}
