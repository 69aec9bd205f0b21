/*
 * Replaces an unreachable or timed-out error when no network is available; it extends Throwable
 * directly, so it is a checked type.
 */
package com.sybelio.library.im_module.netty;

/**
 * netty 没有网络的时候的时候抛出
 */
public class NettyNoNetWorkException extends Throwable {
	public NettyNoNetWorkException() {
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
