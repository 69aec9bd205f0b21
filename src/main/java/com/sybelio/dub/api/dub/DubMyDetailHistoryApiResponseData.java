/*
 * Turns the raw detail history response into a DubMyDetailHistoryData held here, recording success
 * or a parse failure in the error code inherited from DubApiResponseData.
 */
package com.sybelio.dub.api.dub;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.api.DubApiResponseData;
import com.sybelio.dub.bean.DubMyDetailHistoryData;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

@NBSInstrumented
public class DubMyDetailHistoryApiResponseData extends DubApiResponseData {

    private DubMyDetailHistoryData mMyDetailHistoryData;

    /**
     * Returns null only when Utils.isStrValid rejects rawData. Otherwise it always returns an
     * instance whose error code is 0 after parsing, or ErrorCode.API_ERR_PARSE_ERR if parsing
     * throws, in which case the data stays null.
     */
    public static DubMyDetailHistoryApiResponseData parseRawData(String rawData) {
        if (!Utils.isStrValid(rawData)) {
            return null;
        }

        DubMyDetailHistoryApiResponseData mApiResponseData = new DubMyDetailHistoryApiResponseData();
        try {
            Gson mGson = GsonUtils.getGson();
            // For any non-null mGson the instanceof test holds, so the
            // NBSGsonInstrumentation.fromJson branch does the parsing.
            DubMyDetailHistoryData mData = (!(mGson instanceof Gson) ? mGson.fromJson(rawData, DubMyDetailHistoryData.class) : NBSGsonInstrumentation.fromJson(mGson, rawData, DubMyDetailHistoryData.class));
            mApiResponseData.setDubCommonResponseData(mData);
            mApiResponseData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            mApiResponseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return mApiResponseData;
    }

    public DubMyDetailHistoryData getDubCommonResponseData() {
        return mMyDetailHistoryData;
    }

    public void setDubCommonResponseData(DubMyDetailHistoryData mMyDetailHistoryData) {
        this.mMyDetailHistoryData = mMyDetailHistoryData;
    }
}
