/*
 * Builds a dialog's content from a subclass layout and turns the dialog's outcome into a callback.
 * onCreateView inflates getLayoutId(), passes the view to bindView so the subclass can wire it up,
 * then returns it. Whoever calls onOk or onCancel reaches the OnConfirmListener stored by
 * setOnConfirmListener.
 */
package com.sybenor.sybenor.base.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * App dialog base on top of the library's BaseDialogFragment (NBS session hooks and the weak
 * activity reference): inflates {@link #getLayoutId()}, hands the view to {@link #bindView(View)}
 * and forwards {@link #onOk()} / {@link #onCancel()} to an {@link OnConfirmListener}.
 */
public abstract class BaseDialogFragment extends com.sybelio.zalrerex.library.dialog.BaseDialogFragment {

    /**
     * Optional; while it is null, onOk and onCancel reach no one.
     */
    private OnConfirmListener mOnConfirmListener;

    /**
     * Layout inflated as the dialog content.
     */
    protected abstract int getLayoutId();

    /**
     * Called once the layout is inflated, before it is returned to the dialog.
     */
    protected void bindView(View v) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        bindView(view);
        return view;
    }

    /**
     * Replaces any earlier listener; passing null stops both callbacks.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    /**
     * Positive result; reaches the listener if one is set.
     */
    public void onOk() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onOk();
        }
    }

    /**
     * Negative result (cancel button or the dialog being cancelled); reaches the listener if one
     * is set.
     */
    public void onCancel() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onCancel();
        }
    }

    public interface OnConfirmListener {
        void onOk();

        void onCancel();
    }
}
