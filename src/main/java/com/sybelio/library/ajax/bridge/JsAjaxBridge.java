/*
 * Relays ajax requests from page script through native HTTP and hands each result back to the
 * script handler that the request names, through IJsAjaxBridgeCallBack. requestProxy parses the
 * JSON request text and chooses GET or POST and form encoding. It then starts the request with a
 * listener of its own that remembers the parsed bean. Completion and error go to private handlers.
 * These build a JSON payload keyed by the bean's callbackId and pass it, with the success or error
 * handler name, to the callback given at construction, the only state the bridge holds.
 */
package com.sybelio.library.ajax.bridge;

import com.sybelio.library.ajax.JsAjaxApiResponseData;
import com.sybelio.library.ajax.JsAjaxRequestBean;
import com.sybelio.library.ajax.JsAppAjaxRequestManager;
import com.sybelio.network.HttpUtils;
import com.sybelio.network.api.ApiListener;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Base64;
import com.sybelio.utils.Utils;
import com.sybelio.webkit.NativeCallJsFunctionName;

import org.json.JSONObject;

/**
 * js ajax桥接-直接操作jsbridge中转
 * 
 * @className JsAjaxBridge
 */
public class JsAjaxBridge implements IJsAjaxBridgeInterface {
	/**
	 * Receives every success and error payload; assigned once in the constructor.
	 */
	private IJsAjaxBridgeCallBack mCallBack = null;

	public JsAjaxBridge(IJsAjaxBridgeCallBack callBack) {
		mCallBack = callBack;
	}

	/**
	 * Any method value not equal to "GET" is sent as POST, and form encoding is used only when
	 * contentType equals "application/x-www-form-urlencoded"; other content types pass false.
	 */
	@Override
	public void requestProxy(String data) {
		// The bean is final so the anonymous listener can capture it and answer with this
		// request's handlers and callbackId.
		final JsAjaxRequestBean bean = JsAppAjaxRequestManager.parse(data);
		// 请求
		// Each request gets its own listener, so its answer reaches its own handlers.
		JsAppAjaxRequestManager.jsAjaxRequest(bean.url,
				bean.data, new ApiListener() {
					@Override
					public void onApiCompleted(ApiResponseData response) {
						JsAjaxBridge.this.onApiCompleted(bean, response);
					}

					@Override
					public void onApiError(int error) {
						JsAjaxBridge.this.onApiError(bean, error);
					}
				},
				(Utils.isStringEquals(bean.method, "GET")) ? HttpUtils.HttpMethod.HTTP_METHOD_GET
						: HttpUtils.HttpMethod.HTTP_METHOD_POST,
				Utils.isStringEquals(bean.contentType,
						"application/x-www-form-urlencoded"));
	}

	/**
	 * 请求完成
	 * 
	 * @param data
	 *            JsAjax响应数据对象
	 */
	private void onApiCompleted(JsAjaxRequestBean requestBean, ApiResponseData data) {
		// Responses of any other ApiResponseData type are dropped without calling a script
		// handler.
		if (data instanceof JsAjaxApiResponseData) {
			// Handler and callbackId are those of the request this response answers.
			callbackAjaxSuccessData(requestBean.successHandler,
					requestBean.callbackId,
					((JsAjaxApiResponseData) data).getRawData(),
					data.getErrorCode() + "");
		}
	}

	/**
	 * 请求失败
	 * 
	 * @param error
	 *            错误代码
	 */
	private void onApiError(JsAjaxRequestBean requestBean, int error) {
		// status is the numeric code as text, and errorMsg comes from getErrorMsg, so a no-network
		// code carries its own message.
		callbackAjaxErrorData(requestBean.errorHandler, requestBean.callbackId,
				error + "", JsAppAjaxRequestManager.getErrorMsg(error));
	}

	/**
	 * 回调JSON数据
	 * 
	 * @param data
	 *            回调的json数据
	 */
	private void callbackAjaxSuccessData(String successHandler,
			String callbackId, String data, String status) {
		// Any exception while building the payload, such as an encoding or JSON put failure, is
		// swallowed, and the success handler is then not called.
		try {
			JSONObject mJsonObject = new JSONObject();
			mJsonObject.put("callbackId", callbackId);
			// The body is turned into UTF-8 bytes and then Base64 text, so the script side must
			// decode it before use.
			mJsonObject.put(
					"data",
					Base64.encodeToString(data.getBytes("utf-8"),
							0));
			// status carries the response's error code converted to a string.
			mJsonObject.put("status", status);
			mCallBack.ajaxCallBack(successHandler, new Object[] { mJsonObject });
		} catch (Exception pE) {
		}
	}
	
	/**
	 * 回调错误JSON数据
	 */
	private void callbackAjaxErrorData(String errorHandler,
			String callbackId, String status, String errorMsg) {
		// As on success, a failure while building the payload is swallowed and the error handler
		// is not called.
		try {
			new NativeCallJsFunctionName(errorHandler, "");
			JSONObject mJsonObject = new JSONObject();
			mJsonObject.put("callbackId", callbackId);
			mJsonObject.put("errorMsg",errorMsg);
			mJsonObject.put("status", status);
			// The error payload has callbackId, errorMsg and status but no data field.
			mCallBack.ajaxCallBack(errorHandler, new Object[] { mJsonObject });
		} catch (Exception e) {
		}
	}

}
