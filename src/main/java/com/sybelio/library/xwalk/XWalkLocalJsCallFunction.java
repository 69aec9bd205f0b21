/*
 * Relays UI client events to whichever XWalkOnLocalJsCallBack is registered. openFileChooser,
 * onReceivedTitle and onFullscreenToggled forward their arguments unchanged and are dropped while
 * no listener is set, and onCallBack and onCallError do nothing. The listener can be replaced at
 * any time through setOnLocalJsCallBackListener, which XWalkBaseWebView exposes.
 */
package com.sybelio.library.xwalk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ValueCallback;

import org.xwalk.core.XWalkView;

public class XWalkLocalJsCallFunction implements XWalkInternalWebChromeClient.JsCallJavaListener {
    private Context mContext = null;
    /**
     * new Handler() binds to the Looper of the constructing thread, so construction must happen on
     * a thread that has one.
     */
    private Handler mHandler = new Handler();
    private XWalkOnLocalJsCallBack mOnLocalJsCallBack = null;

    public XWalkLocalJsCallFunction(Context context, Object call) {
        this.mContext = context;
    }

    public void setOnLocalJsCallBackListener(XWalkOnLocalJsCallBack onBack) {
        this.mOnLocalJsCallBack = onBack;
    }

    @Override
    public void openFileChooser(XWalkView view, ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (this.mOnLocalJsCallBack != null) {
            this.mOnLocalJsCallBack.openFileChooser(view, uploadMsg, acceptType, capture);
        }
    }

    @Override
    public void onReceivedTitle(XWalkView view, String title) {
        if (this.mOnLocalJsCallBack != null) {
            this.mOnLocalJsCallBack.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
        if (this.mOnLocalJsCallBack != null) {
            this.mOnLocalJsCallBack.onFullscreenToggled(view, enterFullscreen);
        }
    }

    @Override
    public void onCallBack() {
    }

    @Override
    public void onCallError(String errorString) {
    }
}
