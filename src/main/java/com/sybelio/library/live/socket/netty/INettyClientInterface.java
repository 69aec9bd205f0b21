/*
 * Contract for a TCP client: connect, send raw or encoded requests, disconnect, destroy, and
 * report the retry count and retry delay.
 */
package com.sybelio.library.live.socket.netty;

import com.sybelio.library.live.socket.kodec.RequestPackage;

public interface INettyClientInterface {
	public void connect(String url,int port);
	
	public void disconect();

	public void sendRequest(byte[] requestPackage);

	public void sendRequest(RequestPackage requestPackage);
	
	public void onDestory();

	void tryConnect();

	int getTryCount();

	long getTryDelayMillis();
}
