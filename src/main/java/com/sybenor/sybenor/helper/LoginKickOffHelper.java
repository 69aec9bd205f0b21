/*
 * Shows a non-cancelable kicked-offline dialog on top of the given activity, one at a time. A
 * static flag is set after show and cleared only by the dialog's dismiss listener, and while it is
 * set, further calls do nothing.
 */
package com.sybenor.sybenor.helper;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.mine.dialog.LoginKickOffDialog;
import com.sybenor.sybenor.widget.dialogfragment.BaseCenterDialogFragment;

/**
 * 描述：被踢下线的帮助类
 */
public class LoginKickOffHelper {
    private static boolean kickOffShown;

    public static void showKickOffDialog(Activity activity) {
        if (kickOffShown) {
            return;
        }
        // Skips null, finishing or destroyed activities and the login screen itself; the cast
        // below requires every other activity to be a FragmentActivity.
        if (activity == null || isActivityAlive(activity) || activity instanceof LoginRegActivity) {
            return;
        }
        LoginKickOffDialog dialog = LoginKickOffDialog.newInstance();
        dialog.setOnInterceptListener(new BaseCenterDialogFragment.OnInterceptListener() {
            @Override
            public boolean intercept() {
                return false;
            }
        });
        dialog.setListener(new LoginKickOffDialog.OnKickOffDismissListener() {
            @Override
            public void onKickOffDismissed() {
                kickOffShown = false;
            }
        });
        dialog.setCancelable(false);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "kick_off");
        kickOffShown = true;
    }

    // 返回true表示activity正在结束或已销毁
    private static boolean isActivityAlive(Activity activity) {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isFinishing() || activity.isDestroyed();
        } else {
            return activity.isFinishing();
        }
    }
}
