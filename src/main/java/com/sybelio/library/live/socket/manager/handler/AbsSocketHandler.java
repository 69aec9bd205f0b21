/*
 * Base for socket handlers. Each subclass says through isProbeTag which frame tags it takes, and
 * decodes those bytes in parseData. The manager reference is held from construction until
 * onDestory clears it.
 */
package com.sybelio.library.live.socket.manager.handler;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;

public abstract class AbsSocketHandler {
	protected LiveSocketManager liveSocketManager;

	public AbsSocketHandler(LiveSocketManager liveSocketManager) {
		this.liveSocketManager = liveSocketManager;
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d(getClass().getSimpleName(), "init~~~");
		}
	}

	public abstract boolean isProbeTag(int tag);

	public abstract void parseData(byte[] data) throws Exception;

	public void onDestory(){
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d(getClass().getSimpleName(), "onDestory~~~");
		}
		// After this call liveSocketManager is null, so subclass code must not use it afterwards.
		liveSocketManager = null;
	}
}
