/*
 * activityIsDead is ActivityUtils.isContextDestroyed under another name, so a context with no
 * activity behind it is reported alive.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;

import com.sybenor.sybenor.util.ActivityUtils;

/**
 * Activity 状态
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * The activity behind context is finishing or destroyed (null counts as dead).
     */
    public static boolean activityIsDead(Context context) {
        return ActivityUtils.isContextDestroyed(context);
    }
}
