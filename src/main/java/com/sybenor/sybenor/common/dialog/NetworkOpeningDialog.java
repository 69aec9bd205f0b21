/*
 * Shows a translucent, title-less dialog fragment that the Back key cannot close and that
 * dismisses itself from a timed task. showDialog builds the fragment, shows it through the
 * activity's support fragment manager and schedules the dismissal. onCreate picks the style, and
 * onCreateDialog optionally sets fullscreen window flags and installs the Back-key filter.
 */
package com.sybenor.sybenor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.dialog.BaseDialogFragment;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.TaskHelper;

public class NetworkOpeningDialog extends BaseDialogFragment {

    /**
     * Read only by onCreateDialog; when true, it adds fullscreen and keep-screen-on flags to the
     * dialog window.
     */
    private boolean mIsFullScreen = false;

    public NetworkOpeningDialog() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, for the no-title
        // translucent theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog oDialog = super.onCreateDialog(savedInstanceState);
        if (mIsFullScreen) {
            WindowManager.LayoutParams attrs = oDialog.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            oDialog.getWindow().setAttributes(attrs);
        }
        //配置返回按键
        if (oDialog != null) {
            // Returning true for KEYCODE_BACK consumes the key, so Back never cancels this dialog.
            // Every other key returns false and gets default handling.
            oDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            return true;
                        default:
                            return false;
                    }
                }
            });

        }
        return oDialog;
    }

    /**
     * Does nothing when the context is not a FragmentActivity, because showing the fragment needs
     * its support fragment manager.
     */
    public static void showDialog(Context context) {
        final NetworkOpeningDialog dialog = new NetworkOpeningDialog();
        if (context instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                    "network_opening");
            // Hands TaskHelper a UI task together with 5000L. The callback checks isAdded so that
            // a dialog no longer attached is skipped. It uses dismissAllowingStateLoss so that
            // dismissal does not throw if the activity has already saved its state.
            TaskHelper.execZForSDK(new TaskHelper.UITask(), 5000L, new TaskHelper.TaskListener() {
                @Override
                public void taskCallback(TaskHelper.Task task, XueError err, Object result) {
                    if (dialog.isAdded()) {
                        dialog.dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_network_opening_dialog;
    }

}
