package com.sybelio.library.recordengine;

import com.sybelio.library.recordengine.constant.AudioRecordStatus;

/**
 * 
 * @Description: 引擎内部信息状态回调
 * 
 */
public interface IEngineCallBack {
	/**
	 * 开始录音
	 * 
	 * @Title: onCallBackRecordStart
	 * @param message
	 * @return: void
	 */
    void onCallBackRecordStart(String message);

	/**
	 * 录音出错
	 * 
	 * @Title: onCallBackRecordError
	 * @param errorMessage
	 * @param status
	 * @param errorCode
	 * @return: void
	 */
    void onCallBackRecordError(String errorMessage, AudioRecordStatus status,
							   int errorCode);

	/**
	 * 录音停止
	 * 
	 * @Title: onCallBackRecordStop
	 * @param message
	 * @param audioURL
	 * @param resultID
	 * @return: void
	 */
	void onCallBackRecordStop(String message, String audioURL, String resultID,
                              AudioRecordStatus status);

	/**
	 * 播放录音停止回调
	 * 
	 * @Title: onCallBackPalyRecordStop
	 * @param message
	 * @return: void
	 */
	public void onCallBackPalyRecordStop(String message);

	/**
	 * 回传音量大小
	 * 
	 * @Title: onCallBackAudioVolum
	 * @param mvolum
	 * @return: void
	 */
	public void onCallBackAudioVolum(int mvolum);
	
}
