package com.sybenor.sybenor.helper;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.mine.dialog.LoginKickOffDialog;

/**
 * Makes sure at most one kick-off dialog is shown at a time, across all activities.
 */
public class LoginKickOffDlgHelper {
    /**
     * Static, so the flag lasts longer than any one activity; it is only reset when the dialog's
     * dismiss callback runs.
     */
    private static boolean isDlgShowing;

    public static void ShowLoginKickOffDialog(Activity activity) {
        // Skips showing while already on the login screen, or when the activity can no longer host
        // a dialog.
        if (isDlgShowing || activity == null || activity.isFinishing() || activity.isDestroyed() ||
                activity instanceof LoginRegActivity) {
            return;
        }
        LoginKickOffDialog dlg = LoginKickOffDialog.newInstance();
        dlg.setListener(new LoginKickOffDialog.OnKickOffDismissListener() {
            @Override
            public void onKickOffDismissed() {
                isDlgShowing = false;
            }
        });
        // Not cancelable, so the user has to act on the dialog itself.
        dlg.setCancelable(false);
        // The cast fails for an Activity that is not a FragmentActivity.
        dlg.show(((FragmentActivity)activity).getSupportFragmentManager(), "kick_off");
        // Set after show(), so the dismiss callback can reset it later.
        isDlgShowing = true;
    }
}
