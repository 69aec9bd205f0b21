/*
 * Declares what a socket client offers: connecting to a host and port, disconnecting, sending
 * encoded or raw requests, and reading the reconnect count.
 */
package com.sybelio.library.im_module.netty;

import com.sybelio.library.im_module.kodec.RequestPackage;

/**
 * netty client interface
 */
public interface INettyClientInterface {
	public void connect(String host, int port);

	public void disconect();

	public void sendRequest(RequestPackage rp);

	public void sendRequest(byte[] buffer);
	
	public int getTryCount();
}
