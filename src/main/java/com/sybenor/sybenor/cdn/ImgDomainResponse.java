/*
 * Result of the image-domain request. fromJson writes img_domain to img_domain_path and the cdn
 * array to cdn_list_path in preferences rather than into fields, so the returned object carries
 * only an error code. imgDomain and resultCode are filled only by the parser's failure branch.
 */
package com.sybenor.sybenor.cdn;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class ImgDomainResponse extends ApiResponseData {

    private String imgDomain = "";
    private String cdnList;
    private int resultCode = -1;

    public static ImgDomainResponse fromJson(String json) {
        // Returns null for input isStrValid rejects, so callers get no response object in that
        // case.
        if (!Utils.isStrValid(json)) {
            return null;
        }
        ImgDomainResponse result = new ImgDomainResponse();
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
            String imgDomain = jsonObject.optString("img_domain");
            JSONArray cdnList = jsonObject.optJSONArray("cdn");
            // The stored list is replaced only when a "cdn" array is present; otherwise the
            // previous list stays.
            if (cdnList != null) {
                SharedPreferencesManager.putString("shared_preferences_set",
                        "cdn_list_path",
                        !(cdnList instanceof JSONArray) ? cdnList.toString() : NBSJSONArrayInstrumentation.toString(cdnList));
            }
            // Written on every parsed reply; optString gives an empty string when img_domain is
            // absent, which makes ensureImgDomain fetch again.
            SharedPreferencesManager.putString("shared_preferences_set",
                    "img_domain_path", imgDomain);
            result.setErrorCode(0);
        } catch (Exception e) {
            // Any failure while parsing or storing marks the result as a parse error.
            result.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return result;
    }

    public String getImgDomain() {
        return imgDomain;
    }

    public void setImgDomain(String imgDomain) {
        this.imgDomain = imgDomain;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

}
