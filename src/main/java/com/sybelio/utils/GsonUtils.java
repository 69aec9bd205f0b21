/*
 * Builds one Gson lazily on the first getGson call. The synchronized getter stops two concurrent
 * first calls from each creating an instance.
 */
package com.sybelio.utils;

import com.google.gson.Gson;

/**
 * One Gson instance shared by every parser; Gson is thread-safe, so it is built once.
 */
public class GsonUtils {

    private static Gson sGson;

    public static synchronized Gson getGson() {
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }
}
