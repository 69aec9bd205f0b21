/*
 * A dialog base that centres its window and filters every cancel through two optional hooks.
 * onCreateDialog returns a Dialog whose cancel() asks the intercept listener first and the
 * cancelable checker second, so either one can keep the dialog open. An optional horizontal margin
 * in dp sets the width to the screen width minus both margins. applyWindowLayout runs from onStart
 * and again whenever the margin changes, so a margin set before the dialog exists takes effect
 * when it starts.
 */
package com.sybenor.sybenor.widget.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 居中显示的对话框：左右各留 {@link #setHorizontalMargin(float)} 的边距；返回键和点外部的取消
 * 可由 {@link OnInterceptListener} 拦截、由 {@link CancelableChecker} 禁止
 */
public abstract class BaseCenterDialogFragment extends BaseDialogFragment {

    /**
     * dp on each side.
     */
    private float horizontalMargin;

    private CancelableChecker cancelableChecker;

    private OnInterceptListener onInterceptListener;

    /**
     * Redeclared abstract so each subclass must provide its own layout.
     */
    @Override
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Every cancel (back key, touch outside) asks the intercept listener and then the checker;
     * dismiss() is not affected.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void cancel() {
                // An intercepting listener wins even when the checker would allow the cancel.
                if (onInterceptListener != null && onInterceptListener.intercept()) {
                    return;
                }
                if (cancelableChecker != null && !cancelableChecker.isCancelable()) {
                    return;
                }
                // The normal cancel runs only when neither hook objects.
                super.cancel();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowLayout();
    }

    /**
     * @param margin dp left free on each side of the dialog
     */
    public void setHorizontalMargin(float margin) {
        horizontalMargin = margin;
        // Before the dialog exists this returns early, and onStart applies the margin later.
        applyWindowLayout();
    }

    private void applyWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // A zero or negative margin leaves the width unchanged. A 30dp margin at density 3 on a
        // 1080px screen gives 1080 - 2*90 = 900px.
        if (horizontalMargin > 0) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalMargin,
                    getResources().getDisplayMetrics());
            params.width = screenWidth - 2 * marginPx;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setCancelableChecker(CancelableChecker checker) {
        this.cancelableChecker = checker;
    }

    public void setOnInterceptListener(OnInterceptListener listener) {
        this.onInterceptListener = listener;
    }

    /**
     * Asked on each cancel; false keeps the dialog open.
     */
    public interface CancelableChecker {
        boolean isCancelable();
    }

    /**
     * Asked on each cancel before the checker; true swallows the cancel.
     */
    public interface OnInterceptListener {
        boolean intercept();
    }
}
