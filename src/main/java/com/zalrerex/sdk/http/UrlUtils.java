/*
 * String helpers for URLs handed to the SDK. They split a URL into scheme and address on "://",
 * test for the custom scheme and the SDK host, and parse a JSON payload carried after "#" once a
 * few HTML entities are undone.
 */
package com.zalrerex.sdk.http;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * url工具类
 */
@NBSInstrumented
public final class UrlUtils {
    private static String PROTOCOL = "htsdk";
    private static String HOST = "open.liveroom.example";

    public UrlUtils() {
    }

    /**
     * The scheme is everything before the first "://"; a string without one is its own scheme, so
     * the comparison is on the whole string.
     */
    public static boolean isHtsdkUrl(String url) {
        return PROTOCOL.equals(getScheme(url));
    }

    public static boolean hasHost(String url, String host) {
        return host.equals(getAddress(url));
    }

    /**
     * http, https and ftp match in any case; the custom scheme matches only in lower case, as
     * stored.
     */
    public static boolean isWebUrl(String url) {
        String scheme = getScheme(url);
        return scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("ftp") || scheme.equals(PROTOCOL);
    }

    /**
     * Plain substring test, so the host may appear anywhere, including in the query.
     */
    public static boolean isSdkHostUrl(String url) {
        return url.contains(HOST) ?true:false;
    }

    public static String getAddress(String url) {
        String[] parts = url.split("://");
        if(parts.length <= 1) {
            return "";
        } else {
            String[] addressParts = parts[1].split("#");
            return addressParts[0];
        }
    }

    public static JSONObject parseJsonObject(String url) throws JSONException {
        int hashIndex = url.indexOf("#");
        String head = url.substring(0, hashIndex);
        String fragment = url.substring(url.indexOf("#") + 1, url.length());
        final String[] parts = new String[]{head, fragment};
        return NBSJSONObjectInstrumentation.init(unescapeHtml(parts[1]));
    }

    /**
     * Same split and unescaping as parseJsonObject, but the payload must be a JSON array.
     */
    public static JSONArray parseJsonArray(String url) throws JSONException {
        int hashIndex = url.indexOf("#");
        String head = url.substring(0, hashIndex);
        String fragment = url.substring(url.indexOf("#") + 1, url.length());
        final String[] parts = new String[]{head, fragment};
        return NBSJSONArrayInstrumentation.init(unescapeHtml(parts[1]));
    }

    /**
     * UTF-8 form decoding of text the page sent URL-encoded; empty text, or text that does not
     * decode (a stray "%"), stays as it is.
     */
    public static String decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            return URLDecoder.decode(text, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String getScheme(String url) {
        String[] parts = url.split("://");
        return parts[0];
    }

    /**
     * Only these five entities are decoded; "&amp;" and any other entity stay as written.
     */
    private static String unescapeHtml(String text) {
        if(TextUtils.isEmpty(text)) {
            return text;
        } else {
            text = text.replaceAll("&gt;", ">");
            text = text.replaceAll("&lt;", "<");
            text = text.replaceAll("&nbsp;", " ");
            text = text.replaceAll("&quot;", "\"");
            text = text.replaceAll("&#39;", "\'");
            return text;
        }
    }
}
