/*
 * Receives the outcome of one HTTP request: either the parsed result or the exception that stopped
 * it.
 */
package com.sybelio.library.live.http.net;

/**
 * HTTP请求结果回调，T为解析后的结果类型（String、JSONObject、JSONArray或Gson实体）
 */
public interface HttpCallback<T> {

    void onSuccess(T t);

    void onFailure(Exception e);
}
