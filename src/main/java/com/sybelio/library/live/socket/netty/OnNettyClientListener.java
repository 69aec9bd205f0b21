/*
 * Callbacks for connection up, connection down and received frame bytes.
 */
package com.sybelio.library.live.socket.netty;

public interface OnNettyClientListener {
	public void onActive();//连接成功

	public void onInActive();//断开

	public void onResponseByte(byte[] response);
}
