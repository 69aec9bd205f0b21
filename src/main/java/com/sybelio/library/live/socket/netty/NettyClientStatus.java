/*
 * Integer codes naming client events: active, inactive, response, exception, heartbeat and raw
 * data.
 */
package com.sybelio.library.live.socket.netty;

public interface NettyClientStatus {
	public static final int ACTIVIE = 1;

	public static final int INACTIVE = 2;

	public static final int RESPONSE = 3;

	public static final int EXCEPTION = 4;

	public static final int HEADBEAT = 5;

	public static final int RAWDATA = 6;
}
