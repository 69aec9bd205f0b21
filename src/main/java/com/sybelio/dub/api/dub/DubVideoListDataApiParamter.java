/*
 * Builds the parameters for listing dubbing videos by category: the category id and session id
 * from the constructor go out as category_id and sid.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubVideoListDataApiParamter implements ApiParameter {

    private String category_id = "59a923434847a823d488f289";
    private String mSid="";

    /**
     * The constructor always overwrites the field's initial category id with its argument.
     */
    public DubVideoListDataApiParamter(String categoryid, String sid) {
        category_id = categoryid;
        mSid = sid;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("category_id", new ApiParamMap.ParamData(category_id, true));
        paramMap.put("sid", new ApiParamMap.ParamData(mSid, true));
        return paramMap;
    }

}
