/*
 * Contract for a live web view that takes a JavaScript bridge and a local callback, calls named
 * JavaScript functions with arguments, and receives slide loading and playing events.
 */
package com.sybelio.library.live.widget.webkit;

import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.OnLocalJsCallBack;

public interface ILiveWebView {

	void addJavascriptInterface(Object object);

	void callBackJsFunction(NativeCallJsFunctionName functionName,
							Object[] paramterList);

	void setOnLocalJsCallBack(OnLocalJsCallBack onLocalJsCallBack);

	void onPPTInitalFinish();

	void onPPTLoadingStart();

	void onPPTPlayingStart();

	void onPPTLoadingEnd();

	void onPPTPlayingEnd();
}
