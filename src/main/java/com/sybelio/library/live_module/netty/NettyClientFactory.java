/*
 * Single place that creates the TCP client, returned behind INettyClientInterface with the given
 * listener attached.
 */
package com.sybelio.library.live_module.netty;

public class NettyClientFactory {
	public static INettyClientInterface createTcpClient(
			OnNettyClientStateListener mListener) {
		INettyClientInterface client = new NettyTcpClient(mListener);
		return client;
	}
}
