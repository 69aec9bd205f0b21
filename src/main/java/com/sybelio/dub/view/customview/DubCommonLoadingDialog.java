/*
 * Low-priority dialog that shows a spinning loading animation with an optional message. The
 * constructor only stores the message, the touch-outside flag and the cancel listener. onCreate
 * inflates the layout, fills in the message, puts the loading drawable on the progress bar, starts
 * it, and sets the Context as owner activity, so that Context must be an Activity. Dismiss and
 * cancel are logged before they are passed to the base dialog.
 */
package com.sybelio.dub.view.customview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.library.views.CustomProgressBar;
import com.sybelio.logger.YrLogger;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

/**
 * 描述：loadingdialog 提供统一的loading
 */
public class DubCommonLoadingDialog extends BaseDialog {

    private Context mContext;
    private boolean mIsCancelableOnTouchOut;
    private CustomProgressBar mLoadingDialogImageView;//旋转的loading动画
    private TextView mLoadingDialogMsgTextView;
    private String mProgressDialogMsg;//loading消息

    /**
     * No views exist yet; msg and isCancelableOnTouchOut are only used once onCreate runs.
     */
    public DubCommonLoadingDialog(Context context, int theme, final String msg, boolean isCancelableOnTouchOut, DialogInterface.OnCancelListener cancelListener) {
        super(context,theme, DialogPriority.LOW);
        mContext = context;
        mProgressDialogMsg = msg;
        mIsCancelableOnTouchOut = isCancelableOnTouchOut;
        // A null listener leaves the base dialog's cancel listener untouched.
        if(cancelListener != null) {
            setOnCancelListener(cancelListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dubing_custom_loading_progress_dialog);
        // Changing the stored flag after onCreate has no effect.
        setCanceledOnTouchOutside(mIsCancelableOnTouchOut);
        mLoadingDialogMsgTextView = (TextView) findViewById(R.id.loading_view_text);
        mLoadingDialogImageView = (CustomProgressBar)findViewById(R.id.loading_view_progressBar);
        // With a null message the text view keeps whatever text the layout defines.
        if (mProgressDialogMsg != null) {
            mLoadingDialogMsgTextView.setText(mProgressDialogMsg);
        }
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.dubing_normal_loading);
        mLoadingDialogImageView.setIndeterminateDrawable(drawable);
        mLoadingDialogImageView.startLoading();
        // The cast throws ClassCastException if the dialog was built with a non-Activity Context.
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
        YrLogger.i("DIALOG FACTORY","CANCELING PROGRESS DIALOG");
        super.cancel();
    }

    /**
     * Adds nothing to the base show.
     */
    @Override
    public void show() {
        super.show();
    }
}
