/*
 * Decodes the delete-history response into a DubCommonResponseData and records in the inherited
 * error code whether decoding worked.
 */
package com.sybelio.dub.api.dub;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.api.DubApiResponseData;
import com.sybelio.dub.bean.DubCommonResponseData;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

@NBSInstrumented
public class DubDelHistoryApiResponseData extends DubApiResponseData {

    private DubCommonResponseData mCommonResponseData;

    /**
     * Returns null for a body Utils.isStrValid rejects. Otherwise the code is 0 after a decode, or
     * ErrorCode.API_ERR_PARSE_ERR with mCommonResponseData left null after any exception. The code
     * reflects parsing only, not any result reported inside the decoded data.
     */
    public static DubDelHistoryApiResponseData parseRawData(String responseString) {
        if (!Utils.isStrValid(responseString)) {
            return null;
        }

        DubDelHistoryApiResponseData responseData = new DubDelHistoryApiResponseData();
        try {
            Gson gson = GsonUtils.getGson();
            // With gson typed Gson, instanceof is true whenever it is non-null, so the
            // NBSGsonInstrumentation path decodes the body.
            DubCommonResponseData data = !(gson instanceof Gson) ? gson.fromJson(responseString, DubCommonResponseData.class) : NBSGsonInstrumentation.fromJson(gson, responseString, DubCommonResponseData.class);
            responseData.setDubCommonResponseData(data);
            responseData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            responseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return responseData;
    }

    public DubCommonResponseData getDubCommonResponseData() {
        return mCommonResponseData;
    }

    public void setDubCommonResponseData(DubCommonResponseData commonResponseData) {
        this.mCommonResponseData = commonResponseData;
    }
}
