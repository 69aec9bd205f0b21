/*
 * Holds at most one OpenClassDialog: showDialog dismisses the current one, builds a new, already
 * shown dialog from the builder and wires up the button listener. dismissDialog and onDestroy
 * detach that listener and close the dialog.
 */
package com.sybelio.library.live.widget.tips.dialog;

import android.view.ViewGroup;

import com.sybelio.library.live.widget.tips.BaseObserverManager;

public class OpenClassDialogManager extends BaseObserverManager {
    private OpenClassDialog dialog;

    public OpenClassDialogManager(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    public void showDialog(OpenClassDialog.Builder builder, OpenClassDialog.OnButtonClickListener onButtonClickListener){
        dismissDialog();
        dialog = builder.create();
        dialog.setOnButtonClickListener(onButtonClickListener);

    }

    public void dismissDialog(){
        if (dialog != null && dialog.isShowing()) {
            // Detaching the listener first stops any later click from reaching the caller.
            dialog.setOnButtonClickListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
