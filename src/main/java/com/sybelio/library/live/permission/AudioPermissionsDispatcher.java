/*
 * Gates an activity on the microphone permission alone under request code 27, with guards against
 * a null or finishing activity in several entry points. checkWithPermission calls back through
 * PermissionRequestResult when the permission is held, and otherwise asks the system. The activity
 * forwards the answer to onRequestPermissionsResult, which calls back on a grant and, on a denial,
 * shows a dialog that can open the app's settings page.
 */
package com.sybelio.library.live.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

@Deprecated
public class AudioPermissionsDispatcher {

    /**
     * The code differs from the 7 and 17 used by the other dispatchers, so an activity can pass
     * all its results here without this class reacting to theirs.
     */
    private static final int REQUEST_CHECK = 27;
    private static final String[] PERMISSION_CHECK =
        new String[]{"android.permission.RECORD_AUDIO"};

    public static boolean hasSelfPermissions(Activity activity) {
        // A null or finishing activity counts as not granted rather than being queried.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Below API 23, permissions are granted at install time, so the result is true without a
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }

    public static void checkWithPermission(Activity activity) {
        // Returns silently for a null or finishing activity, so neither a callback nor a request
        // happens.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CHECK)) {
            if (activity instanceof PermissionRequestResult) {
                final PermissionRequestResult requestResult = (PermissionRequestResult) activity;
                requestResult.premissionSuccess();
            }
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_CHECK)) {
            new AudioPermissionsDispatcher.ActivityCheckPermissionRequest(activity).proceed();
        } else {
            //不需要去提示我们为什么需要这个权限 或者 请求权限
            ActivityCompat.requestPermissions(activity, PERMISSION_CHECK, REQUEST_CHECK);
        }
    }

    //显示对话框
    public static void showMissingPermissionDialog(final Activity target) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(target);
        builder.setTitle("提示");
        // The text is fixed to the microphone permission; callers cannot pass a message.
        builder.setMessage("麦克风权限修改。请点击 \"去设置\"-\"权限\"-设置所需权限。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton( "去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioPermissionsDispatcher.startAppSettings(target);
            }
        });
        // The dialog is not cancellable, so only its two buttons close it.
        builder.setCancelable(false);
        builder.show();

    }

    //跳转到 【应用详情】
    public static void startAppSettings(Activity activity) {
        // This method is public and guarded, so other code can open the settings page directly
        // without its own null check.
        if (activity == null || activity.isFinishing()){
            return;
        }
        //进入到手机设置界面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        // Any other request code is ignored, and the grant array from the system alone decides
        // success.
        switch (requestCode) {
            case REQUEST_CHECK:
                // Check if the only required permission has been granted
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // This check runs only on the granted path, before the callback, so a
                    // finishing activity gets no success call.
                    if (activity == null || activity.isFinishing()){
                        return;
                    }
                    if (activity instanceof PermissionRequestResult) {
                        PermissionRequestResult requestResult = (PermissionRequestResult) activity;
                        requestResult.premissionSuccess();
                    }
                } else {

                    // Permission request was denied
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_CHECK)) {
                        // 不再询问
                        showMissingPermissionDialog(activity);
                    } else {
                        showMissingPermissionDialog(activity);
                    }
                }

                break;
        }
    }

    /**
     * Weakly holds the activity so a pending request does not keep it alive; proceed and cancel
     * return early once it has been collected.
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
            AudioPermissionsDispatcher.showMissingPermissionDialog(target);
        }
    }
}
