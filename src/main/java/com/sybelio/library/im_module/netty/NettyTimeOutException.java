/*
 * Reported when reconnect attempts run out, or when an unreachable or timed-out error occurs while
 * the network is available.
 */
package com.sybelio.library.im_module.netty;

/**
 * netty 超时后抛出异常
 */
public class NettyTimeOutException extends Throwable {
	public NettyTimeOutException() {
	}

	public NettyTimeOutException(String message, Throwable cause) {
		super(message, cause);
	}

	public NettyTimeOutException(String message) {
		super(message);
	}

	public NettyTimeOutException(Throwable cause) {
		super(cause);
	}
}
