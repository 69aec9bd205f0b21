/*
 * Base class for one API endpoint: it builds the request URL from getBaseReqUri and the parameter
 * map, sends it, parses the "body" field of the JSON reply with mParser and reports the result.
 * request hands the work to the TransactionManager thread pool and delivers success or error on
 * the main thread, to mListener first or else to mResponseListener. synchronizedRequest runs on
 * the calling thread and returns the parsed data. Both paths first set mHttpMethod and a fresh
 * mPostDataBuilder and then call getUri, which fills that builder as a side effect, so these
 * fields hold the state of the most recent call.
 */
package com.sybelio.network.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.logger.YrLogger;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.HttpUtils;
import com.sybelio.utils.Utils;

import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class ApiRequest<P extends ApiParameter, R extends ApiResponseData> {

	private static YrLogger sLogger = new YrLogger(ApiRequest.class);

	private TransactionManager sManager = TransactionManager.getInstance();

	protected ApiDataParser<R> mParser;

	protected ApiListener mListener;

	private ResponseListener mResponseListener = null;

	/**
	 * Listener of the most recent async request; replies arriving at any other ResListener
	 * instance are dropped.
	 */
	private ResListener mResListener = null;

	protected abstract Uri getBaseReqUri();

	protected abstract String getCookies();

	/**
	 * Hook called with the request URL before an error is delivered, on the thread that reports
	 * the error; empty by default.
	 */
	protected void parseErrorInfo(String url, final NetworkError error) {
	}

	private String mRequestUrl = "";

	private final Object mLocker = new Object();

	/**
	 * Delivers every async callback on the main thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Error code recorded by the synchronous path's listener; reset to 0 at the start of each
	 * synchronous call.
	 */
	private int mSynErrorCode;

	private HttpUtils.HttpMethod mHttpMethod = HttpUtils.HttpMethod.HTTP_METHOD_POST;

	private FormBody.Builder mPostDataBuilder = new FormBody.Builder();

	public ApiRequest(ApiDataParser<R> parser) {
		this(parser, null);
	}

	public ApiRequest(ApiDataParser<R> parser, final ApiListener listener) {
		setParams(parser, listener);
	}

	public void setParams(ApiDataParser<R> parser, final ApiListener listener) {
		this.mParser = parser;
		this.mListener = listener;
	}

	/**
	 * Sets mResponseListener but leaves mListener as it was; if mListener is non-null, it still
	 * takes precedence in callbacks.
	 */
	public void setParams(ApiDataParser<R> parser,
			final ResponseListener listener) {
		this.mParser = parser;
		this.mResponseListener = listener;
	}

	public void request(P parameter) {
		this.request(parameter, true);
	}

	public void request(P parameter, boolean needCookies) {
		// default use post method
		request(parameter, needCookies, HttpUtils.HttpMethod.HTTP_METHOD_POST);
	}

	public void request(P parameter, boolean needCookies,
			HttpUtils.HttpMethod httpMethod) {
		// The method must be set and the builder recreated before getUri, because
		// addParameterToUri reads mHttpMethod and adds body fields to this builder.
		mHttpMethod = httpMethod;
		mPostDataBuilder = new FormBody.Builder();
		try {
			mRequestUrl = getUri(parameter);
			sLogger.i("request url = " + mRequestUrl);
		} catch (ApiException e) {
			e.printStackTrace();
			// A malformed base URI ends the request here with API_ERR_REQ_PARAM_ERR, delivered on
			// the main thread.
			callListenerError(new NetworkError(null,
					"url error", e,
					ErrorCode.API_ERR_REQ_PARAM_ERR));
			return;
		}

		String cookies = null;
		if (needCookies) {
			cookies = getCookies();
		}

		synchronized (mLocker) {
			// Each call creates a new ResListener that replaces the previous one, so callbacks
			// from an earlier request are ignored.
			mResListener = new ResListener();
			sManager.createTransactionAndExecute(mRequestUrl, mHttpMethod,
					mResListener, mPostDataBuilder.build(), cookies);

		}
	}

	/**
	 * Clears mResponseListener under the lock and reports whether one was set; mListener and the
	 * queued transaction are left as they are.
	 */
	public boolean cancelRequest() {
		synchronized (mLocker) {
			if (mResponseListener != null) {
				mResponseListener = null;
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * The base URI needs a scheme, authority and path; with a null parameter the base URI is
	 * returned unchanged and no body fields are added.
	 */
	protected String getUri(P parameter) throws ApiException {
		Uri reqUri = getBaseReqUri();
		if (reqUri.getAuthority() == null || reqUri.getPath() == null
				|| reqUri.getScheme() == null) {
			throw new ApiException("Uri generate error!");
		}

		if (parameter != null) {
			// Add parameter
			Uri uri = addParameterToUri(reqUri, buildParameter(parameter));
			return uri.toString();

		} else {
			return reqUri.toString();
		}
	}

	protected ApiParamMap buildParameter(P t) {
		return t.buildParameter();
	}

	protected Uri addParameterToUri(Uri uri, ApiParamMap map)
			throws ApiException {
		if (uri == null
				|| uri.getPath() == null
				|| uri.getAuthority() == null
				|| uri.getAuthority().trim().length() == 0) {
			throw new ApiException("Uri authority is empty");
		}
		if (map != null && !map.isEmpty()) {
			synchronized (map) {
				Uri.Builder builder;
				for (Map.Entry<String, ApiParamMap.ParamData> entry : map
						.entrySet()) {

					// With POST, the map {a: ParamData("1"), b: ParamData("2", false)} puts a=1 in
					// the form body and appends ?b=2 to the URL; with any other method, both go
					// into the query.
					if ((mHttpMethod == HttpUtils.HttpMethod.HTTP_METHOD_POST || mHttpMethod == HttpUtils.HttpMethod.HTTP_METHOD_POST_COMPRESS)
							&& entry.getValue().isPostData) {
						// add data to body
						addPairToList(mPostDataBuilder, entry.getKey(),
								entry.getValue().value);
					} else {
						// add data to url
						String value = entry.getValue().value;
						// Blank query values are skipped entirely, while on the body side only
						// null values are dropped, by addPairToList.
						if (value == null
								|| value.trim().length() == 0) {
							continue;
						}
						builder = uri.buildUpon();
						builder.appendQueryParameter(entry.getKey(), value);
						uri = builder.build();
					}
				}
			}
		}
		return uri;
	}

	private static boolean addPairToList(FormBody.Builder postData, String name,
			String value) {
		// Adds nothing and returns false when the name is empty or the value is null.
		if (postData == null || Utils.isStringEmpty(name) || value == null) {
			return false;
		}

		try {
			postData.add(name, value);
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
			return false;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return false;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	private void callListenerError(final NetworkError error) {
		// mListener receives only the error code; mResponseListener, used only when mListener is
		// null, receives the whole NetworkError.
		parseErrorInfo(mRequestUrl, error);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onApiError(error.getErrorCode());
				} else if (mResponseListener != null) {
					mResponseListener.onApiError(error);
				}
			}
		});
	}

	@NBSInstrumented
	private class ResListener implements ResponseListener {
		@Override
		public void onApiCompleted(final NetworkResponse response) {
			// Ignores replies to a request that a later call to request has replaced.
			if (mResListener != this) {
				return;
			}
			R data;
			try {
				// The raw reply is a JSON envelope and only its "body" string reaches the parser;
				// a missing field gives the parser an empty string.
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response.getData());
				data = mParser.parse(jsonObject.optString("body"));
			} catch (Exception e) {
				callListenerError(new NetworkError(response, "parse error", e,
						ErrorCode.API_ERR_PARSE_ERR));
				return;
			}
			// A null result from the parser counts as a parse failure.
			if (data == null) {
				callListenerError(new NetworkError(response, "parse error",
						ErrorCode.API_ERR_PARSE_ERR));
				return;
			}
			response.setApiResponseData(data);
			// A nonzero code in the parsed data turns success into an error with that code; the
			// response keeps the parsed data either way.
			if (data.getErrorCode() != 0) {
				callListenerError(new NetworkError(response, "parse error", data
						.getErrorCode()));
			} else {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mListener != null) {
							mListener.onApiCompleted(response
									.getApiResponseData());
						} else if (mResponseListener != null) {
							mResponseListener.onApiCompleted(response);
						}
					}
				});
			}
		}

		@Override
		public void onApiError(final NetworkError error) {
			if (mResListener != this) {
				return;
			}
			callListenerError(error);
		}
	}

	// call http direct not in new Thread
	public R synchronizedRequest(P parameter) {
		return synchronizedRequest(parameter, true);
	}

	public R synchronizedRequest(P parameter, boolean needCookies) {
		return synchronizedRequest(parameter, needCookies,
				HttpUtils.HttpMethod.HTTP_METHOD_POST);
	}

	/**
	 * Blocks the calling thread for the whole request and returns the parsed data, or null when
	 * the URL cannot be built, parsing fails or no parser is set.
	 */
	public R synchronizedRequest(P parameter, boolean needCookies,
			HttpUtils.HttpMethod methodType) {
		R data = null;

		String url = null;
		mHttpMethod = methodType;
		mPostDataBuilder = new FormBody.Builder();
		try {
			url = getUri(parameter);
			sLogger.i("request url = " + url);
		} catch (ApiException e) {
			e.printStackTrace();
			return data;
		}
		String cookies = null;
		if (needCookies) {
			cookies = getCookies();
		}

		// Cleared so that an error code from an earlier synchronous call does not leak into this
		// one.
		mSynErrorCode = 0;
		ResponseListener sycListener = new ResponseListener() {
			@Override
			public void onApiCompleted(NetworkResponse response) {
			}

			@Override
			public void onApiError(NetworkError error) {
				parseErrorInfo(mRequestUrl, error);
				mSynErrorCode = error.getErrorCode();
			}
		};
		// Returns null when the network is down or the request fails; in that case the listener
		// has already stored the error code.
		String string = TransactionManager.doRequest(url, mHttpMethod,
				sycListener, mPostDataBuilder.build(), cookies);
		sLogger.i("synchronizedRequest rawData = " + string);
		try {
			if (mParser != null) {
				// An empty reply goes to the parser as it is; otherwise the "body" field of the
				// JSON envelope is parsed.
				if (Utils.isStringEmpty(string)) {
					data = mParser.parse(string);
				} else {
					JSONObject jsonObject = NBSJSONObjectInstrumentation.init(string);
					data = mParser.parse(jsonObject.optString("body"));
				}

				// An error code reported by the transport overrides the code the parser set.
				if (data != null && mSynErrorCode != 0) {
					data.setErrorCode(mSynErrorCode);
				}
			}
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			// On any parse exception, returns whatever data was assigned so far, usually null.
			return data;
		}catch (Exception e) {
			return data;
		}

		return data;
	}

	protected Uri generateUri(String scheme, String authority, String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(scheme);
        sb.append("://");
        sb.append(authority);
        Uri.Builder builder = Uri.parse(sb.toString()).buildUpon();
        builder.path(path);
        return builder.build();
    }

	protected ApiListener getCallbackListener() {
		return mListener;
	}

}
