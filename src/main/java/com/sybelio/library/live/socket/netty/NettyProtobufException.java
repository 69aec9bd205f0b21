/*
 * Checked Throwable that NettyTcpClient uses to wrap failures in request encoding or response
 * handling before calling onException.
 */
package com.sybelio.library.live.socket.netty;

public class NettyProtobufException extends Throwable{
	
 	public NettyProtobufException() {
 		super();
 	}
 	
 	public NettyProtobufException(String message, Throwable cause) {
 		super(message, cause);
 	}

 	public NettyProtobufException(String message) {
 		super(message);
 	}

 	public NettyProtobufException(Throwable cause) {
 		super(cause);
 	}
}
