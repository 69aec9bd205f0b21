/*
 * Turns a method, URL, form body and cookie string into an OkHttp request, runs it through
 * HttpManager.execute and returns a NetworkResponse, or throws NetworkError carrying an ErrorCode
 * value. parseHeader runs on every response, filling a header map for NetworkResponse and a JSON
 * string for error messages. Only on status 200 does read run: it passes all headers with the URL
 * to YrCookieManager.processHttpHeader, gunzips the body when needed, closes it, and returns a
 * JSON object string holding body and header.
 */
package com.sybelio.network;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.logger.YrLogger;
import com.sybelio.network.api.NetworkError;
import com.sybelio.network.api.NetworkResponse;
import com.sybelio.statuscode.HttpStatus;
import com.sybelio.utils.IOUtils;
import com.sybelio.utils.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class HttpUtils {
    private static YrLogger sLogger = new YrLogger("HttpUtils");
    public static final String HEADER_COOKIE_REQUEST = "Cookie";
    public static final String HEADER_COOKIE_RESPONSE = "Set-Cookie";
    /**
     * HEADER and BODY are the keys of the JSON object that read returns.
     */
    public static final String HEADER = "header";
    public static final String BODY = "body";

    public enum HttpMethod {
        HTTP_METHOD_NULL("null"),
        HTTP_METHOD_GET("get"),
        HTTP_METHOD_POST("post"),
        HTTP_METHOD_POST_COMPRESS("post_compress");

        String mVaule;

        private HttpMethod(String value) {
            mVaule = value;
        }

        public String getValue() {
            return mVaule;
        }
    }

    /**
     * Builds and runs one request and returns the body on status 200. IllegalArgumentException
     * maps to HTTP_ERROR_ILLEGAL_ARGUMENT and IOException to HTTP_ERROR_IO_EXCEPTION. A non-200
     * status is thrown as is with API_REQUEST_ERROR_HAS_RESPONSE. Any other exception, including a
     * null formBody on a POST path, maps to HTTP_ERROR_OTHER. For
     * HTTP_METHOD_NULL the builder stays null, so the cookie or execute step fails with an
     * exception.
     */
    public static NetworkResponse httpReq(HttpMethod httpMethod, String url, FormBody formBody,
            String cookies) throws Exception {
        sLogger.e("HttpUtils httpMethod :" + httpMethod);
        sLogger.e("HttpUtils cookies:" + (Utils.isStringEmpty(cookies) ? "empty" : "set"));
        Request.Builder httpUriRequest = null;
        try {
            // A null httpMethod makes the switch throw NullPointerException, which the final
            // handler maps to HTTP_ERROR_OTHER.
            switch (httpMethod) {
                case HTTP_METHOD_GET:
                    httpUriRequest = new Request.Builder().url(url);
                    // Setting Accept-Encoding by hand stops OkHttp from decompressing
                    // transparently, which is why read checks for gzip itself.
                    httpUriRequest.addHeader("Accept-Encoding", "gzip");
                        httpUriRequest.header("Connection", "close");
                    break;

                case HTTP_METHOD_POST:
                    httpUriRequest = new Request.Builder().url(url);

                    httpUriRequest.header("Accept-Encoding", "gzip");
                    httpUriRequest.header("Connection", "close");

                    // 只有一个raw_data参数时，按json原样发送
                    if (formBody.size() == 1 && "raw_data".equals(formBody.name(0))) {
                        byte[] content = formBody.value(0).getBytes("UTF-8");
                        RequestBody body = RequestBody.create(
                                MediaType.parse("application/json; charset=UTF-8"), content);
                        httpUriRequest.post(body);
                    } else {

                        httpUriRequest.post(formBody);
                    }
                    break;

                case HTTP_METHOD_POST_COMPRESS:
                    httpUriRequest = new Request.Builder().url(url);

                    httpUriRequest
                            .header("Content-Type", "application/json; charset=UTF-8");
                    httpUriRequest.header("Content-Encoding", "gzip");
                    httpUriRequest.header("Connection", "close");

                    // Only the first form value is gzipped and sent; the Content-Encoding header
                    // tells the server the body is compressed, and an empty form makes value(0)
                    // throw, ending in HTTP_ERROR_OTHER.
                    byte[] compressData = Utils.GZipCompress(formBody.value(0));
                    RequestBody body = RequestBody.create(
                            MediaType.parse("application/json; charset=UTF-8"), compressData);
                    httpUriRequest.post(body);
                    break;
                default:
                    break;
            }

            // Sent only when non-empty; header replaces any Cookie value already on the builder.
            if (!Utils.isStringEmpty(cookies)) {
                // 如果cookies不为空。则向服务器发送cookie
                httpUriRequest.header(HttpUtils.HEADER_COOKIE_REQUEST, cookies);
            }

            sLogger.i("HTTP Cookie: " + (Utils.isStringEmpty(cookies) ? "empty" : "set"));
            sLogger.e("HTTP HttpUriRequest: " + httpUriRequest);

            Response response = null;
            response = HttpManager.execute(httpUriRequest);

            int status = response.code();
            HashMap<String, String> headers = new HashMap<String, String>();
            // Headers are parsed before the status check so an error response still carries them,
            // in the map and in the exception message.
            String header = parseHeader(response, headers);
            NetworkResponse mNetworkResponse = null;


            sLogger.e("status.getStatusCode():" + response.code());

            if (status != HttpStatus.SC_OK) {
                sLogger.e("HTTP error: " + response.toString());
                // On a non-200 status the body is not read; the NetworkResponse holds the code and
                // headers with empty data.
                mNetworkResponse = new NetworkResponse(response.code(), "", null, headers, false);
                throw new NetworkError(mNetworkResponse, "HTTP error: " + "statuscode="
                        + response.code() + " reason=" + response.message() + "  header=" + header,
                        ErrorCode.API_REQUEST_ERROR_HAS_RESPONSE);
            } else {
                final String dataStr = read(response, url);
                sLogger.i(dataStr);
                mNetworkResponse = new NetworkResponse(dataStr, headers);
                return mNetworkResponse;
            }

        } catch (NetworkError e) {
            throw e;
        } catch (IllegalArgumentException e) {
            sLogger.i(e.getMessage());
            e.printStackTrace();
            // OkHttp's Request.Builder.url throws IllegalArgumentException for a malformed URL,
            // which lands here.
            throw new NetworkError(e.getMessage(), ErrorCode.HTTP_ERROR_ILLEGAL_ARGUMENT);
        } catch (IOException e) {
            sLogger.i(e.getMessage());
            e.printStackTrace();
            // This also covers read failures, including stream-copy errors that read rethrows as
            // IOException.
            throw new NetworkError(e.getMessage(), ErrorCode.HTTP_ERROR_IO_EXCEPTION);
        }catch (Exception e) {
            e.printStackTrace();
            throw new NetworkError(e.getMessage(), ErrorCode.HTTP_ERROR_OTHER);
        }
    }

    public static NetworkResponse httpReq(HttpMethod httpMethod, String url, FormBody formBody)
            throws Exception {
        return httpReq(httpMethod, url, formBody, null);
    }

    public static NetworkResponse httpReq(HttpMethod httpMethod, String url) throws Exception {
        return httpReq(httpMethod, url, null, null);
    }

    /**
     * Returns null for a null stream. A copy failure throws IllegalStateException.
     */
    private static String convertStreamToString(InputStream is) {
        if (is == null) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            IOUtils.copy(is, out);
        } catch (IOException e) {
            IOUtils.closeStream(out);
            throw new IllegalStateException(e.getMessage(), e);
        }
        // ByteArrayOutputStream.toString decodes with the platform default charset.
        String content = out.toString();
        sLogger.e("Http read data length = " + Integer.toString(content.length()));
        IOUtils.closeStream(out);
        return content;
    }


    /**
     * Collects every header as a [name, value] pair and passes them with the URL to
     * YrCookieManager. It then reads the body, gunzipping it when both the header and the stream's
     * first bytes say gzip, and returns the two wrapped in one JSON object string.
     */
    private static String read(final Response response,String url) throws IOException {
        boolean mGzipCompressed = false;
        JSONArray jsonArrayBuilder = new JSONArray();// header
        JSONObject jsonObject = new JSONObject();// body
        Headers headers = response.headers();
        if (headers != null) {
            for (int i=0;i<headers.size();i++) {
                try {
                    JSONArray tempArray = new JSONArray();
                    String headerName = headers.name(i);
                    String headerValue = headers.value(i);
                    tempArray.put(0,headerName);
                    tempArray.put(1,headerValue);
                    if (!mGzipCompressed && !Utils.isStringEmpty(headerName) && !Utils.isStringEmpty(headerValue)) {
                        if (headerName.equalsIgnoreCase("Content-Encoding") && headerValue.equalsIgnoreCase("gzip")) {
                            mGzipCompressed = true;
                        }
                    }
                    jsonArrayBuilder.put(tempArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String jsonArrayStr = NBSJSONArrayInstrumentation.toString(jsonArrayBuilder);
        // Cookie handling sees all headers, including Set-Cookie, before the body is read, so it
        // happens even if reading the body fails.
        YrCookieManager.processHttpHeader(jsonArrayStr,url);
        final ResponseBody entity = response.body();
        InputStream content = null;// 响应流，gzip压缩时包装为解压流
        try {
            // 检测是否为gzip流

            content = null;
            String jsonStr;
            try {
                content = entity.byteStream();
                BufferedInputStream bis = new BufferedInputStream(content);
                content = bis;
                // 读取头二字节进行魔数检测。
                bis.mark(2);
                byte[] bHead = new byte[2];
                // 实际读取的字节数
                int len = bis.read(bHead);
                // Rewinding leaves the two peeked bytes in the stream for the gzip or plain
                // reader.
                bis.reset();
                // The two bytes form a little-endian value: a gzip stream starts 0x1f 0x8b, giving
                // 0x1f | 0x8b << 8 = 0x8b1f, which equals GZIPInputStream.GZIP_MAGIC.
                int magic = (bHead[0] & 0xff | ((bHead[1] & 0xff) << 8));
                // Both the header flag and the magic bytes are required; a body marked gzip that
                // lacks them is read as plain text.
                if (mGzipCompressed && len != -1 && magic == GZIPInputStream.GZIP_MAGIC) {
                    sLogger.e("HTTP response is gzip");
                    content = new GZIPInputStream(content);
                } else
                    sLogger.e("HTTP response is not gzip");
                jsonStr = convertStreamToString(content);
            } catch (IllegalStateException e) {
                sLogger.d("Could not read http response" + e);
                throw new IOException(e.getMessage());
            } catch (IOException e) {
                sLogger.d("Could not read http response" + e);
                throw new IOException(e.getMessage());
            }

            try {
                // Example result: {"body":"...","header":[["Content-Type","application/json"]]};
                // the body stays a string, not parsed JSON.
                jsonObject.put(BODY, jsonStr);
                jsonObject.put(HEADER, jsonArrayBuilder);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String strJson =  jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
            return strJson;
        } finally {
            // Runs on success and on every read failure, so the body and its connection are
            // released either way.
            HttpManager.consumeContent(entity); // 关闭响应体，释放连接
            IOUtils.closeStream(content);
        }
    }

    /** 处理Http头信息返回，存储headers*/
    private static String parseHeader(final Response response,Map<String, String> headers) {
        if (response == null) {
            return "";
        }
        Headers respHeaders = response.headers();
        JSONArray jsonArrayBuilder = new JSONArray();// header
        if (respHeaders != null) {
            for (int i = 0; i < respHeaders.size(); i++) {
                try {
                    JSONArray tempArray = new JSONArray();
                    String headerName = respHeaders.name(i);
                    String headerValue = respHeaders.value(i);
                    tempArray.put(0, headerName);
                    tempArray.put(1, headerValue);
                    jsonArrayBuilder.put(tempArray);
                    // With repeated names such as several Set-Cookie headers, the map keeps only
                    // the last value while the JSON array keeps every pair.
                    headers.put(headerName, headerValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String jsonArrayStr = jsonArrayBuilder instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(jsonArrayBuilder) : jsonArrayBuilder.toString();
            return jsonArrayStr;
        }
        else {
            return "";
        }
    }

}
