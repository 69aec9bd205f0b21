/*
 * Supplies an empty parameter map; ImgDomainRequest.buildParameter adds every field that is sent.
 */
package com.sybenor.sybenor.cdn;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class ImgDomainParameter implements ApiParameter {

    @Override
    public ApiParamMap buildParameter() {
        return new ApiParamMap();
    }
}
