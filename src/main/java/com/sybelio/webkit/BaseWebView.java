/*
 * Sets up the platform WebView for app pages and routes its events to overridable hook methods.
 * The constructor applies JavaScript, storage, cache, zoom and cookie settings, builds the user
 * agent, and installs a chrome client, a web client and a download listener; it also routes
 * traffic through a local proxy when NetConnSwitchManager asks for one. The web client hands each
 * event to a hook (onPageStarted, onPageFinished, onReceivedError, getLocalInputStream and
 * others); the base hooks report to OnWebViewCallBack and LogHandlerManager. Every load goes
 * through loadUrl(String, Map), which clears the error flag and pushes cookies first. Once destroy
 * sets mIsDestroy, most callbacks return early.
 */
package com.sybelio.webkit;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.CacheManager;
import com.sybelio.logger.YrLogger;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.network.NetConnManHelper;
import com.sybelio.network.NetConnSwitchManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;
import com.sybelio.webkit.hydra.ICustomViewCallback;
import com.sybelio.webkit.hydra.IHydraWebView;
import com.sybelio.webkit.hydra.IValueCallback;
import com.sybelio.webkit.hydra.IWebResourceRequest;
import com.sybelio.webkit.hydra.IWebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
@NBSInstrumented
public class BaseWebView extends WebView implements OnLocalJsCallBack, IHydraWebView {
    /**
     * Name under which addJavascriptInterface(Object) exposes an object to page scripts.
     */
    public static final String JAVASCRIP_EXTERNAL = "external";

    /**
     * 记录是否已经选择继续访问位加载错误的页面
     */
    private static boolean mGoOnLoaded = false;
    /**
     * The single SSL warning dialog; a new SSL error dismisses any dialog still showing before
     * replacing this reference.
     */
    private Dialog mDialog;

    private YrLogger mLogger = new YrLogger("WebViewForFlash");

    /**
     * 上下文对象
     */
    private Context mContext = null;

    /**
     * 网络回调接口
     */
    private OnWebViewCallBack mOnWebViewCallBack = null;

    /**
     * WebChromeClient 回调接口
     */
    private OnLocalJsCallBack mLocalJsCallFunction = null;

    /**
     * 判断是否加载网页错误
     */
    private boolean mIsOpenUrlError = false;

    /**
     * 是否拦截touch事件不往父类继续分发
     */
    private boolean mInterputeTounch = false;

    /**
     * 标示当前webview的销毁，设置之后不再处理所有的回调
     */
    public boolean mIsDestroy = false;

    /**
     * Port of the local proxy last applied to this view, or -1 while no proxy is in use; onResume
     * compares it with the current port.
     */
    private int mProxyPort = -1;
    /**
     * Whether the proxy was applied at the last check, in the constructor or in onResume.
     */
    private boolean mIsUseProxy = false;

    /**
     * JSON object text set through setWebviewRefer; loadUrl(String) turns one key of it into an
     * extra request header, and an empty value means no header.
     */
    private String mWebviewRefer = "";

    /**
     * Created in the constructor before any client is installed, so the listener setters that
     * delegate to it work as soon as the view exists.
     */
    private WebViewJumpFilter mJumpFilter;

    /**
     * Settings are applied before syncUserAgent and before the clients are installed. Because
     * getFilterUrls and appendUserAgent are overridable and called from here, subclass overrides
     * run before the subclass's own field initializers.
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        WebSettings webSettings = getSettings();
        // 让JavaScript可用
        webSettings.setJavaScriptEnabled(true);

        // 不使用内置的缩放控制器
        webSettings.setBuiltInZoomControls(false);

        //禁用缩放
        webSettings.setSupportZoom(false);

        webSettings.setDisplayZoomControls(false);
        // 是否自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        // 渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 支持 viewport 元标签
        webSettings.setUseWideViewPort(true);

        // 支持 HTML5 LocalStorage
        webSettings.setDomStorageEnabled(true);

        // 使用 HTML5 Cache
        webSettings.setAppCacheEnabled(true);

        // 让WebView支持访问文件
        webSettings.setAllowFileAccess(true);

        // 默认字体大小
        webSettings.setTextZoom(100);

        // On API 18 and below, network images start out blocked; the chrome client's
        // onProgressChanged unblocks them once progress passes 99, so images load only after the
        // page.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 减少不必要的图片加载
            webSettings.setBlockNetworkImage(true);
        }

        // File-URL access restrictions are set only on API 15 and 16.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // 禁止 file URL 中的JS访问其他资源
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }

        // From Lollipop on, mixed content uses compatibility mode and third-party cookies are
        // accepted for this view only.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            // 允许第三方 Cookie
            cookieManager.setAcceptThirdPartyCookies(BaseWebView.this, true);
        }

        // The app cache path is set only when CacheManager has a cache directory; otherwise the
        // default path stays.
        if (CacheManager.getInstance().getCacheDirectory() != null) {
            webSettings.setAppCachePath(CacheManager.getInstance().getCacheDirectory().getAbsolutePath());
        }

        // Appends to whatever user agent the settings hold at this moment, so each further call
        // appends the suffix again.
        syncUserAgent();

        if (Utils.isCloseHardwareAccelerator()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Returning true marks every long press as handled, so the WebView's own long-press
        // handling does not start.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        mJumpFilter = new WebViewJumpFilter(context);
        mJumpFilter.setFilterUrls(getFilterUrls());

        // 滚动条覆盖在内容之上
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        // 使用自定义Chrome客户端
        setWebChromeClient(new BaseWebChromeClient(this, new BaseWebChromeClient.AbstractWebClientCallback() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Undoes the image block set for API 18 and below once the page is loaded, that is
                // when newProgress reaches 100.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 && newProgress > 99) {
                    getSettings().setBlockNetworkImage(false);
                }
            }
        }, this));
        // 使用自定义WebviewClient
        setWebViewClient(new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bitwise | runs the base client's check even when the filter has already
                // decided; the load is overridden if either returns true.
                boolean result = mJumpFilter.shouldOverrideUrlLoadingImp(url);
                return super.shouldOverrideUrlLoading(view, url) | result;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Local files are served only when isOpenLoadLocalRes returns true (never in this
                // base class) and getLocalInputStream gives a stream. Any exception falls through
                // to the default network load.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Uri url = request.getUrl();
                        Utils.filterNoHttps17Zuoye(url.toString());
                        if (isOpenLoadLocalRes()) {
                            String accept = null;
                            InputStream inputStream = getLocalInputStream(url);
                            YrLogger.i(this.getClass().getName(), "inputStream========>" + inputStream + "===" + url.getPath());
                            if (inputStream != null) {
                                Map<String, String> responseHeaders = new HashMap<String, String>();
                                // The header lets pages of any origin read the locally served
                                // resource.
                                responseHeaders.put("Access-Control-Allow-Origin", "*");
                                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                        MimeTypeMap.getFileExtensionFromUrl(url.toString()));
                                if (Utils.isStringEmpty(mime)) {
                                    accept = "*/*";
                                } else {
                                    accept = mime;
                                }
                                WebResourceResponse response = new WebResourceResponse(
                                        accept, "UTF-8", 200, "OK", responseHeaders, inputStream);
                                return response;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Utils.filterNoHttps17Zuoye(url);
                // On API 18 and below, URLs containing ".webp" or "format,webp" are fetched with
                // Utils.getNetWorkBitmap and re-encoded as PNG at quality 100. When the fetch
                // gives null or throws, null is returned, so the WebView loads the URL itself.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                        (url.toLowerCase().contains(".webp")
                                || url.toLowerCase().contains("format,webp"))) {
                    WebResourceResponse response = null;
                    try {
                        Bitmap bitmap = Utils.getNetWorkBitmap(url);
                        if (bitmap != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            // The bitmap can be recycled here because compress has already written
                            // its bytes into the stream.
                            bitmap.recycle();
                            InputStream inputStream = new ByteArrayInputStream(stream.toByteArray());
                            response = new WebResourceResponse("image/webp", "UTF-8", inputStream);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return response;
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // After destroy, resource events reach neither the hook nor the base client.
                if (mIsDestroy) {
                    return;
                }
                BaseWebView.this.onLoadResource(url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Unlike the other callbacks, page-start events are forwarded even after destroy.
                BaseWebView.this.onPageStarted(url, favicon);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLogger.e("___________________onPageFinished ");
                // After destroy only the base client sees the event; on a live view the hook runs
                // and the base client's onPageFinished is not called.
                if (mIsDestroy) {
                    super.onPageFinished(view, url);
                    return;
                }
                BaseWebView.this.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mLogger.e("___________________onReceivedError ");
                if (mIsDestroy) {
                    return;
                }
                // The hook sets mIsOpenUrlError, which stops the following onPageFinished from
                // reporting success.
                BaseWebView.this.onReceivedError(errorCode, description, failingUrl);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload does not call the onReceivedError hook and leaves handling to the
                // base client.
                super.onReceivedError(view, request, error);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                // The platform request and response are wrapped in the hydra interfaces before the
                // hook gets them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    BaseWebView.this.onReceivedHttpError(new WebViewResourceRequest(request), new WebViewResourceResponse(errorResponse));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if (mIsDestroy) {
                    return;
                }
                mLogger.e("-----------onReceivedSslError ");
                // Dismissing the earlier dialog first keeps only one SSL prompt on screen when
                // errors arrive in a row.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = Utils.getSSLDialog(mContext,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                handler.cancel();
                                if (mContext instanceof Activity) {
                                    ((Activity) mContext).finish();
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            // The second listener lets the load continue despite the SSL error and
                            // sets the static mGoOnLoaded flag, which is shared by every instance.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                handler.proceed();
                                mGoOnLoaded = true;
                            }
                        }
                );
                mDialog.show();
            }
        });

        // Downloads are handed to whatever app handles ACTION_VIEW for the URL; any Throwable,
        // such as no app handling the intent, is caught and only printed.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                try {
                    mLogger.e("-----------onDownloadStart ");
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        // Takes the starting proxy state; onResume later brings it up to date.
        mIsUseProxy = NetConnSwitchManager.getInstance().isUseProxy();
        if (mIsUseProxy) {
            mProxyPort = NetConnManHelper.proxyLocalPort();
            NetConnManHelper.setProxy(this, true);
        } else {
            NetConnManHelper.setProxy(BaseWebView.this, false);
            mProxyPort = -1;
        }
    }

    @Override
    public void setOnWebViewCallBackListener(OnWebViewCallBack webViewCallBackListener) {
        mOnWebViewCallBack = webViewCallBackListener;
    }

    @Override
    public void stOnInterceptloadurlListener(OnInterceptloadurlListener l) {
        mJumpFilter.setOnInterceptloadurlListener(l);
    }

    @Override
    public void setOnFilterJumpListener(WebViewJumpFilter.onFilterJumpLinkListener l) {
        mJumpFilter.setOnFilterJumpListener(l);
    }

    @Override
    public void setOnLocalJsCallBackListener(OnLocalJsCallBack loacalJsCallBackListener) {
        mLocalJsCallFunction = loacalJsCallBackListener;
    }

    @Override
    public void onResume() {
        // Matches the proxy to the current switch state. For example, off before and on now reads
        // the port and applies the proxy; on before and off now clears it and sets the port to -1.
        // When the port changed, say from 8080 to 8081, the proxy is applied again.
        boolean newproxy = NetConnSwitchManager.getInstance().isUseProxy();
        if (!mIsUseProxy && !newproxy) {
            mIsUseProxy = false;
            mProxyPort = -1;
        }
        // After this branch both flags are true, so the last branch also runs; it applies the
        // proxy again only if the port changed in between.
        if (!mIsUseProxy && newproxy) {
            mIsUseProxy = true;
            mProxyPort = NetConnManHelper.proxyLocalPort();
            NetConnManHelper.setProxy(this, true);
        }
        if (mIsUseProxy && !newproxy) {
            mIsUseProxy = false;
            mProxyPort = -1;
            NetConnManHelper.setProxy(this, false);
        }
        if (mIsUseProxy && newproxy) {
            if (mProxyPort != NetConnManHelper.proxyLocalPort()) {
                NetConnManHelper.setProxy(this, true);
            }
            mIsUseProxy = true;
            mProxyPort = NetConnManHelper.proxyLocalPort();
        }

        // The proxy is fixed before super.onResume, so the view resumes with the current settings.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String appendUserAgent() {
        // Hook for subclasses; the empty default still adds the separating space, so the user
        // agent ends with a trailing space.
        return "";
    }

    @Override
    public void loadUrl(String url) {
        // Only the first key the JSON iterator yields becomes a header: '{"A":"1","B":"2"}' adds
        // one header. A parse failure is printed and the URL loads without extra headers.
        Map<String, String> extraHeaders = new HashMap<String, String>();

        if (!Utils.isStringEmpty(mWebviewRefer)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(mWebviewRefer);
                Iterator<String> iterator = json.keys();
                if (iterator.hasNext()) {
                    String key = iterator.next();
                    extraHeaders.put(key, json.optString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadUrl(url, extraHeaders);
    }

    /**
     * 加载指定地址的内容
     *
     * @param url 需要加载的地址
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Cleared for every load, so a failure from an earlier page does not block the success
        // report of this one.
        mIsOpenUrlError = false;
        try {
            Utils.filterNoHttps17Zuoye(url);
            // Cookies are written before super.loadUrl so that the first request already carries
            // them; any exception on the way is printed and the load is dropped.
            sync17zuoyeCookies(url);
            super.loadUrl(url, additionalHttpHeaders);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 销毁webview
     **/
    @Override
    public void destroy() {
        // mIsDestroy is set before super.destroy so that client callbacks arriving during teardown
        // are ignored; Errors thrown by destroy are swallowed as well.
        mLogger.e("CommonWebView destroy ");
        try {
            mIsDestroy = true;
            super.destroy();
            mLogger.e("--------------------------------------CommonWebView destroy ");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {

        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        super.postUrl(url, postData);
    }

    /**
     * 网页返回
     **/
    @Override
    public void goBack() {
        super.goBack();
    }

    /**
     * 判断网页是否可返回
     **/
    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    /**
     * 将WebView添加到View中
     *
     * @param viewGroup
     */
    @Override
    public void addParentView(ViewGroup viewGroup) {
        // Adds the view so it fills the parent in both directions.
        viewGroup.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addParentView(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
        viewGroup.addView(this, layoutParams);
    }

    /**
     * 将WebView从View中移除
     *
     * @param viewGroup
     */
    @Override
    public void removeParentView(ViewGroup viewGroup) {
        // A null argument falls back to the current parent; with no parent, nothing happens.
        if (viewGroup == null) {
            viewGroup = (ViewGroup) getParent();
        }
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean hasEnteredFullscreen() {
        // The fullscreen hooks do nothing in this class.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void leaveFullscreen() {
    }

    @Override
    public void onFullscreenToggled(boolean isFullscreen) {
    }

    @Override
    public boolean isOpenLoadLocalRes() {
        // Base default; a subclass that returns true and overrides getLocalInputStream turns on
        // the local-file serving on Lollipop and later.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setFullScreen() {
        // Lays content out behind the system bars and hides the status bar.
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While set, every touch is left unhandled (false), so neither the page nor its children
        // react to it.
        if (mInterputeTounch) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setInterputeTounch(boolean intercepute) {
        mInterputeTounch = intercepute;
    }

    @Override
    public void addJavascriptInterface(Object object) {
        // A null object is ignored instead of being registered.
        if (object != null) {
            addJavascriptInterface(object, JAVASCRIP_EXTERNAL);
        }
    }

    @Override
    public void setWebviewRefer(String refer) {
        mWebviewRefer = refer;
    }

    /**
     * Only URLs starting with "http" in any case, which includes https, get cookies; empty URLs
     * and other schemes are skipped.
     */
    private void sync17zuoyeCookies(String url) {
        if (Utils.isStringEmpty(url)) {
            return;
        }
        if (url.toLowerCase().startsWith("http")) {
            syncCookies(url);
        }
    }

    @Override
    public void syncUserAgent() {
        String ua = this.getSettings().getUserAgentString();

        StringBuffer userAgent = new StringBuffer(ua);

        String extUa = appendUserAgent();

        // Result shape: default agent, app key, "android", version name, extra text, each joined
        // by one space.
        userAgent.append(" ").append(BaseAppInfoConfig.getAppKey()).append(" ").append("android").append(" ").append(Utils.getVersionName(mContext)).append(" ").append(extUa);

        this.getSettings().setUserAgentString(userAgent.toString());
    }

    /**
     * Cookies the CookieManager already holds for the URL are kept if they contain "uid=<stored
     * login id>"; otherwise the stored cookie string replaces them. For example, with login id 42
     * and a current cookie of "a=1", the stored string is used. An empty login id gives "uid=",
     * which any cookie with a uid matches.
     */
    @Override
    public void syncCookies(String url) {
        try {
            if (Utils.isStringEmpty(url)) {
                return;
            }
            String uid = "uid=" + SharedPreferencesManager.getString("shared_preferences_set",
                    "login_user_id", "");
            String cookies = CookieManager.getInstance().getCookie(url);
            if (Utils.isStringEmpty(cookies) || !cookies.contains(uid)) {
                cookies = SharedPreferencesManager.getString("shared_preferences_set",
                        "shared_user_cookies", "");
            }

            // 同步 Cookies
            if (!Utils.isStringEmpty(cookies)) {
                // Each ';'-separated pair is set on the domain from Utils.getCurrentDomain,
                // followed by any extra cookies from syncExtCookes.
                String[] sets = cookies.split(";");
                // Before Lollipop, CookieSyncManager must exist before CookieManager is used; it
                // is also needed for the sync call below.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(mContext);
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                for (String set : sets) {
                    cookieManager.setCookie(Utils.getCurrentDomain(url), set);
                }
                String[] extsets = syncExtCookes();
                if (extsets != null) {
                    for (String set : extsets) {
                        cookieManager.setCookie(Utils.getCurrentDomain(url), set);
                    }
                }
                // Cookies are written to storage at once: flush from Lollipop on,
                // CookieSyncManager.sync before that.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            }

            // Reports the missing-cookie event when no cookies are found at all, or when the
            // chosen ones lack the uid and the URL contains "17zuoye"; only the URL is sent.
            if (Utils.isStringEmpty(cookies)
                    || (!cookies.contains(uid)
                    && !Utils.isStringEmpty(url) && url.contains("17zuoye"))) {
                // 不上报 Cookie 内容
                LogHandlerManager.onEventInfo("global", "operation_cookie_unavailable",
                        "", url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String[] syncExtCookes() {
        // Hook for extra cookies; null adds none.
        return null;
    }

    @Override
    public String[] getFilterUrls() {
        // Hook for the jump filter's URL list; it is read once, in the constructor.
        return null;
    }

    @Override
    public void setOpenFilterUrl(boolean open) {
        mJumpFilter.setOpenFilterUrl(open);
    }

    @Override
    public void openFileChooser(IValueCallback<Uri> uriCallback, String acceptType) {
        // Without a listener the request is dropped and uriCallback is never invoked here; the
        // same holds for the forwards below.
        if (mLocalJsCallFunction != null) {
            mLocalJsCallFunction.openFileChooser(uriCallback, acceptType);
        }
    }

    @Override
    public void openFileChooser(IValueCallback<Uri[]> filePathCallback) {
        if (mLocalJsCallFunction != null) {
            mLocalJsCallFunction.openFileChooser(filePathCallback);
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        if (mLocalJsCallFunction != null) {
            mLocalJsCallFunction.onReceivedTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, ICustomViewCallback callback) {
        if (mLocalJsCallFunction != null) {
            mLocalJsCallFunction.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mLocalJsCallFunction != null) {
            mLocalJsCallFunction.onHideCustomView();
        }
    }

    /**
     * Empty hook, called for page starts even after destroy.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
        // Success goes to the callback only when no error was seen since the last loadUrl, but the
        // load log always records this call as a success.
        if (!mIsOpenUrlError && mOnWebViewCallBack != null) {
            mOnWebViewCallBack.onPageLoadSuccess(url);
            mLogger.e("-----------onPageFinished " + url);
        }
        LogHandlerManager.loadUrlLog(url, "", true);
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // The log message joins the code and description with no separator: code -2 and
        // description "x" give "message=-2x".
        mIsOpenUrlError = true;
        if (mOnWebViewCallBack != null) {
            mOnWebViewCallBack.onPageLoadError(failingUrl);
            mLogger.e("-----------onReceivedError " + errorCode);
        }

        LogHandlerManager.loadUrlLog(failingUrl, "message=" + errorCode + description, false);
    }

    /**
     * Empty hook; it receives wrapped request and response objects from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(IWebResourceRequest request, IWebResourceResponse errorResponse) {
    }

    /**
     * Empty hook, not called after destroy.
     */
    @Override
    public void onLoadResource(String url) {
    }

    @Override
    public InputStream getLocalInputStream(Uri uri) {
        // Null means no local copy, so the request goes to the network.
        return null;
    }
}
