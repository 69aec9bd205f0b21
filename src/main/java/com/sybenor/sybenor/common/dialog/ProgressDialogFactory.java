/*
 * Builds a CustomProgressDialog for a context and message and returns it without showing it.
 */
package com.sybenor.sybenor.common.dialog;

import android.content.Context;

import com.sybelio.library.dialogs.CustomProgressDialog;

/**
 * 进度工厂
 */
public final class ProgressDialogFactory {

    public static CustomProgressDialog create(Context context,String message) {
        CustomProgressDialog customProgress = new CustomProgressDialog(context,message);
        return customProgress;
    }
}
