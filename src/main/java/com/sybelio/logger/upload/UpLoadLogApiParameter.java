/*
 * Wraps one batch of logs, already joined into a JSON array string, as the only request parameter
 * of the upload.
 */
package com.sybelio.logger.upload;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

/**
 * 日志上传参数：一批日志（JSON数组字符串）作为唯一的body字段。
 * The compressed POST sends only the first form value, gzipped, so the field name does not reach
 * the log server.
 */
public class UpLoadLogApiParameter implements ApiParameter {

    private String mContent;

    public UpLoadLogApiParameter(String content) {
        mContent = content;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap parameter = new ApiParamMap();
        // The batch is stored as the single entry, so it is the only value the compressed POST
        // sends.
        parameter.put("raw_data", new ApiParamMap.ParamData(mContent, true));
        return parameter;
    }
}
