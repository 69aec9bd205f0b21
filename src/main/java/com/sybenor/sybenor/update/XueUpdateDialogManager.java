/*
 * Supplies the update flow with this app's own dialogs: the alert builder, the progress dialog and
 * the error dialog. Each method creates a new instance for the activity it is given, so no dialog
 * is shared between calls.
 */
package com.sybenor.sybenor.update;

import android.app.Activity;
import android.app.AlertDialog;

import com.sybelio.download.update.config.UpdateErrorDialog;
import com.sybelio.download.update.config.UpdateProgressDialog;
import com.sybelio.download.update.manager.UpdateDialogBuilderInterface;
import com.sybenor.sybenor.update.dialog.XueUpdateAlertDialog;
import com.sybenor.sybenor.update.dialog.XueUpdateErrorDialog;
import com.sybenor.sybenor.update.dialog.XueUpdateProgressDialog;

public class XueUpdateDialogManager implements UpdateDialogBuilderInterface {

    @Override
    public AlertDialog.Builder buildUpdateDialog(Activity activity) {
        // The builder's create() returns a non-cancelable XueUpdateAlertDialog with the highest
        // priority.
        return new XueUpdateAlertDialog.XueUpdateDialogBuilder(activity);
    }

    @Override
    public UpdateProgressDialog buildProgressDialog(Activity activity) {
        return new XueUpdateProgressDialog(activity);
    }
    
    @Override
    public UpdateErrorDialog buildUpdateErrorDialog(Activity curActivity) {
    	return new XueUpdateErrorDialog(curActivity);
    }
}
