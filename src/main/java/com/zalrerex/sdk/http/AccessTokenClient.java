/*
 * Fetches an access token by trying a primary URL and then the same URL on the backup host,
 * through a shared RetryingRequester. Raw responses go to an AccessTokenRetryAdapter, which parses
 * them and reports success or failure to the caller's AuthListener.
 */
package com.zalrerex.sdk.http;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalrerex.sdk.constants.ApiConstants;
import com.zalrerex.sdk.event.AuthListener;

import java.util.ArrayList;
import java.util.List;

/**
 * AccessToken的获取
 * 
 */
@NBSInstrumented
public final class AccessTokenClient {
    /**
     * Created lazily on first use and reused, so starting a new fetch while one is running cancels
     * the earlier task and replaces its callback.
     */
    private static RetryingRequester retrier = null;

    public static void fetchAccessToken(String accessAuth, AuthListener listener) {
        String url = String.format(ApiConstants.ACCESS_TOKEN_URL_FORMAT, accessAuth);
        String url2 = String.format(ApiConstants.ACCESS_TOKEN_URL_FORMAT.replace(ApiConstants.API_HOST, ApiConstants.BACKUP_API_HOST), accessAuth);

        List<String> urls = new ArrayList<>();
        urls.add(url);
        urls.add(url2);

        if (retrier == null) {
            retrier = new RetryingRequester();
        }
        retrier.start(urls, new AccessTokenRetryAdapter(listener));
    }
}
