/*
 * Callback that receives chat message objects and flower-send success messages.
 */
package com.sybelio.zalrerex.library.interfaces;

public interface DispatchChatMessage {
    void appChatMessage(Object obj);
    void sendFlowerSuccess(String msg);
}
