package com.sybelio.library.recordengine;

/**
 * Receives raw audio chunks; only the range from offset for length bytes is valid.
 */
public interface IRecordCallBack {
	/**
	 * 回传音频数据接口
	 * 
	 * @Title: callBack
	 * @param buffer
	 * @param offset
	 * @param length
	 * @return: void
	 */
	public void callBack(byte[] buffer, int offset, int length);
}
