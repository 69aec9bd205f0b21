/*
 * Runs a JavaScript string inside a WebView by reflecting into its internal WebViewCore and
 * posting a message to it, instead of calling loadUrl. The first call to
 * onNativeToJsMessageAvailable resolves the core object and its sendMessage method and caches both
 * on this instance. Later calls only build and send a Message. Every reflection failure propagates
 * to the caller as an exception.
 */
package com.sybelio.webkit;

import android.os.Message;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通过 WebView 内核的私有接口直接执行JS（4.4以前的 WebViewCore），不经过 loadUrl("javascript:")。
 * 内核里没有这些私有成员时抛出异常，由调用方退回 loadUrl。
 */
public class PrivateApiBridgeMode {

    /**
     * WebViewCore.EventHub 中执行JS的消息
     */
    private static final int EXECUTE_JS = 194;

    private Method sendMessageMethod;
    private Object webViewCore;

    public void onNativeToJsMessageAvailable(WebView webView, String js) throws Exception {
        // If initReflection throws before the method is found, sendMessageMethod stays null, so
        // the next call repeats the whole lookup.
        if (sendMessageMethod == null) {
            initReflection(webView);
        }
        // The JS string rides as the Message obj under what = EXECUTE_JS. The Message has no
        // target handler and is passed directly to the core's sendMessage.
        Message execJsMessage = Message.obtain(null, EXECUTE_JS, js);
        sendMessageMethod.invoke(webViewCore, execJsMessage);
    }

    private void initReflection(WebView webView) throws Exception {
        Object webViewObject = webView;
        Class<?> webViewClass = WebView.class;
        try {
            // 4.1 起 WebView 把实现放在 mProvider（WebViewClassic）中
            Field providerField = webViewClass.getDeclaredField("mProvider");
            providerField.setAccessible(true);
            webViewObject = providerField.get(webView);
            webViewClass = webViewObject.getClass();
        } catch (NoSuchFieldException e) {
            // 4.1 以前 WebView 自己持有 mWebViewCore
        }

        // getDeclaredField searches only the exact class, which is why the provider's runtime
        // class is used on that path. A missing field throws NoSuchFieldException to the caller.
        Field webViewCoreField = webViewClass.getDeclaredField("mWebViewCore");
        webViewCoreField.setAccessible(true);
        webViewCore = webViewCoreField.get(webViewObject);
        if (webViewCore == null) {
            throw new IllegalStateException("mWebViewCore is null");
        }
        sendMessageMethod = webViewCore.getClass().getDeclaredMethod("sendMessage", Message.class);
        sendMessageMethod.setAccessible(true);
    }
}
