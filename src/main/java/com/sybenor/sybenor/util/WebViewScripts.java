/*
 * Runs a named JavaScript function in a WebView, building the call text from Java arguments and
 * deleting the function afterwards if asked.
 */
package com.sybenor.sybenor.util;

import android.os.Build;
import android.webkit.WebView;

public class WebViewScripts {

    /**
     * 格式: callName(param, ...)
     * @param deleteAfter 执行完调用一次即删除
     */
    public static void callJavascript(WebView webView, String javascriptName, Object[] params, boolean deleteAfter) {
        StringBuilder builder = new StringBuilder();
        builder.append(javascriptName).append("(");

        if (params != null) {
            int argc = params.length;
            for (Object object : params) {
                // Strings are quoted, with backslash, quote, newline and carriage return escaped.
                // Other values, including null, go in through their string form, so numbers and
                // booleans appear as literals.
                if (object instanceof String) {
                    builder.append("\"");
                    builder.append(((String) object).replace("\\", "\\\\").replace("\"", "\\\"")
                            .replace("\n", "\\n").replace("\r", "\\r"));
                    builder.append("\"");
                } else {
                    builder.append(object);
                }
                builder.append(",");
            }

            // Drops the comma after the last argument. For example, name "f" with params {"a", 3}
            // and deleteAfter true gives f("a",3);delete f;
            if (argc > 0) {
                builder.deleteCharAt(builder.length() - 1); // remove last char ","
            }
        }

        builder.append(");"); // end of ")"

        if (deleteAfter) {
            builder.append("delete ").append(javascriptName).append(";");
        }

        // evaluateJavascript exists from KITKAT on. If it throws, or on older versions, the script
        // runs as a javascript: URL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webView.evaluateJavascript(builder.toString(), null);
            } catch (Throwable t) {
                t.printStackTrace();
                webView.loadUrl("javascript:" + builder.toString());
            }
        } else {
            webView.loadUrl("javascript:" + builder.toString());
        }

    }

}
