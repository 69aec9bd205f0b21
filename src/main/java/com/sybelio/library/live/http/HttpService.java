/*
 * Static facade over an OkHttpClientContainer for JSON and form requests. initHttpService must run
 * first to fill containerApi. Each request method has the container build a GET or POST Call,
 * hands it to HttpCallUtil.execute with the expected result type, and returns the Call to the
 * caller. onDestory clears the tracked calls and the logging interceptor.
 */
package com.sybelio.library.live.http;

import com.sybelio.library.live.http.net.HttpCallUtil;
import com.sybelio.library.live.http.net.HttpCallback;
import com.sybelio.library.live.http.net.OkHttpClientContainer;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpService {

    /**
     * Shared by every request method; it stays null until initHttpService succeeds, and requests
     * made before that throw NullPointerException.
     */
    public static OkHttpClientContainer containerApi;

    public static void initHttpService() {
        // A failure to build the container is only logged, which leaves containerApi unchanged.
        try {
            containerApi = provideHttpApi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onDestory() {
        HttpCallUtil.clearAllCall();
        OkHttpClientContainer.clearHttpLoggingInterceptor();
    }

    public static OkHttpClientContainer provideHttpApi() {
        return new OkHttpClientContainer();
    }

    public static Call postJSONObjectRecvString(String url, JSONObject object, HttpCallback<String> callback) {
        Call call = containerApi.buildPostJsonCall(url, object);
        // String.class tells HttpCallUtil which type to deliver to the callback.
        HttpCallUtil.execute(call, callback, String.class);
        return call;
    }

    /**
     * 返回JSONObject数据
     *
     * @param path
     */
    public static Call getCommonRecvJSONObject(String path, Map<String, Object> params, HttpCallback<JSONObject> callback) {
        Call call = containerApi.buildGetCall(path, params);
        HttpCallUtil.execute(call, callback, JSONObject.class);
        return call;
    }

    /**
     * post: 表单请求 返回JSONObject数据
     *
     * @param path
     * @param params
     * @return
     */
    public static Call postCommonRecvJSONObject(String path, Map<String, Object> params) {
        // Sends the form with a null callback, for requests whose result the caller does not
        // handle.
        return postCommonRecvJSONObject(path, params, null);
    }

    /**
     * post: 表单请求 返回JSONObject数据
     *
     * @param path
     * @param params
     * @param callback
     * @return
     */
    public static Call postCommonRecvJSONObject(String path, Map<String, Object> params, HttpCallback<JSONObject> callback) {
        Call call = containerApi.buildPostFormCall(path, params);
        HttpCallUtil.execute(call, callback, JSONObject.class);
        return call;
    }

    /**
     * 返回JSONArray数据
     *
     * @param path
     * @param params
     */
    public static Call getCommonRecvJSONArray(String path, Map<String, Object> params, HttpCallback<JSONArray> callback) {
        Call call = containerApi.buildGetCall(path, params);
        // Unlike the JSONObject variants, this passes an extra false flag to execute.
        HttpCallUtil.execute(call, callback, JSONArray.class, false);
        return call;
    }

    /**
     * 返回String数据
     *
     * @param path
     * @param params
     * @param headers
     * @param callback
     * @return
     */
    public static Call getCommonRecvString(String path, Map<String, Object> params, Map<String, String> headers, HttpCallback<String> callback) {
        // The only variant that forwards request headers to the container.
        Call call = containerApi.buildGetCall(path, params, headers);
        HttpCallUtil.execute(call, callback, String.class, false);
        return call;
    }
}
