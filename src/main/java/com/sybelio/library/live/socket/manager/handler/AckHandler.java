/*
 * Takes tag 2 and decodes the bytes as an Ack. The result is only logged when socket logging is
 * on; nothing is forwarded.
 */
package com.sybelio.library.live.socket.manager.handler;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.kodec.Ack;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;

public class AckHandler extends AbsSocketHandler {

	public AckHandler(LiveSocketManager liveSocketManager) {
		super(liveSocketManager);
	}

	@Override
	public boolean isProbeTag(int tag) {
		return 2 == tag;
	}

	@Override
	public void parseData(byte[] data) throws Exception {
		// A malformed payload makes decode throw, and that exception leaves parseData for the
		// caller to handle.
		Ack parseFrom = Ack.ADAPTER.decode(data);
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d("Netty", "ack 2:" + parseFrom);
		}
	}

}
