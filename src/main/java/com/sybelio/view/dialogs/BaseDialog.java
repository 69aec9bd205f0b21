/*
 * AlertDialog subclass that carries a DialogPriority fixed at construction, so AlertDialog.Builder
 * subclasses can return it from create(). Every constructor stores a non-null priority.
 */
package com.sybelio.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 弹框基类：带优先级的AlertDialog
 *
 * It is an AlertDialog so that AlertDialog.Builder subclasses can return their custom dialogs
 * from create(); subclasses set their own content view in onCreate.
 */
public class BaseDialog extends AlertDialog {

    /**
     * Priority given at construction; dialogs built without one are LOW.
     */
    protected final DialogPriority mPriority;

    public BaseDialog(Context context) {
        this(context, DialogPriority.LOW);
    }

    public BaseDialog(Context context, DialogPriority priority) {
        super(context);
        mPriority = priority == null ? DialogPriority.LOW : priority;
    }

    /**
     * The theme resource is passed straight to AlertDialog. A null priority falls back to LOW, as
     * in the two-argument constructor.
     */
    public BaseDialog(Context context, int theme, DialogPriority priority) {
        super(context, theme);
        mPriority = priority == null ? DialogPriority.LOW : priority;
    }
}
