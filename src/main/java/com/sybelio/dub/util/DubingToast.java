/*
 * Wraps CommonToast so callers can get the shared custom toast without passing a Context. Each
 * overload fills in defaults and ends in one of two CommonToast calls that use the application
 * context from ContextProvider. Duration 0 equals Toast.LENGTH_SHORT. Text overloads default to
 * left-aligned text, and resource-id overloads default to centered text.
 */
package com.sybelio.dub.util;

import android.widget.Toast;

import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;

public final class DubingToast {

    public synchronized static Toast getCustomToast(final String text,
                                                    int duration, boolean textCenter) {
        // Every text toast request is logged before it is built.
        YrLogger.d("getCustomToast", text);
        return CommonToast.getCustomToast(
                ContextProvider.getApplicationContext(),
                text, duration, textCenter);
    }

    public synchronized static Toast getCustomToast(final String text,
                                                    int duration) {
        // Defaults text toasts to not centered; the resource-id overloads below default to
        // centered.
        return getCustomToast(text, duration, false);
    }

    public synchronized static Toast getCustomToast(final String text,
                                                    boolean textCenter) {
        return getCustomToast(text, 0, textCenter);
    }

    public synchronized static Toast getCustomToast(final String text) {
        return getCustomToast(text, 0);
    }

    public synchronized static Toast getCustomToast(int stringId, int duration,
                                                    boolean textCenter) {
        // The string id is resolved inside CommonToast, so a bad id gives an empty toast that does
        // not show.
        return CommonToast.getCustomToast(
                ContextProvider.getApplicationContext(), stringId, duration,
                textCenter);
    }

    public synchronized static Toast getCustomToast(int stringId, int duration) {
        return getCustomToast(stringId, duration, true);
    }

    public synchronized static Toast getCustomToast(int stringId) {
        return getCustomToast(stringId, 0);
    }

    public synchronized static Toast getCustomToast(int stringId,
                                                    boolean textCenter) {
        return getCustomToast(stringId, 0, textCenter);
    }

    /**
     * The private constructor means the class is only used through its static methods.
     */
    private DubingToast() {

    }
}
