/*
 * Decodes a history list response body into DubHistoryListData and stores it with a parse status
 * in the inherited error code.
 */
package com.sybelio.dub.api.dub;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.api.DubApiResponseData;
import com.sybelio.dub.bean.DubHistoryListData;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

@NBSInstrumented
public class DubHistoryListDataApiResponseData extends DubApiResponseData {

    private DubHistoryListData mHistoryListData;

    /**
     * Returns null for a body Utils.isStrValid rejects; otherwise code 0 after Gson returns, or
     * ErrorCode.API_ERR_PARSE_ERR with mHistoryListData left null after any exception. A body of
     * JSON null decodes to null data with code 0, so callers should check getHistoryListData as
     * well as the code.
     */
    public static DubHistoryListDataApiResponseData parseRawData(String responseString) {
        if (!Utils.isStrValid(responseString)) {
            return null;
        }

        DubHistoryListDataApiResponseData responseData = new DubHistoryListDataApiResponseData();
        try {
            Gson gson = GsonUtils.getGson();
            // The instanceof test is true for any non-null Gson, so the NBSGsonInstrumentation
            // branch does the decode.
            DubHistoryListData data = !(gson instanceof Gson) ? gson.fromJson(responseString, DubHistoryListData.class) : NBSGsonInstrumentation.fromJson(gson, responseString, DubHistoryListData.class);
            responseData.setHistoryListData(data);
            responseData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            responseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return responseData;
    }

    public DubHistoryListData getHistoryListData() {
        return mHistoryListData;
    }

    public void setHistoryListData(DubHistoryListData historyListData) {
        this.mHistoryListData = historyListData;
    }
}
