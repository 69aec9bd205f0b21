/*
 * Three factory hooks, one for each dialog of the update flow (prompt, download progress and
 * error), each given the Activity that will show it.
 */
package com.sybelio.download.update.manager;

import android.app.Activity;
import android.app.AlertDialog;

import com.sybelio.download.update.config.UpdateErrorDialog;
import com.sybelio.download.update.config.UpdateProgressDialog;

/**
 * 宿主提供自己样式的升级弹框；返回null时使用默认弹框
 */
public interface UpdateDialogBuilderInterface {

    AlertDialog.Builder buildUpdateDialog(Activity activity);

    UpdateProgressDialog buildProgressDialog(Activity activity);

    UpdateErrorDialog buildUpdateErrorDialog(Activity activity);
}
