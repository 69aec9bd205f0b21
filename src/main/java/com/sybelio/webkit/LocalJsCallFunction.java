/*
 * Relays chrome-client callbacks to one optional OnLocalJsCallBack listener. Each forwarding
 * method does nothing while no listener is set. Error and generic callbacks are only logged. When
 * a title arrives, NativeCallJsUtils.injectionTriggerFunction runs on the view first, and then the
 * title is forwarded.
 */
package com.sybelio.webkit;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sybelio.logger.YrLogger;

/**
 * 功能说明：将WebChromeClient的回调转发给OnLocalJsCallBack
 * 
 */

public class LocalJsCallFunction implements BaseWebChromeClient.JsCallJavaListener{

	private YrLogger mLogger = new YrLogger("LocalJsCallFunction");
	
	private OnLocalJsCallBack mOnLocalJsCallBack = null;

	@Override
	public void onCallError(String func) {
		mLogger.e("LocalJsCallFunction::onCallError " + func);
	}

	@Override
	public void onCallBack() {
		mLogger.e("LocalJsCallFunction::onCallBack");
	}
	
	/**
	 * Replaces any earlier listener; passing null stops all forwarding.
	 */
	public void setOnLocalJsCallBackListener(OnLocalJsCallBack onLocalJsCallBack){
		mOnLocalJsCallBack = onLocalJsCallBack;
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadFile,
			String acceptType) {
		if (mOnLocalJsCallBack!=null) {
			mOnLocalJsCallBack.openFileChooser(uploadFile, acceptType);
		}
	}

	@Override
	public void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
		if (mOnLocalJsCallBack!=null) {
			mOnLocalJsCallBack.openFileChooser(filePathCallback);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// Injection runs even when no listener is set, and before the listener sees the title.
		NativeCallJsUtils.injectionTriggerFunction(view);
		
		if (mOnLocalJsCallBack!=null) {
			mOnLocalJsCallBack.onReceivedTitle(view, title);
		}
	}

	@Override
	public void onShowCustomView(View view,
			WebChromeClient.CustomViewCallback customViewCallback) {
		if (mOnLocalJsCallBack!=null) {
			mOnLocalJsCallBack.onShowCustomView(view, customViewCallback);
		}
	}

	@Override
	public void onHideCustomView() {
		if (mOnLocalJsCallBack!=null) {
			mOnLocalJsCallBack.onHideCustomView();
		}
	}
}
