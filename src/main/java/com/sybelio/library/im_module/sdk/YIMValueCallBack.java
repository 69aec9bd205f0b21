/*
 * Generic callback for bridge results: typed data on success, or an error code and description on
 * failure.
 */
package com.sybelio.library.im_module.sdk;

/**
 * 异步请求结果回调
 */
public interface YIMValueCallBack<T> {
	public void onSuccess(T data);

	public void onError(int code, String desc);
}
