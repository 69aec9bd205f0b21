/*
 * Performs one HTTP GET on a background thread and packs the outcome into a FetchResult: code 0
 * with the body, FAILURE_CODE with a status message, or FAILURE_CODE with an exception. It defines
 * no onPostExecute, so subclasses such as RetryingRequester.FetchTask receive the result on the
 * main thread and decide what to do with it.
 */
package com.zalrerex.sdk.http;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalrerex.sdk.config.SdkConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 网络请求结果获取
 * 
 */
@NBSInstrumented
public class HttpFetchTask extends AsyncTask<String, Integer, HttpFetchTask.FetchResult<String>> {

    /**
     * Connect and read limits are each 10 * 1000 = 10000 ms, so a stalled server fails one attempt
     * after at most about ten seconds per phase.
     */
    public static final int CONNECT_TIMEOUT_MS = 10 * 1000;
    public static final int READ_TIMEOUT_MS = 10 * 1000;
    public static final String METHOD_GET = "GET";

    //网络请求返回的结果定义
    public static final class FetchResult<T> {
        public static int count = 0;
        public static int FAILURE_CODE = 1;
        /**
         * Starts at -1 and is set to 0 on success or FAILURE_CODE (1) on failure by setResult or
         * setError; callers test getCode() == 0 for success.
         */
        private int code = -1;
        private T value;
        private Exception error;

        public FetchResult() {
        }

        public final int getCode() {
            return code;
        }

        public final void setResult(int resultCode, T value) {
            code = resultCode;
            this.value = value;
        }

        /**
         * Marks the result failed and keeps the exception, so hasError() tells an exception
         * failure apart from a status-code failure whose text sits in value.
         */
        public final void setError(Exception e) {
            code = FAILURE_CODE;
            error = e;
        }

        public final T getValue() {
            return value;
        }

        public final boolean hasError() {
            return error != null;
        }

        public final Exception getError() {
            return error;
        }
    }

    /**
     * 异步加载网络数据， 输入类型：String
     * 返回结果：FetchResult
     *
     * @param params 链接地址的集合
     */
    @Override
    protected FetchResult<String> doInBackground(String... params) {
        // Only the first argument is used; any extra URLs passed to execute are ignored.
        String requestUrl = params[0];
        final FetchResult<String> result = new FetchResult<>();
        HttpURLConnection connection = null;
        InputStreamReader in = null;
        BufferedReader reader = null;
        try {
            // The URL goes through SdkConfig.resolveUrl before opening; a malformed result throws
            // MalformedURLException, an IOException, which the outer catch records.
            URL url = new URL(SdkConfig.resolveUrl(requestUrl));
            URLConnection urlConnection = url.openConnection();
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(urlConnection);
            connection.setRequestProperty("User-Agent", SdkConfig.USER_AGENT);
            connection.setRequestMethod(METHOD_GET);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.connect();
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // any failure while reading the body becomes the task's error result
                try {
                    in = new InputStreamReader(connection.getInputStream());
                    reader = new BufferedReader(in);
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine strips line terminators and none are added back, so a multi-line
                    // body arrives as one joined string.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    String received = sb.toString();
                    result.setResult(0, received);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setError(e);
                }
            } else {
                // No exception is stored here, so the result carries its message in value, e.g.
                // "request fail :404" for a 404 status.
                result.setResult(FetchResult.FAILURE_CODE, "request fail :" + connection.getResponseCode());
            }
        } catch (IOException e) {
            e.printStackTrace();
            result.setError(e);
        } finally {
            // The reader is closed before the underlying InputStreamReader; each close sits in its
            // own try so one failure does not skip the rest.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Disconnect runs last, after the streams are closed, releasing the connection on
            // every path including errors.
            if (connection != null) {
                connection.disconnect();
            }

        }
        return result;
    }
}
