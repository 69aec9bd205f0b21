/*
 * Declares the operations a hosting web view must offer, so callers can drive loading, navigation,
 * lifecycle, JavaScript bridges, URL filtering, cookies and the user agent without depending on
 * one WebView class. Its filter-related members mirror WebViewJumpFilter's setters and listener
 * types. Error reporting for HTTP responses uses this package's IWebResourceRequest and
 * IWebResourceResponse.
 */
package com.sybelio.webkit.hydra;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sybelio.webkit.OnInterceptloadurlListener;
import com.sybelio.webkit.OnLocalJsCallBack;
import com.sybelio.webkit.OnWebViewCallBack;
import com.sybelio.webkit.WebViewJumpFilter;

import java.io.InputStream;
import java.util.Map;

public interface IHydraWebView {

    void setBackgroundColor(int color);

    void setOnWebViewCallBackListener(OnWebViewCallBack onWebViewCallBackListener);

    void setOnLocalJsCallBackListener(OnLocalJsCallBack onLocalJsCallBackListener);

    String appendUserAgent();

    void setOpenFilterUrl(boolean isOpenFilterUrl);

    /**
     * Takes the listener type nested in WebViewJumpFilter, the same one its
     * setOnFilterJumpListener accepts.
     */
    void setOnFilterJumpListener(WebViewJumpFilter.onFilterJumpLinkListener onFilterJumpListener);

    /**
     * Takes the same listener type that WebViewJumpFilter uses for "new_page" links.
     */
    void stOnInterceptloadurlListener(OnInterceptloadurlListener listener);

    boolean isOpenLoadLocalRes();

    String[] getFilterUrls();

    void setFullScreen();

    void setOnTouchListener(View.OnTouchListener touchListener);

    void setInterputeTounch(boolean isIntercepte);

    boolean hasEnteredFullscreen();

    void leaveFullscreen();

    void addJavascriptInterface(Object interObj);

    void addJavascriptInterface(Object interObj, String interfaceName);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);

    void onLoadResource(String url);

    /**
     * Uses the hydra request and response interfaces, not the android.webkit types.
     */
    void onReceivedHttpError(IWebResourceRequest request, IWebResourceResponse errorResponse);

    boolean dispatchTouchEvent(MotionEvent ev);

    void onResume();

    void onPause();

    void destroy();

    void reload();

    void setSystemUiVisibility(int visibility);

    void removeAllViews();

    void postUrl(String url, byte[] postData);

    void addParentView(ViewGroup parentView);

    void clearHistory();

    boolean canGoBack();

    void goBack();

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> extraHeaders);

    void setVisibility(int visibility);

    Drawable getBackground();

    String getUrl();

    void clearCache(boolean includeDiskFiles);

    void stopLoading();

    void setWebviewRefer(String refer);

    /**
     * Overload of addParentView that also supplies layout parameters for the placement.
     */
    void addParentView(ViewGroup parentView, ViewGroup.LayoutParams mCharlotteLayout);

    void removeParentView(ViewGroup parentView);

    ViewParent getParent();

    void syncUserAgent();

    /**
     * Returns content as a stream for the given Uri, matching isOpenLoadLocalRes.
     */
    InputStream getLocalInputStream(Uri uri);

    void syncCookies(String url);

    String[] syncExtCookes();
}
