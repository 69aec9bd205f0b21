/*
 * A low-priority BaseDialog that shows a spinning progress bar with an optional message. The
 * constructor stores the message and the cancel setting and registers any cancel listener.
 * onCreate loads the layout, fills in the message, installs the loading drawable and starts the
 * bar. Dismiss and cancel calls are logged before being passed to the base class.
 */
package com.sybenor.sybenor.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.sybelio.library.views.CustomProgressBar;
import com.sybelio.logger.YrLogger;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;
import com.sybenor.sybenor.R;

public class ProgressDialog extends BaseDialog {
    private CustomProgressBar progressBar;
    private TextView messageView;
    /**
     * Controls only cancellation by touching outside the dialog; setCancelable is not called with
     * it.
     */
    private boolean cancelable;
    private String message;
    private Context context;


    public ProgressDialog(final Context context, final int theme, final String message,
                          final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, theme, DialogPriority.LOW);
        this.context = context;
        this.message = message;
        this.cancelable = cancelable;
        if (cancelListener != null) {
            setOnCancelListener(cancelListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_loading_progress_dialog);
        setCanceledOnTouchOutside(cancelable);
        messageView = (TextView) findViewById(R.id.loading_view_text);
        progressBar = (CustomProgressBar) findViewById(R.id.loading_view_progressBar);

        // A null message leaves the layout's own text in place.
        if (message != null) {
            messageView.setText(message);
        }
        // The spinner drawable is installed before startLoading, so the bar starts with it.
        Drawable drawable = context.getResources().getDrawable(R.drawable.normal_loading);
        progressBar.setIndeterminateDrawable(drawable);
        progressBar.startLoading();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.setOwnerActivity((Activity) context);
        YrLogger.i("DIALOG FACTORY PROGRESS DIALOG", "BEFORE DISMISS THREAD START");
    }

    @Override
    public void dismiss() {
        YrLogger.i("DIALOG FACTORY", "DISMISSING PROGRESS DIALOG");
        super.dismiss();
    }

    @Override
    public void cancel() {
        YrLogger.i("DIALOG FACTORY", "CANCELING PROGRESS DIALOG");
        super.cancel();
    }

    @Override
    public void show() {
        super.show();
    }
}
