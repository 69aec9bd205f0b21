// Stand-in for Crosswalk 23 (not served by any registry): XWalkView as a FrameLayout around an android.webkit.WebView.
package org.xwalk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.xwalk.core.extension.XWalkExternalExtensionManagerImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The page is rendered by a system WebView child. The resource and UI clients the app sets are
 * called from that WebView's own callbacks, with this view as their first argument.
 */
public class XWalkView extends FrameLayout {
    private static final String TAG = "XWalkView";

    private final WebView mWebView;
    private final XWalkSettings mSettings;
    private final XWalkExternalExtensionManager mExtensionManager;
    private XWalkUIClient mUIClient;
    private XWalkResourceClient mResourceClient;

    public XWalkView(Context context) {
        this(context, null);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Crosswalk runs JavaScript by default, unlike the system WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mSettings = new XWalkSettings(mWebView.getSettings());
        mExtensionManager = new XWalkExternalExtensionManagerImpl(context);
        mUIClient = new XWalkUIClient(this);
        mResourceClient = new XWalkResourceClient(this);
        mWebView.setWebViewClient(new ResourceClientBridge());
        mWebView.setWebChromeClient(new UIClientBridge());
    }

    public XWalkSettings getSettings() {
        return mSettings;
    }

    public void setUIClient(XWalkUIClient client) {
        mUIClient = client != null ? client : new XWalkUIClient(this);
    }

    public void setResourceClient(XWalkResourceClient client) {
        mResourceClient = client != null ? client : new XWalkResourceClient(this);
    }

    public void setDownloadListener(final XWalkDownloadListener listener) {
        if (listener == null) {
            mWebView.setDownloadListener(null);
            return;
        }
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * The system WebView exposes only methods annotated with android.webkit.JavascriptInterface
     * (API 17 and up), whereas Crosswalk looks for its own org.xwalk.core.JavascriptInterface
     * annotation.
     */
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void clearCache(boolean includeDiskFiles) {
        mWebView.clearCache(includeDiskFiles);
    }

    /** Pauses the page, as Crosswalk does when its activity goes to the background. */
    public void onHide() {
        mWebView.onPause();
    }

    public void onShow() {
        mWebView.onResume();
    }

    public void onDestroy() {
        removeView(mWebView);
        mWebView.destroy();
    }

    public XWalkExternalExtensionManager getExtensionManager() {
        return mExtensionManager;
    }

    private class ResourceClientBridge extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mResourceClient.shouldOverrideUrlLoading(XWalkView.this, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mResourceClient.onLoadStarted(XWalkView.this, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mResourceClient.onLoadFinished(XWalkView.this, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mResourceClient.onReceivedLoadError(XWalkView.this, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            mResourceClient.onReceivedSslError(XWalkView.this, new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean proceed) {
                    if (proceed != null && proceed) {
                        handler.proceed();
                    } else {
                        handler.cancel();
                    }
                }
            }, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            XWalkWebResourceResponse response =
                    mResourceClient.shouldInterceptLoadRequest(XWalkView.this, new Request(request));
            return response == null ? null : response.toWebResourceResponse();
        }
    }

    /**
     * No fullscreen callback is bridged, so the UI client's onFullscreenToggled is never called,
     * while Crosswalk calls it when a page enters or leaves fullscreen.
     */
    private class UIClientBridge extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            mUIClient.onReceivedTitle(XWalkView.this, title);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return mUIClient.onConsoleMessage(XWalkView.this, consoleMessage.message(), consoleMessage.lineNumber(),
                    consoleMessage.sourceId(), XWalkUIClient.ConsoleMessageType.from(consoleMessage.messageLevel()));
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return mUIClient.onJsAlert(XWalkView.this, url, message, new XWalkJavascriptResult() {
                @Override
                public void confirm() {
                    result.confirm();
                }

                @Override
                public void cancel() {
                    result.cancel();
                }
            });
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            String acceptType = acceptTypes == null ? "" : android.text.TextUtils.join(",", acceptTypes);
            String capture = fileChooserParams.isCaptureEnabled() ? "*" : "";
            mUIClient.openFileChooser(XWalkView.this, new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri value) {
                    filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
                }
            }, acceptType, capture);
            return true;
        }
    }

    /** The request handed to the resource client; its header map can be changed by the client. */
    private static class Request implements XWalkWebResourceRequest {
        private final Uri mUrl;
        private final Map<String, String> mHeaders;

        Request(WebResourceRequest request) {
            mUrl = request.getUrl();
            mHeaders = request.getRequestHeaders() == null
                    ? new HashMap<String, String>() : new HashMap<String, String>(request.getRequestHeaders());
        }

        @Override
        public Uri getUrl() {
            return mUrl;
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return mHeaders;
        }
    }

    static void log(String message) {
        Log.d(TAG, message);
    }
}
