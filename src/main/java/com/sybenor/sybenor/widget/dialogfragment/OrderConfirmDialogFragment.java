/*
 * A centred confirmation dialog with an optional title, a message and two optional buttons, all
 * carried in the fragment arguments. initView passes the title and buttons through bindText, which
 * hides any whose text is null or empty. Confirm dismisses, then notifies the ConfirmListener and
 * then the OnCloseListener. Cancel only dismisses and notifies neither.
 */
package com.sybenor.sybenor.widget.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;

/**
 * 订单/网页确认框：可选标题、提示文字、左侧取消按钮和右侧确认按钮；按钮文字为空时不显示该按钮
 */
@NBSInstrumented
public class OrderConfirmDialogFragment extends BaseCenterDialogFragment implements View.OnClickListener {

    private static final String KEY_TITLE = "title";
    private static final String KEY_CANCEL_TEXT = "cancel_text";
    private static final String KEY_OK_TEXT = "ok_text";
    private static final String KEY_CONTENT = "content";

    private ConfirmListener confirmListener;

    private OnCloseListener listener;

    /**
     * @param okText     text of the confirm button
     * @param cancelText text of the cancel button
     * @param content    the message; no title is shown
     */
    public static OrderConfirmDialogFragment create(String okText, String cancelText, String content) {
        // newInstance takes cancel before ok, so the two texts are passed in swapped order here;
        // mixing up the factories' argument orders swaps the buttons.
        return newInstance(null, cancelText, okText, content);
    }

    /**
     * @param title      null or empty hides the title
     * @param cancelText left button, hidden when empty
     * @param okText     right button, hidden when empty
     */
    public static OrderConfirmDialogFragment newInstance(String title, String cancelText, String okText, String content) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CANCEL_TEXT, cancelText);
        args.putString(KEY_OK_TEXT, okText);
        args.putString(KEY_CONTENT, content);
        OrderConfirmDialogFragment fragment = new OrderConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_order_confirm_dialog;
    }

    @Override
    public void initView(View view) {
        // With no arguments an empty Bundle is used: every getString returns null, which hides the
        // title and both buttons and leaves the message empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView titleView = (TextView) view.findViewById(R.id.title_text);
        TextView contentView = (TextView) view.findViewById(R.id.content);
        TextView okButton = (TextView) view.findViewById(R.id.quit_ok);
        TextView cancelButton = (TextView) view.findViewById(R.id.quit_cancel);

        bindText(titleView, args.getString(KEY_TITLE));
        // The message is never hidden, even when empty.
        contentView.setText(args.getString(KEY_CONTENT));
        bindText(okButton, args.getString(KEY_OK_TEXT));
        bindText(cancelButton, args.getString(KEY_CANCEL_TEXT));

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void bindText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            // GONE removes the view from the layout, not just from sight.
            view.setVisibility(View.GONE);
        } else {
            // Visibility is set both ways, so the result does not depend on the layout's default.
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click for the NBS instrumentation.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.quit_ok:
                // Closes first; both listeners hear the confirm.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                if (listener != null) {
                    listener.onDlgDismiss();
                }
                break;
            case R.id.quit_cancel:
                // The cancel button calls no listener. It uses dismiss rather than cancel, so the
                // base class's intercept hooks are not asked.
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * The confirm button's callback under its older name.
     */
    public interface OnCloseListener {
        void onDlgDismiss();
    }
}
