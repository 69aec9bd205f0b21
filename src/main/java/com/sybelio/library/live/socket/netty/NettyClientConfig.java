/*
 * Process-wide static settings for the socket client: heartbeat seconds, delay in seconds before a
 * reconnect, and a maximum connect count. Each has a default that reset restores.
 */
package com.sybelio.library.live.socket.netty;

public class NettyClientConfig {

	private static final int DEFAULT_HEAD_BEAT_SECONDS = 3; //默认心跳时间
	/**
	 * This is read when a channel is initialized, so a change applies to the next connection, not
	 * the open one.
	 */
	private static int sHeadBeatSeconds = DEFAULT_HEAD_BEAT_SECONDS;//心跳时间

	private static final int DEFAULT_TIMEOUT_TYE_CONNECT_FIRST_TIME = 3; //默认重连延迟(秒)
	private static int sTimeOutTryConnentFirst = DEFAULT_TIMEOUT_TYE_CONNECT_FIRST_TIME;

	private static final int DEFAULT_TRY_CONNECT_MAX_COUNT = 3; //默认尝试连接次数
	private static int sTryConnectMaxCount = DEFAULT_TRY_CONNECT_MAX_COUNT;

	public static int getHeadBeatSeconds() {
		return sHeadBeatSeconds;
	}

	public static void setHeadBeatSeconds(int headBeatSeconds) {
		NettyClientConfig.sHeadBeatSeconds = headBeatSeconds;
	}

	/**
	 * NettyTcpClient.disconect calls this, so values set earlier are lost on every user
	 * disconnect.
	 */
	public static void reset() {
		sHeadBeatSeconds = DEFAULT_HEAD_BEAT_SECONDS;
		sTimeOutTryConnentFirst = DEFAULT_TIMEOUT_TYE_CONNECT_FIRST_TIME;
		sTryConnectMaxCount = DEFAULT_TRY_CONNECT_MAX_COUNT;
	}

	public static int getTimeOutTryConnentFirst() {
		return sTimeOutTryConnentFirst;
	}

	public static void setTimeOutTryConnentFirst(int timeOutTryConnentFirst) {
		sTimeOutTryConnentFirst = timeOutTryConnentFirst;
	}

	public static void setTryConnectMaxCount(int tryCount){
		sTryConnectMaxCount = tryCount;
	}
	public static int getTryConnectMaxCount(){
		return sTryConnectMaxCount;
	}

}
