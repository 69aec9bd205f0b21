package com.sybelio.library.im_module.netty;

import io.netty.handler.codec.DecoderException;

/**
 * A {@link DecoderException} which is thrown when a received frame is too long.
 */
public class TooLongFrameException extends DecoderException {

    /**
     * Fixed serialization id so serialized instances stay compatible across builds of this
     * exception class.
     */
    private static final long serialVersionUID = -1995801950698951640L;

    /**
     * Creates a new instance.
     */
    public TooLongFrameException() {
    }

    /**
     * Creates a new instance.
     */
    public TooLongFrameException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a new instance.
     */
    public TooLongFrameException(String message) {
        super(message);
    }

    /**
     * Creates a new instance.
     */
    public TooLongFrameException(Throwable cause) {
        super(cause);
    }
}
