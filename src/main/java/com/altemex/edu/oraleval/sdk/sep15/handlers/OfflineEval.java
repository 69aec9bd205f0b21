/*
 * Drives one offline evaluation through a three-state EasyFlow machine. Entering running starts an
 * OfflineWorker and polls every 200 ms; each poll checks the worker's result map for an error and
 * forwards newly stored PCM frames. An eGetResult event moves to waittingResult, which flushes the
 * remaining frames, asks the worker to stop and checks for the result every 50 ms. Reaching
 * stopped, through an error, a result or a timeout, reports exOfflineError or exOfflineResult to
 * Arbitrator.instance. Handler messages, state-entry callbacks and stop() share the Context and
 * the stopped flag, and messages that arrive after stopping are dropped.
 */
package com.altemex.edu.oraleval.sdk.sep15.handlers;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.call.ContextHandler;
import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.EventEnum;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.Transition;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.engine.EngineHost;
import com.altemex.edu.oraleval.sdk.sep15.engine.EngineListener;
import com.altemex.edu.oraleval.sdk.sep15.engine.MessageSink;
import com.altemex.edu.oraleval.sdk.sep15.utils.Logger;
import com.altemex.edu.oraleval.sdk.sep15.utils.MapUtils;
import com.altemex.edu.oraleval.sdk.sep15.utils.Store;
import com.altemex.edu.oraleval.sdk.sep15.workers.OfflineWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OfflineEval implements EngineListener<OfflineEval.ExternalEvents> {
	static final String TAG = "OfflineEngine";
	static final int MSG_CHECK_RESULT = 5;
	static final int MSG_POLL_STATE = 6;
	/**
	 * Points to the most recently constructed object, because the constructor assigns it.
	 */
	public static OfflineEval instance;

	public enum ExternalEvents {
		eGetResult,
	}

	static final int TIMEOUT_MS = 1000;
	static final int CHECK_INTERVAL_MS = 50;

	public enum States implements StateEnum {
		running,
		waittingResult,
		stopped;
	}

	public enum Events implements EventEnum {
		error,
		getResult,
		gotResult;
	}

	static class Context extends StatefulContext {
		/**
		 * Created by startOffline and set to null by releaseOffline.
		 */
		OfflineWorker _offline;

		/**
		 * Number of result checks that may be retried. With the 50 ms interval, this bounds the
		 * wait to about 20000 × 50 ms = 1000 s before TIMEOUT is recorded.
		 */
		int _checkTimes = 20000;
		/**
		 * Index of the next frame in Store.instance.pcm that has not been forwarded yet. It only
		 * grows, so each frame is sent at most once.
		 */
		private int _nextPcmIdx;
		String _result;
		IOralEvalSDK.OfflineSDKError lastError;

		void startOffline(EngineHost host) {
			_offline = new OfflineWorker();
			_offline.start(host.getOfflineSession().getMode(), host.getOfflineSession().getText());
		}

		void sendVoiceData() {
			try {
				// A negative gap means the store holds fewer frames than were already sent. The
				// worker gets null, which it records as an error, and the next poll reports that
				// error.
				if (Store.instance.pcm.getFrameCount() - _nextPcmIdx < 0) {
					_offline.sendVoice(null);
					Logger.instance.error(TAG, "some unknown problem: opus is empty");
					return;
				}
				// For example, with 7 frames stored and _nextPcmIdx at 4, frames 4, 5 and 6 are
				// sent and the index ends at 7. With no new frames, an empty list is sent.
				ArrayList<byte[]> list = new ArrayList<byte[]>(Store.instance.pcm.getFrameCount() - _nextPcmIdx);
				while (_nextPcmIdx < Store.instance.pcm.getFrameCount()) {
					byte[] b = Store.instance.pcm.getFrame(_nextPcmIdx, Store.Consumer.offline);
					list.add(b);
					_nextPcmIdx++;
				}
				_offline.sendVoice(list);
			} catch (Exception e) {
				// Any failure also sends null, so the worker records an error instead of the
				// failure being lost.
				_offline.sendVoice(null);
				Logger.instance.error(TAG, "some unknown problem:", e);
			}
		}

		void stopOffline() {
			_offline.stop();
		}

		void releaseOffline() {
			if (_offline != null) {
				_offline.release();
			}
			_offline = null;
		}

		public IOralEvalSDK.OfflineSDKError getLastError() {
			return lastError;
		}

		public void setLastError(IOralEvalSDK.OfflineSDKError lastError) {
			this.lastError = lastError;
		}

		/**
		 * Returns true only when the worker has recorded an error, which takes priority. A result
		 * is stored as a side effect, but false is still returned, so callers check getResult
		 * separately.
		 */
		boolean pollOfflineStatus() {
			Map<String, Object> results = _offline.getResults();
			if (results.containsKey(OfflineWorker.KEY_ERROR)) {
				setLastError((IOralEvalSDK.OfflineSDKError) results.get(OfflineWorker.KEY_ERROR));
				return true;
			}
			if (results.containsKey(OfflineWorker.KEY_RESULT)) {
				setResult((String) results.get(OfflineWorker.KEY_RESULT));
			}
			return false;
		}

		void setResult(String s) {
			_result = s;
		}

		String getResult() {
			return _result;
		}
	}

	Handler handler;
	Context context;
	EasyFlow<Context> stateMachine;
	/**
	 * Set both by stop() and on entering the stopped state; onEvent and the message sink check it
	 * first.
	 */
	boolean stopped = false;

	@Override
	public void onEvent(ExternalEvents event, HashMap<String, Object> data) {
		if (stopped) {
			return;
		}
		Logger.instance.info(TAG, "to handle external event:" + event);

		if (ExternalEvents.eGetResult.equals(event)) {
			context.safeTrigger(Events.getResult);
		} else {
			Logger.instance.warn(TAG, "unhandled event:" + event);
		}
	}

	@Override
	public void stop() {
		stopped = true;
		// The flag is set before the release, so handler messages that are still queued return
		// early instead of touching a released worker.
		context.releaseOffline();
	}

	public OfflineEval(EngineHost host) {
		Log.i(TAG, "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
		instance = this;
		handler = host.createHandler(getClass().getSimpleName(), new MessageSink() {

			@Override
			public void onMessage(Message msg) {
				if (stopped) {
					Logger.instance.warn(TAG, "received message " + msg.what + " after handler stopped");
					return;
				}

				switch (msg.what) {
				case MSG_POLL_STATE:
					// While running, each poll either ends with an error or forwards frames and
					// schedules the next poll. The loop runs until waittingResult removes pending
					// MSG_POLL_STATE messages.
					if (context.pollOfflineStatus()) {
						context.safeTrigger(Events.error);
					} else {
						context.sendVoiceData();
						handler.sendEmptyMessageDelayed(MSG_POLL_STATE, 200);
					}
					break;
				case MSG_CHECK_RESULT:
					if (context.pollOfflineStatus()) {
						context.safeTrigger(Events.error);
					} else if (!TextUtils.isEmpty(context.getResult())) {
						context.safeTrigger(Events.gotResult);
					} else {
						// Retries at 50 ms until the counter reaches zero, then records TIMEOUT
						// and finishes with an error.
						if (context._checkTimes > 0) {
							context._checkTimes--;
							handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT, CHECK_INTERVAL_MS);
						} else {
							context.setLastError(IOralEvalSDK.OfflineSDKError.TIMEOUT);
							context.safeTrigger(Events.error);
						}
					}
					break;
				default:
					Logger.instance.error(TAG, "unknown msg " + msg.what);
					break;
				}
			}
		});
		context = new Context();
		// The transitions are: running goes to stopped on error or to waittingResult on getResult,
		// and waittingResult goes to stopped on error or gotResult.
		stateMachine = FlowBuilder.from(States.running).transit(new Transition[] {FlowBuilder.on(Events.error).finish(States.stopped),
			FlowBuilder.on(Events.getResult).to(States.waittingResult).transit(FlowBuilder.on(Events.error).finish(States.stopped), FlowBuilder.on(Events.gotResult).finish(States.stopped))});

		stateMachine.whenEnter(States.running, new ContextHandler<Context>() {
			@Override
			public void call(Context context) throws Exception {
				Logger.instance.debug(TAG, "SM>>" + States.running.toString());

				context.startOffline(host);
				handler.sendEmptyMessageDelayed(MSG_POLL_STATE, 200);
			}
		});

		stateMachine.whenEnter(States.waittingResult, new ContextHandler<Context>() {
			@Override
			public void call(Context context) throws Exception {
				Logger.instance.debug(TAG, "SM>>" + States.waittingResult.toString());

				// Cancels the poll loop first, then sends the last frames before stopOffline. The
				// worker handles its messages in order, so all voice reaches the engine before
				// MSG_STOP.
				handler.removeMessages(MSG_POLL_STATE);

				context.sendVoiceData();
				context.stopOffline();
				handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT, CHECK_INTERVAL_MS);
			}
		});

		stateMachine.whenEnter(States.stopped, new ContextHandler<Context>() {
			@Override
			public void call(Context context) throws Exception {
				Logger.instance.debug(TAG, "SM>>" + States.stopped.toString());
				stopped = true;
				// A recorded error takes precedence over any result.
				if (context.getLastError() != null) {
					Logger.instance.error(TAG, "error:" + context.getLastError());
					Arbitrator.instance.onEvent(Arbitrator.ExternalEvents.exOfflineError,
						MapUtils.of(context.getLastError(), "error"));
				} else {

					if (context.getResult() == null) {
						Logger.instance.error(TAG, "nor error neither result");
						Arbitrator.instance.onEvent(Arbitrator.ExternalEvents.exOfflineError,
							MapUtils.of(
								new SDKError(SDKError.Category.Network, -1, new RuntimeException("nor error neither result")),
								"error"));
					}
					Logger.instance.info(TAG, "result:" + context.getResult());
					Arbitrator.instance.onEvent(Arbitrator.ExternalEvents.exOfflineResult,
						MapUtils.of(context.getResult(), "result"));
				}
			}
		});

		// Starting the flow enters running, which launches the worker and the first poll.
		stateMachine.start(context);
	}
}
