/*
 * A centred confirmation dialog built from a message and two button labels that newInstance stores
 * in the fragment arguments, so they survive recreation. initView reads them back into the layout
 * and routes both buttons to onClick. onClick dismisses the dialog and then calls the matching
 * listener if one is set. The listeners live only in fields and must be set again on a recreated
 * instance.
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
 * 通用确认框：一段提示文字，确认和取消两个按钮；任一按钮先关闭对话框再回调
 */
@NBSInstrumented
public class CommonConfirmDialogFragment extends BaseCenterDialogFragment implements View.OnClickListener {

    private static final String KEY_OK_TEXT = "ok_text";
    private static final String KEY_CANCEL_TEXT = "cancel_text";
    private static final String KEY_MESSAGE = "message";

    private OnConfirmListener onConfirmListener;

    private OnCancelListener onCancelListener;

    public static CommonConfirmDialogFragment newInstance(String okText, String cancelText, String message) {
        Bundle args = new Bundle();
        args.putString(KEY_OK_TEXT, okText);
        args.putString(KEY_CANCEL_TEXT, cancelText);
        args.putString(KEY_MESSAGE, message);
        CommonConfirmDialogFragment fragment = new CommonConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_common_confirm_dialog;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        TextView messageView = (TextView) view.findViewById(R.id.content);
        TextView okButton = (TextView) view.findViewById(R.id.quit_ok);
        TextView cancelButton = (TextView) view.findViewById(R.id.quit_cancel);
        // Without arguments the layout's own message and button texts stay.
        if (args != null) {
            messageView.setText(args.getString(KEY_MESSAGE));
            // An empty text keeps the layout's own button text.
            if (!TextUtils.isEmpty(args.getString(KEY_OK_TEXT))) {
                okButton.setText(args.getString(KEY_OK_TEXT));
            }
            if (!TextUtils.isEmpty(args.getString(KEY_CANCEL_TEXT))) {
                cancelButton.setText(args.getString(KEY_CANCEL_TEXT));
            }
        }
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click for the NBS instrumentation; a return added
        // inside the switch would skip the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.quit_ok:
                // Dismissal comes first, so the dialog closes even if the listener throws.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                break;
            case R.id.quit_cancel:
                // Uses dismiss rather than cancel, so the base class's intercept listener and
                // cancelable checker are not asked for this button.
                dismiss();
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
