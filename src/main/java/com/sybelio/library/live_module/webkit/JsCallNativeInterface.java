/*
 * Bridges page JavaScript to native code: the page passes a JSON string to sendMessage, which
 * reads its msgType and data fields and hands both strings to the LiveJsCallNativeInterface given
 * at construction. Nothing is returned to the page, and while the listener is null every call is
 * ignored.
 */
package com.sybelio.library.live_module.webkit;

import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.logger.YrLogger;

import org.json.JSONObject;

@NBSInstrumented
public class JsCallNativeInterface {

	private YrLogger mLogger = new YrLogger(JsCallNativeInterface.class.getSimpleName());
	private LiveJsCallNativeInterface mLocalJsCallFunction = null;

	public JsCallNativeInterface(LiveJsCallNativeInterface mLocalJsCallFunction) {
		this.mLocalJsCallFunction = mLocalJsCallFunction;
	}

	/**
	 * Methods marked with JavascriptInterface are called on a WebView background thread, not the
	 * UI thread, so the listener must not assume the main thread.
	 */
	@JavascriptInterface
	public void sendMessage(String msgString) {
		if (mLocalJsCallFunction != null) {
			try {
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(msgString);
				// optString gives "" for a missing key and the text form of a non-string value,
				// e.g. {"msgType":"goto","data":{"n":3}} forwards "goto" and {"n":3}.
				mLocalJsCallFunction.sendMessage(jsonObject.optString("msgType"),jsonObject.optString("data"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
