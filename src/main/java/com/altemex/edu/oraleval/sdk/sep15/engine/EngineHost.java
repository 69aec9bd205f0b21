/*
 * Contract for the object that hosts the engines: it supplies session identity, server address,
 * listener and offline session, and creates handlers that pass each message to a MessageSink.
 */
package com.altemex.edu.oraleval.sdk.sep15.engine;

import android.os.Handler;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.session.OfflineSession;

public interface EngineHost extends IOralEvalSDK {
	int getVersion();

	String getUserId();

	String getAppKey();

	String getSessionId();

	SdkListener getListener();

	void start();

	void release();

	Handler getMainHandler();

	String getServerUrl();

	Handler createHandler(String name, MessageSink sink);

	OfflineSession getOfflineSession();

}
