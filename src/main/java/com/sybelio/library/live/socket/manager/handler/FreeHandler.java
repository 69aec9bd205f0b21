/*
 * Takes tag 3 and decodes the bytes as a Free. Only the LASERPEN type is acted on: its payload
 * becomes x and y posted as a LaserpenInfo event. Other types are dropped.
 */
package com.sybelio.library.live.socket.manager.handler;

import com.sybelio.library.live.beans.LaserpenInfo;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.kodec.Free;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.manager.EventCenterManager;

public class FreeHandler extends AbsSocketHandler {

	public FreeHandler(LiveSocketManager liveSocketManager) {
		super(liveSocketManager);
	}

	@Override
	public boolean isProbeTag(int tag) {
		return 3 == tag;
	}

	@Override
	public void parseData(byte[] data) throws Exception {
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d("Netty", "3:");
		}
		Free free = Free.ADAPTER.decode(data);
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d("Netty", "free=======>"+ free);
		}
		switch (free.tp){
			case LASERPEN:
				// The payload must be exactly two 4-byte values; any other length is ignored and
				// no event is sent.
				byte[] laserData = free.d.toByteArray();
				if(laserData.length != 8){
					return;
				}
				// X comes from bytes 0 to 3 and Y from bytes 4 to 7, both little-endian.
				int laserX = this.char2int(laserData,0);
				int laserY = this.char2int(laserData,4);
				EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_LASERPEN_INFO,new LaserpenInfo(laserX,laserY)));
				break;
		}
	}

	//4字节小字节序转换成int
	private int char2int(byte[] bb, int index) {
		int values = 0;
		// Example at index 0: bytes 10 00 00 00 (hex) give 16. The & 0xFF keeps each byte
		// unsigned, so a byte of -1 adds 255.
		values += ((char)bb[index+3] & 0x000000FF) << 24;
		values += ((char)bb[index+2] & 0x000000FF) << 16;
		values += ((char)bb[index+1] & 0x000000FF) << 8;
		values += ((char)bb[index] & 0x000000FF);
		return values;
	}
}
