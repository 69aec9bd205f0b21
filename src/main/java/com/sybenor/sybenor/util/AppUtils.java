/*
 * Reads the app's own PackageInfo through the package manager and turns versionName and
 * versionCode into text, using "" whenever the context is null or the lookup fails, so callers
 * never receive null.
 */
package com.sybenor.sybenor.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.sybelio.utils.ContextProvider;

/**
 * 应用版本信息
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * versionName of the installed package, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionName() {
        return getVersionName(ContextProvider.getApplicationContext());
    }

    /**
     * versionCode of the installed package as text, "" when it cannot be read.
     */
    public static String getBuildVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode as decimal text, e.g. 102 gives "102".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
