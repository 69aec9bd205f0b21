/*
 * Receives the result of a command started by MessageRouter and relays it to the router's shared
 * listener, choosing the callback by action name. Stream start and stop results go to onMessage,
 * and section and mode results go to onCommand with their action name. Navigation and media
 * actions go to their own callbacks, and an action that matches no case is ignored.
 */
package com.zalrerex.sdk.player;

import org.json.JSONObject;

import com.zalrerex.sdk.command.Command;

final class EventForwarder implements Command.Callback2 {
    @Override
    public final void onResult(String action, Object result) {
        // The listener is read when the result arrives, so a result that comes in after the
        // listener is cleared is dropped.
        if (MessageRouter.eventListener == null) {
            return;
        }
        switch (action) {
            case "live:start":
                if (result != null) {
                    MessageRouter.eventListener.onMessage((JSONObject) result);
                }
                break;
            case "live:stop":
                if (result != null) {
                    MessageRouter.eventListener.onMessage((JSONObject) result);
                }
                break;
            case "goback":
                MessageRouter.eventListener.onGoBack();
                break;
            case "fullScreen":
                if (result != null) {
                    // A missing "on" counts as 0, so only a value of 1 enters full screen and any
                    // other value exits it.
                    boolean isFullScreen = ((JSONObject) result).optInt("on", 0) == 1;
                    if (isFullScreen) {
                        MessageRouter.eventListener.onFullScreen();
                    } else {
                        MessageRouter.eventListener.onExitFullScreen();
                    }
                }
                break;
            case "mediaStop":
                MessageRouter.eventListener.onMediaStop();
                break;
            case "live:video:sections":
                if (result != null) {
                    MessageRouter.eventListener.onCommand("live:video:sections", result);
                }
                break;
            case "live:camera:sections":
                if (result != null) {
                    MessageRouter.eventListener.onCommand("live:camera:sections", result);
                }
                break;
            case "live:mode:change":
                if (result != null) {
                    MessageRouter.eventListener.onCommand("live:mode:change", result);
                }
                break;
            case "room:error":
                // Unlike the cases above, room:error is forwarded even when the result is null.
                MessageRouter.eventListener.onCommand("room:error", result);
                break;
        }
    }
}
