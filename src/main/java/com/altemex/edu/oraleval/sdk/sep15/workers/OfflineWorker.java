/*
 * Wraps the oralEdu offline engine on its own looper thread, so each engine call happens there in
 * the order the messages were posted: start, voice buffers, stop, quit. The idle flag tracks
 * whether an engine session is running. recordError stores any code that does not map to NOERROR
 * under KEY_ERROR and sets idle. After an error-free MSG_STOP, the engine result is put under
 * KEY_RESULT, and callers poll it through getResults.
 */
package com.altemex.edu.oraleval.sdk.sep15.workers;

import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import cn.yunzhisheng.oralEdu;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.OfflineConfig;
import com.altemex.edu.oraleval.sdk.sep15.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineWorker extends ThreadHandler {

	public static final String THREAD_NAME = "Offline-Thread";
	static final int MSG_START = 1;
	static final int MSG_STOP = 2;
	static final int MSG_SEND_VOICE = 3;
	static final int MSG_QUIT = 4;

	public static final String KEY_RESULT = "result";
	public static final String KEY_ERROR = "error";

	// true while no offline session is running
	private boolean idle = true;

	ConcurrentHashMap<String, Object> resultMap = new ConcurrentHashMap<String, Object>(3);
	private HandlerThread looperThread;

	public OfflineWorker() {
		super(new LooperThread("offline"));
		looperThread = this.getThread();
	}

	public void start(String mode, String text) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mode", mode);
		map.put("text", text);
		this.obtainMessage(MSG_START, map).sendToTarget();
	}

	public void sendVoice(List<byte[]> bufs) {
		this.obtainMessage(MSG_SEND_VOICE, bufs).sendToTarget();
	}

	public void stop() {
		sendEmptyMessage(MSG_STOP);
	}

	public void release() {
		sendEmptyMessage(MSG_QUIT);
		try {
			// MSG_QUIT is queued before the join, so the caller blocks until the engine is stopped
			// and the looper thread ends. An interrupted join is ignored.
			looperThread.join();
		} catch (Exception e) {
		}
		looperThread = null;
	}

	public Map<String, Object> getResults() {
		return resultMap;
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.instance.info(THREAD_NAME, "to handle " + msg.what);
		switch (msg.what) {
		case MSG_START:
			// A start is ignored while a session runs. The old error is cleared so that a new
			// session can succeed, but a previous KEY_RESULT is kept.
			if (idle) {
				@SuppressWarnings("unchecked")
				Map<String, String> map = (Map<String, String>) msg.obj;
				resultMap.remove(KEY_ERROR);
				int r = oralEdu.start(map.get("mode"), map.get("text"), OfflineConfig.engineOptions);
				recordError(r);

				if (!hasError()) {
					idle = false;
				}
			}
			break;
		case MSG_STOP:
			// Skipped once an error is recorded, because recordError has already marked the engine
			// idle.
			if (!hasError()) {
				recordError(oralEdu.stop());
				idle = true;
				if (!hasError()) {
					resultMap.put(KEY_RESULT, oralEdu.getResult());
				}
			}
			break;
		case MSG_SEND_VOICE:
			@SuppressWarnings("unchecked")
			List<byte[]> buffers = (List<byte[]>) msg.obj;
			try {
				if (buffers == null) {
					// A null list from the caller is recorded as an engine error code.
					recordError(-4);
					break;
				}
				for (byte[] b : buffers) {
					int r = oralEdu.recognize(b, b.length);
					Log.i(THREAD_NAME, "Store.THIS.pcm.packCount():r:" + r);
					recordError(r);
					// The first failing buffer stops the rest of the list from being recognized.
					if (hasError()) {
						break;
					}
				}
			} catch (Exception e) {
				Logger.instance.error(THREAD_NAME, "MSG_SEND_VOICE:", e);
			}
			break;
		case MSG_QUIT:
			// Stops the engine only if a session is still running, then ends the looper.
			stopIfStarted();
			looperThread.quit();
			break;
		default:
			Logger.instance.warn(THREAD_NAME, "unhandled message:" + msg.what);
			break;
		}
	}

	private boolean hasError() {
		return resultMap.containsKey(KEY_ERROR);
	}

	private void recordError(int r) {
		IOralEvalSDK.OfflineSDKError err = oralEdu.toOfflineError(r);
		if (err != IOralEvalSDK.OfflineSDKError.NOERROR) {
			Logger.instance.error(THREAD_NAME, "offline error :" + err);
			resultMap.put(KEY_ERROR, err);
			idle = true;
		}
	}

	private void stopIfStarted() {
		if (!idle) {
			oralEdu.stop();
		}
	}
}
