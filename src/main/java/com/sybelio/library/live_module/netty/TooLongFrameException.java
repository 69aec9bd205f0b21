/*
 * Unchecked DecoderException raised for an over-long frame. Each constructor only forwards its
 * message and/or cause to the superclass.
 */
package com.sybelio.library.live_module.netty;

import io.netty.handler.codec.DecoderException;

/**
 * Description:帧过长异常<br>
 */
public class TooLongFrameException extends DecoderException {
	private static final long serialVersionUID = -1995801950698951640L;
	
	public TooLongFrameException() {
	}
	
	public TooLongFrameException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public TooLongFrameException(String message) {
		super(message);
	}
	
	public TooLongFrameException(Throwable cause) {
		super(cause);
	}
	
}
