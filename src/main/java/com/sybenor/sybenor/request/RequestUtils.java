/*
 * Builds, sends and decodes form and multipart API calls over OkHttp. The three-argument doRequest
 * adds common parameters and a signature and turns the map into a URL plus body through
 * addParameterToUri. It then sends them through the five-argument doRequest, which checks
 * connectivity and calls httpReq, where read wraps the raw reply and its headers as JSON. Back in
 * the first method, escaped null fields are stripped and the inner reply is unwrapped, giving
 * either an XueError or the data object. The only shared state is a ThreadLocal flag, set by the
 * four-argument overload, that decides whether ApiConstant.BASE_URL is put before the api path.
 */
package com.sybenor.sybenor.request;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.network.ErrorCode;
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
import com.sybenor.sybenor.common.toast.ToastHelper;
import com.sybenor.sybenor.constants.ApiConstant;
import com.sybenor.sybenor.helper.AppManager;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.helper.LoginKickOffDlgHelper;
import com.sybenor.sybenor.login.LoginUtils;
import com.sybenor.sybenor.utils.ApiSignUtil;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.utils.YLogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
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

/**
 * 网络请求工具类，底层使用 okHttp
 * 支持 form 表单和文件上传的请求方式
 */
@SuppressWarnings("All")
@NBSInstrumented
public class RequestUtils {

    private static YLogUtil logUtil = new YLogUtil("RequestUtils");

    /**
     * @param api        请求的网络
     * @param args       请求的字段 ，包含是文件请求
     * @param httpMethod 网络请求方式 get post
     */
    public static Pair<XueError, Object> doRequest(final String api, HashMap<String, Serializable> args, HttpUtils.HttpMethod httpMethod) {

        //处理所有的参数
        //加入公共参数
        RequestManager.addCommonParams(args);
        //加入签名
        args.put("sig", ApiSignUtil.signMd5(args, ApiConstant.SIG_SECRET_KEY));

        // By now args holds the common parameters and a sig computed from the map that already
        // contained them; args is the caller's own map, so the caller sees these additions too.
        logUtil.i("http start -----------------------------");

        logUtil.logMap(args);

        // pair.first is the final URL, prefixed with BASE_URL unless the thread flag is false and
        // with GET parameters appended; pair.second is the form or multipart body, which the GET
        // branch of httpReq never sends.
        Pair<String, ? extends RequestBody> pair = addParameterToUri(api, args, httpMethod);
        //此处的error 就是把它以错误处理 返回出去而已
        XueError mXueError = new XueError();
        //请求网络，拿到string
        String body = doRequest(pair.first, httpMethod, new ResponseListener() {
            // The listener only copies failures into mXueError; on success the string returned by
            // doRequest carries the result, so onApiCompleted has nothing to do.
            @Override
            //错误的话初始化值
            public void onApiError(NetworkError ex) {
                mXueError.mErrorCode = ex.getErrorCode();
                mXueError.mErrorMessage = ex.getLocalizedMessage();
            }

            @Override
            public void onApiCompleted(NetworkResponse networkResponse) {
            }
        }, pair.second, "");

        // The reply arrives wrapped by read() as {"body": "...", "header": [...]}, so quotes
        // inside the inner JSON are escaped; the pattern matches such an escaped key, a colon and
        // null, with any whitespace around them.
        Pattern pattern = Pattern.compile("\\s*\\\\\"\\w+\\\\\"\\s*\\:\\s*null\\s*");//匹配转义后的 \"key\" : null 字段
        //去掉值为 null 的字段后打印出去
        if (null != body) {
            // i counts characters already removed from pureStringBuffer, because the matcher scans
            // the unchanged body and each match position must be shifted left by i. Example: a
            // match at 7..16 with a comma at 6 removes 6..16 and sets i to 10, so a later match
            // starting at 20 is edited at 10 in the buffer.
            int i = 0;
            StringBuffer pureStringBuffer = new StringBuffer(body);
            Matcher nullKeyMatcher = pattern.matcher(body);
            while (nullKeyMatcher.find()) {
                nullKeyMatcher.group();
                // Removing the comma before the match, or else the one after it, keeps the
                // remaining object valid JSON; a match with neither is the only field of its
                // object.
                int nullKeyBegain = nullKeyMatcher.start() - i;
                int nullKeyEnd = nullKeyMatcher.end() - i;
                // 查看前面是不是有逗号
                if (nullKeyBegain > 0 && pureStringBuffer.charAt(nullKeyBegain - 1) == ',') {
                    pureStringBuffer.replace(nullKeyBegain - 1, nullKeyEnd, "");
                    i += nullKeyEnd - nullKeyBegain + 1;
                    // 再看看后面是否有逗号
                } else if (nullKeyEnd < pureStringBuffer.length() - 1 && pureStringBuffer.charAt(nullKeyEnd) == ',') {
                    pureStringBuffer.replace(nullKeyBegain, nullKeyEnd + 1, "");
                    i += nullKeyEnd - nullKeyBegain + 1;
                    // 前后都没有逗号，直接去掉
                } else {
                    pureStringBuffer.replace(nullKeyBegain, nullKeyEnd, "");
                    i += nullKeyEnd - nullKeyBegain;
                }
            }
            logUtil.i("api = " + api);
            // The stripped text replaces body, so the parsing below also sees the reply without
            // null fields, not just the log.
            body = pureStringBuffer.toString();
            logUtil.i("response = " + body);
            logUtil.i("\n");
            logUtil.i("http end ---------------------------");
        }


        // An I/O failure comes back from doRequest as an empty string, and the code its listener
        // recorded is replaced here by 9999 and the generic message.
        if (Utils.isStringEmpty(body)) {
            mXueError.mErrorCode = 9999;
            mXueError.mErrorMessage = "网络连接错误，请检查后重试";
            return Pair.create(mXueError, null);
        }

        try {
            // Two layers are parsed: the outer object built by read() holds the reply text under
            // "body", and that text must itself be an object with a boolean success, or the outer
            // catch yields 9999.
            JSONObject mJsonObject = NBSJSONObjectInstrumentation.init(body);
            String content = mJsonObject.getString("body");
            if (TextUtils.isEmpty(content)) {
                mXueError.mErrorCode = 9999;
                mXueError.mErrorMessage = "网络连接错误，请检查后重试";
                return Pair.create(mXueError, null);
            }
            JSONObject object = NBSJSONObjectInstrumentation.init(content);
            JSONObject data;
            boolean status = object.getBoolean("success");
            if (status) {
                try {
                    // A "data" that is an array is wrapped as {"data": [...]}, and a missing one
                    // (a null data is stripped above) gives {}, so callers always receive a
                    // JSONObject on success.
                    data = object.getJSONObject("data");
                } catch (JSONException e) {
                    JSONArray array = object.optJSONArray("data");
                    data = new JSONObject();
                    data.put("data", array);
                }
                // Success gives a null error and the data object.
                return Pair.create(null, data);
            } else {
                try {
                    // errorCode is optional: if it is missing or not an int, the exception is only
                    // printed and mErrorCode keeps its prior value, while a missing info throws to
                    // the outer catch and becomes 9999.
                    mXueError.mErrorCode = object.getInt("errorCode");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mXueError.mErrorMessage = object.getString("info");
                // Codes 10030 and 10031 also hand a UITask to TaskHelper; the error is returned to
                // the caller either way.
                if (mXueError.mErrorCode == 10030 || mXueError.mErrorCode == 10031) {
                    TaskHelper.execZForSDK(new TaskHelper.UITask(), new TaskHelper.TaskListener() {
                        @Override
                        public void taskCallback(TaskHelper.Task task, XueError mError, Object data) {
                            if (LoginUtils.isLogin()) {
                                LoginUtils.logout();
                            }

                            // 被踢下线后退出登录，发送事件并弹出提示框
                            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_KICK_OFF));
                            LoginKickOffDlgHelper.ShowLoginKickOffDialog(AppManager.getAppManager().currentActivity());
                        }
                    });
                }
                return Pair.create(mXueError, null);
            }
        } catch (Exception e) {
            // Any JSON or other failure while decoding, such as a missing "body" or "success",
            // ends here as 9999 with the generic message.
            e.printStackTrace();
            mXueError.mErrorCode = 9999;
            mXueError.mErrorMessage = "网络连接错误，请检查后重试";
            return Pair.create(mXueError, null);
        }
    }

    /**
     * Per-thread base URL flag, set by the four-argument overload for its own request only.
     */
    private static final ThreadLocal<Boolean> sUseBaseUrl = new ThreadLocal<Boolean>();

    public static Pair<XueError, Object> doRequest(final String api, HashMap<String, Serializable> args, HttpUtils.HttpMethod httpMethod, boolean isUseBaseUrl) {

        // The flag is for this call only; finally removes it so a reused thread falls back to the
        // default, which prefixes BASE_URL, on its next request.
        sUseBaseUrl.set(isUseBaseUrl);
        try {
            return doRequest(api, args, httpMethod);
        } finally {
            sUseBaseUrl.remove();
        }
    }

    /**
     * 获取上传文件的 MIME 类型
     */
    private static String getMimeType(File file) {

        // MimeTypeMap gives null for an unknown or missing extension, and addParameterToUri then
        // creates that file part with no media type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);


    }

    /**
     * 拿到请求的uri 和请求体
     */
    private static Pair<String, ? extends RequestBody> addParameterToUri(String baseUrl, HashMap<String, Serializable> parameterMap, HttpUtils.HttpMethod httpMethod) {
        //判断字段中是否有文件，如果有就标识 Content-Type 为 Multipart/form-data
        boolean isUploadFile = false;
        // One File value anywhere switches the whole request to multipart, whatever the HTTP
        // method; for GET this body is built but httpReq does not send it.
        for (Map.Entry<String, Serializable> entry : parameterMap.entrySet()) {
            Serializable tmpO = entry.getValue();
            if (tmpO instanceof File) {
                isUploadFile = true;
                break;
            }
        }

        if (isUploadFile) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            Uri uri;
            //有使用baseUrl的
            if (!Boolean.FALSE.equals(sUseBaseUrl.get())) {
                uri = Uri.parse(ApiConstant.BASE_URL + baseUrl);

            } else {
                uri = Uri.parse(baseUrl);
            }

            // Parameters are added only when the URL has a path, a non-blank authority and the map
            // is non-empty; otherwise the URL comes back with an empty body.
            if (uri != null && uri.getPath() != null && uri.getAuthority() != null && uri.getAuthority().trim().length() != 0 && !parameterMap.isEmpty()) {
                for (Map.Entry<String, Serializable> entry : parameterMap.entrySet()) {
                    Serializable tmpO = entry.getValue();

                    if (tmpO instanceof File) {
                        File file = (File) tmpO;
                        String mimeType = getMimeType(file);
                        MediaType fileType = mimeType == null ? null : MediaType.parse(mimeType);
                        RequestBody mRequestBody = RequestBody.create(fileType, file);
                        builder.addFormDataPart(entry.getKey(), file.getName(), mRequestBody);
                    } else {  //如果不是文件
                        // Non-file values become plain text parts through String.valueOf.
                        String value = String.valueOf(tmpO);
                        builder.addFormDataPart(entry.getKey(), value);
                    }
                }

            }
            return Pair.create(uri.toString(), builder.build());

        } else {
            FormBody.Builder builder = new FormBody.Builder();
            Uri uri;
            //有使用baseUrl的
            if (!Boolean.FALSE.equals(sUseBaseUrl.get())) {
                uri = Uri.parse(ApiConstant.BASE_URL + baseUrl);

            } else {
                uri = Uri.parse(baseUrl);
            }

            if (uri != null && uri.getPath() != null && uri.getAuthority() != null && uri.getAuthority().trim().length() != 0 && !parameterMap.isEmpty()) {
                // 参数放到不同的位置
                for (Map.Entry<String, Serializable> entry : parameterMap.entrySet()) {
                    // POST and compressed POST put every pair into the form body; any other method
                    // appends them to the query and skips blank values. Example: GET with a=1 and
                    // b="" ends as ...?a=1.
                    if (httpMethod == HttpUtils.HttpMethod.HTTP_METHOD_POST || httpMethod == HttpUtils.HttpMethod.HTTP_METHOD_POST_COMPRESS) {
                        addPairToList(builder, entry.getKey(), String.valueOf(entry.getValue()));
                    } else {   //process get
                        String value = String.valueOf(entry.getValue());
                        if (value == null || value.trim().length() == 0) {
                            continue;
                        }
                        //每次追加参数都会生成新的 uri
                        uri = uri.buildUpon().appendQueryParameter(entry.getKey(), value).build();
                    }
                }
            }
            return Pair.create(uri.toString(), builder.build());
        }
    }


    private static boolean addPairToList(FormBody.Builder builder, String key, String value) {
        // Adds nothing and returns false when the builder is null, the key empty or the value
        // null, or when the builder throws one of the three caught exceptions.
        if (builder != null && !Utils.isStringEmpty(key) && value != null) {
            try {
                builder.add(key, value);
                return true;
            } catch (UnsupportedOperationException e) {
            } catch (ClassCastException e) {
            } catch (IllegalArgumentException e) {
            }
        }
        return false;
    }


    public static String doRequest(String url, HttpUtils.HttpMethod httpMethod, final ResponseListener listener, RequestBody entity, String cookie) {
        // Return rules: null when offline, when httpReq throws, or when no listener is given; an
        // empty string for a non-200 response; otherwise the wrapped text from read(). A listener,
        // if present, gets exactly one callback.
        if (!NetworkUtils.isNetworkAvailable(SybeNorApp.getApplication())) {
            if (listener != null) {
                listener.onApiError(new NetworkError("网络未连接，请检查后重试", ErrorCode.API_ERR_NO_NETWORK));
            }
            return null;
        }

        NetworkResponse resp = null;
        try {
            resp = httpReq(httpMethod, url, entity, cookie);
            // httpReq turns an IOException into a 503 response instead of throwing, so that case
            // lands here rather than in the catch.
            if (resp.getStatusCode() != 200) {
                if (listener != null) {
                    listener.onApiError(new NetworkError("服务器异常，请稍后重试", ErrorCode.HTTP_ERROR_OTHER));
                }
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                if (e instanceof NetworkError) {
                    listener.onApiError((NetworkError) e);
                } else {
                    listener.onApiError(new NetworkError(e.getMessage(), ErrorCode.HTTP_ERROR_OTHER));
                }
            }
            return null;
        }

        String data = null;
        if (listener != null) {
            YLogUtil.e("TransactionManager", "Do callback");
            // The body is only taken when a listener exists, so a call without one returns null
            // even after a 200.
            data = resp.getData();
            if (data == null) {
                listener.onApiError(new NetworkError("服务器异常，请稍后重试", ErrorCode.API_ERR_EMPTY_DATA));
            } else {    //请求成功
                listener.onApiCompleted(resp);
            }
        } else {
            YLogUtil.e("TransactionManager", "Have no callback");
        }
        return data;
    }


    /**
     * 执行 http 请求，非 200 的状态码以 NetworkError 抛出
     */
    public static NetworkResponse httpReq(HttpUtils.HttpMethod httpMethod, String url, RequestBody entity, String cookie) throws Exception {
        NetworkResponse networkResp = null;

        try {
            Request.Builder reqBuilder = null;
            // Only the three listed methods build a request. GET asks for gzip but sends no body;
            // compressed POST, like POST, sends the caller's entity as it is, under the entity's own type.
            switch (httpMethod) {
                case HTTP_METHOD_GET: {
                    reqBuilder = new Request.Builder().url(url);
                    reqBuilder.addHeader("Accept-Encoding", "gzip");
                    reqBuilder.header("Connection", "close");
                }
                break;
                case HTTP_METHOD_POST: {
                    reqBuilder = new Request.Builder().url(url);
                    reqBuilder.header("Accept-Encoding", "gzip");
                    reqBuilder.header("Connection", "close");
                    reqBuilder.post(entity);
                }
                break;
                case HTTP_METHOD_POST_COMPRESS: {
                    reqBuilder = new Request.Builder().url(url);
                    reqBuilder.header("Connection", "close");
                    reqBuilder.post(entity);
                }
            }
            // The Cookie header is sent only for a non-empty cookie string.
            if (!Utils.isStringEmpty(cookie)) {
                reqBuilder.header("Cookie", cookie);
            }
            // 不把 cookie 内容写进日志
            logUtil.i("HTTP Cookie: " + (Utils.isStringEmpty(cookie) ? "" : "***"));

            Response resp = HttpManager.execute(reqBuilder);
            final int respCode = resp.code();
            HashMap<String, String> headerMap = new HashMap<String, String>();
            // parseHeader fills headerMap for the NetworkResponse and returns the same headers as
            // JSON, used here only in the error message.
            String headerJson = parseHeader(resp, headerMap);
            logUtil.i("HTTP METHOD：" + httpMethod.getValue());
            logUtil.i("HTTP respCode："+respCode);
            // Any status but 200 throws: for 503 and 504 a toast task is first handed to
            // TaskHelper, and the NetworkError carries a NetworkResponse with the code, the
            // headers and an empty body.
            if (respCode != 200) {
                switch (respCode) //验证状态码
                {
                    case 503:
                        TaskHelper.execZForSDK(new TaskHelper.UITask(), new TaskHelper.TaskListener() {
                            @Override
                            public void taskCallback(TaskHelper.Task task, XueError mError, Object data) {
                                ToastHelper.show("错误码 503:该服务不可用");
                            }
                        });
                        break;
                    case 504:
                        TaskHelper.execZForSDK(new TaskHelper.UITask(), new TaskHelper.TaskListener() {
                            @Override
                            public void taskCallback(TaskHelper.Task task, XueError mError, Object data) {
                                ToastHelper.show("错误码 504:网关超时");
                            }
                        });
                        break;

                }
                logUtil.i("HTTP error: " + resp.toString());
                NetworkResponse networkResponse = new NetworkResponse(respCode, "", (ApiResponseData) null, headerMap, false);
                throw new NetworkError(networkResponse, "HTTP error: statuscode=" + resp.code() + " reason=" + resp.message() + "  header=" + headerJson, ErrorCode.API_REQUEST_ERROR_HAS_RESPONSE);
            }

            String responseBody = read(resp, url);
            networkResp = new NetworkResponse(responseBody, headerMap);
        } catch (IllegalArgumentException e) {
            logUtil.i(e.getMessage());
            e.printStackTrace();
            throw new NetworkError(e.getMessage(), ErrorCode.HTTP_ERROR_ILLEGAL_ARGUMENT);
        } catch (IOException e) {
            logUtil.i(e.getMessage());
            e.printStackTrace();
            networkResp = new NetworkResponse(503, "", (ApiResponseData) null, null, false);

        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkError(e.getMessage(), ErrorCode.HTTP_ERROR_OTHER);
        }
        return networkResp;
    }

    /**
     * Builds a JSON array of [name, value] pairs in header order while copying each pair into
     * headerMap; a repeated name keeps every pair in the array but only the last value in the map.
     * A null response or header set gives an empty string and leaves the map untouched.
     */
    private static String parseHeader(Response resp, Map<String, String> headerMap) {
        if (resp == null) {
            return "";
        }
        Headers headers = resp.headers();
        JSONArray header = new JSONArray();

        if (headers == null) {
            return "";
        }

        for (int i = 0; i < headers.size(); i++) {
            try {
                JSONArray h = new JSONArray();
                String name = headers.name(i);
                String value = headers.value(i);
                h.put(0, name);
                h.put(1, value);
                header.put(h);
                headerMap.put(name, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return header instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(header) : header.toString();
    }

    private static String read(Response response, String url) throws IOException {
        String body = null;
        boolean isGZipRsp = false;

        InputStream inputStream = null;
        //解析头
        Headers headers1 = response.headers();
        JSONArray header = new JSONArray();
        // Headers are collected as in parseHeader, and a Content-Encoding of gzip is noted,
        // matching names and values case-insensitively.
        if (headers1 != null) {
            for (int i = 0; i < headers1.size(); i++) {
                try {
                    JSONArray h = new JSONArray();
                    String name = headers1.name(i);
                    String value = headers1.value(i);
                    h.put(0, name);
                    h.put(1, value);
                    if (!isGZipRsp && !Utils.isStringEmpty(name) && !Utils.isStringEmpty(value) && name.equalsIgnoreCase("Content-Encoding") && value.equalsIgnoreCase("gzip")) {
                        isGZipRsp = true;
                    }
                    header.put(h);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The headers, as JSON, go with the URL to YrCookieManager before the body is read.
        YrCookieManager.processHttpHeader(header instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(header) : header.toString(), url);
        ResponseBody responseBody = response.body();
        try {
            try {
                inputStream = responseBody.byteStream();
                inputStream = new BufferedInputStream(inputStream);

                // 读取前两个字节判断是否为 gzip 数据
                inputStream.mark(2);
                byte[] header1 = new byte[2];
                int result1 = inputStream.read(header1);
                inputStream.reset();
                // The two bytes are joined little-endian: 0x1f then 0x8b gives 0x1f | 0x8b00 =
                // 0x8b1f, which equals GZIP_MAGIC. Decompression needs both this and the gzip
                // header, so a body marked gzip without the magic, or with the magic but no
                // header, is read as plain text.
                int magic1 = (header1[0] & 255) | ((header1[1] << 8) & 65280);
                if (isGZipRsp && (result1 != -1) && (magic1 == GZIPInputStream.GZIP_MAGIC)) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                body = Utils.convertStreamToString(inputStream);
            } catch (IllegalStateException e) {
                // IllegalStateException is rethrown as IOException so httpReq maps it, like other
                // read failures, to a 503 response.
                throw new IOException(e.getMessage());
            } catch (IOException e) {
                throw new IOException(e.getMessage());
            }
            JSONObject res = new JSONObject();
            try {
                // The reply text and header array are wrapped as {"body": ..., "header": [...]};
                // doRequest depends on this shape to find the reply and to match the escaped null
                // keys.
                res.put("body", body);
                res.put("header", header);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return res instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(res) : res.toString();
        } finally {
            // Runs on success and failure alike: the body is consumed and the stream, possibly the
            // gzip wrapper, is closed.
            HttpManager.consumeContent(responseBody);
            IOUtils.closeStream(inputStream);
        }
    }

}
