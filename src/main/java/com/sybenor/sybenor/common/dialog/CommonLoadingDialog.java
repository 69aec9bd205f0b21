/*
 * Shows a modal loading indicator with an optional message at low dialog priority. The constructor
 * stores the message and the touch-outside flag, and onCreate applies them once the layout is
 * inflated, then starts the progress bar's animation. dismiss and cancel only log before
 * delegating to the base dialog.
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

public class CommonLoadingDialog extends BaseDialog {

    private Context mContext;
    private String mProgressDialogMsg;
    private boolean mIsCancelableOnTouchOut;
    private CustomProgressBar mLoadingDialogImageView;
    private TextView mLoadingDialogMsgTextView;

    /**
     * The cancel listener is attached only when non-null, so passing null registers no listener
     * from this class.
     */
    public CommonLoadingDialog(Context context, int theme, String progressDialogMsg, boolean isCancelableOnTouchOut, DialogInterface.OnCancelListener cancelListener) {
        super(context, theme, DialogPriority.LOW);
        mContext = context;
        mProgressDialogMsg = progressDialogMsg;
        mIsCancelableOnTouchOut = isCancelableOnTouchOut;
        if (cancelListener != null) {
            setOnCancelListener(cancelListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_loading_progress_dialog);
        setCanceledOnTouchOutside(mIsCancelableOnTouchOut);

        mLoadingDialogMsgTextView = (TextView) findViewById(R.id.loading_view_text);
        mLoadingDialogImageView = (CustomProgressBar) findViewById(R.id.loading_view_progressBar);
        // With a null message the text view keeps the text defined in the layout.
        if (mProgressDialogMsg != null) {
            mLoadingDialogMsgTextView.setText(mProgressDialogMsg);
        }
        // The indeterminate drawable is set before startLoading, so loading starts with the
        // normal_loading image.
        final Drawable drawable = mContext.getResources().getDrawable(
                R.drawable.normal_loading);
        mLoadingDialogImageView.setIndeterminateDrawable(drawable);
        mLoadingDialogImageView.startLoading();
        // The context given to the constructor must be an Activity; any other Context makes this
        // cast throw ClassCastException when the dialog is created.
        setOwnerActivity((Activity) mContext);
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
