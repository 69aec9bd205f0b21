/*
 * Decides how a WebView treats a URL it is about to load; a return of true means the view must not
 * load it itself. With filtering on, only hosts that match a whole-label entry in mFilterUrls are
 * allowed, and the rest are reported to mOnFilterJumpListener. With filtering off, web and ftp
 * schemes load in the view unless a "new_page" link can be handed to mListener, and other schemes
 * are sent to the system as ACTION_VIEW intents. Settings come from setters and are read on every
 * call.
 */
package com.sybelio.webkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sybelio.utils.Utils;

import java.util.Locale;

public class WebViewJumpFilter {
	public interface onFilterJumpLinkListener {
		/**
		 * 处理过滤的跳转链接
		 */
		public void onFilterJumpLink(String url);
	}

	private boolean mOpenFilterUrl = false;
	private String[] mFilterUrls;
	private Context mContext;
	private OnInterceptloadurlListener mListener;
	private onFilterJumpLinkListener mOnFilterJumpListener;

	public WebViewJumpFilter(Context context) {
		mContext = context;
	}

	public void setOpenFilterUrl(boolean isOpenFilterUrl) {
		this.mOpenFilterUrl = isOpenFilterUrl;
	}

	public void setOnInterceptloadurlListener(OnInterceptloadurlListener listener) {
		mListener = listener;
	}

	public void setFilterUrls(String[] urls) {
		this.mFilterUrls = urls;
	}

	/**
	 * Returns false only when the WebView should load the URL itself.
	 */
	public boolean shouldOverrideUrlLoadingImp(String url) {
		if (mOpenFilterUrl) {
			return isFilterJumpLink(url);
		} else {
			// An empty URL falls through to true, so nothing is loaded.
			if (!Utils.isStringEmpty(url)) {
				Utils.filterNoHttps17Zuoye(url);
				if (url.toLowerCase(Locale.getDefault()).startsWith("http:")
						|| url.toLowerCase(Locale.getDefault()).startsWith("https:")
						|| url.toLowerCase(Locale.getDefault()).startsWith("ftp:")
						|| url.toLowerCase(Locale.getDefault()).startsWith("ftps:")) {
					// "new_page" may appear anywhere in the URL; without a listener such links
					// load normally.
					if (mListener != null && url.contains("new_page")) {
						mListener.onInterceptUrl(url);
						return true;
					} else {
						return false;
					}
				} else {
					// Example: "tel:123" opens through an ACTION_VIEW intent. A missing context or
					// a failed start still returns true, so the view never loads it.
					if (mContext != null) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							mContext.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			return true;
		}
	}

	private boolean isFilterJumpLink(String url) {
		String[] urlArray = mFilterUrls;
		try {
			// A null list, or any exception such as a URL with no host, skips the loop and ends in
			// blocking.
			if (urlArray != null) {
				Uri uri = Uri.parse(url);
				String host = uri.getHost();
				if (urlArray != null && urlArray.length > 0) {
					// 按整段域名匹配，如 ".example-school." 匹配 www.example-school.com
					String dottedHost = "." + host.toLowerCase() + ".";
					// 遍历过滤url的数组集合
					for (int i = 0; i < urlArray.length; i++) {
						String filterUrl = urlArray[i];
						// Leading and trailing dots are stripped, so "school.com" allows
						// a.school.com (".a.school.com." contains ".school.com.") but blocks
						// myschool.com.
						String label = filterUrl.toLowerCase().replaceAll("^\\.+|\\.+$", "");
						if (dottedHost.contains("." + label + ".")) {
							return false;
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only blocked URLs reach the listener; allowed ones return earlier.
		if (mOnFilterJumpListener != null) {
			mOnFilterJumpListener.onFilterJumpLink(url);
		}
		return true;
	}

	/**
	 * @param onFilterJumpListener
	 *            the mOnFilterJumpListener to set
	 */
	public void setOnFilterJumpListener(onFilterJumpLinkListener onFilterJumpListener) {
		this.mOnFilterJumpListener = onFilterJumpListener;
	}

}
