/*
 * Bridges the slide web page and native code. The constructor registers a JsCallNativeInterface
 * bound to this presenter on the web view. Messages from the page arrive in sendMessage keyed by a
 * type string, and are switched to the UI thread and mapped to ILiveWebView callbacks.
 * Native-to-page calls go out through callBackJsFunction, and requestPPTInfo asks the socket layer
 * for slide information. onDestroy detaches both directions and drops the context, after which
 * sendMessage and callBackJsFunction return at once.
 */
package com.sybelio.library.live.presenter;

import android.app.Activity;
import android.content.Context;

import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.widget.webkit.ILiveWebView;
import com.sybelio.library.live.widget.webkit.JsCallNativeInterface;
import com.sybelio.library.live.widget.webkit.LiveJsCallNativeInterface;
import com.sybelio.utils.Utils;
import com.sybelio.webkit.NativeCallJsFunctionName;

@Deprecated
public class PPTPresenter extends BasePresenter implements LiveJsCallNativeInterface {

    private ILiveWebView mILiveWebView;

    private JsCallNativeInterface jsCallNativeInterface;

    private Context mContext;

    public PPTPresenter(ILiveWebView webview, Context context) {
        mILiveWebView = webview;
        mContext = context;
        jsCallNativeInterface = new JsCallNativeInterface(this);
        mILiveWebView.addJavascriptInterface(jsCallNativeInterface);
    }

    @Override
    public void sendMessage(final String type, final String messages) {
        // A message is dropped when the presenter is destroyed, when the context is not an
        // Activity, or when that Activity is finishing.
        if (mContext == null || mILiveWebView == null) {
            return;
        }
        //切换到UI线程处理
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because onDestroy may clear the view
                    // between posting and running.
                    if (mILiveWebView == null) {
                        return;
                    }
                    // Each known type maps to one callback; pptSlideChange matches but does
                    // nothing, and unknown types are ignored.
                    if (Utils.isStringEquals(type, "pptLoadingStart")) {
                        mILiveWebView.onPPTLoadingStart();
                    } else if (Utils.isStringEquals(type, "pptInitalFinish")) {
                        mILiveWebView.onPPTInitalFinish();
                    } else if (Utils.isStringEquals(type, "pptSlideChange")) {
                    } else if (Utils.isStringEquals(type, "pptLoadingEnd")) {
                        mILiveWebView.onPPTLoadingEnd();
                    } else if (Utils.isStringEquals(type, "pptPlayingStart")) {
                        mILiveWebView.onPPTPlayingStart();
                    } else if (Utils.isStringEquals(type, "pptPlayingEnd")) {
                        mILiveWebView.onPPTPlayingEnd();
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        if (mILiveWebView != null) {
            // Detaches the local callback and the JS interface before dropping the view reference.
            mILiveWebView.setOnLocalJsCallBack(null);
            mILiveWebView.addJavascriptInterface(null);
            mILiveWebView = null;
        }
        if (jsCallNativeInterface != null) {
            // The bridge object was built around this presenter, so its callback is cleared as
            // well.
            jsCallNativeInterface.setmLocalJsCallFunction(null);
            jsCallNativeInterface = null;
        }
        mContext = null;
    }

    public void requestPPTInfo() {
        LiveSocketManager.INSTANCE.getPptInfo();
    }

    public void callBackJsFunction(final NativeCallJsFunctionName functionName, final Object[] obj) {
        if (mContext == null || mILiveWebView == null) {
            return;
        }
        mILiveWebView.callBackJsFunction(functionName, obj);
    }
}
