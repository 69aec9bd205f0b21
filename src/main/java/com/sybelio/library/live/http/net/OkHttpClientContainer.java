/*
 * Wraps one OkHttpClient with 15-second connect, read and write timeouts and builds GET, form POST
 * and JSON POST calls on it; the calls are returned unstarted for the caller to run. If HTTP
 * logging is enabled in the global config when a container is constructed, a logging interceptor
 * is added. That interceptor is a single lazily created static instance shared by all containers.
 * getUrlParamsByMap is public and static so other code can build query strings the same way.
 */
package com.sybelio.library.live.http.net;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.utils.LiveLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 持有直播间使用的OkHttpClient，并构建GET、表单POST和JSON POST请求
 */
public class OkHttpClientContainer {

    private static final String TAG = "OkHttpClientContainer";
    private static final long TIMEOUT_SECONDS = 15;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 请求日志拦截器，打开Http日志时加入到Client
     */
    private static Interceptor httpLoggingInterceptor;

    /**
     * Built once in the constructor; every call from this container shares its timeouts and
     * connection pool.
     */
    private final OkHttpClient okHttpClient;

    public OkHttpClientContainer() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // The flag is read only here, so changing it later does not affect containers already
        // built.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportHttpLog()) {
            builder.addInterceptor(getHttpLoggingInterceptor());
        }
        okHttpClient = builder.build();
    }

    /**
     * Synchronized so that two containers built at the same moment get the same interceptor
     * instance.
     */
    private static synchronized Interceptor getHttpLoggingInterceptor() {
        if (httpLoggingInterceptor == null) {
            httpLoggingInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    LiveLog.d(TAG, "--> " + request.method() + " " + request.url());
                    // Times the rest of the chain and logs one line before and one after, for
                    // example "<-- 200 url (120ms)". Added with addInterceptor, it sees each call
                    // once, not each redirect or retry.
                    long start = System.currentTimeMillis();
                    Response response = chain.proceed(request);
                    LiveLog.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
                    return response;
                }
            };
        }
        return httpLoggingInterceptor;
    }

    public static synchronized void clearHttpLoggingInterceptor() {
        // Clients already built keep the old interceptor; only containers constructed afterwards
        // create a new one.
        httpLoggingInterceptor = null;
    }

    public Call buildGetCall(String path, Map<String, Object> params) {
        return buildGetCall(path, params, null);
    }

    public Call buildGetCall(String path, Map<String, Object> params, Map<String, String> headers) {
        String url = path;
        if (params != null && !params.isEmpty()) {
            // Joins with & if the path already has a query and with ? otherwise, so path /a?x=1
            // with {q: h} gives /a?x=1&q=h. Null or empty params leave the path unchanged.
            url = path + (path.contains("?") ? "&" : "?") + getUrlParamsByMap(params);
        }
        Request.Builder builder = new Request.Builder().url(url).get();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Headers with a null name or value are skipped rather than sent.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        return okHttpClient.newCall(builder.build());
    }

    public Call buildPostFormCall(String path, Map<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Values are sent as String.valueOf, so numbers become their decimal text.
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request request = new Request.Builder().url(path).post(form.build()).build();
        return okHttpClient.newCall(request);
    }

    public Call buildPostJsonCall(String url, JSONObject object) {
        // A null object sends the body {} instead of failing.
        RequestBody body = RequestBody.create(JSON, object == null ? "{}" : object.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        return okHttpClient.newCall(request);
    }

    /**
     * 把参数拼成 key1=value1&key2=value2 的形式，值做URL编码，空值的参数不拼入
     */
    public static String getUrlParamsByMap(Map<String, ?> map) {
        StringBuilder builder = new StringBuilder();
        if (map == null) {
            return "";
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // The & is added only when a pair has already been written, so skipped entries leave
            // no stray separator. Keys are appended unencoded, and pairs follow the map's
            // iteration order.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        // Java always supports UTF-8, so the fallback that returns the raw value is not expected
        // to run.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
