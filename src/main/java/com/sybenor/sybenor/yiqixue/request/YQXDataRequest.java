/*
 * Describes one request to the main web host. The chosen YQXApi supplies the path, and the cookies
 * stored for that same host are sent with it. The response goes to the listener through the base
 * ApiRequest.
 */
package com.sybenor.sybenor.yiqixue.request;

import android.net.Uri;

import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.network.api.ResponseListener;
import com.sybenor.sybenor.constants.ApiConstant;
import com.sybenor.sybenor.constants.ServerConfig;

/**
 * 一起学接口请求：路径由 YQXApi 给出，返回原文交给 ResponseListener。
 */
public class YQXDataRequest<T> extends ApiRequest<ApiParameter, ApiResponseData> {

    public enum YQXApi {
        // 获取学生信息
        YQX_GET_STUDENT_INFO(ApiConstant.YQX_GET_STUDENT_INFO_APT_PATH);

        private String path;

        YQXApi(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    private YQXApi mApi;

    public YQXDataRequest(ResponseListener listener, YQXApi api) {
        // Two separate YQXDataParse instances reach the base class, one through the constructor
        // and one together with the listener; neither holds state.
        super(new YQXDataParse());
        setParams(new YQXDataParse(), listener);
        mApi = api;
    }

    @Override
    protected String getCookies() {
        return YrCookieManager.getCookiesByUrl(ServerConfig.wwwUrl);
    }

    @Override
    protected Uri getBaseReqUri() {
        // A slash is always put between the host URL and the path, so base B and path P give B/P.
        return Uri.parse(new StringBuilder(ServerConfig.wwwUrl).append("/").append(mApi.getPath()).toString());
    }
}
