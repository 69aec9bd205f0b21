/*
 * Blocking HTTP GET helper with a shared pool of five threads. fetchAsync queues a FetchTask,
 * which calls fetch. fetch resolves the URL through SdkConfig.resolveUrl, sends the request with
 * the user agent set by setUserAgent and returns the whole body as one string.
 */
package com.zalrerex.sdk.http;

import com.zalrerex.sdk.config.SdkConfig;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *数据请求操作
 */
@NBSInstrumented
public final class TextFetcher {
    /**
     * At most five fetches run at once; further tasks wait in the pool's queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Static and shared by all fetches; the header is sent only when it is non-empty.
     */
    private static String userAgent;

    public interface Callback2 {
        void onSuccess(String result);

        void onError(String message);
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    public static void fetchAsync(String url, Callback2 callback) {
        executor.execute(new FetchTask(url, callback));
    }

    /**
     * Throws on any status other than 200, including other 2xx codes; streams and the connection
     * are closed in every case.
     */
    public static String fetch(String url) throws Exception {
        InputStream input = null;
        ByteArrayOutputStream output = null;
        HttpURLConnection connection = null;

        try {
            URL target = new URL(SdkConfig.resolveUrl(url));
            connection = (HttpURLConnection)NBSInstrumentation.openConnection(target.openConnection());
            // Five seconds each for connecting and for every single read, not for the whole body.
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            if(!TextUtils.isEmpty(userAgent)) {
                connection.setRequestProperty("User-Agent", userAgent);
            }

            connection.setRequestMethod("GET");
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            int responseCode = connection.getResponseCode();
            if(responseCode != 200) {
                throw new Exception("response code:" + responseCode);
            }

            input = connection.getInputStream();
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[128];

            int read;
            while((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }

            output.flush();
            // Decodes the body with the platform default charset, which is UTF-8 on Android.
            String result = output.toString();
            return result;
        } finally {
            if(input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                    ;
                }
            }

            if(output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                    ;
                }
            }

            if(connection != null) {
                connection.disconnect();
            }
        }
    }
}
