/*
 * Runs an HTTP voice upload on its own looper thread: public methods only post messages, and
 * handleMessage performs each step in order on that thread. connect stores the HttpConnection and
 * opens it. Voice lists from sendVoice are written into a VoiceBuffer that the connection uses as
 * its voice source. sendRequest finishes the buffer, uploads, ends the request, reads the response
 * and copies its fields into resultMap. Outcomes, including failures wrapped as SDKError under
 * KEY_EXCEPTION, are reported only through resultMap, which callers read via getResults and
 * isConnected.
 */
package com.altemex.edu.oraleval.sdk.sep15.workers;

import android.os.HandlerThread;
import android.os.Message;

import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.handlers.OnlineHTTP;
import com.altemex.edu.oraleval.sdk.sep15.utils.Logger;
import com.altemex.edu.oraleval.sdk.sep15.utils.VoiceBuffer;
import com.altemex.edu.oraleval.sdk.sep15.utils.http.HttpConnection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 后台上传类，采用独立线程异步上传数据
 * 
 */
public class HttpWorker extends ThreadHandler {

	public static final String THREAD_NAME = "HTTP-Thread";
	static final int MSG_CONNECT = 1;
	static final int MSG_REQUEST = 2;
	static final int MSG_SEND_VOICE = 3;
	static final int MSG_QUIT = 4;

	public static final String KEY_CODE = "code";
	public static final String KEY_RESULT = "result";
	public static final String KEY_IS_CONNECTED = "isconnected";
	public static final String KEY_ERROR = "error";
	public static final String KEY_EXCEPTION = "exception";
	public static final String KEY_URL = "url";

	VoiceBuffer voiceBuffer;
	private HttpConnection connection;
	/**
	 * Written on the looper thread and read from other threads through getResults and isConnected.
	 */
	ConcurrentHashMap<String, Object> resultMap = new ConcurrentHashMap<String, Object>(3);

	private final String serverUrl;
	private HandlerThread looperThread;

	public HttpWorker(String serverUrl) {
		super(new LooperThread("http"));
		this.serverUrl = serverUrl;
		looperThread = this.getThread();
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.instance.info(THREAD_NAME, "to handle " + msg.what);
		switch (msg.what) {
		case MSG_CONNECT:
			try {
				connection.open(serverUrl);
				resultMap.put(KEY_IS_CONNECTED, true);
				// 先缓存一部分音频
				voiceBuffer = new VoiceBuffer();
				// Voice lists that arrive before this point are dropped by MSG_SEND_VOICE, because
				// the buffer is still null.
				connection.setVoiceSource(voiceBuffer);
			} catch (Exception e1) {
				resultMap.put(KEY_EXCEPTION, new SDKError(SDKError.Category.Network, OnlineHTTP.ERROR_CONNECT, e1));
				resultMap.put(KEY_IS_CONNECTED, false);
				closeConnection();
			}
			break;
		case MSG_REQUEST:
			if (voiceBuffer == null) {
				// The connect failure is already recorded in resultMap.
				break;
			}
			// Finishing the buffer also makes MSG_SEND_VOICE ignore any later voice, through
			// isFinished.
			voiceBuffer.finish();
			// 开始上传缓存音频并等待直到上传完毕
			try {
				connection.upload();
			} catch (Exception e1) {
				// An upload failure is tagged ERROR_CONNECT; a failure in endRequest or
				// readResponse is tagged ERROR_SEND_VOICE; a failure while reading the response
				// map is tagged ERROR_GET_RESULT.
				resultMap.put(KEY_EXCEPTION, new SDKError(SDKError.Category.Network, OnlineHTTP.ERROR_CONNECT, e1));
				break;
			}

			try {
				connection.endRequest();
				connection.readResponse();
			} catch (Exception excp) {
				resultMap.put(KEY_EXCEPTION, new SDKError(SDKError.Category.Network, OnlineHTTP.ERROR_SEND_VOICE, excp));
				break;
			}

			// 接收结果
			try {
				HashMap<String, Object> cbm = connection.getResponse();
				// Each response field is copied only when it is non-null, so absent fields stay
				// absent from resultMap.
				if (cbm.get(HttpConnection.KEY_URL) != null) {
					Logger.instance.info(THREAD_NAME, "url:" + cbm.get(HttpConnection.KEY_URL));
					resultMap.put(KEY_URL, cbm.get(HttpConnection.KEY_URL));
				}

				if (cbm.get(HttpConnection.KEY_CODE) != null) {
					Logger.instance.info(THREAD_NAME, "http status code:" + cbm.get(HttpConnection.KEY_CODE));
					resultMap.put(KEY_CODE, cbm.get(HttpConnection.KEY_CODE));
				}

				if (cbm.get(HttpConnection.KEY_ERROR) != null) {
					Logger.instance.info(THREAD_NAME, "error msg:" + cbm.get(HttpConnection.KEY_ERROR));
					resultMap.put(KEY_ERROR, cbm.get(HttpConnection.KEY_ERROR));
				}

				if (cbm.get(HttpConnection.KEY_RESULT) != null) {
					Logger.instance.info(THREAD_NAME, "result:" + cbm.get(HttpConnection.KEY_RESULT));
					resultMap.put(KEY_RESULT, cbm.get(HttpConnection.KEY_RESULT));
				}
			} catch (Exception e) {
				resultMap.put(KEY_EXCEPTION, new SDKError(SDKError.Category.Network, OnlineHTTP.ERROR_GET_RESULT, e));
			}
			break;
		case MSG_SEND_VOICE:
			if (voiceBuffer == null || voiceBuffer.isFinished()) {
				break;
			}
			int bufferedBytes = 0;
			@SuppressWarnings("unchecked")
			List<byte[]> list = (List<byte[]>) msg.obj;
			for (byte[] buf : list) {
				voiceBuffer.write(buf, 0, buf.length);
				bufferedBytes += buf.length;
			}
			Logger.instance.info(THREAD_NAME, "send " + bufferedBytes + " bytes voices to buffer");
			break;
		case MSG_QUIT:
			closeConnection();
			// Closes the connection, then ends the looper on its own thread.
			looperThread.quit();
			break;
		default:
			Logger.instance.warn(THREAD_NAME, "unhandled message:" + msg.what);
			break;
		}
	}

	private void closeConnection() {
		try {
			// Any failure here is swallowed, including a NullPointerException when connect was
			// never called.
			connection.close();
		} catch (Exception error) {
		}
	}

	/**
	 * Must run before reconnect or sendRequest, because their handlers use this connection.
	 */
	public void connect(HttpConnection connection) {
		this.connection = connection;
		sendEmptyMessage(MSG_CONNECT);
	}

	public void reconnect() {
		sendEmptyMessage(MSG_CONNECT);
	}

	public void sendRequest() {
		sendEmptyMessage(MSG_REQUEST);
	}

	public void stop() {
		// Runs on the caller's thread. Quitting the looper drops messages that are still queued,
		// and the connection is then closed directly.
		looperThread.quit();
		closeConnection();
	}

	public boolean isConnected() {
		// Stays false until MSG_CONNECT has been handled, and also after a failed connect.
		return Boolean.TRUE.equals(resultMap.get(KEY_IS_CONNECTED));
	}

	public void sendVoice(List<byte[]> voices) {
		this.obtainMessage(MSG_SEND_VOICE, voices).sendToTarget();
	}

	public Map<String, Object> getResults() {
		return resultMap;
	}
}
