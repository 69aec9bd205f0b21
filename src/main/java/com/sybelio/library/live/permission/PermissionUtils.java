/*
 * Small checks over the support library permission APIs. hasSelfPermissions asks whether every
 * permission is already granted, and shouldShowRequestPermissionRationale asks whether any of them
 * needs an explanation. verifyPermissions asks whether a request result granted all of them. Each
 * method returns false for null input.
 */
package com.sybelio.library.live.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限的判断，供各个PermissionsDispatcher使用
 */
public class PermissionUtils {

    /**
     * 所有权限都已授予时返回true
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        // Stops at the first permission that is not granted; an empty list returns true because
        // nothing is missing.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 有任一权限需要向用户说明理由时返回true（用户拒绝过但没有勾选“不再询问”）
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        if (activity == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            // Returns at the first permission that needs a rationale; an empty list returns false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 权限请求的结果全部为授予时返回true；结果为空（请求被打断）时返回false
     */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            // For example, {GRANTED, DENIED} returns false at the second entry.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
