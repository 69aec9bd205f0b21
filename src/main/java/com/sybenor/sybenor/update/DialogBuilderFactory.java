/*
 * Supplies the update library with this app's three dialogs: a confirm builder, a progress dialog
 * and an error dialog, each bound to the given activity. Every call returns a new instance, so no
 * dialog state carries over between calls.
 */
package com.sybenor.sybenor.update;

import android.app.Activity;
import android.app.AlertDialog;

import com.sybelio.download.update.config.UpdateErrorDialog;
import com.sybelio.download.update.config.UpdateProgressDialog;
import com.sybelio.download.update.manager.UpdateDialogBuilderInterface;
import com.sybenor.sybenor.update.dialog.ConfirmDialog;
import com.sybenor.sybenor.update.dialog.ErrorDialog;
import com.sybenor.sybenor.update.dialog.ProgressUpdateDialog;

/**
 * 应用升级弹窗的样式
 */
public class DialogBuilderFactory implements UpdateDialogBuilderInterface {
    @Override
    public AlertDialog.Builder buildUpdateDialog(Activity activity) {
        // Typed as an AlertDialog.Builder, but its create() yields a ConfirmDialog.
        return new ConfirmDialog.ConfirmDialogBuilder(activity);
    }

    @Override
    public UpdateProgressDialog buildProgressDialog(Activity activity) {
        return new ProgressUpdateDialog(activity);
    }

    @Override
    public UpdateErrorDialog buildUpdateErrorDialog(Activity activity) {
        return new ErrorDialog(activity);
    }
}
