/*
 * A low-priority modal that shows a spinning CustomProgressBar with an optional message. Every
 * constructor funnels into the six-argument one, which only stores its arguments. onCreate then
 * inflates the layout and applies them, so the views exist only after the dialog is first created.
 * The shorter constructors fix the base_loading_dialog style, the default loading drawable and no
 * cancel-on-outside-touch.
 */
package com.sybelio.library.recordengine.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.sybelio.library.R;
import com.sybelio.library.views.CustomProgressBar;
import com.sybelio.logger.YrLogger;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

public class RecordLoadingDialog extends BaseDialog {

    private CustomProgressBar mLoadingDialogImageView;
    private TextView mLoadingDialogMsgTextView;

    private String mProgressDialogMsg;
    private Context mContext;
    private boolean mIsCancelableOnTouchOut;
    private int mImageResourceId;

    public RecordLoadingDialog(Context context) {
        this(context, R.style.base_loading_dialog, null, false, R.drawable.base_default_normal_loading, null);
    }

    public RecordLoadingDialog(Context context, String msg, DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.base_loading_dialog, msg, false, R.drawable.base_default_normal_loading, cancelListener);
    }

    public RecordLoadingDialog(Context context, int theme, String msg,
                               DialogInterface.OnCancelListener cancelListener) {
        this(context, theme, msg, false, R.drawable.base_default_normal_loading, cancelListener);
    }

    /**
     * 构造方法
     *
     * @param context               上下文
     * @param theme                 样式
     * @param msg                   文字内容
     * @param isCancelableOnTouchOut 触屏消失
     * @param resourceId            图片资源 ,小于等于0则为默认ProgressBar的旋转图片
     * @param cancelListener        对话框取消的监听器
     */
    public RecordLoadingDialog(Context context, int theme, String msg, boolean isCancelableOnTouchOut,
                               int resourceId, DialogInterface.OnCancelListener cancelListener) {
        // DialogPriority.LOW is handed to BaseDialog; the remaining arguments are kept for
        // onCreate.
        super(context, theme, DialogPriority.LOW);
        mContext = context;
        mProgressDialogMsg = msg;
        this.mIsCancelableOnTouchOut = isCancelableOnTouchOut;
        this.mImageResourceId = resourceId;
        // A null listener, as RecordDialog passes, is simply not registered.
        if (cancelListener != null) {
            this.setOnCancelListener(cancelListener);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_custom_loading_progress_dialog);
        setCanceledOnTouchOutside(mIsCancelableOnTouchOut);
        mLoadingDialogImageView = (CustomProgressBar) findViewById(R.id.base_loading_view_progressBar);
        // A positive resource id replaces the bar's drawable; zero or less re-applies the drawable
        // the layout already gave the bar.
        if (mImageResourceId > 0) {
            Drawable drawable = mContext.getResources().getDrawable(mImageResourceId);
            mLoadingDialogImageView.setIndeterminateDrawable(drawable);
        } else {
            mLoadingDialogImageView.setIndeterminateDrawable(mLoadingDialogImageView.getIndeterminateDrawable());
        }
        // startLoading runs on each onCreate after the drawable is chosen, so the animation uses
        // the chosen image.
        mLoadingDialogImageView.startLoading();
        mLoadingDialogMsgTextView = (TextView) findViewById(R.id.base_loading_view_text);
        // With a null message the text view keeps the layout's own text.
        if (mProgressDialogMsg != null) {
            mLoadingDialogMsgTextView.setText(mProgressDialogMsg);
        }
        // The context is cast to Activity, so a dialog built with any other Context type fails
        // here with ClassCastException.
        setOwnerActivity((Activity) mContext);

        YrLogger.i("DIALOG FACTORY PROGRESS DIALOG", "BEFORE DISMISS THREAD START");
    }

    @Override
    public void dismiss() {
        // Both dismiss and cancel only add a log line before the base behaviour.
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
