/*
 * Builds a JavaScript call from a callback name and arguments and runs it in a WebView, optionally
 * deleting the callback afterwards so it fires once.
 */
package com.sybenor.sybenor.utils;

import android.webkit.WebView;

public class JsUtil {

    public static void callbackJs(WebView webView, String callback, Object[] args, boolean autoDelete) {
        StringBuilder sb = new StringBuilder();
        sb.append(callback).append("(");
        if (args != null) {
            int size = args.length;
            for (Object arg : args) {
                if (arg instanceof String) {
                    // escape so the value stays inside a JS string literal
                    sb.append("\"").append(((String) arg).replace("\\", "\\\\").replace("\"", "\\\"")
                            .replace("\n", "\\n").replace("\r", "\\r")).append("\"");
                } else {
                    // Non-string arguments are inserted through their text form without quotes, so
                    // numbers and booleans become JS literals.
                    sb.append(arg);
                }
                sb.append(",");
            }
            if (size > 0) {
                // Drops the trailing comma, so args {"a", 1} give cb("a",1);.
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        sb.append(");");

        if (autoDelete) {
            sb.append("delete ").append(callback).append(";");
        }

        // WebView requires this call on the UI thread; the script's result is discarded.
        webView.evaluateJavascript(sb.toString(), null);
    }
}
