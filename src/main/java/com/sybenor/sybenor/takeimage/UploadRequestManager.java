/*
 * Starts uploads through the shared UploadResourceRequest instance. A new manager is passed in to
 * supply the upload host, its cookies and fixed settings.
 */
package com.sybenor.sybenor.takeimage;

import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResourceRequest;
import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.UploadApiParameter;
import com.sybenor.sybenor.constants.ApiConstant;

public class UploadRequestManager implements UploadResourceRequest.BaseInfoRequest{
	public static void request(UploadApiParameter apiParam,
			GetResourcesObserver observer,String urlSuffix) {
		// instanceof is false for null, so a null parameter sends no request.
		if (apiParam instanceof UploadApiParameter) {
			UploadResourceRequest.getInstance().getUploadResource(new UploadRequestManager(), urlSuffix, observer,
					apiParam);
		}
	}

	@Override
	public String getBaseHost() {
			// The trailing slash lets urlSuffix be a path relative to the host.
			return ApiConstant.UPGRADE_HOST + "/";
	}

	@Override
	public String getCookies() {
		// Cookies are looked up for the same host the request is sent to.
		return YrCookieManager.getCookiesByUrl(ApiConstant.UPGRADE_HOST);
	}

	@Override
	public String getSecretKey() {
		return "";
	}

	@Override
	public boolean ifNeedAnd() {
		return false;
	}
}
