/*
 * Sends a request to a path under the host currently set in BaseAppInfoConfig and attaches that
 * host's cookies. The reply is read by BaseCommonRequestDataParse into
 * BaseCommonRequestApiResponseData.
 */
package com.sybelio.base.request;

import android.net.Uri;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ResponseListener;

/**
 * 通用请求：urlKey为接口路径，拼在当前宿主host之后
 */
public class BaseCommonRequest extends
		ApiRequest<BaseCommonRequestApiParameter, BaseCommonRequestApiResponseData> {

	private String mUrlKey;

	public BaseCommonRequest(String urlKey, ResponseListener listener) {
		super(new BaseCommonRequestDataParse<BaseCommonRequestApiResponseData>());
		mUrlKey = urlKey;
		this.setParams(new BaseCommonRequestDataParse<BaseCommonRequestApiResponseData>(), listener);
	}

	@Override
	protected String getCookies() {
		// The host is read on every request, so a host change applies from the next request on.
		return YrCookieManager.getCookiesByUrl(BaseAppInfoConfig.getHost());
	}

	@Override
	protected Uri getBaseReqUri() {
		// Built from the current host and the path given to the constructor; nothing is cached
		// between requests.
		return Uri.parse(BaseAppInfoConfig.joinUrl(BaseAppInfoConfig.getHost(), mUrlKey));
	}
}
