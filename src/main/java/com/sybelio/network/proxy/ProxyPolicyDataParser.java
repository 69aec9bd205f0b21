/*
 * Turns the raw proxy policy response into ProxyPolicyApiResponseData by first reading its
 * "result" field. "success" hands the whole text to parseRawData. Any other value must be an
 * integer business code, which is stored together with the "message" text. Text that is not a JSON
 * object makes parse return null.
 */
package com.sybelio.network.proxy;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ProxyPolicyDataParser<R extends ProxyPolicyApiResponseData> implements ApiDataParser<R> {
    private static final String RESULT_STATE_SUCCESS = "success";

    @Override
    public final R parse(String response) throws ApiException {

        JSONObject jsObj;
        try {
            jsObj = NBSJSONObjectInstrumentation.init(response);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
        // optString gives "" when "result" is absent; that fails Integer.valueOf below and is
        // reported as a parse error.
        String resultCode = jsObj.optString(ProxyPolicyDataParser.CommonResponse.RES_RESULT_CODE.mText);

        ProxyPolicyApiResponseData data = new ProxyPolicyApiResponseData();
        if (resultCode.equals(RESULT_STATE_SUCCESS)) {
            data = ProxyPolicyApiResponseData.parseRawData(response);
        } else {
            int res;
            try {
                res = Integer.valueOf(resultCode);
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
                data.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
                return (R) data;
            }
            // A numeric result such as "1003" counts as a successful parse with business code
            // 1003, and mProxyPolicy stays null.
            data.setErrorCode(0);
            data.setBusinessErrorCode(res);
            data.setErrorMsg(jsObj.optString(CommonResponse.RES_ERROR_MESSAGE.mText));
        }

        return (R) data;
    }

    enum CommonResponse {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message");

        public String mText;

        private CommonResponse(String text) {
            mText = text;
        }

    }
}
