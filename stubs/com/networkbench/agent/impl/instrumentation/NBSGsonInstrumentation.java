// Stand-in for Tingyun/NetworkBench APM agent (not served by any registry): Gson pass-through.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class NBSGsonInstrumentation {

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
