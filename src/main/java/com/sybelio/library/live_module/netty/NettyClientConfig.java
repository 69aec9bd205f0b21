/*
 * Process-wide static settings for the socket client: heartbeat seconds, the delay before a
 * reconnect, and the maximum reconnect count, each defaulting to 3. NettyTcpClient reads the delay
 * and the count while reconnecting. Its disconect calls reset, so values set earlier are lost on
 * every disconnect.
 */
package com.sybelio.library.live_module.netty;

public class NettyClientConfig {
	private static final int DEFAULT_HEAD_BEAT_SECONDS = 3;
	private static final int DEFAULT_TIMEOUT_TYE_CONNECT_FIRST_TIME = 3;
	private static final int DEFAULT_TRY_CONNECT_MAX_COUNT = 3;

	private static int sHeadBeatSeconds = DEFAULT_HEAD_BEAT_SECONDS;
	/**
	 * In seconds; NettyTcpClient multiplies it by 1000 for the timer, so the default 3 gives a
	 * 3000 ms wait.
	 */
	private static int sTimeOutTryConnentFirst = DEFAULT_TIMEOUT_TYE_CONNECT_FIRST_TIME;
	private static int sTryConnectMaxCount = DEFAULT_TRY_CONNECT_MAX_COUNT;

	public static int getHeadBeatSeconds() {
		return sHeadBeatSeconds;
	}

	public static void setHeadBeatSeconds(int headBeatSeconds) {
		NettyClientConfig.sHeadBeatSeconds = headBeatSeconds;
	}

	public static void reset() {
		sHeadBeatSeconds = DEFAULT_HEAD_BEAT_SECONDS;
		sTimeOutTryConnentFirst = DEFAULT_TIMEOUT_TYE_CONNECT_FIRST_TIME;
		sTryConnectMaxCount = DEFAULT_TRY_CONNECT_MAX_COUNT;
	}

	public static int getTimeOutTryConnentFirst() {
		return sTimeOutTryConnentFirst;
	}

	public static void setTimeOutTryConnentFirst(int timeOutTryConnentFirst) {
		NettyClientConfig.sTimeOutTryConnentFirst = timeOutTryConnentFirst;
	}

	public static void setTryConnectMaxCount(int tryConnectMaxCount) {
		NettyClientConfig.sTryConnectMaxCount = tryConnectMaxCount;
	}

	public static int getTryConnectMaxCount() {
		return sTryConnectMaxCount;
	}

}
