/*
 * Runs a one-shot permission gate for an activity over microphone, external storage read and
 * write, and camera, using request code 7. checkWithPermission either reports success straight
 * away through the activity's PermissionRequestResult or asks the system for the whole set. The
 * activity must pass the system's answer on to onRequestPermissionsResult here. A full grant
 * triggers the same success callback; anything less shows a dialog naming the missing permissions,
 * with a shortcut to the app's settings screen.
 */
package com.sybelio.library.live.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;

@Deprecated
public class ActivityPlaybackPermissionsDispatcher {

    /**
     * Only this code is handled in onRequestPermissionsResult, so it must match what
     * checkWithPermission and proceed pass to requestPermissions.
     */
    private static final int REQUEST_CHECK = 7;
    /**
     * The permissions are checked and requested as a unit; there is no way here to ask for just
     * one of them.
     */
    private static final String[] PERMISSION_CHECK =
        new String[] { "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA" };

    public static boolean hasPermissions(Context context) {
        return PermissionUtils.hasSelfPermissions(context, PERMISSION_CHECK);
    }

    /**
     * 检测权限，已获取则回调成功，否则请求权限
     */
    public static void checkWithPermission(Activity activity) {
        // There are three paths: if all are held, the callback fires at once. The rationale case
        // and the plain case both end in a system request, with the first routed through
        // ActivityCheckPermissionRequest.proceed.
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CHECK)) {
            if (activity instanceof PermissionRequestResult) {
                PermissionRequestResult requestResult = (PermissionRequestResult)activity;
                requestResult.premissionSuccess();
            }
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_CHECK)) {
            new ActivityPlaybackPermissionsDispatcher.ActivityCheckPermissionRequest(activity).proceed();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_CHECK, REQUEST_CHECK);
        }
    }

    /**
     * 显示未获取权限的提示对话框
     */
    public static void showMissingPermissionDialog(final Activity target, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(target);
        builder.setTitle("提示");
        // The caller supplies the permission names, and the fixed suffix tells the user where in
        // settings to enable them.
        builder.setMessage(message + "被禁用。开启请点击 \"去设置\"-\"权限\"-打开所需权限。");
        //取消
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        //去设置
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityPlaybackPermissionsDispatcher.startAppSettings(target);
            }
        });
        // The dialog cannot be cancelled, so the user must tap either cancel, which only closes
        // it, or the settings button.
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * 进入设置
     */
    private static void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Call this from the activity's onRequestPermissionsResult. The grant array decides the
     * outcome, and any other requestCode is ignored.
     */
    public static void onRequestPermissionsResult(Activity target, int requestCode, int[] grantResults) {
        String missingPermissionText = "";

        switch (requestCode) {
            case REQUEST_CHECK:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (target instanceof PermissionRequestResult) {
                        PermissionRequestResult requestResult = (PermissionRequestResult) target;
                        requestResult.premissionSuccess();
                    }
                } else {
                    // Storage, camera and microphone are checked in that order. For example, if
                    // only camera is denied, the text is just the camera name with no separator,
                    // since the separator is added only after an earlier name.
                    if (ContextCompat.checkSelfPermission(target, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                        missingPermissionText += "SD卡读写权限";
                    }
                    if (ContextCompat.checkSelfPermission(target, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                        if (missingPermissionText.length() > 0) {
                            missingPermissionText += "、";
                        }
                        missingPermissionText += "照相机权限";
                    }
                    if (ContextCompat.checkSelfPermission(target, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                        if (missingPermissionText.length() > 0) {
                            missingPermissionText += "、";
                        }
                        missingPermissionText += "麦克风权限";
                    }
                    showMissingPermissionDialog(target, missingPermissionText);
                }
                break;
        }
    }

    /**
     * The weak reference lets the activity be collected while a request is pending; both methods
     * check for that and then do nothing.
     */
    private static final class ActivityCheckPermissionRequest implements PermissionRequest {

        private final WeakReference<Activity> weakTarget;

        private ActivityCheckPermissionRequest(Activity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            Activity target = (Activity) this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_CHECK, REQUEST_CHECK);
            }
        }

        /**
         * Falls back to a generic message, since no per-permission list is built here.
         */
        public void cancel() {
            Activity target = (Activity) this.weakTarget.get();
            if (target != null) {
                ActivityPlaybackPermissionsDispatcher.showMissingPermissionDialog(target, "所需权限被禁用");
            }
        }
    }
}
