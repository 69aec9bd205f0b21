/*
 * Parses the image-domain JSON response. The domain and CDN list are not kept as fields: they are
 * written into the "shared_preferences_set" preferences as img_domain_path and cdn_list_path,
 * where ImgDomainManager reads them. The returned object carries only an error code: 0 on success
 * and API_ERR_PARSE_ERR when parsing throws.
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

/**
 * 获取图片域名
 */
@NBSInstrumented
public class ImgDomainApiResponseData extends ApiResponseData {
    private String mErrorMsg;
    private int mBusinessErrorCode;
    private String mImgDomain;

    /**
     * These defaults stay in place, because parseRawData sets only the error code.
     */
    public ImgDomainApiResponseData() {
        mErrorMsg = "";
        mBusinessErrorCode = -1;
    }

    public static ImgDomainApiResponseData parseRawData(String rawData) {
        // An invalid string returns null rather than an object holding an error code, so callers
        // must check for null.
        if (!Utils.isStrValid(rawData)) return null;

        ImgDomainApiResponseData responseData = new ImgDomainApiResponseData();

        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(rawData);

            // optString yields an empty string when the key is absent, and that empty value is
            // still stored below, replacing any earlier domain.
            String imgDomain = obj.optString("img_domain");
            JSONArray cdnArray = obj.optJSONArray("cdn");
            // The CDN list is written only when the response has a "cdn" array, so a list stored
            // earlier survives a response without one.
            if (cdnArray != null) {
                SharedPreferencesManager.putString("shared_preferences_set", "cdn_list_path", (!(cdnArray instanceof JSONArray) ? cdnArray.toString() : NBSJSONArrayInstrumentation.toString(cdnArray)));
            }
            SharedPreferencesManager.putString("shared_preferences_set", "img_domain_path", imgDomain);

            responseData.setErrorCode(0);
        } catch (Exception e) {
            // Any exception lands here, including one thrown after the preferences were partly
            // written, and those writes are not undone.
            responseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return responseData;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    public int getBusinessErrorCode() {
        return mBusinessErrorCode;
    }

    public void setBusinessErrorCode(int businessErrorCode) {
        mBusinessErrorCode = businessErrorCode;
    }
}
