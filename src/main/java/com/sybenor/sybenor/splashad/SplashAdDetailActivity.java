/*
 * Shows an ad's landing page in a WebView. start passes the URL as an extra and skips empty URLs;
 * onCreate loads it with JavaScript enabled, back steps through the page history before leaving,
 * and onDestroy releases the WebView.
 */
package com.sybenor.sybenor.splashad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 开屏广告详情页：打开广告的跳转地址，返回时回到已打开的主页面
 */
public class SplashAdDetailActivity extends BaseFragmentActivity2 {

    private static final String KEY_JUMP_URL = "jump_url";

    /**
     * Set in onCreate and cleared in onDestroy; the null checks elsewhere rely on that.
     */
    private WebView webView;

    public static void start(Context context, String jumpUrl) {
        // An ad without a landing page opens nothing.
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        Intent intent = new Intent(context, SplashAdDetailActivity.class);
        intent.putExtra(KEY_JUMP_URL, jumpUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad_detail);
        webView = (WebView) findViewById(R.id.splash_ad_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links of the page stay in this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_JUMP_URL));
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; only on the first loaded page does it close the
        // activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // destroy frees the WebView's resources; the field is nulled so later calls see no
            // view rather than a destroyed one.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
