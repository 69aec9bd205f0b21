/*
 * Puts a dubbing id and a sid into the request parameter map under dubbing_id and sid.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubDetailInfoApiParamter implements ApiParameter {
    private String dubbing_id = "";
    private String mSid = "";

    /**
     * Both arguments replace the "" defaults exactly as passed, null included.
     */
    public DubDetailInfoApiParamter(String id,String sid){
        dubbing_id = id;
        mSid = sid;
    }

    public ApiParamMap buildParameter() {
        ApiParamMap params = new ApiParamMap();
        params.put("dubbing_id", new ApiParamMap.ParamData(dubbing_id, true));
        params.put("sid", new ApiParamMap.ParamData(mSid, true));
        return params;
    }
}
