/*
 * Holds a dubbing id and a caller-supplied session id for the original video request and emits
 * them as dubbing_id and sid. Both values are fixed once the constructor runs, since nothing else
 * assigns them.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubOriginVideoApiParamter implements ApiParameter {
    public static final int DUBING_TYPE_SAVE =0;
    public static final int DUBING_TYPE_PUBLISH =1;

    private String mDubbingId = "";
    private String mSid = "";
    public DubOriginVideoApiParamter(String dubbingId, String sid) {
        mDubbingId = dubbingId;
        mSid = sid;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("dubbing_id", new ApiParamMap.ParamData(mDubbingId, true));
        paramMap.put("sid", new ApiParamMap.ParamData(mSid, true));

        return paramMap;
    }

}
