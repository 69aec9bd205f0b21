/*
 * Adapts WebView browser-chrome events for the app: page titles, file-chooser requests and
 * full-screen custom views go to an OnLocalJsCallBack, and load progress goes to an
 * AbstractWebClientCallback. Either callback may be null, and each forwarding step checks for
 * that. JavaScript console errors are saved as crash records. Alerts raised by a BaseWebView
 * already flagged as destroyed are cancelled.
 */
package com.sybelio.webkit;

import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

/**
 * 内部使用的WebChromeClient
 * 
 * @see WebChromeClient
 */
public class BaseWebChromeClient extends WebChromeClient {
	/**
	 * Receives title, file-chooser and custom-view events; it is set once in the constructor and
	 * may be null.
	 */
	private final OnLocalJsCallBack mCallBackObject;
	private YrLogger mLogger = new YrLogger("InternalWebChromeClient");
	private AbstractWebClientCallback mWebClientCallBack;

	public BaseWebChromeClient(OnLocalJsCallBack callBackObject,
			AbstractWebClientCallback webClientCallBack, WebView webView) {
		mCallBackObject = callBackObject;
		mWebClientCallBack = webClientCallBack;
		mLogger.i("init");
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage cm) {
		if (cm != null) {
			String msg = cm.sourceId() + ":" + cm.lineNumber();
			if (!Utils.isStringEmpty(cm.sourceId())) {
				int index = cm.sourceId().lastIndexOf("/");
				if (index != -1 && cm.sourceId().length() > index + 1) {
					index = index + 1;
				} else {
					index = 0;
				}
				msg = cm.sourceId().substring(index) + ":" + cm.lineNumber();
			}
			String content = cm.message();
			switch (cm.messageLevel()) {
			// Only ERROR-level messages are saved through saveJsCrash, and the toast appears only
			// in the test environment.
			case ERROR:
				YrLogger.saveJsCrash(content + " : " + cm.sourceId());
				if (BaseAppInfoConfig.isTestEnv()) {
					YQZYToast.getCustomToast("js_error:" + content).show();
				}
				break;
			default:
				break;
			}
		}
		// Returning the superclass result keeps WebView's default console handling.
		return super.onConsoleMessage(cm);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// A destroyed view must not show a dialog, so the alert is cancelled and true tells
		// WebView it has been handled.
		if (view instanceof BaseWebView
				&& ((BaseWebView) view).mIsDestroy) {
			result.cancel();
			return true;
		}
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (mCallBackObject != null) {
			mLogger.i("openFileChooser openFileChooser");
			mCallBackObject.onReceivedTitle(title);
		}
		// 注入触发函数
		NativeCallJsUtils.injectionTriggerFunction(view);
		super.onReceivedTitle(view, title);
	}

	// For Android < 3.0
	public void openFileChooser(ValueCallback<Uri> valueCallback) {
		mLogger.i("openFileChooser For Android < 3.0");
		openFileChooser(valueCallback, "");
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback,
			String acceptType) {
		if (mCallBackObject != null) {
			mLogger.i("openFileChooser openFileChooser");
			mCallBackObject.openFileChooser(
					new WebValueCallBack(valueCallback), acceptType);
		}
	}

	// For Android > 4.1.1
	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		mLogger.i("openFileChooser  For Android > 4.1.1");
		// The capture hint is dropped here.
		openFileChooser(uploadMsg, acceptType);
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		if (mCallBackObject != null) {
			mCallBackObject.openFileChooser(new WebValueCallBack(
					filePathCallback));
		}
		// Returning true tells WebView this client owns the chooser request.
		return true;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		if (mCallBackObject != null) {
			mCallBackObject.onShowCustomView(view, new WebCustomViewCallback(
					callback));
		}
	}

	@Override
	public void onHideCustomView() {
		if (mCallBackObject != null) {
			mCallBackObject.onHideCustomView();
		}
	}

	/**
	 * 加载进度回调
	 * 
	 * @param webView
	 * @param progress
	 *            新的进度值
	 */
	@Override
	public void onProgressChanged(WebView webView, int progress) {
		mLogger.i("onProgressChanged progress = " + Integer.toString(progress));
		if (mWebClientCallBack != null)
			mWebClientCallBack.onProgressChanged(webView, progress);
	}

	/**
	 * An empty base class, so callers override only the hooks they need.
	 */
	public static class AbstractWebClientCallback {

		public void onProgressChanged(WebView webView, int progress) {
		}

	}
}
