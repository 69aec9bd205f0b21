/*
 * Parses the original video response into a DubOriginVideoData and keeps it, with the inherited
 * error code telling callers whether parsing worked.
 */
package com.sybelio.dub.api.dub;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.api.DubApiResponseData;
import com.sybelio.dub.bean.DubOriginVideoData;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

@NBSInstrumented
public class DubOriginVideoApiResponseData extends DubApiResponseData {

    private DubOriginVideoData mDubVideoListData;

    /**
     * An invalid raw string gives null and any other input gives an instance, so callers check for
     * null first and then the error code. The code is 0 on success and ErrorCode.API_ERR_PARSE_ERR
     * when Gson throws.
     */
    public static DubOriginVideoApiResponseData parseRawData(String rawData) {
        if (!Utils.isStrValid(rawData)) {
            return null;
        }

        DubOriginVideoApiResponseData mApiResponseData = new DubOriginVideoApiResponseData();
        try {
            Gson mGson = GsonUtils.getGson();
            DubOriginVideoData mData = (!(mGson instanceof Gson) ? mGson.fromJson(rawData, DubOriginVideoData.class) : NBSGsonInstrumentation.fromJson(mGson, rawData, DubOriginVideoData.class));
            // This is set before the error code; if fromJson throws, this line is skipped and
            // getDubVideoInfoData returns null.
            mApiResponseData.setDubVideoInfoData(mData);
            mApiResponseData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            mApiResponseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return mApiResponseData;
    }

    public void setDubVideoInfoData(DubOriginVideoData data) {
        mDubVideoListData = data;
    }

    public DubOriginVideoData getDubVideoInfoData() {
        return mDubVideoListData;
    }
}
