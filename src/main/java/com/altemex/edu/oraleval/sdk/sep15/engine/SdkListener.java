package com.altemex.edu.oraleval.sdk.sep15.engine;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;

/**
 * What a session reports. onOpusData is called on the thread that encodes, every other call on
 * the main thread.
 */
public interface SdkListener {

	/**
	 * Recording has started; status is 0.
	 */
	void onStart(IOralEvalSDK sdk, int status);

	/**
	 * A block of recorded 16 kHz mono 16-bit PCM.
	 */
	void onAudioData(IOralEvalSDK sdk, byte[] data, int offset, int length);

	/**
	 * One encoded Opus frame with its 2-byte little-endian length prefix.
	 */
	void onOpusData(IOralEvalSDK sdk, byte[] data, int offset, int length);

	/**
	 * Level of the last PCM block in decibels, 0 for silence.
	 */
	void onVolume(IOralEvalSDK sdk, int volume);

	/**
	 * Recording has ended and the evaluation of the recorded voice begins.
	 */
	void onStartOralEval();

	/**
	 * The evaluation result text. isRight is false when the result text is empty; audioUrl is where
	 * the server keeps the recording, or null.
	 */
	void onStop(IOralEvalSDK sdk, String result, boolean isRight, String audioUrl, IOralEvalSDK.EndReason reason);

	/**
	 * In asynchronous recognition the result is fetched later from this address.
	 */
	void onAsyncResult(IOralEvalSDK sdk, String result);

	/**
	 * The server cancelled the session.
	 */
	void onCancel();

	/**
	 * The session failed. sdkError is the online or recording error; offlineSdkError is the error
	 * of the offline engine when it was tried after the online one failed, otherwise null.
	 */
	void onError(IOralEvalSDK sdk, SDKError sdkError, IOralEvalSDK.OfflineSDKError offlineSdkError);
}
