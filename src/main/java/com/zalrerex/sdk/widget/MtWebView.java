/*
 * Wraps a WebView that hosts a lesson page and bridges it to native code. Native calls become
 * javascript: URLs that invoke SDK or MT functions in the page, and JSON messages carry an acks id
 * that MessageRouter maps back to a Callback. Page navigations are handed to
 * MessageRouter.dispatch, and playback requests can be served from downloaded cache files instead
 * of the network. playerType, SdkConfig.USER_AGENT and MessageRouter's maps and listener are
 * static, so the most recently constructed view sets them for every instance. Callers construct
 * the view, register handlers and a listener, call loadUrl, and finally call release.
 */
package com.zalrerex.sdk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.zalrerex.media.player.proxy.WebViewProxy;
import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.sdk.cache2.DownloadManager;
import com.zalrerex.sdk.http2.HttpParams;
import com.zalrerex.sdk.http2.HttpResponse;
import com.zalrerex.sdk.http2.RoomConfig;
import com.zalrerex.sdk.cache.response.CachedFileResponder;
import com.zalrerex.sdk.cache.response.LocalFileResponder;
import com.zalrerex.sdk.cache.response.Responder;
import com.zalrerex.sdk.config.LiveState;
import com.zalrerex.sdk.config.ConfigAccess;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.ErrorReporter;
import com.zalrerex.sdk.event.MtEventListener;
import com.zalrerex.sdk.event.ResultListener;
import com.zalrerex.sdk.player.MessageRouter;
import com.zalrerex.utils.Logger;
import com.zalrerex.utils.UrlUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout that owns one full-size WebView child together with its client, chrome client, JS bridge
 * and touch listener, and forwards native calls into the page.
 */
@NBSInstrumented
public class MtWebView extends RelativeLayout {
    /**
     * Static and shared by every instance and by the nested client. It defaults to live, and each
     * constructor then overwrites it from SdkConfig.index, which controls the host allowlist and
     * the playback cache path.
     */
    private static int playerType;
    MtEventListener mtEventListener;
    /**
     * Playback position in seconds. It is written under lock by setPlayDuration and read by page
     * scripts through JsBridge.
     */
    float playDuration;
    /**
     * Gates sendFlower. It is cleared after each send, which drops any further sends while it
     * stays false.
     */
    boolean flowerReady;
    static {
        playerType = ConfigAccess.TYPE_LIVE;
    }
    private WebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient chromeClient;
    private Context context;
    /**
     * Per-view copy of the handlers also registered in the static MessageRouter.commandHandlers.
     */
    private Map<String, ResultListener> eventHandlers;
    private WebSettings webSettings;
    private CountDownTimer flowerTimer;
    public MtWebView(Context context) {
        this(context, null);
    }

    public MtWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Holds the view weakly so that the WebView's reference to this client does not keep the
     * layout alive. Error handlers stop when the reference has been cleared.
     */
    class MtWebViewClient extends NBSWebViewClient {
        private final WeakReference<MtWebView> viewRef;

        public MtWebViewClient(MtWebView view) {
            this.viewRef = new WeakReference<MtWebView>(view);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Logger.info(Logger.TAG, "onReceivedError:" + failingUrl);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            MtWebView webViewWrapper = viewRef.get();
            if (webViewWrapper == null) return;
            // Only the two known page paths on the primary host are retried. For example, a room
            // page URL has its host replaced with the numbered alternate host and is loaded again
            // through the enclosing view's loadUrl, which clears the view first.
            if (!TextUtils.isEmpty(failingUrl) && (failingUrl.contains("http://open.lessons.example/room.php") || failingUrl.contains("http://open.lessons.example/playback.html"))) {
                String url = failingUrl.replace("open.lessons.example", "open-1.lessons.example");
                //如果域名替换后两个地址不想等时加载URL，如果想等则直接把错误信息回调给集成方
                if (!TextUtils.isEmpty(url) && !failingUrl.equals(url)) {
                    loadUrl(url);
                    return;
                }
            }
            webViewWrapper.reportError(errorCode, description, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            Logger.info(Logger.TAG, "onReceivedError:" + webResourceRequest.getUrl().toString());
            // Only main-frame failures are retried or reported, so failed images or scripts inside
            // a page are just logged.
            if (webResourceRequest.isForMainFrame()) {
                String failingUrl = webResourceRequest.getUrl().toString();
                MtWebView webViewWrapper = viewRef.get();
                if (webViewWrapper == null) return;
                if (!TextUtils.isEmpty(failingUrl) && (failingUrl.contains("http://open.lessons.example/room.php") || failingUrl.contains("http://open.lessons.example/playback.html"))) {
                    String url = failingUrl.replace("open.lessons.example", "open-1.lessons.example");
                    //如果域名替换后两个地址不想等时加载URL，如果想等则直接把错误信息回调给集成方
                    if (!TextUtils.isEmpty(url) && !failingUrl.equals(url)) {
                        loadUrl(url);
                        return;
                    }
                }
                webViewWrapper.reportError(webResourceError.getErrorCode(), webResourceError.getDescription().toString(), failingUrl);
            }
        }

        /**
         * Per-client state. The cache decision is made on the first intercepted request only, and
         * useLocalCache then applies to every later request.
         */
        private boolean useLocalCache = false;
        private boolean firstRequest = true;

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            try {
                String url = request.getUrl().toString();
                Logger.info(Logger.TAG, "shouldInterceptRequest(WebView view, WebResourceRequest request):" + url);
                if (!CacheFiles.isAllowedHost(playerType, url)) {
                    return new WebResourceResponse(null, null, null);
                }
                if (playerType == ConfigAccess.TYPE_PLAYBACK) {
                    if (firstRequest && SdkConfig.debugMode) {
                        // The download task is looked up by the current cache namespace. Local
                        // serving is enabled only once it reaches STATE_FINISHED.
                        RoomConfig roomConfig = DownloadManager.tasks.get(CacheConfig.cacheNamespace);
                        if (roomConfig != null && roomConfig.status == DownloadManager.STATE_FINISHED) {
                            useLocalCache = true;
                            File file = CacheFiles.getCacheFile(context, url);
                            // If the first request has no cached file, it is answered empty rather
                            // than fetched from the network.
                            if (file == null || !file.exists()) {
                                return new WebResourceResponse(null, null, null);
                            }
                        }
                    }
                    firstRequest = false;
                    if (useLocalCache) {
                        //兼容国内镜像
                        if (url.contains("open.mirror.example")) {
                            url = url.replace("open.mirror.example", "open.lessons.example");
                        }
                        Responder responder;
                        // URLs containing the mp4 suffix go to CachedFileResponder and everything
                        // else to LocalFileResponder. Both receive the URL as the body of
                        // HttpParams.
                        if (url.contains(CacheConfig.mp4Suffix)) {
                            responder = new CachedFileResponder(context);
                        } else {
                            responder = new LocalFileResponder(context);
                        }
                        HttpParams params = new HttpParams();
                        params.setBody(url);
                        HttpResponse response = responder.respond(params);
                        if (response != null) {
                            WebResourceResponse resourceResponse = new WebResourceResponse(response.getMimeType(),
                                    "UTF-8",
                                    response.getData());
                            resourceResponse.setResponseHeaders(response.getHeaders());
                            return resourceResponse;
                        }
                        // Once local cache mode is on, a responder miss yields an empty response
                        // instead of falling back to the network.
                        return new WebResourceResponse(null, null, null);
                    }
                }
                return null;
            } catch (Exception e) {
                String msg = e.getMessage();
                Logger.info(Logger.TAG, TextUtils.isEmpty(msg) ? "excetion" : msg);
            }
            return null;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            try {
                Logger.info(Logger.TAG, "shouldInterceptRequest(WebView view, String url):" + url);
                if (!CacheFiles.isAllowedHost(playerType, url)) {
                    return new WebResourceResponse(null, null, null);
                }
                if (playerType == ConfigAccess.TYPE_PLAYBACK) {
                    if (!useLocalCache && firstRequest && SdkConfig.debugMode) {
                        RoomConfig roomConfig = DownloadManager.tasks.get(CacheConfig.cacheNamespace);
                        if (roomConfig != null && roomConfig.status == DownloadManager.STATE_FINISHED) {
                            File file = CacheFiles.getCacheFile(context, url);
                            if (file == null || !file.exists()) {
                                return new WebResourceResponse(null, null, null);
                            }
                            // The proxy is set on the first qualifying request, before
                            // useLocalCache is turned on, so later non-.php requests go through
                            // the proxy at CacheConfig.host on port 8088.
                            WebViewProxy.setProxy(webView, CacheConfig.host, 8088, null);
                            useLocalCache = true;
                        }
                    }
                    firstRequest = false;
                    if (useLocalCache && url.contains(".php")) {
                        Responder responder = new LocalFileResponder(context);
                        HttpParams params = new HttpParams();
                        params.setBody(url);
                        HttpResponse response = responder.respond(params);
                        if (response != null) {
                            return new WebResourceResponse(response.getMimeType(),
                                    "UTF-8",
                                    response.getData());
                        }
                    }

                }

            } catch (Exception e) {

            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            try {
                String pageUrl = webView.getUrl();
                Logger.info(Logger.TAG, "shouldOverrideUrlLoading:" + s);
                if (CacheFiles.isAllowedHost(playerType, pageUrl)) {
                    return MessageRouter.dispatch(s, context);
                }
            } catch (Exception e) {
                String msg = e.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    Logger.error(Logger.TAG, msg);
                }
            }
            return true;
        }
    }

    /**
     * Clients, timer and counters are created before the WebView so they can be attached right
     * away. playerType is set before any request can be intercepted.
     */
    public MtWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.webViewClient = new MtWebViewClient(this);
        this.chromeClient = new ChromeClient(this);
        this.playDuration = 0;
        eventHandlers = new HashMap<String, ResultListener>();
        callbackId = 0;
        // Flower sends are throttled with a 3000 ms timer (FlowerTimer with a 3000 ms interval).
        flowerTimer = new FlowerTimer(this, 3000L, 3000L);
        flowerReady = true;
        this.context = context;
        playerType = SdkConfig.getInstance().index;
        // Reset before this view registers handlers or a listener into MessageRouter's static
        // state.
        MessageRouter.reset();
        webView = new WebView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        addView(webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
        webView.setWebChromeClient(chromeClient);
        JsBridge jsbridge = new JsBridge();
        // Exposes JsBridge to page scripts as window.JSInterface; only its @JavascriptInterface
        // method can be called.
        webView.addJavascriptInterface(jsbridge, "JSInterface");
        webView.setOnTouchListener(new TouchListener(this));
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The current WebView user agent is put in front of the static SDK string once and stored
        // back, and the result is applied to this view.
        String ua = webSettings.getUserAgentString();
        // USER_AGENT is static, so the prefix is added only once per process. For example, with ua
        // "W" and USER_AGENT "S", the first view stores "W S"; a later view sees that it starts
        // with "W " and leaves it alone.
        if (!SdkConfig.USER_AGENT.startsWith(ua + " ")) {
            SdkConfig.USER_AGENT = ua + " " + SdkConfig.USER_AGENT;
        }
        webSettings.setUserAgentString(SdkConfig.USER_AGENT);
    }

    /**
     * Object handed to addJavascriptInterface. Its method runs on a WebView thread rather than the
     * UI thread, hence the lock.
     */
    public class JsBridge {
        private MtWebView owner = MtWebView.this;

        @JavascriptInterface
        public float getPlayDuration() {
            synchronized (owner.lock) {
                return owner.playDuration;
            }
        }
    }

    private final Object lock = new Object();

    /**
     * Converts milliseconds to seconds under lock. For example, 1500 becomes 1.5.
     */
    public void setPlayDuration(int playDuration) {
        synchronized (lock) {
            this.playDuration = ((float) playDuration) / 1000;
        }
    }

    public void stopDurationCall() {
        webView.loadUrl("javascript:SDK.stopDurationcall()");
    }

    public void noOp() {

    }

    /**
     * The JSON is placed inside single quotes in a javascript: URL, so each backslash is doubled to
     * keep JSON escapes intact and each ' becomes \x27 to keep the string closed correctly. For
     * example, it's becomes it\x27s.
     */
    private static String toJsArgument(JSONObject jsonObject) {
        return jsonObject.toString().replace("\\", "\\\\").replace("'", "\\x27");
    }

    //emit with no callback
    private void emit(JSONObject jsonObject) {
        try {
            jsonObject.put("acks", 0);
            webView.loadUrl("javascript:SDK.emit('" + toJsArgument(jsonObject) + "')");
        } catch (JSONException e) {
        }
    }

    private int callbackId = 0;

    /**
     * Each call takes the next per-view id, stores the callback in the static
     * MessageRouter.ackCallbacks under that id, and sends the id as acks so that the page's reply
     * can be matched. The first id is 1. If the counter wraps round to 0, the callback isn't
     * stored and the message goes out as acks 0, like emit.
     */
    private void emitWithCallback(JSONObject jsonObject, Callback callback) {
        ++callbackId;
        if (callbackId != 0) {
            MessageRouter.ackCallbacks.put(callbackId, callback);
        }
        try {
            jsonObject.put("acks", callbackId);
            webView.loadUrl("javascript:SDK.emit('" + toJsArgument(jsonObject) + "')");
        } catch (JSONException e) {
        }
    }

    public void onReconnect() {
        webView.loadUrl("javascript:SDK.onReconnect()");
    }
    public void getOperators() {
        webView.loadUrl("javascript:MT.network.getOperators(null,2)");
    }

    /**
     * The JSON passes through toJsArgument, so quotes in the name or type can't break the
     * single-quoted script argument.
     */
    public void setOperator(String name, String type) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            data.put("sourceName", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:MT.network.setOperator('" + toJsArgument(data) + "')");
    }

    public void initPlay() {
        webView.loadUrl("javascript:SDK.playInit()");
    }

    /**
     * The null check lets clear run after release. clearView followed by about:blank blanks the
     * old page before a new load.
     */
    public void clear() {
        if (webView != null) {
            webView.clearView();
            webView.loadUrl("about:blank");
        }
    }

    public void syncTime() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject args = new JSONObject();
            jsonObject.put("cmd", "live:synctime");
            jsonObject.put("args", args);
            sendObject(jsonObject, null);
        } catch (JSONException e) {
        }
    }

    /**
     * While flowerReady is false, calls are dropped silently with no error. sendObject is given no
     * callback, so the page is not asked for an ack.
     */
    public void sendFlower() {
        try {
            if (flowerReady) {
                JSONObject jsonObject = new JSONObject();
                JSONObject args = new JSONObject();
                jsonObject.put("cmd", "flower:post:send");
                jsonObject.put("args", args);
                sendObject(jsonObject, null);
                flowerReady = false;
                flowerTimer.start();
            }
        } catch (JSONException e) {

        }
    }

    /**
     * In playback mode every touch is intercepted here, so the WebView never receives it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (SdkConfig.getInstance().mode == SdkConfig.MODE_PLAYBACK) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false in playback mode leaves intercepted touches unconsumed, so they pass
        // back up to the parent.
        if (SdkConfig.getInstance().mode == SdkConfig.MODE_PLAYBACK) {
            return false;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Order matters. setOnKeyListener dereferences webView, so listeners are cleared before
     * webView is nulled, and the clients are detached before destroy. Afterwards webView is null
     * and only clear and release remain callable. The global SdkConfig.cacheEnabled is turned off
     * as well.
     */
    public void release() {
        if (webView != null) {
            if (playerType == ConfigAccess.TYPE_PLAYBACK) {
                WebViewProxy.clearProxy(webView);
            }
            setOnKeyListener(null);
            setMtEventListener(null);
            webView.setWebChromeClient(null);
            NBSWebLoadInstrument.setWebViewClient(webView, null);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            SdkConfig.cacheEnabled = false;
            webView = null;
        }
    }

    /**
     * Blanks the view through clear before loading and requests focus. Also used by the client's
     * host failover retry.
     */
    public void loadUrl(String uri) {
        Logger.info(Logger.TAG, "开始加载数据");
        clear();
        webView.requestFocus();
        Logger.info(Logger.TAG, "load url:" + uri);
        webView.loadUrl(uri);
    }

    public void reload() {
        webView.reload();
    }

    /**
     * The time argument is not passed to the page; the script pauses at the current position.
     */
    public void pause(long time) {
        webView.loadUrl("javascript:MT.jsCall.do('pause')");
    }

    public void seek(long time) {
        seekTo(time);
    }

    public void seekTo(long time) {
        // The position is sent as a quoted string. For example, 90000 becomes MT.seek('90000').
        webView.loadUrl("javascript:MT.seek('" + time + "')");
    }

    //！！！绑定JS回调方法！！！
    public void registerEventHandler(String cmd, ResultListener resultListener) {
        eventHandlers.put(cmd, resultListener);
        MessageRouter.commandHandlers.put(cmd, resultListener);
    }

    //注销JS回掉方法
    public void removeEventHandler(String cmd) {
        if (eventHandlers.containsKey(cmd)) {
            eventHandlers.remove(cmd);
        }
        if (MessageRouter.commandHandlers.containsKey(cmd)) {
            MessageRouter.commandHandlers.remove(cmd);
        }
    }

    //send msg
    public void sendMessage(String cmd, String msg, Callback callback) {
        if (!LiveState.isLive && callback != null) {
            callback.failed("还没上课哦!");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", cmd);

            JSONObject args = new JSONObject();
            args.put("msg", UrlUtils.encode(msg));
            jsonObject.put("args", args);

            if (callback == null) {
                emit(jsonObject);
            } else {
                emitWithCallback(jsonObject, callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //发送command
    public void sendCommand(String cmd, JSONObject args, Callback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", cmd);
            jsonObject.put("args", args);
            sendObject(jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //send jsonOBJ
    public void sendObject(JSONObject jsonObject, Callback callback) {
        if (callback == null) {
            emit(jsonObject);
        } else {
            emitWithCallback(jsonObject, callback);
        }
    }


    //获取投票
    public void getVoteData(String vid, Callback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "vote:get:data");
            JSONObject args = new JSONObject();
            args.put("vid", vid);
            jsonObject.put("args", args);
            sendObject(jsonObject, callback);
        } catch (JSONException e) {
        }
    }

    //发送投票结果
    public void postVote(String vid, String options, Callback callback) {
        try {
            JSONObject args = new JSONObject();
            args.put("vid", vid);
            args.put("options", options);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "vote:post:data");
            jsonObject.put("args", args);
            sendObject(jsonObject, callback);
        } catch (JSONException e) {
        }
    }
    /**
     * failingUrl is not included in the report. For example, code -2 with description "net error"
     * is reported under category 10003 as "-2:net error".
     */
    public void reportError(int code,String desc,String failingUrl){
        ErrorReporter.report(10003, code + ":" + desc);
    }

    /**
     * Also sets the static MessageRouter.eventListener, so routed page events reach this listener.
     * release passes null to detach it.
     */
    public void setMtEventListener(MtEventListener mtEventListener) {
        this.mtEventListener = mtEventListener;
        MessageRouter.eventListener = mtEventListener;
    }

    /**
     * Also installs the listener on the WebView so key events are seen while the WebView has
     * focus. This needs webView to be non-null.
     */
    @Override
    public void setOnKeyListener(OnKeyListener l) {
        super.setOnKeyListener(l);
        webView.setOnKeyListener(l);
    }

}
