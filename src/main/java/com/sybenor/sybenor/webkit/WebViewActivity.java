/*
 * Starts this activity with only a URL, so the page set-up inherited from CommonWebViewActivity
 * finds no title and shows an empty one.
 */
package com.sybenor.sybenor.webkit;

import android.content.Context;
import android.content.Intent;

import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

/**
 * 无标题的web页(客服等).
 */
public class WebViewActivity extends CommonWebViewActivity {

    public static void openWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The key must equal CommonWebViewActivity's private load_url constant, because that
        // parent reads it.
        intent.putExtra("load_url", url);
        context.startActivity(intent);
    }
}
