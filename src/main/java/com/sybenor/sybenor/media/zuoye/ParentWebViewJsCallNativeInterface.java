/*
 * Bridges a WebView page's script to native code: each @JavascriptInterface method hands its
 * arguments to the delegate given to the constructor. Every forwarder checks that delegate for
 * null. Without a delegate, void calls do nothing, and string-returning calls give back null or an
 * empty string. A few methods do their own work before forwarding: the one-argument updateTitle
 * supplies fixed colours, setInitParams unwraps a single field, seekAudio truncates its position,
 * and log_b builds a statistics event itself.
 */
package com.sybenor.sybenor.media.zuoye;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.library.framgent.IBaseJsCallNativeFuntion;
import com.sybelio.logger.YrLogger;
import com.sybenor.sybenor.utils.StatsUtil;
import com.sybenor.sybenor.utils.YLogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 JS调用原生接口
 */
@NBSInstrumented
public class ParentWebViewJsCallNativeInterface implements IBaseJsCallNativeFuntion {

	/**
	 * These are the only keys log_b copies from its etc JSON into the statistics map. Keys that
	 * are missing or empty are skipped.
	 */
	private static final String ETC_S [] = {"s0","s1","s2","s3","s4"};
	/**
	 * May be null, which turns the whole bridge into a no-op. Because of this, every method checks
	 * it before use.
	 */
	private IBaseJsCallNativeFuntion mJsCallNativeFunction = null;

	/**
	 * Keeps the delegate reference as given. Passing null is allowed and makes every later call
	 * inert.
	 */
	public ParentWebViewJsCallNativeInterface(IBaseJsCallNativeFuntion function) {
		this.mJsCallNativeFunction = function;
	}

	@Override
	@JavascriptInterface
	public void redirectLogin(String json) {
		if (mJsCallNativeFunction != null)
			mJsCallNativeFunction.redirectLogin(json);
	}

	@Override
	@JavascriptInterface
	public void openSecondWebview(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openSecondWebview(url);
		}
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
	public void goHome(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.goHome(json);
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
	public void showPhotoBrowser(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showPhotoBrowser(json);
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
	public void externalConfig(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.externalConfig(json);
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
	public void innerJump(String url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.innerJump(url);
		}
	}

	@Override
	@JavascriptInterface
	public String getAppIsLogin() {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.getAppIsLogin();
		}
		// With no delegate the page gets null here. By contrast, isExistApp and the localStorage
		// calls return an empty string in that case.
		return null;
	}

	@Override
	@JavascriptInterface
	public void updateTitle(String json, int textColor, int backgroundColor) {
		// Logs both colour arguments at error level before forwarding.
		YrLogger.e("color--->", "textColor==="+textColor+":::"+backgroundColor+"::"+backgroundColor);
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.updateTitle(json, textColor, backgroundColor);
		}
	}
	
	@JavascriptInterface
	public void updateTitle(String json) {
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.updateTitle(json, 0xff8d9aa2, 0xffffffff);
		}
	}


	@JavascriptInterface
	@Override
	public void pageQueueNew(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueNew(json);
		}
	}

	@JavascriptInterface
	@Override
	public void pageQueueBack(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueBack(json);
		}
	}

	@JavascriptInterface
	@Override
	public void pageQueueRefresh(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueRefresh(json);
		}
	}

	@JavascriptInterface
	@Override
	public void pageQueueQuit() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueQuit();
		}
	}

	@JavascriptInterface
	@Override
	public void registerCallBackFunction(String funtionName) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.registerCallBackFunction(funtionName);
		}
	}

	@JavascriptInterface
	@Override
	public void unregisterCallBackFunction(String funtionName) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.unregisterCallBackFunction(funtionName);
		}
	}

	@JavascriptInterface
	@Override
	public void setScreenOrientation(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.setScreenOrientation(json);
		}
	}

	@JavascriptInterface
	@Override
	public String getInitParams() {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.getInitParams();
		}
		return null;
	}
	
	@JavascriptInterface
	@Override
    public void closeLoading(String json){
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.closeLoading(json);
		}
    }
	
	@JavascriptInterface
	@Override
	public void showLoading(String json){
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showLoading(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void openApp(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openApp(json);
		}
	}

	@JavascriptInterface
	@Override
	public void showToast(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showToast(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void playerVideo(String json) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.playerVideo(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void openLiveStream(String jsonLiving) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openLiveStream(jsonLiving);
		}
	}
	
	@JavascriptInterface
	@Override
	public String isExistApp(String json) {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.isExistApp(json);
		}
		// Returns an empty string rather than null when there is no delegate, the same as the
		// localStorage calls.
		return "";
	}
	
	@JavascriptInterface
	@Override
	public void setCanGoBack() {
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.setCanGoBack();
		}
	}
	
	@JavascriptInterface
	@Override
    public void doHomework(String json) {
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.doHomework(json);
		}
	}
	
	@JavascriptInterface
	@Override
    public void setInitParams(String json){
		if (null != mJsCallNativeFunction) {
			if (null != mJsCallNativeFunction) {
				try {
					// Only the "initParams" field is forwarded, not the whole json. For example,
					// {"initParams":"a=1","x":2} forwards "a=1". If the key is absent, optString
					// forwards an empty string. Invalid JSON throws, the exception is swallowed,
					// and the delegate is never called.
					String initParams = NBSJSONObjectInstrumentation.init(json).optString("initParams");
					mJsCallNativeFunction.setInitParams(initParams);
				} catch(Exception ex){
				}
				
			}
		}
    }
	
	@JavascriptInterface
	@Override
    public void timeStatistics(String json){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.timeStatistics(json);
		}
    }
	
	@JavascriptInterface
	@Override
	public void playAudioControl(String json){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.playAudioControl(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void playAudio(String json){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.playAudio(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void stopAudio(String json){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.stopAudio(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void pauseAudio(String json){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.pauseAudio(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void seekAudio(String json,float position){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.seekAudio(json, (int)position);
		}
	}
	
	@JavascriptInterface
	@Override
	public void loadAudio(String json){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.loadAudio(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void setAudioVolume(String json,float volume){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.setAudioVolume(json, volume);
		}
	}
	
	@JavascriptInterface
	@Override
	public void oralStartRecord(String json){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.oralStartRecord(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void oralStartPlayback(String json){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.oralStartPlayback(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void oralStopRecord(String json){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.oralStopRecord(json);
		}
	}
	
	@JavascriptInterface
	@Override
	public void oralStopPlayback(String json){
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.oralStopPlayback(json);
		}
	}
	
	@Override
	@JavascriptInterface
	public String localStorageSet (String json) {
		if (null != mJsCallNativeFunction) {
			return mJsCallNativeFunction.localStorageSet(json);
		}
		// The localStorage calls return the delegate's string unchanged and fall back to an empty
		// string when there is no delegate.
		return "";
	}
	
	@Override
	@JavascriptInterface
	public String localStorageGet (String key) {
		if (null != mJsCallNativeFunction) {
			return mJsCallNativeFunction.localStorageGet(key);
		}
		return "";
	}
	
	@Override
	@JavascriptInterface
	public String localStorageRemove (String key) {
		if (null != mJsCallNativeFunction) {
			return mJsCallNativeFunction.localStorageRemove(key);
		}
		return "";
	}
	
	@Override
	@JavascriptInterface
	public String localStorageClear (String json) {
		if (null != mJsCallNativeFunction) {
			return mJsCallNativeFunction.localStorageClear(json);
		}
		return "";
	}
	
	@JavascriptInterface
    public void openFairylandPage(String json) {
       Log.d("abc", "");
    }
	
	/**
	 * This method is not an interface override and does not use the delegate. It logs json and etc
	 * together, builds a map from the ETC_S keys, then reports the event through StatsUtil.
	 */
	@JavascriptInterface
	public void log_b(String json,String etc){
    	YLogUtil.i("HTML5", json+","+etc);
		
		HashMap<String,String> map = new HashMap<String, String>();
		
		try {
			// For example, etc = {"s0":"a","s2":"","x":"b"} gives the map {s0=a}: s2 is empty and
			// x is not one of the ETC_S keys.
			JSONObject jsons=NBSJSONObjectInstrumentation.init(etc);
			for(int i=0;i<ETC_S.length;i++){
				if(!TextUtils.isEmpty(jsons.optString(ETC_S[i]))){
					map.put(ETC_S[i], jsons.optString(ETC_S[i]));
				}
			}
		} catch (JSONException e) {
			// When parsing fails, the map stays empty, but the event below is still sent.
			e.printStackTrace();
		}
		
        // The raw etc string is passed along with the filtered map, so keys other than s0 to s4
        // still reach StatsUtil.
        StatsUtil.onEvent(json,true,true, map, etc);
	}

	@JavascriptInterface
	@Override
	public void openVideoWebview(String param) {
	}

	@JavascriptInterface
	@Override
	public void closeVideo(String s) {
		// Passes the same string through unchanged, with no parsing.
		if (null != mJsCallNativeFunction) {
			mJsCallNativeFunction.closeVideo(s);
		}
	}

	@JavascriptInterface
	@Override
	public void requestProxy(String param) {
	}
}
