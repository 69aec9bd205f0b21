/*
 * Hosts one evaluation session and is the IOralEvalSDK object the application holds. It gives the
 * Arbitrator and the workers what they need: the listener, the main-thread handler, a random
 * session id and the session settings. Through createHandler it also makes a named message thread,
 * which it records. The Arbitrator's teardown calls release, which quits every recorded thread at
 * once. start and stop only hand messages to the Arbitrator, so all real work happens on its
 * thread.
 */
package com.altemex.edu.oraleval.sdk.sep15.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.altemex.edu.oraleval.sdk.sep15.handlers.Arbitrator;
import com.altemex.edu.oraleval.sdk.sep15.session.OfflineSession;
import com.altemex.edu.oraleval.sdk.sep15.workers.LooperThread;
import com.altemex.edu.oraleval.sdk.sep15.workers.ThreadHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The host of one evaluation session, returned to the application as its IOralEvalSDK. It owns the
 * session's threads and its Arbitrator, which does the work.
 */
public class OralEvalEngine implements EngineHost {
	static final String TAG = "OralEvalEngine";
	static final int VERSION = 1;

	private final OfflineSession session;
	private final SdkListener listener;
	private final String serverUrl;
	/**
	 * A fresh random UUID for each engine, so two sessions never share a request id.
	 */
	private final String sessionId = UUID.randomUUID().toString();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Guarded by its own lock, because createHandler runs on the caller's thread (in the
	 * Arbitrator constructor) while release runs on the Arbitrator's thread.
	 */
	private final List<ThreadHandler> handlers = new ArrayList<ThreadHandler>();
	private final Arbitrator arbitrator;

	/**
	 * @param serverUrl the server address ("host:port", or the HTTP URL) the session talks to
	 * @see Arbitrator#Arbitrator for the transport parameters
	 */
	public OralEvalEngine(OfflineSession session, SdkListener listener, String serverUrl, String tcpHost,
			int tcpPort, boolean portFlag, String httpUrl, boolean offlineFallback) {
		Log.i(TAG, "new session " + sessionId + " for " + serverUrl);
		this.session = session;
		this.listener = listener;
		this.serverUrl = serverUrl;
		// Built last, because the Arbitrator constructor calls getListener and createHandler,
		// which need listener and handlers to be set already.
		this.arbitrator = new Arbitrator(this, tcpHost, tcpPort, portFlag, httpUrl, offlineFallback);
	}

	@Override
	public int getVersion() {
		return VERSION;
	}

	@Override
	public String getUserId() {
		return session.getUserId();
	}

	/**
	 * The start configuration carries no app key, so the key field goes out empty.
	 */
	@Override
	public String getAppKey() {
		return "";
	}

	/**
	 * A new id for every session, sent as the request id.
	 */
	@Override
	public String getSessionId() {
		return sessionId;
	}

	@Override
	public SdkListener getListener() {
		return listener;
	}

	@Override
	public void start() {
		arbitrator.start();
	}

	/**
	 * IOralEvalSDK: stop recording and evaluate.
	 */
	@Override
	public void stop() {
		// Only queues a message. After teardown has quit the Arbitrator's thread, the message is
		// not delivered, so a late stop has no effect.
		arbitrator.userStop();
	}

	/**
	 * Quits every thread made by createHandler; messages still queued there are dropped.
	 */
	@Override
	public void release() {
		synchronized (handlers) {
			for (ThreadHandler handler : handlers) {
				// Quitting the looper ends the thread once its current message returns; later
				// sends to its handler are not delivered.
				handler.getThread().quit();
			}
			handlers.clear();
		}
	}

	@Override
	public Handler getMainHandler() {
		return mainHandler;
	}

	@Override
	public String getServerUrl() {
		return serverUrl;
	}

	@Override
	public Handler createHandler(String name, final MessageSink sink) {
		// Each call starts a new named looper thread whose messages all go to sink in the order
		// they were sent.
		ThreadHandler handler = new ThreadHandler(new LooperThread(name)) {
			@Override
			public void handleMessage(Message msg) {
				sink.onMessage(msg);
			}
		};
		synchronized (handlers) {
			handlers.add(handler);
		}
		return handler;
	}

	@Override
	public OfflineSession getOfflineSession() {
		return session;
	}
}
