/*
 * Turns any log upload response into a success result without reading the body.
 */
package com.sybelio.logger.upload;

import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;
import com.sybelio.network.api.ApiResponseData;

/**
 * 日志上传返回解析：日志服务器只以HTTP状态表示是否收下，
 * a status other than 200 already ends as an error in HttpUtils, so any body that reaches here
 * means the batch was taken.
 */
public class UpLoadLogApiDataParser<R extends ApiResponseData> implements ApiDataParser<R> {

    @Override
    public R parse(String data) throws ApiException {
        // The data is ignored and nothing is thrown, so every body that reaches this parser counts
        // as an accepted batch.
        ApiResponseData response = new ApiResponseData();
        response.setErrorCode(0);
        return (R) response;
    }
}
