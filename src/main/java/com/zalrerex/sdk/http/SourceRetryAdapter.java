/*
 * Parses a source-list response, collecting each entry of its "data" array as a string and passing
 * the list to SourceCallback. Parse errors and network failures both become a plain onFailure with
 * no message.
 */
package com.zalrerex.sdk.http;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取云直播源的重试页面
 * 
 */
@NBSInstrumented
final class SourceRetryAdapter implements RetryingRequester.RetryCallback {
    private PlaylistFetcher.SourceCallback callback;

    SourceRetryAdapter(PlaylistFetcher.SourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(String result) {
        // An empty body returns without notifying the callback.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(result);
            if (callback != null) {
                // optJSONArray returns null when "data" is absent or not an array; the length call
                // then throws and the catch reports onFailure.
                JSONArray arr = obj.optJSONArray("data");
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    // optString converts each element to text, so numbers or nested values become
                    // their string forms rather than causing errors.
                    urls.add(arr.optString(i));
                }
                callback.onSuccess(urls);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    @Override
    public final void onFailure(String msg) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public final void onCancelled() {
    }
}
