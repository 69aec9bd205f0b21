/*
 * Builds the parameters for the app download info request and signs them. Product id, app key and
 * session key from ParamsConfig go into an ApiParamMap. They are joined into a sorted key=value
 * string, and its MD5 is added as the sig entry.
 */
package com.sybelio.download.AppGuide.request;

import com.sybelio.download.AppGuide.Config.ParamsConfig;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppDownLoadInfoApiParameter implements ApiParameter {
    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("product_id", new ApiParamMap.ParamData(ParamsConfig.getProductId() + "", true));
        paramMap.put("app_key", new ApiParamMap.ParamData(ParamsConfig.getAppKey(), true));
        paramMap.put("session_key", new ApiParamMap.ParamData(ParamsConfig.getSessionKey(), true));
        //md5 排序
        List<String> keys = new ArrayList<String>(paramMap.keySet());
        // Sorting fixes the order regardless of map iteration: app_key, product_id, session_key.
        // So product id 7, key A and session S give app_key=A&product_id=7&session_key=S.
        Collections.sort(keys);

        StringBuilder source = new StringBuilder();
        for (String key : keys) {
            source.append(key).append("=").append(paramMap.get(key).value).append("&");
        }
        String sourceString = source.toString();
        if(!Utils.isStringEmpty(sourceString)){
            // Drops the trailing ampersand the loop leaves after the last pair.
            sourceString = sourceString.substring(0, sourceString.length() - 1);
        }

        String sourceMd5 = NativeUtil.md5(sourceString);
        // sig is added only after hashing, so it is not part of the signed string.
        paramMap.put("sig", new ApiParamMap.ParamData(sourceMd5,true));
        return paramMap;
    }
}
