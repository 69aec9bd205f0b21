/*
 * Shows a modal wait indicator: an optional message line and three images that pulse in scale
 * while the dialog is visible. The constructor only stores the message and the outside-touch flag.
 * onCreate inflates the layout and binds the views, show() then starts an AnimatorSet over those
 * views, and dismiss() and cancel() stop it before closing. The set is kept in a field so both
 * closing paths can reach it.
 */
package com.sybenor.sybenor.common.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.logger.YrLogger;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;
import com.sybenor.sybenor.R;

/**
 * 等待进度条dialog
 */
public class LoadingDialog extends BaseDialog {

    private TextView mLoadingDialogMsgTextView;
    private Context mContext;

    private ImageView img1;
    private ImageView img2;
    private ImageView img3;

    private AnimatorSet animatorSet;

    /**
     * 等待条提示信息
     */
    private String mProgressDialogMsg;
    /**
     * 点击提示框外是否可取消
     */
    private boolean mIsCancelableOnTouchOut;


    /**
     * The cancel listener is attached only when non-null. The context is later cast to Activity in
     * onCreate, so it must be an Activity.
     */
    public LoadingDialog(Context context, int theme, String messageStr, boolean isCancelOnTouchOut,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, theme, DialogPriority.LOW);
        this.mContext = context;
        this.mProgressDialogMsg = messageStr;
        this.mIsCancelableOnTouchOut = isCancelOnTouchOut;
        if (cancelListener != null) {
            setOnCancelListener(cancelListener);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_progress_dialog);
        setCanceledOnTouchOutside(mIsCancelableOnTouchOut);//跟随dialog属性进行设置
        mLoadingDialogMsgTextView = (TextView) findViewById(R.id.loading_view_text);
        img1 = (ImageView) findViewById(R.id.loadingViewA);
        img2 = (ImageView) findViewById(R.id.loadingViewB);
        img3 = (ImageView) findViewById(R.id.loadingViewC);
        // A null message leaves the layout's own text in place.
        if (mProgressDialogMsg != null) {
            mLoadingDialogMsgTextView.setText(mProgressDialogMsg);
        }
        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        setOwnerActivity((Activity) mContext);
    }

    /**
     * Pulses the three images on the 1000 ms duration set on the whole set: the first and third
     * grow to 1.5x and back, and the second shrinks to 0.6x and back. The start delays apply only
     * once, so after the first pass the second and third images stay 300 ms and 500 ms behind the
     * first. INFINITE repeat means the set never ends on its own and must be cancelled.
     */
    private void play() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.img1, "scaleX", 1.0f, 1.5f, 1f);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.img1, "scaleY", 1.0f, 1.5f, 1f);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this.img2, "scaleX", 1f, 0.6f, 1f);
        animator3.setStartDelay(300);
        animator3.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(this.img2, "scaleY", 1f, 0.6f, 1f);
        animator4.setStartDelay(300);
        animator4.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator animator5 = ObjectAnimator.ofFloat(this.img3, "scaleX", 1f, 1.5f, 1f);
        animator5.setStartDelay(500);
        animator5.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(this.img3, "scaleY", 1f, 1.5f, 1f);
        animator6.setStartDelay(500);
        animator6.setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5, animator6);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Returns early when no set exists yet (the dialog was never shown) or when it has already
     * stopped.
     */
    private void cancelAnimation() {
        if (animatorSet == null || !animatorSet.isRunning()) {
            return;
        }
        animatorSet.cancel();
    }

    @Override
    public void dismiss() {
        YrLogger.i("DIALOG FACTORY", "DISMISSING PROGRESS DIALOG");
        // Stops the infinitely repeating animators first, since they would otherwise keep running
        // after the window closes.
        cancelAnimation();
        super.dismiss();
    }

    @Override
    public void cancel() {
        YrLogger.i("DIALOG FACTORY", "CANCELING PROGRESS DIALOG");
        cancelAnimation();
        super.cancel();
    }

    /**
     * super.show() must run first because it triggers onCreate on the first show, which binds img1
     * to img3. Calling play() before that would animate null targets.
     */
    @Override
    public void show() {
        super.show();
        play();
    }

}
