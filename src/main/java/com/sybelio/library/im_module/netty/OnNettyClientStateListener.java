/*
 * Callbacks for connection state, received data, errors and idle events; NettyTcpClient implements
 * it to receive relayed events and forwards them to its own listener.
 */
package com.sybelio.library.im_module.netty;

import com.sybelio.library.im_module.kodec.ResponsePackage;

import io.netty.handler.timeout.IdleStateEvent;

/**
 * netty listener：include when response active inActive and exception
 */
public interface OnNettyClientStateListener {
	public void onActive();

	void onInActive();

	void onResponse(ResponsePackage rp);

	void onResponseByte(byte[] buffer);

	void onException(Throwable exception);

	void onHeadBeat(IdleStateEvent status);
}
