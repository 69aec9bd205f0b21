/*
 * Callbacks for connection state, idle heartbeats, decoded responses, raw response bytes and
 * errors; NettyTcpClient implements it and forwards each event to its own listener.
 */
package com.sybelio.library.live_module.netty;

import com.sybelio.library.live_module.kodec.ResponsePackage;

import io.netty.handler.timeout.IdleStateEvent;

public interface OnNettyClientStateListener {
	public void onActive();

	public void onInActive();

	public void onHeadBeat(IdleStateEvent event);

	public void onResponse(ResponsePackage rp);

	public void onException(Throwable e);

	public void onResponseByte(byte[] rawBytes);
}
