package com.sybenor.sybenor.webkit;

import android.webkit.JavascriptInterface;

import com.sybelio.library.framgent.IBaseJsCallNativeFuntion;

/**
 * The "external" object of the common web page: each JS call is passed on to the page host.
 */
public class WebJsInterface implements IBaseJsCallNativeFuntion {

	private WebViewCallback mJsCallNativeFunction = null;

	public WebJsInterface(WebViewCallback function) {
		this.mJsCallNativeFunction = function;
	}

	@Override
	@JavascriptInterface
	public void openBrowser(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openBrowser(url);
		}
	}

	@Override
	@JavascriptInterface
	public void disMissView() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.disMissView();
		}
	}

	@Override
	@JavascriptInterface
	public String getInitParams() {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.getInitParams();
		}
		return "";
	}

	@Override
	@JavascriptInterface
	public void setInitParams(String initParam) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.setInitParams(initParam);
		}
	}

	@Override
	@JavascriptInterface
	public void pageQueueNew(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueNew(json);
		}
	}

	@Override
	@JavascriptInterface
	public void pageQueueBack(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueBack(json);
		}
	}

	@Override
	@JavascriptInterface
	public void pageQueueRefresh(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueRefresh(json);
		}
	}

	@Override
	@JavascriptInterface
	public void pageQueueQuit() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueQuit();
		}
	}

	@Override
	@JavascriptInterface
	public void registerCallBackFunction(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.registerCallBackFunction(json);
		}
	}

	@Override
	@JavascriptInterface
	public void unregisterCallBackFunction(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.unregisterCallBackFunction(json);
		}
	}

	@Override
	@JavascriptInterface
	public void setScreenOrientation(String orientation) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.setScreenOrientation(orientation);
		}
	}

	@Override
	@JavascriptInterface
	public void showToast(String toast) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showToast(toast);
		}
	}

	@Override
	@JavascriptInterface
	public String isExistApp(String gotoUrl) {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.isExistApp(gotoUrl);
		}
		return "";
	}

	@Override
	@JavascriptInterface
	public void requestProxy(String sn) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.requestProxy(sn);
		}
	}

	@Override
	@JavascriptInterface
	public void playAudio(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.playAudio(url);
		}
	}

	@Override
	@JavascriptInterface
	public void stopAudio(String nodeRef) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.stopAudio(nodeRef);
		}
	}

	@Override
	@JavascriptInterface
	public void pauseAudio(String nodeRef) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pauseAudio(nodeRef);
		}
	}

	@Override
	@JavascriptInterface
	public void seekAudio(String nodeRef, float currentPos) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.seekAudio(nodeRef, currentPos);
		}
	}

	@Override
	@JavascriptInterface
	public void loadAudio(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.loadAudio(url);
		}
	}

	@Override
	@JavascriptInterface
	public void setAudioVolume(String url, float leftVolume) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.setAudioVolume(url, leftVolume);
		}
	}

	@Override
	@JavascriptInterface
	public void playAudioControl(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.playAudioControl(json);
		}
	}

	@Override
	@JavascriptInterface
	public void oralStartRecord(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.oralStartRecord(json);
		}
	}

	@Override
	@JavascriptInterface
	public void oralStartPlayback(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.oralStartPlayback(json);
		}
	}

	@Override
	@JavascriptInterface
	public void oralStopRecord(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.oralStopRecord(json);
		}
	}

	@Override
	@JavascriptInterface
	public void oralStopPlayback(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.oralStopPlayback(json);
		}
	}

	@Override
	@JavascriptInterface
	public String localStorageSet(String json) {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.localStorageSet(json);
		}
		return "";
	}

	@Override
	@JavascriptInterface
	public String localStorageGet(String json) {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.localStorageGet(json);
		}
		return "";
	}

	@Override
	@JavascriptInterface
	public String localStorageRemove(String json) {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.localStorageRemove(json);
		}
		return "";
	}

	@Override
	@JavascriptInterface
	public String localStorageClear(String storeName) {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.localStorageClear(storeName);
		}
		return "";
	}

	@Override
	@JavascriptInterface
	public void updateTitle(String title, int current, int total) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.updateTitle(title, current, total);
		}
	}

	@Override
	@JavascriptInterface
	public void redirectLogin(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.redirectLogin(url);
		}
	}

	@Override
	@JavascriptInterface
	public void goHome(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.goHome(url);
		}
	}

	@Override
	@JavascriptInterface
	public void innerJump(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.innerJump(json);
		}
	}

	@Override
	@JavascriptInterface
	public void externalConfig(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.externalConfig(json);
		}
	}

	@Override
	@JavascriptInterface
	public void playerVideo(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.playerVideo(url);
		}
	}

	@Override
	@JavascriptInterface
	public void showVoicePanel(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showVoicePanel(json);
		}
	}

	@Override
	@JavascriptInterface
	public void closeLoading(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.closeLoading(url);
		}
	}

	@Override
	@JavascriptInterface
	public void timeStatistics(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.timeStatistics(json);
		}
	}

	@Override
	@JavascriptInterface
	public void openSecondWebview(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openSecondWebview(json);
		}
	}

	@Override
	@JavascriptInterface
	public void doHomework(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.doHomework(json);
		}
	}

	@Override
	@JavascriptInterface
	public void openApp(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openApp(url);
		}
	}

	@Override
	@JavascriptInterface
	public void setCanGoBack() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.setCanGoBack();
		}
	}

	@Override
	@JavascriptInterface
	public void showPhotoBrowser(String id) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showPhotoBrowser(id);
		}
	}

	@Override
	@JavascriptInterface
	public void showLoading(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showLoading(url);
		}
	}

	@Override
	@JavascriptInterface
	public void showTakePhoto(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showTakePhoto(json);
		}
	}

	@Override
	@JavascriptInterface
	public void openVideoWebview(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openVideoWebview(json);
		}
	}

	@Override
	@JavascriptInterface
	public void closeVideo(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.closeVideo(json);
		}
	}

	@Override
	@JavascriptInterface
	public void openLiveStream(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openLiveStream(json);
		}
	}

	@Override
	@JavascriptInterface
	public String getAppIsLogin() {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.getAppIsLogin();
		}
		return "";
	}

}
