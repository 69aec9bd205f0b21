/*
 * Shows a low-priority modal loading dialog with an optional message and a spinning progress bar.
 * The constructor arguments are applied only when onCreate inflates the layout.
 * onDetachedFromWindow stops the spinner and drops the context, views and cancel listener. An
 * opt-in back-key mode dismisses the dialog and finishes its activity.
 */
package com.sybelio.library.live.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.library.live.R;
import com.sybelio.library.views.CustomProgressBar;
import com.sybelio.logger.YrLogger;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

/**
 * 通用加载框
 */
public class CommonLoadingDialog extends BaseDialog {

    private Context mContext;

    private String mProgressDialogMsg;
    private boolean mIsCancelableOnTouchOut;

    private CustomProgressBar mLoadingDialogImageView;

    private TextView mLoadingDialogMsgTextView;

    private boolean supportKeycodeBack = false;


    public void setSupportKeycodeBack(boolean supportKeycodeBack) {
        this.supportKeycodeBack = supportKeycodeBack;
    }

    public CommonLoadingDialog(Context context, int theme, String msg, boolean isCanceledOnTouchOutside,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, theme, DialogPriority.LOW);
        mContext = context;
        mProgressDialogMsg = msg;
        mIsCancelableOnTouchOut = isCanceledOnTouchOutside;
        // A null listener is skipped, so any listener the base dialog already holds stays in
        // place.
        if(cancelListener != null) {
            setOnCancelListener(cancelListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载Dialog布局文件
        setContentView(R.layout.live_custom_loading_progress_dialog);
        setCanceledOnTouchOutside(mIsCancelableOnTouchOut);
        mLoadingDialogMsgTextView = (TextView) findViewById(R.id.live_loading_view_text);
        mLoadingDialogImageView = (CustomProgressBar) findViewById(R.id.live_loading_view_progressBar);
        // A null message leaves the text view with whatever text the layout gives it.
        if (mProgressDialogMsg != null) {
            mLoadingDialogMsgTextView.setText(mProgressDialogMsg);
        }
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.live_normal_loading);
        mLoadingDialogImageView.setIndeterminateDrawable(drawable);
        mLoadingDialogImageView.startLoading();
        // The cast requires the constructor's context to be an Activity; any other Context throws
        // ClassCastException here when the dialog is first created.
        setOwnerActivity((Activity) mContext);
        YrLogger.i("DIALOG FACTORY PROGRESS DIALOG", "BEFORE DISMISS THREAD START");
    }

    /**
     * 界面detach时释放View
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, mContext is null, so the BaseFragmentActivity check in onKeyDown fails
        // from then on.
        mContext = null;
        if (mLoadingDialogImageView != null) {
            mLoadingDialogImageView.stopLoading();
            mLoadingDialogImageView = null;
        }
        mLoadingDialogMsgTextView = null;
        setOnCancelListener(null);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only active after setSupportKeycodeBack(true), since the flag defaults to false, and
        // only on the key-down of back; every other case goes to the base dialog.
        if (supportKeycodeBack && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When the context is not a BaseFragmentActivity, including after detach nulls it, the
            // back press is still consumed by returning true, so the dialog stays up and nothing
            // finishes.
            if (mContext instanceof BaseFragmentActivity) {
                Activity activity = (Activity) mContext;
                // The dialog is dismissed before the activity is finished, so its window is
                // removed while the owner activity still exists.
                dismiss();
                activity.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
    }
}
