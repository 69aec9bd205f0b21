/*
 * Builds the query for the HTTP-DNS lookup: "q" carries IMInfoManager.httpDns_Domain, read at
 * build time so the test or production choice applies, and "uid" carries the id given to the
 * constructor.
 */
package com.sybelio.library.im_module.httpdns;

import com.sybelio.library.im_module.constant.IMInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class IMHttpDnsApiParameter implements ApiParameter {

    private String uid;

    public IMHttpDnsApiParameter(String id) {
        uid = id;
    }

    @Override
    public ApiParamMap buildParameter() {

        ApiParamMap map = new ApiParamMap();

        map.put("q", new ApiParamMap.ParamData(IMInfoManager.httpDns_Domain));
        map.put("uid", new ApiParamMap.ParamData(uid));
        return map;

    }
}
