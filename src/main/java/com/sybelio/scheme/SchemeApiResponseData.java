/*
 * Result object for the scheme request. Its static parser reads a "schema" field and, when it is
 * http or https in any letter case, both stores it in shared preferences and applies it through
 * BaseConfig.changeScheme. SchemeDataParser fills the error message and business error code for
 * replies that are not a success.
 */
package com.sybelio.scheme;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.config.BaseConfig;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SchemeApiResponseData extends ApiResponseData {

    private String mErrorMsg = "";
    /**
     * -1 means no numeric business code was set or parsed.
     */
    private int mBusinessErrorCode = -1;//业务错误码

    /**
     * Returns null when isStrValid rejects the text; otherwise it always returns an object whose
     * error code is 0 for parsed JSON, or API_ERR_PARSE_ERR for malformed JSON.
     */
    public static SchemeApiResponseData parseRawData(String rawDate) {
        if (!Utils.isStrValid(rawDate)) {
            return null;
        }
        SchemeApiResponseData response = new SchemeApiResponseData();
        try {
            JSONObject responseJson = NBSJSONObjectInstrumentation.init(rawDate);
            String schema = responseJson.optString("schema");
            // The check ignores case, but the value is stored with its original casing, so "HTTPS"
            // is stored as "HTTPS". A missing schema or another value such as "ftp" leaves the
            // scheme unchanged and still yields error code 0.
            if (!Utils.isStringEmpty(schema) && (Utils.isStringEquals(schema.toLowerCase(), "https") || Utils.isStringEquals(schema.toLowerCase(), "http"))) {
                SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_http_scheme", schema);
                BaseConfig.changeScheme(schema);
            }
            response.setErrorCode(0);
        } catch (JSONException e) {
            response.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
            e.printStackTrace();
        }
        return response;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public int getBusinessErrorCode() {
        return mBusinessErrorCode;
    }

    public void setBusinessErrorCode(int mBusinessErrorCode) {
        this.mBusinessErrorCode = mBusinessErrorCode;
    }

}
