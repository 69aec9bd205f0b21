/*
 * Parameter builder for the image-domain request, returning a new empty ApiParamMap each time it
 * is called.
 */
package com.sybenor.sybenor.cdn;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

/**
 * 获取图片域名
 */
public class ImgDomainApiParameter implements ApiParameter {

    @Override
    public ApiParamMap buildParameter() {
        return new ApiParamMap();
    }

}
