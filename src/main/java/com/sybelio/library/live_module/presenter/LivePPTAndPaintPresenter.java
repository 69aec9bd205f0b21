/*
 * Links a web view showing PPT and whiteboard content to native code. The constructor registers
 * this presenter as the view's local JS callback and web view callback. It also installs a
 * JsCallNativeInterface built around this presenter. sendMessage moves onto the UI thread and maps
 * type strings to ILiveWebView calls. callBackJsFunction passes calls the other way, into the
 * page. destroy clears both references, after which both methods return early.
 */
package com.sybelio.library.live_module.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sybelio.library.live_module.socket.LiveSocketManager;
import com.sybelio.library.live_module.view.ILiveWebView;
import com.sybelio.library.live_module.webkit.JsCallNativeInterface;
import com.sybelio.library.live_module.webkit.LiveJsCallNativeInterface;
import com.sybelio.utils.Utils;
import com.sybelio.webkit.BaseWebView;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.OnLocalJsCallBack;

/**
 * 
 * Description:ppt和白板P层<br>
 */
public class LivePPTAndPaintPresenter implements LiveJsCallNativeInterface,
		BaseWebView.OnWebViewCallBack, OnLocalJsCallBack {

	private ILiveWebView mILiveWebView;
	
	private Context mContext;

	
	public LivePPTAndPaintPresenter(ILiveWebView ilivewebview, Context context) {
		mILiveWebView = ilivewebview;
		mContext     = context;
		
		mILiveWebView.setOnLocalJsCallBack(this);
		mILiveWebView.setOnWebViewCallBackListener(this);
		
		// The interface is given this presenter as its LiveJsCallNativeInterface.
		mILiveWebView.addJavascriptInterface(new JsCallNativeInterface(this));
	}
	
	@Override
	public void sendMessage(final String type, final String content) {

		// Once destroy has run, both fields are null and messages are dropped.
		if(mContext == null || mILiveWebView == null) {
			return;
		}
		
		// runOnUiThread needs an Activity. A different context, or an Activity that is finishing,
		// drops the message.
		if(!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
			return;
		}
		
		((Activity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				// Types must match these strings exactly. pptSlideChange and any unknown type
				// cause no view call.
				if(Utils.isStringEquals(type, "pptLoadingStart")) {
					mILiveWebView.onPPTLoadingStart();
				}
				else if(Utils.isStringEquals(type, "pptInitalFinish")) {
					mILiveWebView.onPPTInitalFinish();
				}
				else if(Utils.isStringEquals(type, "pptSlideChange")) {
					// 翻页不做处理
				}
				else if(Utils.isStringEquals(type, "pptLoadingEnd")) {
					mILiveWebView.onPPTLoadingEnd();
				}
				else if(Utils.isStringEquals(type, "pptPlayingStart")) {
					mILiveWebView.onPPTPlayingStart();
				}
				else if(Utils.isStringEquals(type, "pptPlayingEnd")) {
					mILiveWebView.onPPTPlayingEnd();
				}
				
			}

		});
	}
	
	/**
	 * 获取PPT相册信息
	 */
	public void requestPPTInfo() {	
		// The request goes through the LiveSocketManager.INSTANCE singleton; this presenter keeps
		// no reply state.
		LiveSocketManager.INSTANCE.getPptInfo();
	}
	

	/**
	 * Unlike sendMessage, this has no Activity check and does not move onto the UI thread; it runs
	 * on the caller's thread.
	 */
	public void callBackJsFunction(NativeCallJsFunctionName callJsFunc, Object[] objs) {
		if(mContext == null || mILiveWebView == null) {
			return;
		}
		mILiveWebView.callBackJsFunction(callJsFunc, objs);

	}
	
	/**
	 * Clearing both fields turns sendMessage and callBackJsFunction into no-ops.
	 */
	public void destroy() {
		mILiveWebView = null;
		mContext = null;
	}
	
	/**
	 * The web view callbacks from here to the end are empty implementations.
	 */
	@Override
	public void onPageLoadSuccess(String url) {
		
		
	}

	@Override
	public void onPageLoadError(String url) {
		
		
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		
		
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		
		
	}

	@Override
	public void onHideCustomView() {
		
		
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType) {
		
		
	}

	@Override
	public void openFileChooser(ValueCallback<Uri[]> uploadMsg) {
		
		
	}
}
