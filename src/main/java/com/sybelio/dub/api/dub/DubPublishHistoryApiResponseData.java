/*
 * Converts the publish history response into a DubCommonResponseData stored on this object, with
 * the inherited error code marking whether parsing succeeded.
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
public class DubPublishHistoryApiResponseData extends DubApiResponseData {

    private DubCommonResponseData mCommonResponseData;

    /**
     * Null comes back only for input that Utils.isStrValid rejects. Exceptions from Gson are
     * caught and printed, so a malformed body yields an instance with the parse error code and a
     * null data field instead of a thrown exception.
     */
    public static DubPublishHistoryApiResponseData parseRawData(String rawData) {
        if (!Utils.isStrValid(rawData)) {
            return null;
        }

        DubPublishHistoryApiResponseData mApiResponseData = new DubPublishHistoryApiResponseData();
        try {
            Gson mGson = GsonUtils.getGson();
            // Since mGson is declared as Gson, the instanceof check passes whenever it is
            // non-null, and the NBSGsonInstrumentation path runs.
            DubCommonResponseData mData = (!(mGson instanceof Gson) ? mGson.fromJson(rawData, DubCommonResponseData.class) : NBSGsonInstrumentation.fromJson(mGson, rawData, DubCommonResponseData.class));
            mApiResponseData.setDubCommonResponseData(mData);
            mApiResponseData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            mApiResponseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return mApiResponseData;
    }

    public DubCommonResponseData getDubCommonResponseData() {
        return mCommonResponseData;
    }

    public void setDubCommonResponseData(DubCommonResponseData mCommonResponseData) {
        this.mCommonResponseData = mCommonResponseData;
    }
}
