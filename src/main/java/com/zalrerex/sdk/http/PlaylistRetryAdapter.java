/*
 * Parses the playlist response with Gson into a StreamResponse and hands it to the
 * PlaylistCallback, reporting parse and network failures through onError.
 */
package com.zalrerex.sdk.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalrerex.sdk.module.StreamResponse;

/**
 * 获取云直播地址的重试页面
 * 
 */
@NBSInstrumented
final class PlaylistRetryAdapter implements RetryingRequester.RetryCallback {
    private PlaylistFetcher.PlaylistCallback callback;

    PlaylistRetryAdapter(PlaylistFetcher.PlaylistCallback callback) {
        this.callback = callback;
    }

    public final void onSuccess(StreamResponse streamResponse) {
        if (callback != null) callback.onSuccess(streamResponse);
    }

    public final void onError(String error) {
        if (callback != null) callback.onError(error);
    }

    @Override
    public final void onResult(String result) {
        // An empty body returns without calling either callback method.
        if (TextUtils.isEmpty(result)) return;

        Gson gson = new GsonBuilder().serializeNulls().create();
        StreamResponse streamResponse = null;
        try {
            // Only a JsonSyntaxException is caught here; the parsed object passes straight to
            // onSuccess without checking its fields.
            streamResponse = NBSGsonInstrumentation.fromJson(gson, result, StreamResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onError("加载数据错误");
            return;
        }

        onSuccess(streamResponse);
    }

    @Override
    public final void onFailure(String msg) {
        onError(msg);
    }

    @Override
    public final void onCancelled() {
    }
}
