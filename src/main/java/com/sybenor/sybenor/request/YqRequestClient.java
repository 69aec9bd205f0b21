/*
 * Sends signed HTTP requests to the app server with OkHttp and turns the replies into typed
 * results, raw JSON or RxJava streams. Each public entry point calls executeRequest, which adds
 * the shared signed parameters, builds a form, multipart or query-string request in
 * buildRequestBody, runs it through sendRequest and performHttp, and then strips and logs the
 * reply text. readResponseBody wraps the server text as a string under "body" next to a "header"
 * array, so every caller parses "body" a second time before reading "success" and "data". A
 * per-thread flag, useBaseUrl, set by the *UseBase variants, decides whether the path is prefixed
 * with ServerConfig.appServerUrl; it must be set on the same thread that later builds the request
 * body. Business errors with codes 10030 or 10031 log the user out and show a kick-off dialog.
 */
package com.sybenor.sybenor.request;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.network.HttpManager;
import com.sybelio.network.HttpUtils;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.network.api.NetworkError;
import com.sybelio.network.api.NetworkResponse;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.utils.IOUtils;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.base.bean.BaseResponseBody;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.helper.LoginKickOffHelper;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.util.AppUtils;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.NetworkUtils2;
import com.sybenor.sybenor.util.SignUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class YqRequestClient {

    /**
     * Log tags: this one is used by executeRequest for masked parameters and the request URL with
     * its reply, and responseLogTag by performHttp for the method, status code and cookie.
     */
    private static final String requestLogTag = "net_req_resp";
    private static final String responseLogTag = "net_resp";

    // Per-thread, so a request on another thread neither consumes nor resets this one's flag.
    private static final ThreadLocal<Boolean> useBaseUrl = new ThreadLocal<Boolean>();

    /**
     * Adds the parameters every request carries to the given map in place, then signs it; callers
     * that reuse a map simply overwrite the same keys on the next call.
     */
    public static void addCommonParams(HashMap<String, Serializable> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        String token = LoginManager.getToken();
        // The token is added only when the user is logged in, so anonymous requests are signed
        // without it.
        if (!TextUtils.isEmpty(token)) {
            //登录公共参数
            params.put("token", token);
        }

        params.put("deviceid", DeviceInfoManager.getDeviceInfo()
            .getDeviceId());

        String deviceName = DeviceInfoManager.getDeviceInfo().getDeviceName();
        try {
            // Spaces are removed from the device name, so a name such as "Foo Bar 2" is sent as
            // "FooBar2"; any exception here leaves the model entry out instead of failing the
            // request.
            params.put("model", TextUtils.isEmpty(deviceName) ? "" : deviceName.replaceAll(" ", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("", DeviceInfoManager.getDeviceInfo()
            .getAndroidVersion());
        params.put("appid", "YOUR_APP_ID");
        params.put("version", AppUtils.getVersionName(SybeNorApp.getInstance()));

        params.put("net", NetworkUtils2.getActiveNetworkTypeName(SybeNorApp.getInstance()));
        // Milliseconds since the epoch, as a string, so every call produces a different signature
        // input.
        params.put("timestamp", "" + System.currentTimeMillis());
        params.put("channel", StringUtils2.getMetaData("UMENG_CHANNEL"));
        params.put("osType", "android");
        params.put("coord", "0,0");

        // The signature covers every entry already in the map, including the caller's own
        // parameters, so this must remain the last step; anything put into the map afterwards
        // would not be signed.
        String sign = SignUtil.md5Sign(params);
        params.put("", sign);
    }

    /**
     * Runs one synchronous request and returns the processed reply text, or null; transport
     * failures are written into the caller's XueError by the listener instead of being thrown.
     */
    private static String executeRequest(String url, final XueError error, HashMap<String, Serializable> params,
            HttpUtils.HttpMethod poll) {
        if (params == null) {
            params = new HashMap<>();
        }
        // Mutates the caller's map, so after the call it also holds the common parameters and the
        // signature.
        addCommonParams(params);

        Pair<String, ? extends RequestBody> paramsPair = buildRequestBody(url, params, poll);
        // sendRequest returns null when there is no network or an exception occurs, an empty
        // string on a non-200 status, and the wrapped reply otherwise; only onApiError carries
        // information back.
        String result = sendRequest(paramsPair.first, poll, new ResponseListener() {

            @Override
            public void onApiError(NetworkError e) {
                error.mErrorCode = e.getErrorCode();
                error.mErrorMessage = e.getLocalizedMessage();
            }

            @Override
            public void onApiCompleted(NetworkResponse result) {

            }
        }, paramsPair.second, "");
        Pattern pattern = Pattern.compile("");
        if (result != null) {
            // Remove every match of the pattern together with an adjacent comma
            StringBuilder replaceStr = new StringBuilder(result);
            Matcher matcher = pattern.matcher(result);
            int deletedCount = 0;
            while (matcher.find()) {
                // Example: a first match at original [5,8) with a comma at 4 deletes [4,8) and
                // sets deletedCount to 4; a later match at original [10,12) then maps to [6,8) in
                // the builder.
                int start = matcher.start() - deletedCount;
                int end = matcher.end() - deletedCount;
                if (start > 0 && replaceStr.charAt(start - 1) == ',') {
                    replaceStr.replace(start - 1, end, "");
                    deletedCount += end - start + 1;
                } else if (end < replaceStr.length() - 1 && replaceStr.charAt(end) == ',') {
                    replaceStr.replace(start, end + 1, "");
                    deletedCount += end - start + 1;
                } else {
                    replaceStr.replace(start, end, "");
                    deletedCount += end - start;
                }
            }
            result = replaceStr.toString();

            // Logs a copy of the parameters so that masking the token does not change the map that
            // was signed and sent.
            HashMap<String, Serializable> loggedParams = params == null ? null : new HashMap<>(params);
            if (loggedParams != null && loggedParams.containsKey("token")) {
                loggedParams.put("token", "***");
            }
            LogHelper.logInfoWithTag(requestLogTag, " request params = " + loggedParams);
            // The regex masks a token query value in the URL, so "?a=1&token=abc&b=2" is logged as
            // "?a=1&token=***&b=2".
            LogHelper.logToFile(requestLogTag, paramsPair.first.replaceAll("([?&]token=)[^&]*", "$1***"), result);
        }

        return result;
    }

    /**
     * Copies errorCode, info and errorData from a body whose success is false into the given error
     * and returns that same object; missing fields fall back to the opt* defaults.
     */
    private static XueError parseErrorFromJson(XueError error, JSONObject bodyObj) {
        try {
            error.mErrorCode = bodyObj.optInt("errorCode");
            error.mErrorMessage = bodyObj.optString("info");
            error.errorData = bodyObj.optJSONObject("errorData");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These two codes end the session: a message containing "TOKEN" is cleared, the user is
        // logged out at once, and the UI follow-up is deferred.
        if (error.mErrorCode == 10030 || error.mErrorCode == 10031) {
            if (!TextUtils.isEmpty(error.mErrorMessage) && error.mErrorMessage.contains("TOKEN")) {
                error.mErrorMessage = "";
            }

            LoginManager.logout();

            // The empty task exists only so the callback runs through TaskExecutor; it sends event
            // 4020 and then shows the kick-off dialog on the current top activity.
            TaskExecutor.submit(new TaskExecutor.EmptyTask(), new TaskExecutor.Callback2() {
                @Override
                public void onComplete(TaskExecutor.Task task, XueError xueError, Object result) {
                    //发送退出账号连接失效事件
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(4020));

                    LoginKickOffHelper.showKickOffDialog(ActivityStack.getInstance().getTopActivity());
                }
            });
        }

        return error;
    }

    /**
     * 返回Data为Gson解析出的具体T实例
     */
    public static <F, T extends BaseResponseBody> Pair<XueError, T> requestBean(String url,
            HashMap<String, Serializable> params, Class<T> tClass, HttpUtils.HttpMethod poll) {
        // Returns (null, bean) on success; on failure it returns a filled error and a null bean.
        XueError error = new XueError();
        String result = executeRequest(url, error, params, poll);
        T dataBody = null;
        // Code 9999 covers a null or empty reply, an empty "body", and any parse exception caught
        // below.
        if (Utils.isStringEmpty(result)) {
            error.mErrorCode = 9999;
            error.mErrorMessage = "";
        } else {
            JSONObject object;
            try {
                object = NBSJSONObjectInstrumentation.init(result);
                // The reply is the wrapper built by readResponseBody, and "body" holds the server
                // text as a string, so it is parsed into a JSONObject again.
                String bodyStr = object.getString("body");
                if (TextUtils.isEmpty(bodyStr)) {
                    error.mErrorCode = 9999;
                    error.mErrorMessage = "";
                } else {
                    JSONObject bodyObj = NBSJSONObjectInstrumentation.init(bodyStr);
                    // getBoolean throws when "success" is missing or not a boolean, which lands in
                    // the outer catch and yields 9999.
                    boolean success = bodyObj.getBoolean("success");
                    if (!success) {//业务逻辑错误
                        error = parseErrorFromJson(error, bodyObj);
                    } else {

                        try {
                            // getJSONObject throws when "data" is missing, null or an array; that
                            // case is caught below and returns a null error with a null bean.
                            // requestJson is the variant that handles array data.
                            JSONObject data = bodyObj.getJSONObject("data");
                            Gson gson = new Gson();
                            String json;
                            if (!(data instanceof JSONObject)) {
                                json = data.toString();
                            } else {
                                json = NBSJSONObjectInstrumentation.toString((JSONObject) data);
                            }

                            if (!(gson instanceof Gson)) {
                                dataBody = gson.fromJson(json, tClass);
                            } else {
                                dataBody = NBSGsonInstrumentation.fromJson((Gson) gson, json, tClass);
                            }
                            // A null error is how callers recognise success.
                            error = null;
                        } catch (JSONException e1) {

                            e1.printStackTrace();
                            error = null;
                        }


                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
                error.mErrorCode = 9999;
                error.mErrorMessage = "";
            }

        }
        return Pair.create(error, dataBody);
    }

    /**
     * 返回Data为Gson解析出的具体T实例
     */
    public static <E extends XueError, T> Observable<RespBody<E, T>> requestRx(final String path,
            final Class<T> tClass,
            final HttpUtils.HttpMethod method) {
        // Sends only the common signed parameters, because the map starts empty and the flag is
        // not set here.
        HashMap<String, Serializable> paramsMap = new HashMap<>();
        return createRxRequest(path, paramsMap, tClass, method);
    }

    /**
     * 返回Data为Gson解析出的具体T实例
     *
     * @param useBase 是否使用基路径，false为不使用
     */
    public static <E extends XueError, T> Observable<RespBody<E, T>> requestRxUseBase(
            final String url, final HashMap<String, Serializable> params,
            final Class<T> tClass, final HttpUtils.HttpMethod poll, final boolean useBase) {
        // The flag is read and cleared straight away by createRxRequest on this same thread,
        // before any other request can see it.
        useBaseUrl.set(useBase);
        return createRxRequest(url, params, tClass, poll);
    }

    /**
     * Builds a cold Observable: nothing is sent until subscription, the request and parsing then
     * run on the io scheduler, and the RespBody is delivered on the Android main thread.
     */
    public static <E extends XueError, T> Observable<RespBody<E, T>> createRxRequest(
        final String path,
        final HashMap<String, Serializable> params,
        final Class<T> tClass,
        final HttpUtils.HttpMethod method) {
        // Take the flag requestRxUseBase set on this thread now, and set it again on the thread that
        // runs call().
        final boolean useBase = !Boolean.FALSE.equals(useBaseUrl.get());
        useBaseUrl.remove();
        //create Rx
        return Observable
            .fromCallable(new Callable<RespBody<E, T>>() {
                @Override
                public RespBody<E, T> call() throws Exception {
                    // A ThreadLocal value does not follow work onto the io thread, so the flag is
                    // set again here, where buildRequestBody reads it.
                    useBaseUrl.set(useBase);
                    return buildRespBody();
                }

                // Uses the same parsing as requestBean, but packs the error and bean into a
                // RespBody instead of a Pair.
                public RespBody<E, T> buildRespBody() {
                    RespBody bodyRx = new RespBody<>();
                    XueError error = new XueError();
                    String result = executeRequest(path, error, params, method);
                    T dataBody = null;
                    if (Utils.isStringEmpty(result)) {
                        error.mErrorCode = 9999;
                        error.mErrorMessage = "";
                    } else {
                        JSONObject object;
                        try {
                            object = NBSJSONObjectInstrumentation.init(result);
                            String bodyStr = object.getString("body");
                            if (TextUtils.isEmpty(bodyStr)) {
                                error.mErrorCode = 9999;
                                error.mErrorMessage = "";
                            } else {
                                JSONObject bodyObj = NBSJSONObjectInstrumentation.init(bodyStr);
                                boolean success = bodyObj.getBoolean("success");
                                if (!success) {//业务逻辑错误
                                    error
                                        = parseErrorFromJson(error, bodyObj);
                                } else {

                                    try {
                                        JSONObject data = bodyObj.getJSONObject("data");
                                        Gson gson = new Gson();
                                        String json;
                                        if (!(data instanceof JSONObject)) {
                                            json = data.toString();
                                        } else {
                                            json = NBSJSONObjectInstrumentation.toString((JSONObject) data);
                                        }

                                        if (!(gson instanceof Gson)) {
                                            dataBody = gson.fromJson(json, tClass);
                                        } else {
                                            dataBody = NBSGsonInstrumentation.fromJson((Gson) gson, json, tClass);
                                        }
                                        error = null;
                                    } catch (JSONException e1) {

                                        e1.printStackTrace();
                                        error = null;
                                    }


                                }
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                            error = null;
                        }

                    }
                    // bodyRx is created fresh above, so its error is always null here and the
                    // parsed error is always copied in.
                    if (bodyRx.error == null) {
                        bodyRx.error = error;
                    }
                    bodyRx.result = dataBody;
                    return bodyRx;
                }
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    /**
     * 返回Data为JSONObject，方便处理data为非{}内容，如：data:[]返回
     */
    public static Pair<XueError, Object> requestJson(String url,
            HashMap<String, Serializable> params, HttpUtils.HttpMethod poll) {
        // Like requestBean, but returns "data" as a JSONObject so callers can handle data that is
        // not an object.
        XueError error = new XueError();
        String result = executeRequest(url, error, params, poll);
        JSONObject dataObj = null;
        if (Utils.isStringEmpty(result)) {
            error.mErrorCode = 9999;
            error.mErrorMessage = "";
        } else {
            JSONObject object;
            try {
                object = NBSJSONObjectInstrumentation.init(result);
                String bodyStr = object.getString("body");
                if (TextUtils.isEmpty(bodyStr)) {
                    error.mErrorCode = 9999;
                    error.mErrorMessage = "";
                } else {
                    JSONObject bodyObj = NBSJSONObjectInstrumentation.init(bodyStr);

                    boolean success = bodyObj.getBoolean("success");
                    if (!success) {//业务逻辑错误
                        error
                            = parseErrorFromJson(error, bodyObj);
                    } else {
                        try {
                            // When "data" is an array such as [1,2], it is wrapped as
                            // {"data":[1,2]}; any other non-object value gives an empty
                            // JSONObject.
                            dataObj = bodyObj.getJSONObject("data");
                        } catch (JSONException e) {
                            JSONArray temp = bodyObj.optJSONArray("data");
                            dataObj = new JSONObject();
                            if (temp != null) {

                                try {
                                    dataObj.put("data", temp);
                                } catch (JSONException err) {
                                    err.printStackTrace();
                                }

                            }

                        }
                        error = null;
                    }
                }
            } catch (Exception e) {
                // A parse failure here returns an empty JSONObject with a null error, which
                // callers see the same way as a success with no fields.
                dataObj = new JSONObject();
                e.printStackTrace();
                error = null;
            }

        }
        return Pair.create(error, dataObj);
    }

    /**
     * 返回Data为JSONObject，方便处理data为非{}内容，如：data:[]返回
     *
     * @param useBase 是否使用基路径，false为不使用
     */
    public static Pair<XueError, Object> requestJsonUseBase(String url,
            HashMap<String, Serializable> params, HttpUtils.HttpMethod poll, boolean useBase) {
        // requestJson runs synchronously on this thread, so buildRequestBody reads the flag that
        // is set here.
        useBaseUrl.set(useBase);
        return requestJson(url, params, poll);
    }


    /**
     * Looks up the type from the file's extension; an unknown extension gives null.
     */
    private static String getMimeType(File file) {
        String suffix = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
        return mimeMap.getMimeTypeFromExtension(suffix);
    }

    /**
     * Returns the final URL together with the body; any File value in the parameters switches the
     * whole request to multipart.
     */
    private static Pair<String, ? extends RequestBody> buildRequestBody(String url,
            HashMap<String, Serializable> params, HttpUtils.HttpMethod poll) {
        if (params == null) {
            params = new HashMap<String, Serializable>();
        }

        boolean hasFile = false;
        Iterator<Map.Entry<String, Serializable>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Serializable> entry = it.next();
            if (entry.getValue() instanceof File) {
                hasFile = true;
                break;
            }
        }

        if (hasFile) {
            MultipartBody.Builder partBuilder = new MultipartBody.Builder();
            partBuilder.setType(MultipartBody.FORM);

            Uri uri;
            // The flag is removed only in the false branch; a TRUE left on the thread behaves the
            // same as an unset value, so no later request is affected.
            if (!Boolean.FALSE.equals(useBaseUrl.get())) {
                uri = Uri.parse(ServerConfig.appServerUrl + url);
            } else {
                uri = Uri.parse(url);
                useBaseUrl.remove();
            }

            // Parameters are attached only when the URI has a path and a non-blank authority;
            // otherwise the URL goes out with an empty body.
            if (uri != null && uri.getPath() != null && uri.getAuthority() != null
                    && uri.getAuthority().trim().length() != 0) {
                if (!params.isEmpty()) {
                    Iterator<Map.Entry<String, Serializable>> iterator = params.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, Serializable> entry = iterator.next();

                        if (entry.getValue() instanceof File) {
                            File file = (File) entry.getValue();
                            String mimeType = getMimeType(file);
                            // A null media type produces a part with no Content-Type.
                            RequestBody fileBody = RequestBody.create(mimeType == null ? null : MediaType
                                    .parse(mimeType), file);
                            partBuilder.addFormDataPart(entry.getKey(), file.getName(), fileBody);
                        } else {
                            partBuilder.addFormDataPart(entry.getKey(), String.valueOf(entry
                                    .getValue()));
                        }
                    }
                }
            }
            return Pair.create(uri.toString(), partBuilder.build());
        } else {

            FormBody.Builder builder = new FormBody.Builder();

            Uri uri;
            if (!Boolean.FALSE.equals(useBaseUrl.get())) {
                uri = Uri.parse(ServerConfig.appServerUrl + url);
            } else {
                uri = Uri.parse(url);
                useBaseUrl.remove();
            }

            if (uri != null && uri.getPath() != null && uri.getAuthority() != null
                    && uri.getAuthority().trim().length() != 0) {
                if (!params.isEmpty()) {
                    Iterator<Map.Entry<String, Serializable>> iterator = params.entrySet()
                            .iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, Serializable> entry = iterator.next();
                        // POST and POST_COMPRESS put every parameter into the form body; other
                        // methods append them as query parameters and drop blank values such as "
                        // ".
                        if (poll == HttpUtils.HttpMethod.HTTP_METHOD_POST || poll ==
                                HttpUtils.HttpMethod.HTTP_METHOD_POST_COMPRESS) {
                            addFormField(builder, entry.getKey(), String.valueOf(entry.getValue()));
                        } else {
                            String value = String.valueOf(entry.getValue());
                            if (value == null || value.trim().length() == 0) {
                                continue;
                            }
                            // appendQueryParameter percent-encodes both the key and the value.
                            uri = uri.buildUpon().appendQueryParameter(entry.getKey(), value).build();
                        }

                    }
                }
            }
            // For GET the form builder stays empty, and performHttp never attaches a body for GET.
            return Pair.create(uri.toString(), builder.build());
        }

    }

    /**
     * Adds a form field to the request.
     */
    private static boolean addFormField(final FormBody.Builder builder, final String name,
            final String value) {
        // Returns false without adding anything when the builder is null, the name is empty or the
        // value is null; exceptions raised by add are swallowed, so that field is dropped.
        if (builder != null && !Utils.isStringEmpty(name) && value != null) {
            try {

                builder.add(name, value);
                return true;
            } catch (java.lang.UnsupportedOperationException e) {
            } catch (java.lang.ClassCastException e) {
            } catch (java.lang.IllegalArgumentException e) {
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Returns the reply text only when a listener is given and the reply data is non-null; every
     * failure is reported through the listener with a NetworkError code.
     */
    private static String sendRequest(String url, HttpUtils.HttpMethod poll,
            ResponseListener listener, RequestBody body, String cookie) {
        // Without a network, no request is made: the code is 30000 and the return value is null.
        if (!NetworkUtils.isNetworkAvailable(SybeNorApp.getInstance())) {
            if (listener != null) {
                NetworkError err = new NetworkError("",
                        30000);
                listener.onApiError(err);
            }
            return null;
        }
        NetworkResponse response;
        try {
            response = performHttp(poll, url, body, cookie);
            // performHttp throws on non-200 statuses, but its IOException path returns a 503
            // response, which reaches this branch and yields code 3001 with an empty string.
            if (response.getStatusCode() != 200) {
                if (listener != null) {
                    NetworkError err = new NetworkError("",
                            3001);
                    listener.onApiError(err);
                }
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                // A NetworkError thrown by performHttp is forwarded as is; any other exception is
                // wrapped with code 3001.
                if (e instanceof NetworkError) {
                    NetworkError err = (NetworkError) e;
                    listener.onApiError(err);
                } else {
                    NetworkError error = new NetworkError(e.getMessage(),
                            3001);
                    listener.onApiError(error);
                }
            }
            return null;
        }

        // Without a listener, the method returns null even on success; null data is reported as
        // 2004.
        if (listener != null) {
            String result = response.getData();
            if (result == null) {
                NetworkError error = new NetworkError("",
                        2004);
                listener.onApiError(error);
            } else {
                listener.onApiCompleted(response);
                return result;
            }
        }

        return null;
    }

    /**
     * Executes the request through HttpManager and returns a NetworkResponse holding the wrapped
     * reply and the header map, or throws NetworkError.
     */
    private static NetworkResponse performHttp(HttpUtils.HttpMethod poll, final String url,
            RequestBody body, String cookie) throws Exception {
        NetworkResponse response;
        try {
            Request.Builder builder;
            switch (poll) {
                // GET and POST ask for gzip; POST_COMPRESS does not set Accept-Encoding. All three
                // ask the server to close the connection.
                case HTTP_METHOD_GET: {
                    builder = new Request.Builder().url(url);
                    builder.addHeader("Accept-Encoding", "gzip");
                    builder.header("Connection", "close");
                    break;
                }
                case HTTP_METHOD_POST: {
                    builder = new Request.Builder().url(url);
                    builder.header("Accept-Encoding", "gzip");
                    builder.header("Connection", "close");
                    builder.post(body);
                    break;
                }
                case HTTP_METHOD_POST_COMPRESS: {
                    builder = new Request.Builder().url(url);
                    builder.header("Connection", "close");
                    builder.post(body);
                    break;
                }
                default: {
                    builder = new Request.Builder();
                    break;
                }
            }

            // A Cookie header is added only for a non-empty cookie string.
            if (!Utils.isStringEmpty(cookie)) {
                builder.header("Cookie", cookie);
            }

            LogHelper.logInfoWithTag(responseLogTag, "HTTP Cookie: " + cookie);

            Response httpResponse = HttpManager.execute(builder);
            final int statusCode = httpResponse.code();
            HashMap<String, String> headers = new HashMap<String, String>();
            // Fills the headers map for the NetworkResponse and returns a JSON text of the headers
            // that is used only in the error message.
            String strHeaders = serializeHeaders(httpResponse, headers);

            LogHelper.logInfoWithTag(responseLogTag, "HTTP METHOD：" + poll.getValue());
            LogHelper.logInfoWithTag(responseLogTag, "HTTP respCode：" + statusCode);
            // Any status other than 200 becomes a NetworkError with code 30001 that carries the
            // response; 503 and 504 also show a toast through the TaskExecutor callback.
            if (statusCode != 200) {
                TaskExecutor.submit(new TaskExecutor.EmptyTask(), new TaskExecutor.Callback2() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError xueError, Object result) {
                        if (statusCode == 503) {
                            ToastUtils.showShortToast("错误码 503:该服务不可用");
                        } else if (statusCode == 504) {
                            ToastUtils.showShortToast("错误码 504:网关超时");
                        }
                    }
                });

                LogHelper.logInfo("HTTP error: " + httpResponse.toString());
                ApiResponseData res = null;
                response = new NetworkResponse(statusCode, "", res, headers, false);
                String error = "RequestPath = " + url + " HTTP error: statuscode=" + httpResponse.code()
                        + " reason=" + httpResponse.message() + "  header=" + strHeaders;
                throw new NetworkError(response, error,
                        30001);
            }
            // Returns the {"body","header"} wrapper that all callers expect to parse.
            String result = readResponseBody(httpResponse, url);

            response = new NetworkResponse(result, headers);
        } catch (IllegalArgumentException ex) {
            LogHelper.logInfoWithTag(responseLogTag, ex.getMessage());
            ex.printStackTrace();
            String error = ex.getMessage();
            throw new NetworkError(error,
                    3002);
        } catch (IOException ex) {
            LogHelper.logInfoWithTag(responseLogTag, ex.getMessage());
            ex.printStackTrace();
            response = new NetworkResponse(503, "", null, null, false);
        } catch (Exception e) {

            e.printStackTrace();
            String error = e.getMessage();
            throw new NetworkError(error, 3001);

        }

        return response;
    }

    /**
     * Serializes headers as an array of [name, value] pairs; a repeated header name keeps every
     * line in the array but only its last value in the map.
     */
    private static String serializeHeaders(Response response, Map<String, String> headers) {
        if (response == null) {
            return "";
        }
        Headers httpHeaders = response.headers();
        JSONArray headerData = new JSONArray();
        if (httpHeaders == null) {
            return "";
        }
        for (int i = 0; i < httpHeaders.size(); i++) {
            try {
                JSONArray headerLine = new JSONArray();
                String key = httpHeaders.name(i);
                String valus = httpHeaders.value(i);
                headerLine.put(0, key);
                headerLine.put(1, valus);
                headerData.put(headerLine);
                headers.put(key, valus);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return !(headerData instanceof JSONArray) ? headerData.toString()
                : NBSJSONArrayInstrumentation.toString(headerData);
    }

    /**
     * Reads the body, gunzipping it when needed, passes all headers to the cookie manager, and
     * returns the body text wrapped as {"body": text, "header": [...]}.
     */
    private static String readResponseBody(final Response httpResponse, final String url)
            throws IOException {
        InputStream inputStream = null;
        Headers httpHeaders = httpResponse.headers();
        boolean isGzip = false;
        JSONArray headerData = new JSONArray();
        if (httpHeaders != null) {
            for (int i = 0; i < httpHeaders.size(); i++) {
                try {
                    JSONArray headerLine = new JSONArray();
                    String key = httpHeaders.name(i);
                    String valus = httpHeaders.value(i);
                    headerLine.put(0, key);
                    headerLine.put(1, valus);
                    // gzip is detected only when the Content-Encoding header equals "gzip",
                    // compared case-insensitively; once it is found, the remaining headers are
                    // still collected.
                    if (!isGzip && !(Utils.isStringEmpty(key) || Utils.isStringEmpty(valus))) {
                        if (key.equalsIgnoreCase("Content-Encoding") && valus
                                .equalsIgnoreCase("gzip")) {
                            isGzip = true;
                        }
                    }
                    headerData.put(headerLine);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
        // Every header line, together with the request URL, goes to the cookie manager before the
        // body is read.
        YrCookieManager
                .processHttpHeader(
                        !(headerData instanceof JSONArray) ? headerData.toString()
                                : NBSJSONArrayInstrumentation.toString(headerData),
                        url);

        ResponseBody responseBody = httpResponse.body();
        try {
            inputStream = responseBody.byteStream();

            BufferedInputStream wrappedStreamBuffer = new BufferedInputStream(inputStream);
            inputStream = wrappedStreamBuffer;
            // Peek at the first two bytes to check for the gzip magic number
            wrappedStreamBuffer.mark(2);
            byte[] b = new byte[2];
            int bytes = wrappedStreamBuffer.read(b);
            wrappedStreamBuffer.reset();
            int headure = (b[0] & 255) | ((b[1] & 255) << 8);
            if (isGzip && bytes != -1 && headure == GZIPInputStream.GZIP_MAGIC) {
                inputStream = new GZIPInputStream(inputStream);
            }

            String result = Utils.convertStreamToString(inputStream);
            // The body is stored as a string, not parsed, so a reply that is not JSON still
            // reaches the callers, which then fail to parse it.
            JSONObject root = new JSONObject();
            try {
                root.put("body", result);
                root.put("header", headerData);
            } catch (JSONException err) {
                err.printStackTrace();
            }
            return !(root instanceof JSONObject) ? root.toString()
                    : NBSJSONObjectInstrumentation.toString(root);
        } catch (IllegalStateException ex) {
            throw new IOException(ex.getMessage());
        } catch (IOException ex) {
            throw new IOException(ex.getMessage());
        } finally {
            // The finally block runs on success and on failure, releasing the response body and
            // closing the stream, which may be the gzip wrapper.
            HttpManager.consumeContent(responseBody);
            IOUtils.closeStream(inputStream);
        }

    }

}
