/*
 * Creates the TCP client behind the interface, handing it the listener for its callbacks.
 */
package com.sybelio.library.im_module.netty;

/**
 * create netty client factory
 */
public class NettyClientFactory {
	public static INettyClientInterface createTcpClient(OnNettyClientStateListener listener) {

		return new NettyTcpClient(listener);
	}
}
