/*
 * Shows a single-button notice whose content is rendered as HTML, on a layout with no window
 * background. The texts and an optional OnButtonClickListener come from the constructors or from
 * setListener, and onCreate loads the layout before initViews fills the views. Tapping the button
 * calls onConfirm first and then dismisses the dialog. Tapping outside cancels the dialog without
 * calling the listener.
 */
package com.sybenor.sybenor.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;

/**
 * 通知提示对话框
 */
@NBSInstrumented
public class NotificationDialog extends AlertDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView buttonView;

    /**
     * Must be non-null when onCreate runs, because initViews calls replace on it.
     */
    private String content = "";
    private String buttonText = "";
    private OnButtonClickListener listener;

    public NotificationDialog(Context context, String content, String buttonText) {
        super(context);
        this.content = content;
        this.buttonText = buttonText;
    }

    public NotificationDialog(Context context, String content, String buttonText, OnButtonClickListener listener) {
        super(context);
        this.content = content;
        this.buttonText = buttonText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removing the window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.dlg_white_notification);
        setCanceledOnTouchOutside(true);

        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_content);
        // Html.fromHtml turns raw newlines into spaces, so they are converted to br tags first.
        // For example, "A\nB" becomes "A<br>B" and shows on two lines.
        content = content.replace("\n", "<br>");
        titleView.setText(Html.fromHtml(content));

        buttonView = (TextView) findViewById(R.id.tv_btn);
        buttonView.setText(buttonText);
        buttonView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the tv_btn id is handled; clicks from any other id fall through to the default
        // case.
        switch (v.getId()) {
            case R.id.tv_btn:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onConfirm();
    }
}
