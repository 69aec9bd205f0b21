/*
 * Runnable that, when run later, passes its message to the listener's desktop-start callback, if a
 * listener exists then.
 */
package com.zalrerex.sdk.player;

final class DelayedCommand implements Runnable {
    private String message;

    DelayedCommand(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        if (MessageRouter.eventListener != null) {
            MessageRouter.eventListener.onDesktopStart(message);
        }
    }
}
