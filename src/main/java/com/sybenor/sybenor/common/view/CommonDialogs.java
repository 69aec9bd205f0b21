/*
 * Builds the app's shared dialogs: a configurable confirm dialog and a loading dialog. Both
 * factory methods are synchronized on the class, so concurrent callers build one dialog at a time,
 * and neither shows the dialog, which is left to the caller.
 */
package com.sybenor.sybenor.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.sybelio.library.dialogs.DialogFactory;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.dialog.CustomAlertDialog;
import com.sybenor.sybenor.common.dialog.ProgressDialog;

/**
 * 定义公用的Dialog
 */
public final class CommonDialogs {

    /**
     * 创建确认弹出框
     *
     * @param context
     * @param title                   弹出框标题
     * @param msg                     弹出框中提示文字
     * @param confirmButtonClickedCBK 确认按钮的处理回调
     * @param cancelButtonClickedCBK  取消按钮的处理回调
     * @param dialogLayout            弹出框布局
     * @return
     */
    public static synchronized CustomAlertDialog createConfirmDialog(Context context, String title, String msg,
                                                                     DialogFactory.DialogOnClickListener confirmButtonClickedCBK, DialogFactory.DialogOnClickListener cancelButtonClickedCBK, boolean isTwoButton, String confirmButtonWord, String cancleButtonWord, int dialogLayout) {
        CustomAlertDialog confirmDialog = new CustomAlertDialog(context, title, msg, confirmButtonClickedCBK, cancelButtonClickedCBK, isTwoButton, confirmButtonWord, cancleButtonWord);
        // The layout resource is set after construction, so the dialog first receives its texts,
        // button mode and callbacks and is then told which layout to use.
        confirmDialog.setLayoutRes(dialogLayout);

        return confirmDialog;
    }

    public static synchronized Dialog createLoadingDialog(Activity activity, String message) {
        // The loading dialog needs an Activity rather than any Context and is styled by the base
        // loading dialog theme.
        ProgressDialog mylivePopDialog = new ProgressDialog(activity, R.style.base_loading_dialog, message, false, null);
        return mylivePopDialog;
    }
}
