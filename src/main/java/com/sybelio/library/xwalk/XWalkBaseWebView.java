/*
 * Configures an XWalkView at construction (zoom off, extended user agent, long press swallowed)
 * and installs a resource client, a UI client and a download listener that handle navigation,
 * local resource interception, load results and SSL errors. Each loadUrl first clears the error
 * flag and rebuilds cookies from SharedPreferences through the XWalkCordovaCookieManager
 * singleton. onLoadFinished then reports success to OnWebViewCallBack only if no load error came
 * since that reset. Proxy use is read at construction and re-synced in onShow. Subclasses adjust
 * behaviour through the protected hooks, and destroy sets mIsDestroy so later callbacks are
 * ignored.
 */
package com.sybelio.library.xwalk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.config.BaseConfig;
import com.sybelio.logger.YrLogger;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.network.NetConnManHelper;
import com.sybelio.network.NetConnSwitchManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

import org.xwalk.core.XWalkSettings;
import org.xwalk.core.XWalkView;
import org.xwalk.core.XWalkNativeExtensionLoader;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkWebResourceRequest;
import org.xwalk.core.XWalkWebResourceResponse;
import org.xwalk.core.extension.XWalkExternalExtensionManagerImpl;
import org.xwalk.core.XWalkDownloadListener;
import org.xwalk.core.XWalkExternalExtensionManager;

public class XWalkBaseWebView extends XWalkView {
	public static final String JAVASCRIP_EXTERNAL = "external";
	private YrLogger mLogger = new YrLogger("WebViewForFlash");
	private Context mContext = null;
	private OnWebViewCallBack mOnWebViewCallBack = null;
	/**
	 * Set by onReceivedLoadError and cleared by loadUrl and by non-filtered
	 * shouldOverrideUrlLoading; onLoadFinished reports success only while it is false.
	 */
	private boolean mIsOpenUrlError = false;
	/**
	 * When true, dispatchTouchEvent returns false for every event, so the page receives no touch
	 * input.
	 */
	private boolean mInterputeTounch = false;
	private Dialog mDialog;
	private static boolean mGoOnLoaded;
	/**
	 * Public so XWalkInternalWebChromeClient can cancel alerts after destroy; it is set only in
	 * destroy and never cleared.
	 */
	public boolean mIsDestroy = false;
	/**
	 * Proxy port last applied, or -1 while no proxy is in use; onShow compares it with the current
	 * port to decide whether to reapply the proxy.
	 */
	private int mProxyPort = -1;
	private boolean mIsUseProxy = false;
	/**
	 * When true, navigation skips the scheme handling and only the host filter from getFilterUrls
	 * decides.
	 */
	private boolean mOpenFilterUrl = false;
	/**
	 * Created in the constructor, so setOnLocalJsCallBackListener always reaches it once
	 * construction has finished.
	 */
	private XWalkLocalJsCallFunction mLocalJsCallFunction;

	public interface OnWebViewCallBack {
		void onPageLoadSuccess(String url);

		void onPageLoadError(String url);
	}

	public void setOnWebViewCallBackListener(OnWebViewCallBack onBack) {
		mOnWebViewCallBack = onBack;
	}

	/**
	 * The listener is stored in the shared XWalkLocalJsCallFunction, which forwards title,
	 * fullscreen and file-chooser events to it.
	 */
	public void setOnLocalJsCallBackListener(XWalkOnLocalJsCallBack onBack) {
		if (mLocalJsCallFunction != null) {
			mLocalJsCallFunction.setOnLocalJsCallBackListener(onBack);
		}
	}

	public XWalkBaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Extension registration through reflection runs before any settings or clients are
		// applied; a failure there is printed and construction continues.
		modify();
		mContext = context;
		XWalkSettings settings = getSettings();
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setUseWideViewPort(true);
		settings.setTextZoom(100);
		// Example: default agent A, app key K, version name 2.1 and the default empty
		// appendUserAgent give "A K android 2.1 " with a trailing space.
		StringBuffer settingBuffer = new StringBuffer(settings.getUserAgentString());
		String appendUserAgent = appendUserAgent();
		settingBuffer.append(" ");
		settingBuffer.append(BaseAppInfoConfig.getAppKey());
		settingBuffer.append(" ");
		settingBuffer.append("android");
		settingBuffer.append(" ");
		settingBuffer.append(Utils.getVersionName(context));
		settingBuffer.append(" ");
		settingBuffer.append(appendUserAgent);
		settings.setUserAgentString(settingBuffer.toString());

		// Consuming the long click blocks the default long-press handling inside the page.
		setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		// 0 is View.SCROLLBARS_INSIDE_OVERLAY.
		setScrollBarStyle(0);

		// The same object serves as the UI client's JsCallJavaListener and holds the listener set
		// through setOnLocalJsCallBackListener.
		mLocalJsCallFunction = new XWalkLocalJsCallFunction(mContext, XWalkBaseWebView.this);
		setUIClient(new XWalkInternalWebChromeClient(this, mLocalJsCallFunction));
		setResourceClient(new XWalkResourceClient(this) {
			@Override
			public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
				mLogger.e("-----------shouldOverrideUrlLoading " + url);
				// In filter mode a URL whose host matches a filter entry is consumed and any other
				// URL goes to the default handling; the error flag is left as it is.
				if (mOpenFilterUrl) {
					return isFilterJumpLink(url);
				} else {
					mIsOpenUrlError = false;
					if (!Utils.isStringEmpty(url)) {
						Utils.filterNoHttps17Zuoye(url);
						// Only http, https, ftp and ftps load inside the view. Any other scheme,
						// e.g. tel:123, is sent to the system as an ACTION_VIEW intent, the view
						// stays on its page, and a failed launch is printed.
						if (url.toLowerCase(Locale.getDefault()).startsWith("http:")
								|| url.toLowerCase(Locale.getDefault()).startsWith("https:")
								|| url.toLowerCase(Locale.getDefault()).startsWith("ftp:")
								|| url.toLowerCase(Locale.getDefault()).startsWith("ftps:")) {
							return super.shouldOverrideUrlLoading(view, url);
						} else {
							try {
								if (mContext != null) {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									mContext.startActivity(intent);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							return true;
						}
					}
					// An empty URL is consumed without loading anything.
					return true;
				}
			}

			@Override
			public WebResourceResponse shouldInterceptLoadRequest(XWalkView view, String url) {
				return super.shouldInterceptLoadRequest(view, url);
			}

			@Override
			public XWalkWebResourceResponse shouldInterceptLoadRequest(XWalkView xWalkView, XWalkWebResourceRequest clientResourceRequest) {
				// Local serving is opt-in: with the default hooks this always falls through to the
				// network load.
				boolean isOpenLoadLocalRes = isOpenLoadLocalRes();
				Uri uri = clientResourceRequest.getUrl();
				Utils.filterNoHttps17Zuoye(uri.toString());
				InputStream inputStrem = null;
				if (isOpenLoadLocalRes) {
					try {
						Map<String, String> headerMap = clientResourceRequest.getRequestHeaders();
						inputStrem = XWalkBaseWebView.this.getLocalInputStream(uri);
						YrLogger.i(getClass().getName(),
								"inputStream========>" + inputStrem + "===" + uri.getPath());
						// A null stream, or any exception in this block, falls back to the normal
						// network load.
						if (inputStrem != null) {
							clientResourceRequest.getRequestHeaders().put("Access-Control-Allow-Origin", "*");
							XWalkWebResourceResponse response = createXWalkWebResourceResponse(
									Utils.isStringEmpty(headerMap.get("Accept")) ? "*/*" : headerMap.get("Accept"),
									"UTF-8", inputStrem, 200, "OK", clientResourceRequest.getRequestHeaders());
							return response;
						}
					} catch (Exception e) {
					}
				}
				return super.shouldInterceptLoadRequest(xWalkView, clientResourceRequest);
			};

			@Override
			public void onLoadStarted(XWalkView view, String url) {
				super.onLoadStarted(view, url);
			}

			@Override
			public void onLoadFinished(XWalkView view, String url) {
				mLogger.e("___________________onPageFinished ");
				// Callbacks that arrive after destroy are dropped.
				if (mIsDestroy) {
					return;
				}
				// A page that raised a load error is still logged below, but it is not reported as
				// a success.
				if (!mIsOpenUrlError && mOnWebViewCallBack != null) {
					mOnWebViewCallBack.onPageLoadSuccess(url);
					mLogger.e("-----------onPageFinished " + url);
				}
				LogHandlerManager.loadUrlLog(url, "", true);
			}

			@Override
			public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
				mLogger.e("___________________onReceivedError ");
				if (mIsDestroy) {
					return;
				}

				// Stays true until the next loadUrl or non-filtered navigation, so the
				// onLoadFinished that follows this error reports no success.
				mIsOpenUrlError = true;
				if (mOnWebViewCallBack != null) {
					mOnWebViewCallBack.onPageLoadError(failingUrl);
					mLogger.e("-----------onReceivedError " + errorCode);
				}
				LogHandlerManager.loadUrlLog(failingUrl, "message=" + errorCode + description, false);
			}

			@Override
			public void onReceivedSslError(XWalkView view, final ValueCallback<Boolean> callback, SslError error) {
				// Only one SSL dialog is shown at a time. The first listener dismisses it and
				// finishes the hosting Activity; the second dismisses it and lets the load go on
				// by answering true.
				if (mDialog == null || !mDialog.isShowing()) {
					mDialog = Utils.getSSLDialog(mContext, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mDialog.dismiss();
							if (mContext instanceof Activity) {
								((Activity) mContext).finish();
							}
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mDialog.dismiss();
							callback.onReceiveValue(true);
						}
					});
					mDialog.show();
				}

			}
		});
		// Downloads are not handled in the view: the URL is handed to the system as an ACTION_VIEW
		// intent, and a failed launch is printed.
		setDownloadListener(new XWalkDownloadListener(getContext()) {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				mLogger.e("-----------onDownloadStart ");
				try {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					getContext().startActivity(intent);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
		// Records the proxy state applied now so onShow can detect a change later.
		mIsUseProxy = NetConnSwitchManager.getInstance().isUseProxy();
		if (mIsUseProxy) {
			mProxyPort = NetConnManHelper.proxyLocalPort();
			NetConnManHelper.setXWalkProxy(true);
		} else {
			NetConnManHelper.setXWalkProxy(false);
			mProxyPort = -1;
		}
	}

	@Override
	public void loadUrl(String urlStr, Map<String, String> additionalHttpHeaders) {
		// Cleared before loading so an error from an earlier page does not suppress this page's
		// success callback.
		mIsOpenUrlError = false;
		try {
			Utils.filterNoHttps17Zuoye(urlStr);
			// Cookies are rebuilt before every load because initXWalkCookie wipes the whole store
			// first.
			initXWalkCookie(mContext, urlStr);
			// A null header map selects the plain one-argument load; any exception is printed and
			// the load is skipped.
			if (additionalHttpHeaders != null) {
				super.loadUrl(urlStr, additionalHttpHeaders);
			} else {
				super.loadUrl(urlStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadUrl(String urlStr) {
		// Single-URL loads go through the two-argument override so the error reset and cookie
		// setup always run.
		loadUrl(urlStr, null);
	}

	@Override
	public void onHide() {
		super.onHide();
	}

	@Override
	public void onShow() {
		// Re-syncs the proxy with the current switch each time the view is shown. Off to on
		// applies the current port, on to off clears it, and on to on reapplies only if the port
		// changed, e.g. a recorded 8080 against a current 8081.
		boolean isUseProxy = NetConnSwitchManager.getInstance().isUseProxy();
		if (!mIsUseProxy && !isUseProxy) {
			mIsUseProxy = false;
			mProxyPort = -1;
		}
		if (!mIsUseProxy && isUseProxy) {
			mIsUseProxy = true;
			mProxyPort = NetConnManHelper.proxyLocalPort();
			NetConnManHelper.setXWalkProxy(true);
		}
		if (mIsUseProxy && !isUseProxy) {
			mIsUseProxy = false;
			mProxyPort = -1;
			NetConnManHelper.setXWalkProxy(false);
		}
		if (mIsUseProxy && isUseProxy) {
			if (mProxyPort != NetConnManHelper.proxyLocalPort()) {
				NetConnManHelper.setXWalkProxy(true);
			}
			mIsUseProxy = true;
			mProxyPort = NetConnManHelper.proxyLocalPort();
		}
		super.onShow();
	}

	/**
	 * Delegates to loadUrl(String); exceptions are printed and ignored.
	 */
	public void loadUrl(String urlStr, boolean isAuthPlat) {
		try {
			loadUrl(urlStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroy() {
		mLogger.e("CommonWebView destroy ");
		// mIsDestroy is set only after the base onDestroy returns; if that call throws, the flag
		// stays false.
		try {
			super.onDestroy();
			mIsDestroy = true;
			mLogger.e("--------------------------------------CommonWebView destroy ");
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error error) {

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mInterputeTounch) {
			return false;
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setInterputeTounch(boolean interputeTounch) {
		this.mInterputeTounch = interputeTounch;
	}

	/**
	 * Registers object under the name external; a null object is ignored.
	 */
	public void addJavascriptInterface(Object object) {
		if (object != null) {
			addJavascriptInterface(object, JAVASCRIP_EXTERNAL);
		}
	}

	/**
	 * Hook defaults turn off local resources, set no filters, sync no extra cookies and add an
	 * empty user-agent suffix; subclasses override them.
	 */
	protected boolean isOpenLoadLocalRes() {
		return false;
	}

	protected InputStream getLocalInputStream(Uri uri) {
		return null;
	}

	protected String[] getFilterUrls() {
		return null;
	}

	protected String[] syncExtCookes() {
		return null;
	}

	protected String appendUserAgent() {
		return "";
	};

	public void setOpenFilterUrl(boolean openFilterUrl) {
		mOpenFilterUrl = openFilterUrl;
	}

	private boolean isFilterJumpLink(String url) {
		// Matching is a case-insensitive substring test on the host, e.g. filter "Pay" matches
		// host "m.pay.site". A URL with no host throws inside the loop; the exception is printed
		// and the URL counts as no match.
		String[] filterUrls = getFilterUrls();
		try {
			Uri uri = Uri.parse(url);
			String host = uri.getHost();
			if (filterUrls != null) {
				for (int i = 0; i < filterUrls.length; i++) {
					String string = filterUrls[i];
					if (host.toLowerCase().contains(string.toLowerCase())) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	// Calls registerNativeExtensionsInPath("") on the extension manager's native extension loader through reflection
	private void modify() {
		// Applies only when the manager is an XWalkExternalExtensionManagerImpl; a missing field
		// or method is printed and the view is built without the registration.
		try {
			XWalkExternalExtensionManager extensionManager = getExtensionManager();
			if (extensionManager instanceof XWalkExternalExtensionManagerImpl) {
				XWalkExternalExtensionManagerImpl extensionManagerImpl = (XWalkExternalExtensionManagerImpl) extensionManager;
				Field field = extensionManagerImpl.getClass().getDeclaredField("mNativeExtensionLoader");
				field.setAccessible(true);
				Object nativeExtensionLoader = field.get(extensionManagerImpl);
				Method method = XWalkNativeExtensionLoader.class.getDeclaredMethod("registerNativeExtensionsInPath", String.class);
				method.setAccessible(true);
				method.invoke(nativeExtensionLoader, "");
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private void initXWalkCookie(Context context, String urlStr) {
		try {
			// Example: stored uid 42 gives the marker "uid=42". Stored cookies "uid=42;token=abc"
			// contain it, so each of the two pieces is set on the scheme plus current domain of
			// urlStr.
			if (Utils.isStringEmpty(urlStr)) {
				return;
			}
			StringBuilder cookieString = new StringBuilder("uid=");
			String uid = SharedPreferencesManager.getString("shared_preferences_set",
					"login_user_id", "");
			cookieString.append(uid);
			String cookies = SharedPreferencesManager.getString("shared_preferences_set",
					"shared_user_cookies", "");
			// The store is wiped on every load, so when the stored cookies lack the current uid
			// the page loads with no cookies at all.
			XWalkCordovaCookieManager.getInstance().clearCookies();
			if (!Utils.isStringEmpty(cookies) && cookies.contains(cookieString.toString())) {
				String[] cookieArray = cookies.split(";");
				XWalkCordovaCookieManager.getInstance().setCookiesEnabled(true);
				for (int i = 0; i < cookieArray.length; i++) {
					String cookie = cookieArray[i];
					XWalkCordovaCookieManager
							.getInstance().setCookie(BaseConfig.YR_SMBLOG_SCHEME + "://" + Utils
									.getCurrentDomain(urlStr),
									cookie);
				}
				// Extra cookies from syncExtCookes are set on the bare domain, without the scheme
				// prefix used above.
				String[] extCookieArray = syncExtCookes();
				if (extCookieArray != null) {
					for (int i = 0; i < extCookieArray.length; i++) {
						String cookie = extCookieArray[i];
						XWalkCordovaCookieManager.getInstance().setCookie(Utils.getCurrentDomain(urlStr), cookie);
					}
				}
				// Persists the cookies just set before the load starts.
				XWalkCordovaCookieManager.getInstance().flush();
			} else if (!Utils.isStringEmpty(cookies)
					&& (cookies.contains(cookieString.toString()) || Utils.isStringEmpty(urlStr)
							|| !urlStr.contains(".example."))) {
			} else {
				// Reached when the stored cookies are empty, or when they lack the uid and urlStr
				// contains the domain marker tested above; only then is the missing cookie
				// reported.
				LogHandlerManager.onEventInfo("global", "operation_cookie_unavailable",
						cookies, urlStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
