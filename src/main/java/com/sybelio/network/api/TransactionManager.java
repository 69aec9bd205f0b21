/*
 * Sends HTTP requests through HttpUtils.httpReq and turns each outcome into a single call on a
 * ResponseListener. createTransactionAndExecute wraps its arguments in a RequestRunnable and
 * queues it on a shared fixed thread pool, which then calls doRequest. doRequest can also be
 * called directly and blocks the current thread. A missing network, an exception from the HTTP
 * call and a null body each map to a NetworkError code.
 */
package com.sybelio.network.api;

import com.sybelio.logger.YrLogger;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.HttpUtils;
import com.sybelio.network.HttpUtils.HttpMethod;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.ContextProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;

public class TransactionManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    
    /**
     * Pool size is twice the processor count plus one; for example, 4 processors give 9 threads.
     */
    private static final int THREAD_MAX_SIZE = CPU_COUNT * 2 + 1;
 
    private final ExecutorService mPool;

    private static TransactionManager sInstance = null;
    
    private TransactionManager() {
        mPool = Executors.newFixedThreadPool(THREAD_MAX_SIZE);
    }
    
    /**
     * Created on the first call; all later callers share the same pool.
     */
    public static TransactionManager getInstance() {
        if (sInstance == null) {
            sInstance = new TransactionManager();
        }
        
        return sInstance;
    }
    
    public void createTransactionAndExecute(String url, HttpMethod method,
            ResponseListener listener, FormBody postData, String cookies) {
        RequestRunnable transaction = new RequestRunnable(url, method,
                listener, postData, cookies);
        
        mPool.execute(transaction);
    }
    
    public void createTransactionAndExecute(String url, HttpMethod method, ResponseListener listener) {
    	createTransactionAndExecute(url, method, listener, null, null);
    }
    
    public static String doRequest(final String url, HttpMethod method,
			ResponseListener listener, FormBody postData, String cookies) {
		NetworkResponse response;
		String res = null;
		// Checked before any network I/O; reports API_ERR_NO_NETWORK with a fixed message and
		// returns null.
		if (!NetworkUtils.isNetworkAvailable(ContextProvider.getApplicationContext())) {
			if (listener != null) {
				listener.onApiError(new NetworkError(
						"\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5",
						ErrorCode.API_ERR_NO_NETWORK));
			}
			return null;
		}

		try {
			response = HttpUtils.httpReq(method, url, postData, cookies);
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				// A NetworkError thrown by the HTTP layer is passed through unchanged; any other
				// exception becomes HTTP_ERROR_OTHER with its message.
				if (e instanceof NetworkError) {
					listener.onApiError((NetworkError) e);
				} else {
					listener.onApiError(new NetworkError(e.getMessage(),
							ErrorCode.HTTP_ERROR_OTHER));
				}
			}
			return null;
		}

		// The body string is read only when a listener is present, so with a null listener this
		// method returns null even after a successful request.
		if (listener != null) {
			YrLogger.i("TransactionManager", "Do callback");
			res = response.getData();
			// A response with no data is reported as API_ERR_EMPTY_DATA rather than as a success.
			if (res == null) {
				listener.onApiError(new NetworkError(
						"\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
						ErrorCode.API_ERR_EMPTY_DATA));
			} else {
				listener.onApiCompleted(response);
			}
		} else {
			YrLogger.e("TransactionManager", "Have no callback");
		}
		return res;
	}
    
    private class RequestRunnable implements Runnable {

    	private final String mUri;

    	private final HttpMethod mHttpMethod;

    	private final ResponseListener mListener;

        private final FormBody mPostData;

        private final String mCookies;

    	public RequestRunnable(String uri, HttpMethod method,
                ResponseListener listener, FormBody postData, String cookies) {
    		mUri = uri;
    		mHttpMethod = method;
    		mListener = listener;
            mPostData = postData;
            mCookies = cookies;
    	}
    	
    	@Override
    	public void run() {
    		// The return value is discarded, so results reach the caller only through mListener.
    		doRequest(mUri, mHttpMethod, mListener, mPostData, mCookies);
    	}
    }
}
