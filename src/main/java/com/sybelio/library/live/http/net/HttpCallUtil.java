/*
 * Starts HTTP calls through HttpDefaultCall and keeps every started Call in one static list, so
 * clearAllCall can cancel whatever is still pending. execute registers a call before handing it
 * off, and removeCall takes it out again. getObject turns a response body into the type the
 * callback expects. Every access to the list synchronizes on the list itself.
 */
package com.sybelio.library.live.http.net;

import com.sybelio.library.live.http.net.call.HttpDefaultCall;
import com.sybelio.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发起请求并记录未完成的请求，退出直播间时一并取消
 */
public class HttpCallUtil {

    private static final List<Call> CALLS = new ArrayList<Call>();

    /**
     * 回调切回主线程执行
     */
    public static void execute(Call call, HttpCallback callback, Type type) {
        execute(call, callback, type, true);
    }

    public static void execute(Call call, HttpCallback callback, Type type, boolean callbackMainThread) {
        synchronized (CALLS) {
            // The call is registered before it starts, so a clearAllCall that arrives meanwhile
            // still sees it.
            CALLS.add(call);
        }
        HttpDefaultCall.call(call, callback, type, callbackMainThread);
    }

    public static void removeCall(Call call) {
        synchronized (CALLS) {
            CALLS.remove(call);
        }
    }

    /**
     * 取消所有未完成的请求
     */
    public static void clearAllCall() {
        List<Call> calls;
        synchronized (CALLS) {
            // Copies and empties the list under the lock, then cancels outside it, so a removeCall
            // made during cancel neither waits on the lock nor changes the list being walked.
            calls = new ArrayList<Call>(CALLS);
            CALLS.clear();
        }
        for (Call call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }

    /**
     * 把响应文本解析为type对应的类型
     */
    public static Object getObject(Type type, String result) throws Exception {
        // The checks compare the Type by identity. String returns the body unchanged, JSONObject
        // and JSONArray are parsed with org.json, and any other type, including generic ones, goes
        // to Gson; parse errors are thrown to the caller.
        if (type == String.class) {
            return result;
        }
        if (type == JSONObject.class) {
            return new JSONObject(result);
        }
        if (type == JSONArray.class) {
            return new JSONArray(result);
        }
        return GsonUtils.getGson().fromJson(result, type);
    }
}
