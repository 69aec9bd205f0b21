/*
 * signMd5 walks the keys in sorted order, builds the string to sign and hands it to md5, which
 * returns 32 lower-case hex characters; the map is only read.
 */
package com.sybenor.sybenor.utils;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 接口参数签名
 *
 * The parameters are sorted by key and joined as key1=value1&key2=value2, the secret key is
 * appended, and the lower-case MD5 hex of the UTF-8 bytes is the signature. Left out are the "sig"
 * entry itself, file values, and blank values: RequestUtils drops blank values from a GET query,
 * so the server could not check a signature that covered them. Values are written as the request
 * sends them (String.valueOf, so null is "null").
 */
public final class ApiSignUtil {

    private ApiSignUtil() {
    }

    public static String signMd5(Map<String, Serializable> params, String secretKey) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Strings sort by UTF-16 code units, so "Z" comes before "a" and "b10" before "b2".
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            Serializable value = params.get(key);
            // Written as the request sends it: String.valueOf, so null is "null".
            String text = String.valueOf(value);
            // For example {b="2", a="1", sig="x", c=" "} gives "a=1&b=2" before the secret.
            if ("sig".equals(key) || value instanceof File || text.trim().length() == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(key).append('=').append(text);
        }
        // The secret follows the last pair with no "&": "a=1&b=2" with secret s gives "a=1&b=2s";
        // a null secret adds nothing.
        builder.append(secretKey == null ? "" : secretKey);
        return md5(builder.toString());
    }

    private static String md5(String source) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Two digits per byte, high nibble first; & 0xf drops sign extension, so byte -1
                // gives "ff", and forDigit yields lower-case letters.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
