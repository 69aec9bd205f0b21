/*
 * Takes tag 1 and decodes the bytes as a Cmd. It posts the Cmd asynchronously through
 * EventCenterManager as EVENT_MESSAGE_RESPONSE_CMD, so receivers get it outside this call.
 */
package com.sybelio.library.live.socket.manager.handler;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.kodec.Cmd;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.manager.EventCenterManager;

public class CmdHandler extends AbsSocketHandler {

	public CmdHandler(LiveSocketManager liveSocketManager) {
		super(liveSocketManager);
	}

	@Override
	public boolean isProbeTag(int tag) {
		return 1 == tag;
	}

	@Override
	public void parseData(byte[] data) throws Exception {
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d("Netty", "1:");
		}
		// Decoding comes before the send, so a payload that fails to decode throws out of
		// parseData and posts nothing.
		Cmd parseFrom = Cmd.ADAPTER.decode(data);
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d("Netty", "cmd=======>"+parseFrom);
		}
		EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD,parseFrom));
	}
}
