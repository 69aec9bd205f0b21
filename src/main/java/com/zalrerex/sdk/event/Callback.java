/*
 * Gets one page message's reply: the result object, or the error text.
 */
package com.zalrerex.sdk.event;

/**
 * Answer to one message sent to the room page: success carries the reply ("data" object, whole
 * response object or array), failed the message text.
 */
public interface Callback {
    void success(Object result);

    void failed(String msg);
}
