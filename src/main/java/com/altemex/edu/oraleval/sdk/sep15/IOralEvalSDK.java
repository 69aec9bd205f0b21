/*
 * The interface an application holds for one running oral evaluation, together with the enums its
 * callback receives. The factory returns the session already recording, and stop ends the
 * recording so the voice can be evaluated. The outcome arrives through ICallback: onStop carries
 * an EndReason, and onError may carry an OfflineSDKError.
 */
package com.altemex.edu.oraleval.sdk.sep15;

import com.altemex.edu.oraleval.sdk.sep15.engine.SdkListener;

/**
 * One running oral evaluation, as returned by the factory {@link OralEvalSDKFactory#start}: recording starts at once,
 * and the outcome arrives through the callback given to the factory.
 */
public interface IOralEvalSDK {

	/**
	 * Stops recording. The recorded voice is then evaluated and the callback gets onStop with the
	 * result, or onError. Calls after the session has ended do nothing.
	 */
	void stop();

	/**
	 * Why the voice source stopped, as passed to onStop.
	 */
	enum EndReason {
		/**
		 * Default reason: the Arbitrator keeps it until the voice source's end event brings its
		 * own.
		 */
		UserAction,
		NoVoice,
		InputStreamEnd
	}

	/**
	 * Errors of the offline engine. The first eleven follow the engine's return codes 0 to -9 in
	 * order (see oralEdu.toOfflineError); TIMEOUT is raised by the SDK itself when no result comes.
	 */
	enum OfflineSDKError {
		NOERROR,
		WRONG_MODEL,
		WRONG_STATE,
		WRONG_REFERENCE,
		WRONG_DATA,
		OUT_OF_MEMORY,
		OUT_OF_VOC,
		TEXT_TOO_LONG,
		TEXT_EMPTY,
		EXPIR,
		UNKNOWN,
		TIMEOUT
	}

	/**
	 * The callback an application passes to the factory. Every call except onOpusData is made on
	 * the main thread.
	 */
	interface ICallback extends SdkListener {
	}
}
