/*
 * Sends a common request and reduces the outcome to one callback with a success flag, a message
 * and a code. A lazily created singleton offers three requestCode overloads that default to
 * sending the session key and to POST. The last overload builds the signed parameters and a
 * response listener and hands both to BaseCommonRequest.
 */
package com.sybelio.base.request;

import com.sybelio.network.HttpUtils;
import com.sybelio.network.api.NetworkError;
import com.sybelio.network.api.NetworkResponse;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.utils.Utils;

import java.util.HashMap;

public class BaseCommonRequestManager {

	private static BaseCommonRequestManager sBaseCommonRequestManager;

	public interface OnCommonRequestCallBack {
		public void callbackMessage(boolean isSuccess, String message, int code);
	}

	/**
	 * 获取BaseCommonRequestManager对象实例
	 * 
	 * @return {@link BaseCommonRequestManager}
	 */
	public static synchronized BaseCommonRequestManager getInstance() {
		// Synchronized, so concurrent first calls still create only one instance.
		if (sBaseCommonRequestManager == null) {
			sBaseCommonRequestManager = new BaseCommonRequestManager();
		}
		return sBaseCommonRequestManager;
	}

	/**
	 * 默认post请求
	 * 
	 * @param urlKey
	 * @param params
	 * @param lintener
	 */
	public void requestCode(String urlKey, HashMap<String, String> params,
			OnCommonRequestCallBack lintener) {
		requestCode(urlKey, true, params, lintener);
	}

	/**
	 * 默认post请求
	 * 
	 * @param urlKey
	 * @param getSession 是否需要session
	 * @param params 参数列表
	 * @param lintener
	 */
	public void requestCode(String urlKey, boolean getSession,
			HashMap<String, String> params, OnCommonRequestCallBack lintener) {
		requestCode(urlKey, getSession, params, lintener,
				HttpUtils.HttpMethod.HTTP_METHOD_POST);
	}

	public void requestCode(String urlKey, boolean getSession,
			HashMap<String, String> params, final OnCommonRequestCallBack lintener,
			HttpUtils.HttpMethod method) {
		HttpUtils.HttpMethod httpMethod;
		// A null method also falls back to POST.
		if (method == null) {
			httpMethod = HttpUtils.HttpMethod.HTTP_METHOD_POST;
		} else {
			httpMethod = method;
		}

		// The anonymous listener captures the callback, which is why that parameter is declared
		// final.
		ResponseListener listener = new ResponseListener() {

			@Override
			public void onApiCompleted(NetworkResponse response) {
				// Responses whose data is missing or of another type produce no callback at all.
				if (response.getApiResponseData() != null
						&& response.getApiResponseData() instanceof BaseCommonRequestApiResponseData) {
					BaseCommonRequestApiResponseData result = (BaseCommonRequestApiResponseData) response
							.getApiResponseData();
					if (null != lintener) {
						// Empty result data counts as failure even though parsing succeeded, and
						// reports the error message and the server's business code.
						if (Utils.isStringEmpty(result.getResultData())) {
							lintener.callbackMessage(false,
									result.getErrorMsg(), result.getBusinessErrorCode());
						} else {
							// On success the result data is passed as the message, with 0 as the
							// code.
							lintener.callbackMessage(true,
									result.getResultData(), 0);
						}
					}

				}
			}

			@Override
			public void onApiError(NetworkError error) {
				if (null != lintener) {
					// Network errors report the error's own message and code with the success flag
					// false.
					lintener.callbackMessage(false, error.getMessage(),
							error.getErrorCode());
				}
			}
		};
		BaseCommonRequest request = new BaseCommonRequest(
				urlKey, listener);
		request.request(new BaseCommonRequestApiParameter(getSession, params),
				true, httpMethod);
	}

}
