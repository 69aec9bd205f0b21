/*
 * Holds the download info parsed for the app guide request. parseRawData logs the raw text and
 * returns null when it is not a valid string. Otherwise it maps the whole string onto
 * AppDownLoadInfo with the shared Gson. It sets error code 0 on success, or API_ERR_PARSE_ERR when
 * deserialization throws.
 */
package com.sybelio.download.AppGuide.request;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.logger.YrLogger;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

@NBSInstrumented
public class AppDownLoadInfoApiResponseData extends ApiResponseData {
    private static YrLogger mYrLogger=new YrLogger("AppDownLoadInfoApiResponseData");
    private AppDownLoadInfo mAppDownLoadInfo;

    public static AppDownLoadInfoApiResponseData parseRawData(String rawData) {
        mYrLogger.i(rawData);
        if (!Utils.isStrValid(rawData)) {
            return null;
        }
        AppDownLoadInfoApiResponseData mAppGuideResponseData = new AppDownLoadInfoApiResponseData();
        try {
            Gson gson = GsonUtils.getGson();
            // For any non-null Gson the instanceof test holds, so the instrumented fromJson runs.
            // Both branches map the full raw string, not a nested data field.
            mAppGuideResponseData.setAppDownLoadInfo(gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, rawData, AppDownLoadInfo.class) : gson.fromJson(rawData, AppDownLoadInfo.class));
            mAppGuideResponseData.setErrorCode(0);
        } catch (Exception e) {
            // On failure the object is still returned, with no AppDownLoadInfo set, so callers
            // must check the error code rather than test for null.
            mAppGuideResponseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
            e.printStackTrace();
        }
        return mAppGuideResponseData;
    }


    public AppDownLoadInfo getAppDownLoadInfo() {
        return mAppDownLoadInfo;
    }

    public void setAppDownLoadInfo(AppDownLoadInfo mAppDownLoadInfo) {
        this.mAppDownLoadInfo = mAppDownLoadInfo;
    }

}
