/*
 * Channel event callbacks. NettyTcpClient implements them and passes each call on to its own
 * listener.
 */
package com.sybelio.library.live.socket.netty;

import io.netty.handler.timeout.IdleStateEvent;

public interface OnNettyClientStateListener {
	public void onActive();

	public void onInActive();

	public void onResponseByte(byte[] response);

	public void onException(Throwable cause);

	public void onHeadBeat(IdleStateEvent evt);
}
