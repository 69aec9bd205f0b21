/*
 * Address helpers: extract a host with Uri, returning "" instead of null, and form-encode text as
 * UTF-8.
 */
package com.zalrerex.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * url工具类
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Host of the address, or "" when there is none (a null, empty or relative address).
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /**
     * UTF-8 form encoding; null stays null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Form encoding: a space becomes + and non-ASCII characters become UTF-8 percent
            // escapes.
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // On failure the text comes back unencoded.
            return text;
        }
    }
}
