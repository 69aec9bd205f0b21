/*
 * Carries the two values needed to fetch one saved dubbing history entry, both fixed at
 * construction and sent by buildParameter as dubbing_history_id and sid.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubMyDetailHistoryApiParamter implements ApiParameter {

    public static final int DUBING_TYPE_SAVE =0;
    public static final int DUBING_TYPE_PUBLISH =1;

    private String mHistoryDubbingId = "";
    private String mSid = "";
    /**
     * Here the caller supplies the sid; it is not read from DubingInfoManager.
     */
    public DubMyDetailHistoryApiParamter(String historydubingid, String sid) {
        mHistoryDubbingId = historydubingid;
        mSid = sid;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("dubbing_history_id", new ApiParamMap.ParamData(mHistoryDubbingId, true));
        paramMap.put("sid", new ApiParamMap.ParamData(mSid, true));

        return paramMap;
    }

}
