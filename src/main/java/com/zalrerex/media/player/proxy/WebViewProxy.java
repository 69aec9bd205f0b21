/*
 * setProxy and clearProxy differ only in whether they write or remove the four proxy properties.
 * Both then end in notifyProxyChange, which uses reflection on the application's receiver
 * registry, and whose boolean tells the caller whether any WebView listener was reached.
 */
package com.zalrerex.media.player.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.webkit.WebView;

import com.zalrerex.utils.Logger;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Routes a WebView's requests through an HTTP proxy (the local cache server). The WebView reads
 * the proxy from the http(s).proxyHost/Port system properties when it gets a proxy-change
 * broadcast, so the properties are set (or cleared) and the WebView's ProxyChangeListener
 * receivers registered in the application's LoadedApk are told directly.
 */
public final class WebViewProxy {
    private static final String TAG = "WebViewProxy";

    private WebViewProxy() {
    }

    /**
     * @param applicationClassName class holding the LoadedApk; null means the application
     *                             context's own class
     * @return whether a WebView proxy listener was told
     */
    public static boolean setProxy(WebView webView, String host, int port, String applicationClassName) {
        // These properties are process-wide, so everything in the process that reads them sees the
        // new proxy, not only this WebView.
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port));
        return notifyProxyChange(webView, applicationClassName);
    }

    public static boolean clearProxy(WebView webView) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        return notifyProxyChange(webView, null);
    }

    /**
     * Errors are logged, not thrown; a failure after the first listener was called still returns
     * true.
     */
    private static boolean notifyProxyChange(WebView webView, String applicationClassName) {
        Context appContext = webView.getContext().getApplicationContext();
        boolean notified = false;
        try {
            Class<?> applicationClass = applicationClassName != null
                    ? Class.forName(applicationClassName) : appContext.getClass();
            Field loadedApkField = findField(applicationClass, "mLoadedApk");
            // The field is read from the application context, so the named class must be that
            // context's class or one of its superclasses.
            Object loadedApk = loadedApkField.get(appContext);
            Field receiversField = findField(loadedApk.getClass(), "mReceivers");
            // Each value is itself a map whose keys are the registered receivers; any other layout
            // ends in the catch.
            Map<?, ?> receivers = (Map<?, ?>) receiversField.get(loadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object receiver : ((Map<?, ?>) receiverMap).keySet()) {
                    // Matched by a class-name substring. Every matching receiver is called
                    // directly on the calling thread, with a bare PROXY_CHANGE_ACTION intent.
                    if (receiver.getClass().getName().contains("ProxyChangeListener")) {
                        ((BroadcastReceiver) receiver).onReceive(appContext, new Intent(Proxy.PROXY_CHANGE_ACTION));
                        notified = true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "proxy change not delivered: " + e);
        }
        return notified;
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        // Walks up the superclasses so that a field declared in a base class is found;
        // NoSuchFieldException names the field when no class has it.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
