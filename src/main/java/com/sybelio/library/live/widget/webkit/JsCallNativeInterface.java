/*
 * Bridge object exposed to page JavaScript. Each sendMessage call carries a JSON string whose
 * msgType and data fields are handed to the current LiveJsCallNativeInterface callback. The
 * callback comes from the constructor and can be swapped later; with no callback, messages are
 * dropped.
 */
package com.sybelio.library.live.widget.webkit;

import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.logger.YrLogger;

import org.json.JSONObject;

/**
 * js调用native的桥接对象，解析消息后转交给回调
 */
@NBSInstrumented
public class JsCallNativeInterface {

	private YrLogger mLogger = new YrLogger(JsCallNativeInterface.class.getSimpleName());
	private LiveJsCallNativeInterface mLocalJsCallFunction = null;

	public JsCallNativeInterface(LiveJsCallNativeInterface mJsFunction) {
		this.mLocalJsCallFunction = mJsFunction;
	}

	@JavascriptInterface
	public void sendMessage(String message) {
		if (mLocalJsCallFunction != null) {
			try {
				// Malformed JSON throws here and is only printed; missing fields become empty
				// strings through optString.
				JSONObject jsonMsg = NBSJSONObjectInstrumentation.init(message);
				mLocalJsCallFunction.sendMessage(
						jsonMsg.optString("msgType"),
						jsonMsg.optString("data"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setmLocalJsCallFunction(LiveJsCallNativeInterface mLocalJsCallFunction) {
		this.mLocalJsCallFunction = mLocalJsCallFunction;
	}
}
