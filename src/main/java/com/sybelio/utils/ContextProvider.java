/*
 * A process-wide static slot for the application context: init writes it and getApplicationContext
 * reads it. A null argument to init leaves any earlier value in place.
 */
package com.sybelio.utils;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. BaseLibrary.init sets it
 * before any other library step runs.
 */
public class ContextProvider {

    private static Context sApplicationContext;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // The application context is kept, never an Activity, so nothing short-lived is retained.
        Context appContext = context.getApplicationContext();
        // A later non-null init replaces the stored context.
        sApplicationContext = appContext != null ? appContext : context;
    }

    /**
     * Returns null until init has run.
     */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
