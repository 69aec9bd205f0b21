/*
 * Packs three strings into a request parameter map under the keys category_id, dubbing_level and
 * sid.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubAlbumListDataApiParamter implements ApiParameter {
    private String category_id = "";
    private String dubbing_level = "";
    private String mSid = "";

    /**
     * type1 is sent as category_id and level as dubbing_level; each value is used as given, so a
     * null argument replaces the "" default.
     */
    public DubAlbumListDataApiParamter(String type1,String level,String sid){
        category_id = type1;
        dubbing_level = level;
        mSid = sid;
    }

    public ApiParamMap buildParameter() {
        ApiParamMap params = new ApiParamMap();
        params.put("category_id", new ApiParamMap.ParamData(category_id, true));
        params.put("dubbing_level", new ApiParamMap.ParamData(dubbing_level, true));
        params.put("sid", new ApiParamMap.ParamData(mSid, true));
        return params;
    }
}
