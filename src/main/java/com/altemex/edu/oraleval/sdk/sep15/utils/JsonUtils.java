/*
 * Wraps a shared Gson instance in null-returning JSON helpers, routing every call through the NBS
 * Gson instrumentation wrappers.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class JsonUtils {
	private static Gson gson = new Gson();
	private static final String TAG = "a";

	/**
	 * 解析json串
	 * 
	 * @param json
	 * @param cls
	 * @return
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		// Null or empty input returns null without calling Gson.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		if (gson == null) {
			gson = new Gson();
		}
		try {
			return NBSGsonInstrumentation.fromJson(gson, json, cls);
		} catch (Exception e) {
			// A parse failure also returns null, so callers cannot tell bad JSON from empty input.
			return null;
		}
	}

	/**
	 * 对象序列化为json
	 * 
	 * @param object
	 * @return
	 */
	public static String toJson(Object object) {
		// Builds a fresh Gson on every call rather than using the shared field.
		Gson gson = new Gson();
		return NBSGsonInstrumentation.toJson(gson, object);
	}

}
