/*
 * Tries a list of URLs in order, one HttpFetchTask at a time, and calls back once. The first
 * success goes to onResult; each failure moves to the next URL, and after the last the final error
 * message goes to onFailure. The callback is cleared after each terminal outcome so it fires at
 * most once per start.
 */
package com.zalrerex.sdk.http;

import java.util.List;

/**
 * 一个具有重试机制的请求器
 * 
 */

public class RetryingRequester {
    /**
     * Position of the URL being tried; reset to 0 by start and advanced only by onError.
     */
    private int index = 0;
    private List<String> urls = null;
    private HttpFetchTask currentTask = null;
    private RetryCallback callback = null;

    public interface RetryCallback {
        void onResult(String result);
        void onFailure(String msg);
        void onCancelled();
    }

    class FetchTask extends HttpFetchTask {
        @Override
        protected void onPostExecute(HttpFetchTask.FetchResult<String> result) {
            handleResult(result);
        }

        /**
         * Success is code 0; otherwise the message is the exception's text if one was stored, or
         * the value such as "request fail :500".
         */
        protected void handleResult(HttpFetchTask.FetchResult<String> result) {
            if (result == null) {
                onError("加载失败");
                return;
            }
            if (result.getCode() == 0) {
                onSuccess(result.getValue());
            } else {
                if (result.hasError()) {
                    onError(result.getError().getMessage());
                } else {
                    onError(result.getValue());
                }
            }
        }
    }

    private void requestCurrent() {
        if (urls != null && index < urls.size()) {
            String url = urls.get(index);
            // Execution is asynchronous; the result comes back through onPostExecute on the main
            // thread.
            currentTask = (HttpFetchTask) new FetchTask()
                .execute(url);
        } else {
            // Reached at once for a null or empty list, with a fixed failure message.
            if (callback != null) {
                callback.onFailure("加载失败");
            }
            callback = null;
        }
    }
    
    public void cancel() {
        if (currentTask != null && !currentTask.isCancelled()) {
            // AsyncTask will then call onCancelled instead of onPostExecute, so no stale result
            // reaches handleResult.
            currentTask.cancel(true);
            if (callback != null) {
                callback.onCancelled();
            }
        }
        callback = null;
    }

    public void onSuccess(String result) {
        if (callback != null) {
            callback.onResult(result);
        }
        // Clearing the callback makes later results or failures for this run no-ops.
        callback = null;
    }

    /**
     * Cancels any earlier task first, so results from the old list do not advance the new one. An
     * empty or null urlList reports onFailure at once, through requestCurrent.
     */
    public void start(List<String> urlList, RetryCallback callback) {
        if (currentTask != null && !currentTask.isCancelled()) {
            currentTask.cancel(true);
        }
        urls = urlList;
        this.callback = callback;
        this.index = 0;
        requestCurrent();
    }

    public void onError(String msg) {
        currentTask = null;
        // With two URLs, a failure at index 0 passes 0 < 1, moves to index 1 and retries; a
        // failure at index 1 fails 1 < 1 and reports that last message.
        if (urls != null && index < urls.size() - 1) {
            index++;
            requestCurrent();
        } else {
            if (callback != null) {
                callback.onFailure(msg);
            }
            callback = null;
        }
    }
}
