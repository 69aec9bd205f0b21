/*
 * Logs each error code and message, then passes them to the one static listener, if set; otherwise
 * the error is only logged.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.media.player.api.ValidateFailListener;
import com.zalrerex.utils.Logger;

/**
 * Hands SDK error codes (the ValidateFailListener codes) to the listener the integrator set.
 */
public final class ErrorReporter {
    private static ValidateFailListener listener;

    private ErrorReporter() {
    }

    public static void setListener(ValidateFailListener validateFailListener) {
        listener = validateFailListener;
    }

    public static void report(int code, String msg) {
        Logger.error(Logger.TAG, code + ":" + msg);
        // Read once into a local so the null check and the call use the same listener.
        ValidateFailListener l = listener;
        if (l != null) {
            l.onValidateFail(code, msg);
        }
    }
}
