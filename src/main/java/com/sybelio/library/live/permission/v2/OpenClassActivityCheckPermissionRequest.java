/*
 * Wraps an activity in a weak reference and drives one permission step for it. proceed asks the
 * system for the permissions and request code carried by an OpenClassPermissionState. cancel shows
 * a blocking dialog that names the disabled features. The dialog's cancel button reports failure
 * to the activity through OpenClassPermissionRequestResult, and its settings button opens this
 * app's system details page. Every entry point first checks SystemUtil.isActivityInviladate, so
 * nothing runs against an activity it reports as unusable.
 */
package com.sybelio.library.live.permission.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.sybelio.library.live.utils.system.SystemUtil;

import java.lang.ref.WeakReference;

public class OpenClassActivityCheckPermissionRequest implements OpenClassPermissionRequest {
    /**
     * Held weakly so that a pending request does not keep a finished activity alive; get() may
     * return null, which the validity check then handles.
     */
    private final WeakReference<Activity> weakTarget;

    public OpenClassActivityCheckPermissionRequest(Activity target) {
        this.weakTarget = new WeakReference(target);
    }


    @Override
    public void proceed(OpenClassPermissionState permissionState) {
        Activity activity = this.weakTarget.get();
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissionState.getPermission(), permissionState.getRequestCode());
    }

    @Override
    public void cancel(OpenClassPermissionState permissionState) {
        Activity activity = this.weakTarget.get();
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        showMissingPermissionDialog(activity, permissionState);
    }

    public static void showMissingPermissionDialog(Activity target, OpenClassPermissionState permissionState) {
        // Builds the dialog text from the state's own permission group; for example
        // PERMISSION_CAMERA gives 照相机权限 inside the message.
        showMissingPermissionDialog(target, permissionState, OpenClassPermissionConfig.getDesc(permissionState.getPermission()));
    }

    public static void showMissingPermissionDialog(final Activity target, final OpenClassPermissionState permissionState, String permissionDesc) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(target);
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage("您的" + permissionDesc + "功能被禁用。开启请点击 \"去设置\"-\"权限\"-打开所需权限。");
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity must implement OpenClassPermissionRequestResult, because the cast
                // below throws a ClassCastException otherwise.
                if (SystemUtil.isActivityInviladate(target)) {
                    return;
                }
                ((OpenClassPermissionRequestResult)target).premissionFail(permissionState);
            }
        });
        dialogBuilder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the activity check, so it closes even when the
                // activity is no longer usable.
                dialog.dismiss();
                if (SystemUtil.isActivityInviladate(target)) {
                    return;
                }
                target.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startAppSettings(target, permissionState);
                    }
                });
            }
        });
        // Not cancelable, so back presses and taps outside the dialog cannot dismiss it without
        // one of the two buttons being chosen.
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    private static void startAppSettings(Activity target, OpenClassPermissionState permissionState) {
        if (SystemUtil.isActivityInviladate(target)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + target.getPackageName()));
        // Reuses the state's request code, so the activity's onActivityResult receives the same
        // code that the permission request used.
        target.startActivityForResult(intent, permissionState.getRequestCode());
    }
}
