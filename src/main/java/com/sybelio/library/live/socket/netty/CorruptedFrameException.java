/*
 * Unchecked exception for broken frames. DecoderException is a RuntimeException, so throwing it
 * needs no throws clause.
 */
package com.sybelio.library.live.socket.netty;

import io.netty.handler.codec.DecoderException;

public class CorruptedFrameException extends DecoderException {
	
	 	public CorruptedFrameException() {
	 	}
	
	 	public CorruptedFrameException(String message, Throwable cause) {
	 		super(message, cause);
	 	}
	
	 	public CorruptedFrameException(String message) {
	 		super(message);
	 	}
	
	 	public CorruptedFrameException(Throwable cause) {
	 		super(cause);
	 	}

	private static final long serialVersionUID = 3918052232492988408L;

	
}
