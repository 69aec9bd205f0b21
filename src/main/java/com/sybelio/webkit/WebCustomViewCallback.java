/*
 * Adapter that lets code written against ICustomViewCallback drive a system
 * WebChromeClient.CustomViewCallback. onCustomViewHidden forwards to the wrapped callback, which
 * must not be null or the call throws.
 */
package com.sybelio.webkit;

import android.webkit.WebChromeClient;

import com.sybelio.webkit.hydra.ICustomViewCallback;

/**
 * 系统 WebView 的 CustomViewCallback 包装为 ICustomViewCallback
 */
public class WebCustomViewCallback implements ICustomViewCallback {

    private WebChromeClient.CustomViewCallback customViewCallback;

    public WebCustomViewCallback(WebChromeClient.CustomViewCallback customViewCallback) {
        this.customViewCallback = customViewCallback;
    }

    @Override
    public void onCustomViewHidden() {
        customViewCallback.onCustomViewHidden();
    }
}
