/*
 * Builds the query parameters for the HTTP DNS lookup: the domain to resolve, read from
 * LiveInfoManager.httpDns_Domain at build time, under key "q", and the caller's uid under key
 * "uid".
 */
package com.sybelio.library.live_module.httpdns;

import com.sybelio.library.live_module.constant.LiveInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class LiveHttpDnsApiParameter implements ApiParameter {


    private String uid;
    public LiveHttpDnsApiParameter(String uid){
        this.uid = uid;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap params = new ApiParamMap();
        params.put("q", new ApiParamMap.ParamData(LiveInfoManager.httpDns_Domain));
        params.put("uid", new ApiParamMap.ParamData(uid));
        return params;
    }
}
