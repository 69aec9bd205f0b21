package com.sybelio.dub.manager;

/**
 * Manager层回调接口
 */
public interface DubManagerListener<T> {
	/**
	 * 网络请求层取得数据调用
	 * 
	 * @param reponseData
	 */
	public void onDataGetCompleted(T reponseData);

	/**
	 * 网络请求层取得数据错误
	 * 
	 * @param reponseData
	 */
	public void onDataGetError(T reponseData);
}
