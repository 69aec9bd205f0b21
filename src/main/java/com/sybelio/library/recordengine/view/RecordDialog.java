package com.sybelio.library.recordengine.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Static factory for the record module's loading dialog.
 */
public final class RecordDialog {

    /**
     * 创建加载dialog
     *
     * @param context 上下文
     * @param msg     弹框的提示语
     * @return 可用的dialog
     */
    public synchronized static Dialog getLoadingDialog(
            Context context, String msg) {
        // No cancel listener is attached, and the dialog is not shown here.
        RecordLoadingDialog dialog = new RecordLoadingDialog(context, msg, null);
        return dialog;
    }
}
