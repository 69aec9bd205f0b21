/*
 * Builds its whole layout in code: a vertical LinearLayout with two equal-weight children, a
 * tappable cover on top and a WebView below. The WebView runs JavaScript and carries a JsBridge
 * under the name "ykt", and the bridge reaches back through the host methods to run scripts, reach
 * the view, the activity and the fragment manager. Back presses walk the page history before
 * leaving, and onDestroy releases the bridge listeners and then the WebView.
 */
package com.sybenor.sybenor.order;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sybelio.utils.Utils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sybenor.sybenor.util.WebViewScripts;
import com.sybenor.sybenor.webkit.jsbridge.JsBridge;

/**
 * Translucent screen that shows the page given by the "url" extra in its lower half. A tap on the
 * dimmed upper half closes it. The page calls the "ykt" bridge: blackCoverItemClicked hands the
 * item to the page that opened this screen, blackCoverClosed closes it.
 */
public class HalfWebViewScreenActivity extends FragmentActivity implements JsBridge.JsBridgeHost {

    private WebView mWebView;
    private JsBridge mJsBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // The tint is set on the whole root; the cover view has no background of its own, so the
        // top half shows this colour.
        rootLayout.setBackgroundColor(Color.parseColor("#80000000"));

        View coverView = new View(this);
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Height 0 with weight 1, matched by the WebView below, shares the height evenly: in a
        // 1920-pixel-tall root each child gets 960.
        rootLayout.addView(coverView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // urls to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mJsBridge = new JsBridge(this);
        // The bridge is added before loadUrl, so the page's scripts find ykt from the first page
        // load.
        mWebView.addJavascriptInterface(mJsBridge, "ykt");
        rootLayout.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootLayout);

        String url = getIntent() == null ? null : getIntent().getStringExtra("url");
        // A missing intent or an empty url leaves the lower half blank, and a tap on the cover
        // still closes the screen.
        if (!Utils.isStringEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and only closes the screen once there is
        // nothing left to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void callJs(String method, Object[] args) {
        // Once onDestroy has cleared mWebView, calls that arrive later from the bridge are
        // dropped.
        if (mWebView != null) {
            WebViewScripts.callJavascript(mWebView, method, args, false);
        }
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public FragmentManager getFragmentManager2() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        // Bridge listeners are removed first, so no event reaches the page while it is torn down.
        mJsBridge.unregisterEventListeners();
        // The WebView is detached from its parent before destroy, and the field is nulled so that
        // callJs and the back handling skip it afterwards.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
