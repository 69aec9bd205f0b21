/*
 * Static factory for CommonNormalAlertDialog: each call builds and returns a new dialog without
 * showing it, and both methods synchronize on the class.
 */
package com.sybelio.zalrerex.library.customview;

import android.content.Context;

import com.sybelio.library.dialogs.DialogFactory;

/**
 * 用于通用弹窗
 */
public final class YQZYDialog {

    public synchronized static CommonNormalAlertDialog getAlertDialog(Context context, String title, String msg,
            DialogFactory.DialogOnClickListener positiveListener, DialogFactory.DialogOnClickListener negativeListener, boolean isCancelable, String positiveText, String negativeText) {
        return new CommonNormalAlertDialog(context, title, msg, positiveListener, negativeListener, isCancelable, positiveText, negativeText);
    }

    /**
     * Omits the button texts, so the constructor substitutes the default string resources; both
     * variants get LOW priority, and a null negativeListener hides the negative button.
     */
    public synchronized static CommonNormalAlertDialog getAlertDialog(Context context, String title, String msg,
            DialogFactory.DialogOnClickListener positiveListener, DialogFactory.DialogOnClickListener negativeListener, boolean isCancelable) {
        return new CommonNormalAlertDialog(context, title, msg, positiveListener, negativeListener, isCancelable);
    }
}
