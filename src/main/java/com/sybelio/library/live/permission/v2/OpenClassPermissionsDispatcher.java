/*
 * Static entry points for the permission flow. checkWithPermission either reports success at once
 * or asks the system. onRequestPermissionsResult turns the system's answer into either a success
 * callback or the missing-permission dialog. Success is reported only when the activity implements
 * OpenClassPermissionRequestResult; otherwise that step is skipped quietly.
 */
package com.sybelio.library.live.permission.v2;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.sybelio.library.live.permission.PermissionUtils;
import com.sybelio.library.live.utils.system.SystemUtil;

public class OpenClassPermissionsDispatcher {
    public static boolean hasSelfPermissions(Activity target, OpenClassPermissionState permissionState) {
        // An unusable activity counts as lacking the permissions.
        if (SystemUtil.isActivityInviladate(target)) {
            return false;
        }
        return hasSelfPermissions(target, permissionState.getPermission());
    }


    public static boolean hasSelfPermissions(Activity target, String... permissions) {
        if (SystemUtil.isActivityInviladate(target)) {
            return false;
        }
        return PermissionUtils.hasSelfPermissions(target, permissions);
    }

    public static void checkWithPermission(Activity activity, OpenClassPermissionState permissionState) {
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        if (!hasSelfPermissions(activity, permissionState)) {
            // Both branches end in a system request with the same code. The rationale branch goes
            // through OpenClassActivityCheckPermissionRequest.proceed, which checks the activity
            // again first.
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissionState.getPermission())) {
                new OpenClassActivityCheckPermissionRequest(activity).proceed(permissionState);
            } else {
                ActivityCompat.requestPermissions(activity, permissionState.getPermission(), permissionState.getRequestCode());
            }
        } else {
            if (activity instanceof OpenClassPermissionRequestResult) {
                ((OpenClassPermissionRequestResult)activity).premissionSuccess(permissionState);
            }
        }
    }


    /**
     * Forwarded from the activity's own permission result. Codes unknown to
     * OpenClassPermissionState are left alone, so other requests made by the same activity pass
     * through untouched.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        OpenClassPermissionState permissionState = OpenClassPermissionState.permission(requestCode);
        if (permissionState == null) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (activity instanceof OpenClassPermissionRequestResult) {
                ((OpenClassPermissionRequestResult)activity).premissionSuccess(permissionState);
            }
        } else {
            // A refusal shows the dialog, whose cancel button casts the activity to
            // OpenClassPermissionRequestResult.
            OpenClassActivityCheckPermissionRequest.showMissingPermissionDialog(activity, permissionState);
        }
    }
}
