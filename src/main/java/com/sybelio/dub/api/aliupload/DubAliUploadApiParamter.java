/*
 * Builds a one-entry parameter map, bucket_config_name, for the upload token request.
 */
package com.sybelio.dub.api.aliupload;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubAliUploadApiParamter implements ApiParameter {

    public DubAliUploadApiParamter(String bucket_config_name){
        mBucket_config_name = bucket_config_name;
    }

    /**
     * Instance initializers run before the constructor body, so this "" is always replaced by the
     * constructor argument, null included.
     */
    private String mBucket_config_name = "";

    public ApiParamMap buildParameter() {
        ApiParamMap params = new ApiParamMap();
        params.put("bucket_config_name", new ApiParamMap.ParamData(mBucket_config_name, true));
        return params;
    }
}
