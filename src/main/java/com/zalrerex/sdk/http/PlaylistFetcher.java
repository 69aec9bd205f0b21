/*
 * Fetches stream information by trying a primary URL and then a backup-host copy through one
 * shared RetryingRequester. fetchPlaylist parses the reply with PlaylistRetryAdapter into a
 * StreamResponse, and fetchSource uses SourceRetryAdapter to yield a list of URL strings.
 */
package com.zalrerex.sdk.http;

import com.zalrerex.sdk.constants.ApiConstants;
import com.zalrerex.sdk.module.StreamResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取云直播请求
 * 
 */

public final class PlaylistFetcher {
    public interface PlaylistCallback {
        void onSuccess(StreamResponse result);
        void onError(String msg);
    }

    public interface SourceCallback {
        void onFailure();
        void onSuccess(List<String> urls);
    }

    /**
     * Shared by fetchPlaylist and fetchSource, so calling either while the other is in flight
     * cancels the earlier task; its callback is then dropped without onCancelled.
     */
    private static RetryingRequester retrier = null;

    public static void fetchPlaylist(String accessToken, String pullUrl, PlaylistCallback callback) {
        // The literal 2 fills the template's %d version slot, giving "&version=2" on both URLs.
        String url = String.format(ApiConstants.NETWORK_LIST_URL_FORMAT, accessToken, pullUrl, 2);
        String url2 = String.format(ApiConstants.NETWORK_LIST_URL_FORMAT.replace(ApiConstants.API_HOST, ApiConstants.BACKUP_API_HOST), accessToken, pullUrl, 2);

        List<String> urls = new ArrayList<>();
        urls.add(url);
        urls.add(url2);

        if (retrier == null) {
            retrier = new RetryingRequester();
        }
        retrier.start(urls, new PlaylistRetryAdapter(callback));
    }

    public static void fetchSource(String accessToken, String line, String stream, SourceCallback callback) {
        String url = String.format(ApiConstants.NETWORK_GET_URL_FORMAT, accessToken, line, stream);
        String url2 = String.format(ApiConstants.NETWORK_GET_URL_FORMAT.replace(ApiConstants.API_HOST, ApiConstants.BACKUP_API_HOST), accessToken, line, stream);

        List<String> urls = new ArrayList<>();
        urls.add(url);
        urls.add(url2);

        if (retrier == null) {
            retrier = new RetryingRequester();
        }
        retrier.start(urls, new SourceRetryAdapter(callback));
    }
}
