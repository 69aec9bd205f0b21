/*
 * Checked Throwable for a connection error while NetworkUtils reports no network; handleException
 * builds it from NETUNREACH or timeout errors.
 */
package com.sybelio.library.live_module.netty;

public class NettyNoNetWorkException extends Throwable{

	public NettyNoNetWorkException() {
		super();
	}

	public NettyNoNetWorkException(String message, Throwable cause) {
		super(message, cause);
	}

	public NettyNoNetWorkException(String message) {
		super(message);
	}

	public NettyNoNetWorkException(Throwable cause) {
		super(cause);
	}
	
}
