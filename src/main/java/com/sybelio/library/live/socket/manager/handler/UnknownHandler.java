/*
 * Takes every tag below 0 or above 3 and only logs; the payload is never decoded.
 */
package com.sybelio.library.live.socket.manager.handler;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;

public class UnknownHandler extends AbsSocketHandler {

	public UnknownHandler(LiveSocketManager liveSocketManager) {
		super(liveSocketManager);
	}

	@Override
	public boolean isProbeTag(int tag) {
		// Tag 0 falls outside this range and is also not one of the tags 1, 2 and 3 used by the
		// other handlers.
		return tag < 0 || tag > 3;
	}

	@Override
	public void parseData(byte[] data) throws Exception {
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d("Netty", "def");
		}
	}
}
