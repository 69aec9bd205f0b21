/*
 * String checks for empty values and for http or https addresses.
 */
package com.sybelio.library.live.utils.system;

import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtil {

    /**
     * http(s)地址：协议、域名或IP、可选端口，以及可选的路径和参数
     */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "^(https?)://([a-zA-Z0-9\\-]+(\\.[a-zA-Z0-9\\-]+)*)(:\\d{1,5})?([/?#]\\S*)?$");

    public static boolean isEmpty(String str) {
        // Whitespace-only strings are not empty here.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isUrl(String url) {
        // The address is trimmed before matching, so surrounding spaces pass. Only lowercase http
        // or https schemes match, and a port is checked only for one to five digits.
        return !isEmpty(url) && URL_PATTERN.matcher(url.trim()).matches();
    }
}
