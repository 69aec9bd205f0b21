/*
 * Runs TextFetcher.fetch off the calling thread and passes the outcome to the callback. Non-empty
 * text goes to onSuccess; empty text or any exception goes to onError, with the exception's
 * message. With a null callback the result is dropped.
 */
package com.zalrerex.sdk.http;

import android.text.TextUtils;

final class FetchTask implements Runnable {
    private String url;
    private TextFetcher.Callback2 callback;

    FetchTask(String url, TextFetcher.Callback2 callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String result = TextFetcher.fetch(this.url);
            if(this.callback != null) {
                if(!TextUtils.isEmpty(result)) {
                    this.callback.onSuccess(result);
                } else {
                    this.callback.onError("请求失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(this.callback != null) {
                this.callback.onError(e.getMessage());
            }
        }

    }
}
