/*
 * Applies a status bar color and icon mode to an activity through a new StatusBarTinter on each
 * call.
 */
package com.sybenor.sybenor.util;

import android.app.Activity;

public class StatusBarHelper {

    private static StatusBarTinter statusBarTinter;

    /**
     * statusBarColor is a color resource id, not an ARGB value, because setStatusBarColor2
     * resolves it with getResources().getColor. isTintSupported returns true, so this branch is
     * the one taken.
     */
    public static void setStatusBarStyle(Activity activity, boolean isDarkMode, int statusBarColor) {
        statusBarTinter = createTinter(activity);
        if (isTintSupported()) {
            statusBarTinter.setStatusBarColor2(activity, statusBarColor);
            statusBarTinter.setStatusBarDarkMode(activity, isDarkMode);
        } else {
            statusBarTinter.setStatusBarTintEnabled(false);
        }
    }

    private static StatusBarTinter createTinter(Activity activity) {
        return new StatusBarTinter(activity);
    }

    private static boolean isTintSupported() {
        return true;
    }
}
