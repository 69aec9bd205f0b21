/*
 * Wraps AndPermission runtime-permission requests from activities and support fragments, either
 * for one list of permissions or for several groups. Each request shows RationaleDialogHandler
 * when the library asks for a rationale and passes the granted and denied lists to an optional
 * PermissionResultListener. When reminders are on and a denied permission is always denied, it
 * also shows a dialog whose confirm button opens the system settings screen. The Fragment
 * overloads and the shorter overloads only check their input, then delegate to the Context
 * overloads, with the reminder defaulting to true.
 */
package com.sybenor.sybenor.permission;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.dialogfragment.CommonConfirmDialogFragment;

import java.util.List;

/**
 * 权限请求工具类
 */
public final class PermissionHelper {

    /**
     * Static helpers only; the private constructor blocks instantiation.
     */
    private PermissionHelper() {
        // no instance
    }

    /**
     * 展示申请权限失败的提示框
     *
     * @param context           {@link FragmentActivity} 的实例
     * @param deniedPermissions 失败的权限
     */
    public static void showSettingsDialog(final Context context, List<String> deniedPermissions) {

        // A FragmentActivity is needed for its support FragmentManager. A finishing activity or an
        // empty denied list leaves nothing useful to show. In each of these cases the method
        // returns without a dialog.
        if (context == null || !(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()
                || deniedPermissions == null || deniedPermissions.isEmpty()) {
            return;
        }

        // The permission names from Permission.transformText are placed one per line inside the
        // permission_always_failed template.
        String message = context.getString(R.string.permission_always_failed, TextUtils.join("\n",
                Permission.transformText(context, deniedPermissions)));
        // Confirm uses the setting string and cancel uses the cancel string. No cancel listener is
        // set, so cancelling starts nothing.
        final CommonConfirmDialogFragment dialogFragment = CommonConfirmDialogFragment.newInstance(context.getString(R.string
                .setting), context.getString(R.string.cancel), message);
        dialogFragment.setOnConfirmListener(new CommonConfirmDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Opens the settings screen with no return callback, so nothing runs when the user
                // comes back.
                requestPermissions(context);
            }
        });

        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        // RationaleDialogHandler uses the same tag for its dialog.
        dialogFragment.show(fm, "permissionDialog");
    }

    /**
     * 申请系统设置里面的权限
     *
     * @param context {@link Context} 的实例
     */
    public static void requestPermissions(Context context) {
        // With a null callback, the onComeback action below returns early.
        requestPermissionsWithCallback(context, null);
    }


    public static void requestPermissionsWithCallback(Context context, final SettingCallback callback) {
        // setting() sends the user to this app's page in the system settings, and onComeback runs
        // when they return. The callback takes no arguments, so the caller must check the
        // permissions again to learn the outcome.
        AndPermission.with(context)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        if (callback == null) {
                            return;
                        }
                        callback.onConfirm();
                    }
                })
                .start();
    }

    /**
     * 单组默认有失败提醒 展示申请权限结果的回调框
     *
     * @param context            {@link FragmentActivity} 的实例
     * @param permissionListener {@link PermissionResultListener} 的实例
     */
    public static void requestPermissions(Context context, PermissionResultListener permissionListener, String...
            permission) {

        // A String[] or single names bind to the String... overload, so this takes the
        // single-group path with reminders on.
        requestPermissions(context, permissionListener, true, permission);
    }

    /**
     * 单组有失败提醒 展示申请权限结果的回调框
     *
     * @param context            {@link FragmentActivity} 的实例
     * @param permissionListener {@link PermissionResultListener} 的实例
     * @param needfailedRemind   {@link Boolean} 的实例 是否需要权限申请失败后的弹框提醒
     */
    public static void requestPermissions(final Context context, final PermissionResultListener permissionListener,
                                          final boolean needfailedRemind, String... permission) {

        // For a null or non-FragmentActivity context, a finishing activity or no permissions, this
        // returns silently and calls neither callback. The listener cannot tell this case from a
        // request that is still waiting.
        if (context == null || !(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()
                || permission == null || permission.length == 0) {
            return;
        }

        // The request runs asynchronously and its results arrive later through onGranted or
        // onDenied. The rationale dialog may appear first when the library calls for it.
        AndPermission.with(context)
                .runtime()
                .permission(permission)
                .rationale(new RationaleDialogHandler())
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {

                        // A null listener is allowed; the request still runs and the denied
                        // reminder can still show.
                        if (permissionListener != null) {
                            permissionListener.onGranted(strings);
                        }

                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {

                        // The settings dialog is shown only when the reminder is wanted and AndPermission.hasAlwaysDeniedPermission
                        // reports it for these denied permissions; onDenied is called either way,
                        // after the dialog is shown.
                        if (needfailedRemind && AndPermission.hasAlwaysDeniedPermission(context, strings)) {
                            showSettingsDialog(context, strings);
                        }

                        if (permissionListener != null) {
                            // Reached after any settings dialog has been posted, since
                            // showSettingsDialog only shows a dialog fragment and returns.
                            permissionListener.onDenied(strings);
                        }
                    }
                }).start();

    }

    /**
     * 多组有失败提醒 展示申请权限结果的回调框
     *
     * @param context            {@link FragmentActivity} 的实例
     * @param permissionListener {@link PermissionResultListener} 的实例
     * @param needfailedRemind   {@link Boolean} 的实例 是否需要权限申请失败后的弹框提醒
     */
    public static void requestPermissions(final Context context, final PermissionResultListener permissionListener,
                                          final boolean needfailedRemind, String[]... permission) {

        // Uses the same guard as the single-group overload. Here permission.length counts groups,
        // so an array that holds one empty group passes the check.
        if (context == null || !(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()
                || permission == null || permission.length == 0) {
            return;
        }

        // Passes the groups straight to AndPermission's permission(String[]...) overload. The
        // callbacks below behave like those in the single-group version.
        AndPermission.with(context)
                .runtime()
                .permission(permission)
                .rationale(new RationaleDialogHandler())
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {

                        if (permissionListener != null) {
                            permissionListener.onGranted(strings);
                        }

                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {

                        if (needfailedRemind && AndPermission.hasAlwaysDeniedPermission(context, strings)) {
                            showSettingsDialog(context, strings);
                        }

                        if (permissionListener != null) {
                            permissionListener.onDenied(strings);
                        }
                    }
                }).start();

    }

    /**
     * 在Fragment中
     * 单组有失败提醒 展示申请权限结果的回调框
     *
     * @param fragment           {@link android.support.v4.app.Fragment} 的实例
     * @param permissionListener {@link PermissionResultListener} 的实例
     * @param needfailedRemind   {@link Boolean} 的实例 是否需要权限申请失败后的弹框提醒
     */
    public static void requestPermissions(Fragment fragment, PermissionResultListener permissionListener, final
    boolean needfailedRemind, String... permission) {

        // getActivity() is null when the fragment is not attached, so a detached fragment requests
        // nothing. The Context overload then checks again for a FragmentActivity and a finishing
        // activity.
        if (fragment == null || fragment.getActivity() == null || permission == null || permission.length == 0) {
            return;
        }
        PermissionHelper.requestPermissions(fragment.getActivity(), permissionListener, needfailedRemind, permission);

    }


    /**
     * 在Fragment中
     * 单组默认有失败提醒 展示申请权限结果的回调框
     *
     * @param fragment           {@link android.support.v4.app.Fragment} 的实例
     * @param permissionListener {@link PermissionResultListener} 的实例
     */
    public static void requestPermissions(Fragment fragment, PermissionResultListener permissionListener, String...
            permission) {

        if (fragment == null || fragment.getActivity() == null || permission == null || permission.length == 0) {
            return;
        }
        // Passes true, so a fragment caller that gives no flag still gets the settings reminder.
        PermissionHelper.requestPermissions(fragment.getActivity(), permissionListener, true, permission);

    }


    /**
     * 在Fragment中
     * 多组有失败提醒 展示申请权限结果的回调框
     *
     * @param fragment           {@link android.support.v4.app.Fragment} 的实例
     * @param permissionListener {@link PermissionResultListener} 的实例
     * @param needfailedRemind   {@link Boolean} 的实例 是否需要权限申请失败后的弹框提醒
     */
    public static void requestPermissions(Fragment fragment, PermissionResultListener permissionListener, final
    boolean needfailedRemind, String[]... permission) {

        // The String[]... parameter keeps this delegation on the multi-group Context overload.
        if (fragment == null || fragment.getActivity() == null || permission == null || permission.length == 0) {
            return;
        }
        PermissionHelper.requestPermissions(fragment.getActivity(), permissionListener, needfailedRemind, permission);

    }


    /**
     * 在Fragment中
     * 多组默认有失败提醒 展示申请权限结果的回调框
     *
     * @param fragment           {@link android.support.v4.app.Fragment} 的实例
     * @param permissionListener {@link PermissionResultListener} 的实例
     */
    public static void requestPermissions(Fragment fragment, PermissionResultListener permissionListener, String[]...
            permission) {

        if (fragment == null || fragment.getActivity() == null || permission == null || permission.length == 0) {
            return;
        }
        // Defaults reminders to true, like the single-group fragment overload.
        PermissionHelper.requestPermissions(fragment.getActivity(), permissionListener, true, permission);

    }

    /**
     * 在Context中
     * 多组默认有失败提醒 展示申请权限结果的回调框
     *
     * @param context            {@link Context} 的实例
     * @param permissionListener {@link PermissionResultListener} 的实例
     */
    public static void requestPermissions(Context context, PermissionResultListener permissionListener, String[]...
            permission) {

        // Only null and empty input are checked here; the FragmentActivity and finishing checks
        // happen in the overload called next. That call receives a String[][], so it binds to the
        // multi-group version with reminders on.
        if (context == null || permission == null || permission.length == 0) {
            return;
        }

        PermissionHelper.requestPermissions(context, permissionListener, true, permission);

    }


    /**
     * 权限申请的结果回调
     */
    public interface PermissionResultListener {

        /**
         * 申请权限通过
         */
        void onGranted(List<String> permissionName);

        /**
         * 申请权限未被通过
         */
        void onDenied(List<String> permissionName);

    }


    /**
     * 从系统设置页返回的回调
     */
    public interface SettingCallback {

        /**
         * 从设置页返回
         */
        void onConfirm();

    }

}
