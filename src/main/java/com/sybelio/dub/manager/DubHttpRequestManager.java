/*
 * Runs one API request on an AsyncTask and passes the typed result to a DubManagerListener in
 * onPostExecute. asynGetTopicArticles picks the source by mode, the background step calls
 * getArticlesFromNet, getArticlesFromLocal or both, and respondResult uses isSuccess to choose the
 * completed or the error callback. Only the listener of the most recent call on this instance is
 * notified.
 */
package com.sybelio.dub.manager;

import android.os.AsyncTask;

import com.sybelio.dub.api.DubApiResponseData;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.logger.YrLogger;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.utils.Utils;

/**
 * 题目相关网络请求管理类
 */
public class DubHttpRequestManager<P extends ApiParameter, R extends DubApiResponseData> {
	private YrLogger mLogger;
	public static final int GET_DATA_FROM_NET = 1;// 网络
	public static final int GET_DATA_FROM_LOCLAL = 2;// 本地
	public static final int GET_DATA_FROM_NET_OR_LOCLAL = 3;// 网络优先，网络没有数据才取本地

	/**
	 * Listener of the latest call. onPostExecute compares against it, so the results of requests
	 * that a newer call superseded are dropped.
	 */
	@SuppressWarnings("rawtypes")
	private DubManagerListener mLastListener = null;

	public DubHttpRequestManager() {
		mLogger = new YrLogger("TingHttpRequestManager");
	}

	@SuppressWarnings("unchecked")
	public void asynGetTopicArticles(final P parameter, final DubManagerListener<R> listener, final int isFromNetFirst) {
		// A null parameter returns without any callback and without replacing mLastListener.
		if (null == parameter) {
			return;
		}
		mLastListener = listener;
		new AsyncTask<Void, Void, R>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			protected R doInBackground(Void... args) {
				R mReaponseData = null;

				// Mode 1 asks the network, mode 3 asks the network and falls back to local, and
				// every other value, 2 included, asks local only. The local lookup returns null,
				// so mode 2 always ends in onDataGetError(null).
				if (isFromNetFirst == GET_DATA_FROM_NET) {
					mReaponseData = getArticlesFromNet(parameter);
				} else if (isFromNetFirst == GET_DATA_FROM_NET_OR_LOCLAL) {
					mReaponseData = getArticlesFromNetOrLocal(parameter);
				} else {
					mReaponseData = getArticlesFromLocal(parameter);
				}
				return mReaponseData;
			}

			@Override
			protected void onPostExecute(R result) {

				if (mLastListener != listener) {
					return;
				}

				respondResult(result, listener);

			}

		}.execute();
	}

	/**
	 * 回调调用层获取的结果
	 * 
	 * @param reaponseData
	 * @param listener
	 */
	private void respondResult(R reaponseData, DubManagerListener<R> listener) {
		if (listener != null) {
			// A null result or a failed code goes to onDataGetError, which may then receive null.
			if (!isSuccess(reaponseData)) {
				listener.onDataGetError(reaponseData);
			} else {
				listener.onDataGetCompleted(reaponseData);
			}
		}
	}

	/**
	 * Error codes 0, 1 and 1000 count as success.
	 */
	private boolean isSuccess(R reaponseData) {
		return reaponseData != null && (reaponseData.getErrorCode() == ErrorCode.API_NETWORK_OK || reaponseData.getErrorCode() == ErrorCode.API_LOCAL_DATA
				|| reaponseData.getErrorCode() == ErrorCode.API_ERR_NETWORK_NO_UPDATE);
	}

	/**
	 * 先从网络获取数据，网络请求失败就从本地获取
	 * 
	 * @param parameter
	 * @return
	 */
	private R getArticlesFromNetOrLocal(final P parameter) {
		R reaponseData = getArticlesFromNet(parameter);
		// A null result or a failed code triggers the local fallback here, as in respondResult.
		if (!isSuccess(reaponseData)) {
			mLogger.i("getArticlesFromNetOrLocal  getArticlesFromLocal");
			reaponseData = getArticlesFromLocal(parameter);
		} else {
			mLogger.i("getArticlesFromNetOrLocal  getArticlesFromNet");
		}
		return reaponseData;

	}

	/**
	 * 从网络获取数据
	 * 
	 * @param parameter
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private R getArticlesFromNet(final P parameter) {
		R mReaponseData = null;
		mLogger.e("____________getArticlesFromNet");
		DubApiResponseData mRequestCallbackInfo = DubCraftRequestFactory.synchronizedRequest(parameter);
		// The instanceof check also filters out a null reply. A non-empty error message forces the
		// code to -1, so isSuccess rejects the reply even when the server sent a success code.
		if (mRequestCallbackInfo instanceof DubApiResponseData) {
			DubApiResponseData callbackInfo = (DubApiResponseData) mRequestCallbackInfo;
			if (!Utils.isStringEmpty(callbackInfo.getErrorMessage())) {
				callbackInfo.setErrorCode(-1);
			}
		}
		if (mRequestCallbackInfo != null) {
			mReaponseData = (R) mRequestCallbackInfo;
			mRequestCallbackInfo.getErrorCode();
		}
		return mReaponseData;
	}

	/**
	 * 从本地获取数据
	 * 
	 * @param parameter
	 * @return
	 */
	private R getArticlesFromLocal(final P parameter) {
		// Returns null for every parameter, so mode 2 and the mode 3 fallback both yield null.
		mLogger.e("____________getArticlesFromLocal");
		return null;
	}

}
