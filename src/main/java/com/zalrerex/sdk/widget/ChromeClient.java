/*
 * WebChromeClient for MtWebView whose two overrides both consume their event.
 */
package com.zalrerex.sdk.widget;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalrerex.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * Chrome client of the room page: page console output goes to the SDK log, and a page alert is
 * logged and confirmed at once so it never blocks the classroom with a dialog.
 */
final class ChromeClient extends WebChromeClient {
    /**
     * Held weakly so this client does not keep the view from being collected.
     */
    private final WeakReference<MtWebView> viewRef;

    ChromeClient(MtWebView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.info(Logger.TAG, "console:" + consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
        // true tells WebView the message was handled.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.info(Logger.TAG, "alert:" + message);
        // Confirming ends the alert call in the page's script, which then continues.
        result.confirm();
        // true means WebView shows no dialog of its own.
        return true;
    }
}
