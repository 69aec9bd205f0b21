/*
 * Turns the raw access-token response into AuthListener calls: it reads the JSON code and data
 * fields, passes the token on success and a message on any other outcome. Network failures from
 * the requester are forwarded as failures, and cancellation produces no callback.
 */
package com.zalrerex.sdk.http;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrerex.sdk.event.AuthListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AccessToken获取的成功错误定义
 * 
 */
final class AccessTokenRetryAdapter implements RetryingRequester.RetryCallback {
    private AuthListener listener;

    AccessTokenRetryAdapter(AuthListener listener) {
        this.listener = listener;
    }

    public final void onSuccess(String accessToken) {
        if (listener != null) listener.onSuccess(accessToken);
    }

    public final void onError(String error) {
        if (listener != null) listener.onFailure(error);
    }

    @Override
    public final void onResult(String result) {
        // An empty body returns here, so neither onSuccess nor onFailure reaches the listener for
        // that request.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(result);
            // optInt returns 0 when "code" is missing, so a response without a code field is
            // treated like code 0.
            int code = obj.optInt("code");
            if (code == 0) {
                JSONObject data = obj.optJSONObject("data");
                if (data != null) {
                    // optString yields an empty string when "access_token" is absent, and that
                    // empty value is still reported as success.
                    String accessToken = data.optString("access_token");
                    onSuccess(accessToken);
                    return;
                }
            }
            // Reached for a nonzero code or a missing data object; both give the same fixed
            // failure message as a parse error.
            onError("鉴权失败");
        } catch (JSONException e) {
            e.printStackTrace();
            onError("鉴权失败");
        }
    }

    @Override
    public final void onFailure(String msg) {
        onError(msg);
    }

    @Override
    public final void onCancelled() {
    }
}
