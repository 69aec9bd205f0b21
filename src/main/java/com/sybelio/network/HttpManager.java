/*
 * Keeps one static OkHttp client builder that runs requests for the network layer. The static
 * initializer fills it through initClient, which sets timeouts, turns off connection retry and
 * installs an SSL socket factory. When NetConnSwitchManager reports proxy use with a positive
 * local port, initClient also routes through a local HTTP proxy and records that port and flag.
 * execute compares the live proxy switch and port against the recorded values, rebuilds the
 * builder on a mismatch, then sets User-Agent and runs the call. queryRemoteSize builds on
 * execute, and consumeContent closes response bodies.
 */
package com.sybelio.network;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.sybelio.config.YrConfig;
import com.sybelio.logger.YrLogger;
import com.sybelio.statuscode.HttpStatus;
import com.sybelio.utils.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 *
 * Http请求管理类，处理所有的http请求。底层基于OkHttp。
 *
 */
@NBSInstrumented
public class HttpManager {
    private static final String USER_AGENT_DEFAULT = "17zuoye/1.1 Android";

    private static final int MAX_TOTAL_CONNECTION = 40; // 缺省的连接总数
    private static final int MAX_CONNECTION_PER_ROUTE = 30; // 缺省的最大并发连接数
    private static final int CONNECTION_TIMEOUT = 15000; // 缺省的建立连接的超时时间
    private static final int SOCKET_TIMEOUT = 30000; // 读取连接超时时间
    private static final int SOCKET_BUFFER_SIZE = 4096; // 缓存buffer大小
    private static final int MAX_REDIRECTS = 5;

    private static final int DEFAULT_HTTP_PORT = 80;
    private static final int DEFAULT_SECURE_PORT = 443;

    /**
     * Shared builder, replaced by execute whenever the proxy setting changes; getHttpClient
     * returns whichever instance is current at that moment.
     */
    private static OkHttpClient.Builder sClient;
    private static String sUserAgent = USER_AGENT_DEFAULT;
    /**
     * Proxy state recorded by the last initClient; -1 and false mean the builder has no proxy.
     */
    private static int sCurrentPort = -1;
    private static boolean sCurrentUserProxy = false;

    private static YrLogger sLogger = new YrLogger("HttpManager");

    public static OkHttpClient.Builder initClient() {
        OkHttpClient.Builder okHttpClientBuilder = NBSOkHttp3Instrumentation.builderInit();
        okHttpClientBuilder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.readTimeout(SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
        // With retry off, a failed connection attempt reaches the caller as an IOException instead
        // of being retried on another route.
        okHttpClientBuilder.retryOnConnectionFailure(false);
        try {
            // 设置ssl
            okHttpClientBuilder.sslSocketFactory(SSLSocketFactoryEx.createSSLSocketFactory());
        } catch (Exception e) {
            // If the SSL factory cannot be created the error is only printed and the builder keeps
            // OkHttp's default socket factory.
            e.printStackTrace();
        }

        // 使用本地代理时，记录当前代理端口
        if (NetConnSwitchManager.getInstance().isUseProxy()) {
            sCurrentPort = NetConnManHelper.proxyLocalPort();
            // A non-positive port skips the proxy, leaving the builder connecting directly.
            if (sCurrentPort > 0) {
                sCurrentUserProxy = true;
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                        NetConnManHelper.proxyLocalHost(), NetConnManHelper.proxyLocalPort()));
                okHttpClientBuilder.proxy(proxy);
            }
        } else {
            sCurrentPort = -1;
            sCurrentUserProxy = false;
        }

        return okHttpClientBuilder;
    }

    public static OkHttpClient.Builder getHttpClient() {
        return sClient;
    }

    private HttpManager() {
    }

    static {
        sClient = initClient();
    }

    public static Response execute(Request.Builder request) throws IOException {
        sLogger.d("Request: " + request);
        int port = NetConnManHelper.proxyLocalPort();
        boolean useProxy = NetConnSwitchManager.getInstance().isUseProxy();
        // 代理设置变化时重新创建client
        if (sClient == null || (useProxy && sCurrentPort != port)
                || sCurrentUserProxy != useProxy) {
            sClient = initClient();
        }
        request.header("User-Agent", Utils.isStringEmpty(YrConfig.sUserAngent) ? sUserAgent
                : YrConfig.sUserAngent);
        // A new OkHttpClient is built from the shared builder for every call; the call is
        // synchronous and the caller must close the returned body, for example through
        // consumeContent.
        return sClient.build().newCall(request.build()).execute();
    }

    /**
     * Query remote file size.
     *
     * @param uri
     * @return remote size, or -1 if unknown
     * @throws IOException
     */
    public static long queryRemoteSize(String uri) throws IOException {
        sLogger.d("Query remote size: " + uri);
        final Response response = execute(new Request.Builder().url(uri).head());
        if (response.code() != HttpStatus.SC_OK) {
            throw new IOException("Unexpected Http status code " + response.code());
        }
        final String length = response.header("Content-Length");
        if (!Utils.isStringEmpty(length)) {
            // A non-numeric header makes Long.parseLong throw NumberFormatException.
            return Long.parseLong(length);
        }

        return -1;
    }

    /**
     * Utility method to release the response body and its HTTP connection.
     *
     * @param body
     */
    public static void consumeContent(final ResponseBody body) {
        if (body != null) {
            body.close();
        }
    }
}
