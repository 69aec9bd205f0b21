/*
 * Gates an activity on the camera permission alone under request code 17. checkWithPermission
 * calls back through PermissionRequestResult when the permission is held, or else asks the system.
 * The activity must forward the answer to onRequestPermissionsResult, which calls back on a grant
 * and otherwise shows a dialog offering the app's settings page. None of the public methods check
 * for a null or finishing activity.
 */
package com.sybelio.library.live.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

@Deprecated
public class CameraPermissionsDispatcher {

    /**
     * The code is distinct from the 7 and 27 in the other dispatchers, so forwarding every result
     * here reacts only to camera requests.
     */
    private static final int REQUEST_CHECK = 17;
    private static final String[] PERMISSION_CHECK =
        new String[]{"android.permission.CAMERA"};

    public static boolean hasSelfPermissions(Activity activity) {
        // Uses ActivityCompat directly instead of PermissionUtils, so it answers for the camera
        // alone and does not branch on SDK level itself.
        return  (ActivityCompat.checkSelfPermission(activity,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    public static void checkWithPermission(Activity activity) {
        // If the permission is held, the success callback fires synchronously. Otherwise the
        // request goes out, through proceed when a rationale applies or directly, and its answer
        // comes back through onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CHECK)) {
            if (activity instanceof PermissionRequestResult) {
                final PermissionRequestResult requestResult = (PermissionRequestResult) activity;
                requestResult.premissionSuccess();
            }
        }  else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_CHECK)) {
            new ActivityCheckPermissionRequest(activity).proceed();
        } else {
            //不需要去提示我们为什么需要这个权限 或者 请求权限
            ActivityCompat.requestPermissions(activity, PERMISSION_CHECK, REQUEST_CHECK);
        }
    }

    //显示对话框
    public static void showMissingPermissionDialog(final Activity target) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(target);
        builder.setTitle("提示");
        // The message is fixed to the camera permission; the caller cannot supply one.
        builder.setMessage("照相机权限修改。请点击 \"去设置\"-\"权限\"-设置所需权限。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton( "去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CameraPermissionsDispatcher.startAppSettings(target);
            }
        });
        // The dialog cannot be dismissed by a back press or an outside touch, so one of the two
        // buttons must be tapped.
        builder.setCancelable(false);
        builder.show();

    }

    //跳转到 【应用详情】
    public static void startAppSettings(Activity activity) {
        //进入到手机设置界面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        // Other request codes are ignored, and success is decided from the delivered grant array
        // alone.
        switch (requestCode) {
            case REQUEST_CHECK:
                // Received permission result for camera permission.
                // Check if the only required permission has been granted
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (activity instanceof PermissionRequestResult) {
                        PermissionRequestResult requestResult = (PermissionRequestResult) activity;
                        requestResult.premissionSuccess();
                    }
                } else {
                    // Permission request was denied
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_CHECK)) {
                        showMissingPermissionDialog(activity);
                    } else{
                        showMissingPermissionDialog(activity);
                    }
                }
                break;
        }
    }

    /**
     * Keeps only a weak reference to the activity so a pending request does not pin it in memory;
     * both methods stop early once it is collected.
     */
    private static final class ActivityCheckPermissionRequest implements PermissionRequest {
        private final WeakReference<Activity> weakTarget;

        private ActivityCheckPermissionRequest(Activity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            Activity target = (Activity) this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_CHECK, REQUEST_CHECK);
        }

        public void cancel() {
            Activity target = (Activity) this.weakTarget.get();
            if (target == null) {
                return;
            }
           CameraPermissionsDispatcher.showMissingPermissionDialog(target);
        }
    }
}
