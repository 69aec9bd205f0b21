/*
 * Contract for a web-view container that shows slides. It links JavaScript callbacks in both
 * directions: local JS callbacks and page callbacks come in, and named JS functions are called
 * out. It is also told when slides initialise, load and play their animations.
 */
package com.sybelio.library.live_module.view;

import com.sybelio.webkit.BaseWebView;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.OnLocalJsCallBack;

/**
 * ppt显示容器
 * 
 *
 */
public interface ILiveWebView {

	public void setOnLocalJsCallBack(OnLocalJsCallBack onLocalJsCallBack);

	public void setOnWebViewCallBackListener(BaseWebView.OnWebViewCallBack listener);

	public void addJavascriptInterface(Object object);

	public void callBackJsFunction(NativeCallJsFunctionName functionName, Object[] parameter);

	/**
	 * ppt初始化结束
	 */
	void onPPTInitalFinish();

	/**
	 * 准备加载ppt页面
	 */
	void onPPTLoadingStart();
	

	/**
	 * ppt加载完成
	 */
	void onPPTLoadingEnd();
	
	/**
	 * ppt开始播放动画
	 */
	void onPPTPlayingStart();

	/**
	 * ppt播放结束
	 */
	void onPPTPlayingEnd();

}
