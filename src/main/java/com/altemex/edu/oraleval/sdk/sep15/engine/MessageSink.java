/*
 * Callback that receives the messages of a handler made by EngineHost.createHandler.
 */
package com.altemex.edu.oraleval.sdk.sep15.engine;

import android.os.Message;

public interface MessageSink {
	void onMessage(Message msg);
}
