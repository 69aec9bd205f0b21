/*
 * Builds a request signature from a parameter map and a secret key, and hashes the joined string
 * with Utils.md5.
 */
package com.sybelio.library.live.utils;

import com.sybelio.utils.Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 直播服务接口的参数签名：参数按键名升序拼成 key1=value1&key2=value2，再接上密钥，取MD5
 */
public class SignHelper {

    public static String getSign(Map<String, String> params, String secretKey) {
        StringBuilder builder = new StringBuilder();
        // Copying into a TreeMap sorts keys in String order, so uppercase sorts before lowercase.
        // Example: {b=2, a=1, c=null} with secret "k" gives "a=1&b=2k". Values are appended
        // without encoding.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // The secret follows the last pair with no separator, and a null secret adds nothing.
        builder.append(secretKey == null ? "" : secretKey);
        return Utils.md5(builder.toString());
    }
}
