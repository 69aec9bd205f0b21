/*
 * Holds process-wide reconnect settings in static fields that any caller can change and that reset
 * restores to their defaults. NettyTcpClient reads the retry limit and the base delay, and calls
 * reset on disconnect.
 */
package com.sybelio.library.im_module.netty;

/**
 * netty client params
 */
public class NettyClientConfig {
	private static final int DEFAULT_HEAD_BEAT_SECONDS = 3;
	private static final int DEFAULT_TIMEOUT_TYE_CONNECT_FIRST_TIME = 2;
	private static final int DEFAULT_TRY_CONNECT_MAX_COUNT = 5;

	private static int sHeadBeatSeconds = DEFAULT_HEAD_BEAT_SECONDS;
	/**
	 * Base delay in seconds; the n-th reconnect waits this value times n.
	 */
	private static int sTimeOutTryConnentFirst = DEFAULT_TIMEOUT_TYE_CONNECT_FIRST_TIME;
	private static int sTryConnectMaxCount = DEFAULT_TRY_CONNECT_MAX_COUNT;

	public static int getHeadBeatSeconds() {
		return sHeadBeatSeconds;
	}

	public static void setHeadBeatSeconds(int seconds) {
		NettyClientConfig.sHeadBeatSeconds = seconds;
	}

	/**
	 * NettyTcpClient.disconect calls this, so values set before a disconnect are lost and must be
	 * set again before the next connect.
	 */
	public static void reset() {
		sHeadBeatSeconds = DEFAULT_HEAD_BEAT_SECONDS;
		sTimeOutTryConnentFirst = DEFAULT_TIMEOUT_TYE_CONNECT_FIRST_TIME;
		sTryConnectMaxCount = DEFAULT_TRY_CONNECT_MAX_COUNT;
	}

	public static int getTimeOutTryConnentFirst() {
		return sTimeOutTryConnentFirst;
	}

	public static void setTimeOutTryConnentFirst(int sTimeOutTryConnentFirst) {
		NettyClientConfig.sTimeOutTryConnentFirst = sTimeOutTryConnentFirst;
	}

	public static void setTryConnectMaxCount(int tryConnectMaxCount) {
		NettyClientConfig.sTryConnectMaxCount = tryConnectMaxCount;
	}

	public static int getTryConnectMaxCount() {
		return sTryConnectMaxCount;
	}
}
