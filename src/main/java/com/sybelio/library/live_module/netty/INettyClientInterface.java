/*
 * Contract of a socket client: connect, disconnect, send an encoded package or raw bytes, and
 * report reconnect attempts.
 */
package com.sybelio.library.live_module.netty;

import com.sybelio.library.live_module.kodec.RequestPackage;

public interface INettyClientInterface
{
	public void connect(String url,int port);
	
	
	public void disconect();
	
	public void sendRequest(RequestPackage request);
	
	public void sendRequest(byte[] bs);
	
	
	
	public int getTryCount();
	
	
}
