/*
 * Coordinates one evaluation session on a single message thread, which removes the need for locks
 * on its state. Two kinds of message share that thread: control messages (start, user stop, result
 * retry) and worker events, whose message code is the event's ordinal. Recorded PCM is stored,
 * encoded to Opus and echoed to the listener. Once the voice source ends, the active evaluator is
 * asked for its result. The first result, error or cancel sets finished, tears down every worker
 * and thread, and posts exactly one report to the main thread. If the server is unreachable and
 * fallback is on, an offline evaluator takes over the same stored voice. The online error is kept
 * so it can be reported alongside any offline error.
 */
package com.altemex.edu.oraleval.sdk.sep15.handlers;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.engine.EngineHost;
import com.altemex.edu.oraleval.sdk.sep15.engine.EngineListener;
import com.altemex.edu.oraleval.sdk.sep15.engine.MessageSink;
import com.altemex.edu.oraleval.sdk.sep15.engine.SdkListener;
import com.altemex.edu.oraleval.sdk.sep15.utils.Logger;
import com.altemex.edu.oraleval.sdk.sep15.utils.Store;

import java.util.HashMap;

/**
 * Runs one session: starts the voice source and the online evaluator (TCP, or HTTP when an HTTP
 * URL is given), feeds the recorded voice into the Store, asks for the result when recording ends,
 * and reports the outcome to the listener once. When the online evaluator cannot reach its server
 * and offline fallback is on, the offline evaluator evaluates the same recorded voice instead.
 * Every event is handled in order on the Arbitrator's own thread.
 */
public class Arbitrator implements EngineListener<Arbitrator.ExternalEvents> {
	static final String TAG = "Arbitrator";

	/**
	 * Points at the most recently constructed Arbitrator; each new session overwrites it.
	 */
	public static Arbitrator instance;

	public enum ExternalEvents {
		exVoiceData,
		exOpusData,
		exVoiceSourceEnd,
		exVoiceSourceError,
		exOnlinePrivResult,
		exOnlinePrivError_dns,
		exOnlinePrivError_conn,
		exOnlinePrivError_other,
		exOnlineHttpResult,
		exOnlineHttpError,
		exOfflineResult,
		exOfflineError,
		exCancel,
	}

	/**
	 * Control codes start at 100, above every ExternalEvents ordinal (0 to 12), so both kinds
	 * share msg.what without clashing. New events must keep their ordinals below 100.
	 */
	static final int MSG_START = 100;
	static final int MSG_USER_STOP = 101;
	static final int MSG_GET_RESULT = 102;
	static final int GET_RESULT_RETRY_MS = 50;

	private final EngineHost host;
	private final SdkListener listener;
	private final Handler handler;
	private final String tcpHost;
	private final int tcpPort;
	private final boolean portFlag;
	private final String httpUrl;
	private final boolean offlineFallback;

	private VoiceSource voiceSource;
	private OnlinePriv onlinePriv;
	private OnlineHTTP onlineHttp;
	private OfflineEval offlineEval;
	private boolean voiceEnded = false;
	/**
	 * Passed to onStop; it stays UserAction unless exVoiceSourceEnd brings another reason.
	 */
	private IOralEvalSDK.EndReason endReason = IOralEvalSDK.EndReason.UserAction;
	/**
	 * The online error that made the session fall back to the offline evaluator.
	 */
	private SDKError onlineError;
	/**
	 * Once true, all later events are dropped, so the listener hears about the outcome only once.
	 */
	private boolean finished = false;

	/**
	 * @param httpUrl         when not null, the voice is evaluated over HTTP at this URL instead
	 *                        of over TCP at tcpHost:tcpPort
	 * @param portFlag        passed to OnlinePriv, which reports it with its results
	 * @param offlineFallback evaluate offline when the online server cannot be reached
	 */
	public Arbitrator(EngineHost host, String tcpHost, int tcpPort, boolean portFlag, String httpUrl,
			boolean offlineFallback) {
		Log.i(TAG, "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
		instance = this;
		this.host = host;
		this.listener = host.getListener();
		this.tcpHost = tcpHost;
		this.tcpPort = tcpPort;
		this.portFlag = portFlag;
		this.httpUrl = httpUrl;
		this.offlineFallback = offlineFallback;
		// Exceptions are logged and swallowed, so one bad message cannot end the thread's loop.
		handler = host.createHandler(TAG, new MessageSink() {
			@Override
			public void onMessage(Message msg) {
				try {
					handle(msg);
				} catch (Exception e) {
					Logger.instance.error(TAG, "process message " + msg.what, e);
				}
			}
		});
	}

	public void start() {
		handler.sendEmptyMessage(MSG_START);
	}

	/**
	 * The user ends the recording; the result is then asked for.
	 */
	public void userStop() {
		handler.sendEmptyMessage(MSG_USER_STOP);
	}

	/**
	 * Queues an event for the Arbitrator's thread.
	 */
	public void post(ExternalEvents event, HashMap<String, Object> params) {
		// The event travels as its ordinal, and handle turns it back with values()[what].
		// Reordering the enum is harmless as long as senders and receivers use the same build.
		handler.obtainMessage(event.ordinal(), params).sendToTarget();
	}

	public void dispatch(ExternalEvents event, HashMap<String, Object> params) {
		post(event, params);
	}

	@Override
	public void onEvent(ExternalEvents event, HashMap<String, Object> params) {
		post(event, params);
	}

	/**
	 * Ends the session without reporting anything.
	 */
	@Override
	public void stop() {
		// Runs on the Arbitrator's thread like every other state change; sets finished without
		// posting any callback.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!finished) {
					finished = true;
					teardown();
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void handle(Message msg) {
		// Control messages are handled before the finished check. Each of them guards itself: user
		// stop checks finished here, and requestResult checks it on entry.
		switch (msg.what) {
			case MSG_START:
				startSession();
				return;
			case MSG_USER_STOP:
				// A stop after the voice has ended, or before startSession has made the voice
				// source, is ignored.
				if (!finished && !voiceEnded && voiceSource != null) {
					voiceSource.onEvent(VoiceSource.Events.stop, null);
				}
				return;
			case MSG_GET_RESULT:
				requestResult();
				return;
			default:
				break;
		}
		if (finished) {
			Logger.instance.info(TAG, "session finished, ignore event " + msg.what);
			return;
		}
		HashMap<String, Object> params = (HashMap<String, Object>) msg.obj;
		ExternalEvents event = ExternalEvents.values()[msg.what];
		Logger.instance.debug(TAG, "event " + event);
		switch (event) {
			case exVoiceData:
			case exOpusData:
				// Both events store the PCM; only exOpusData also encodes it to Opus.
				onVoice((byte[]) params.get("voiceData"), event == ExternalEvents.exOpusData);
				break;
			case exVoiceSourceEnd:
				voiceEnded = true;
				endReason = (IOralEvalSDK.EndReason) params.get("reason");
				// The listener hears that evaluation has begun before the result is requested, and
				// the main thread keeps that order.
				host.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						listener.onStartOralEval();
					}
				});
				requestResult();
				break;
			case exVoiceSourceError:
				voiceEnded = true;
				// A recording failure is final; it never triggers the offline fallback.
				finishWithError((SDKError) params.get("error"), null);
				break;
			case exOnlinePrivResult:
				finishWithResult((String) params.get("result"), (String) params.get("url"),
						(String) params.get("online_result_url"));
				break;
			case exOnlineHttpResult:
				finishWithResult((String) params.get("result"), (String) params.get("url"), null);
				break;
			case exOfflineResult:
				finishWithResult((String) params.get("result"), null, null);
				break;
			case exOnlinePrivError_dns:
			case exOnlinePrivError_conn:
				// Only DNS and connection failures mean the server was unreachable; every other
				// TCP error ends the session directly.
				fallbackOrFail((SDKError) params.get("error"));
				break;
			case exOnlinePrivError_other:
				finishWithError((SDKError) params.get("error"), null);
				break;
			case exOnlineHttpError:
				SDKError httpError = (SDKError) params.get("error");
				// For HTTP, only ERROR_CONNECT counts as unreachable and may fall back.
				if (httpError.code == OnlineHTTP.ERROR_CONNECT) {
					fallbackOrFail(httpError);
				} else {
					finishWithError(httpError, null);
				}
				break;
			case exOfflineError:
				Object error = params.get("error");
				// An OfflineSDKError comes from the offline engine after a fallback, so it is
				// reported together with the online error that caused the fallback. Any other
				// error is treated as an SDKError of its own.
				if (error instanceof IOralEvalSDK.OfflineSDKError) {
					finishWithError(onlineError, (IOralEvalSDK.OfflineSDKError) error);
				} else {
					finishWithError((SDKError) error, null);
				}
				break;
			case exCancel:
				finished = true;
				teardown();
				host.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						listener.onCancel();
					}
				});
				break;
			default:
				break;
		}
	}

	private void startSession() {
		// A fresh Store for this session; onVoice and teardown reach it through Store.instance,
		// not through this object.
		new Store();
		voiceSource = new VoiceSource(host, null, true);
		// Exactly one online evaluator is made: HTTP when a URL was given, otherwise TCP.
		if (httpUrl != null) {
			onlineHttp = new OnlineHTTP(host, httpUrl);
		} else {
			onlinePriv = new OnlinePriv(host, tcpHost, tcpPort, portFlag);
		}
		host.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(host, 0);
			}
		});
	}

	/**
	 * Stores one block of PCM, encodes it to Opus for the online evaluators, and passes it and its
	 * level to the listener.
	 */
	private void onVoice(final byte[] pcm, boolean encode) {
		Store.instance.pcm.addPcm(pcm);
		if (encode) {
			Store.instance.opus.encode(pcm, host);
		}
		final int volume = volumeOf(pcm);
		host.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				listener.onAudioData(host, pcm, 0, pcm.length);
				listener.onVolume(host, volume);
			}
		});
	}

	/**
	 * Mean power of 16-bit little-endian samples in dB, for example about 87 for a full-scale sine
	 * and 0 for silence.
	 */
	static int volumeOf(byte[] pcm) {
		// An odd trailing byte is not counted, and a block shorter than one sample reports 0.
		int samples = pcm.length / 2;
		if (samples == 0) {
			return 0;
		}
		double sum = 0;
		for (int i = 0; i < samples; i++) {
			// The low byte is masked; the high byte keeps its sign through the shift, and the
			// short cast gives a signed 16-bit sample.
			int sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
			sum += (double) sample * sample;
		}
		double mean = sum / samples;
		// For example, two samples of bytes {0x00, 0x01} are each 256, so mean = 65536 and the
		// level is (int) 48.16 = 48. Treating a mean of 1 or less as 0 also avoids taking the log
		// of zero.
		return mean <= 1 ? 0 : (int) (10 * Math.log10(mean));
	}

	/**
	 * Asks the current evaluator for its result. The offline evaluator drops the request until its
	 * state machine has entered its first state, so it is asked again shortly in that case.
	 */
	private void requestResult() {
		if (finished) {
			return;
		}
		// The offline evaluator is checked first. After a fallback both online fields are null, so
		// this picks the only evaluator that is running.
		if (offlineEval != null) {
			if (offlineEval.context.getState() == null) {
				// The retry goes through MSG_GET_RESULT, which calls this method again. It repeats
				// every 50 ms until the offline state machine has a state or the session finishes.
				handler.sendEmptyMessageDelayed(MSG_GET_RESULT, GET_RESULT_RETRY_MS);
				return;
			}
			offlineEval.onEvent(OfflineEval.ExternalEvents.eGetResult, null);
		} else if (onlineHttp != null) {
			onlineHttp.onEvent(OnlineHTTP.ExternalEvents.eGetResult, null);
		} else if (onlinePriv != null) {
			onlinePriv.onEvent(OnlinePriv.ExternalEvents.eGetResult, null);
		}
	}

	/**
	 * The online server could not be reached: evaluate offline if allowed (and not already done),
	 * otherwise report the error.
	 */
	private void fallbackOrFail(SDKError error) {
		// A second unreachable error after the fallback has started, or any such error with
		// fallback off, ends the session.
		if (!offlineFallback || offlineEval != null) {
			finishWithError(error, null);
			return;
		}
		Logger.instance.warn(TAG, "online evaluation failed, falling back to offline: " + error);
		onlineError = error;
		// The online worker is stopped before the offline one starts, so a late online result
		// cannot race it; such a result would also find its field null.
		stopOnline();
		offlineEval = new OfflineEval(host);
		// If recording is still running, exVoiceSourceEnd will ask for the result later; otherwise
		// it is asked for now.
		if (voiceEnded) {
			requestResult();
		}
	}

	private void finishWithResult(final String result, final String audioUrl, final String asyncResultUrl) {
		// finished is set before teardown, so any event already queued behind this one is ignored.
		finished = true;
		teardown();
		// The end reason is captured on this thread before the callback is posted to the main
		// thread.
		final IOralEvalSDK.EndReason reason = endReason;
		host.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				// In asynchronous recognition the listener gets the result address first, then
				// onStop.
				if (asyncResultUrl != null) {
					listener.onAsyncResult(host, asyncResultUrl);
				}
				// isRight is false only for a null or empty result text.
				listener.onStop(host, result, !TextUtils.isEmpty(result), audioUrl, reason);
			}
		});
	}

	private void finishWithError(final SDKError error, final IOralEvalSDK.OfflineSDKError offlineError) {
		finished = true;
		teardown();
		host.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				listener.onError(host, error, offlineError);
			}
		});
	}

	/**
	 * Each field is cleared after stop, so a second call is harmless.
	 */
	private void stopOnline() {
		if (onlinePriv != null) {
			onlinePriv.stop();
			onlinePriv = null;
		}
		if (onlineHttp != null) {
			onlineHttp.stop();
			onlineHttp = null;
		}
	}

	/**
	 * Stops the voice source and every evaluator, frees the stored voice and the session's threads
	 * (this one included, after the current message).
	 */
	private void teardown() {
		if (voiceSource != null) {
			voiceSource.stop();
		}
		stopOnline();
		if (offlineEval != null) {
			offlineEval.stop();
			offlineEval = null;
		}
		// The stored voice is cleared only if a Store with PCM exists, which covers a teardown
		// that runs before startSession.
		if (Store.instance != null && Store.instance.pcm != null) {
			Store.instance.clear();
		}
		// This also quits the Arbitrator's own thread once the current message returns, so nothing
		// queued after it runs.
		host.release();
	}
}
