/*
 * Non-cancelable alert dialog with a title, a message, an optional cancel button and an OK button,
 * built from a custom layout. Construction inflates the layout and shows the dialog at once, so
 * Builder.create returns a dialog already on screen and then only toggles the visibility and text
 * of its views. Button clicks are forwarded to an OnButtonClickListener. The dialog never
 * dismisses itself, so the listener or OpenClassDialogManager has to close it.
 */
package com.sybelio.library.live.widget.tips.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;

@NBSInstrumented
public class OpenClassDialog extends AlertDialog implements View.OnClickListener {
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvCancel;
    public TextView tvOk;
    
    private OnButtonClickListener onButtonClickListener;

    public OpenClassDialog(Context context) {
        super(context);
        initView();
    }

    public OpenClassDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public void initView(){
        View rootView = View.inflate(getContext(), R.layout.open_class_dialog, null);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvOk = (TextView) rootView.findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        // Blocks dismissal by the back key and by touches outside, so the dialog closes only when
        // code calls dismiss.
        setCancelable(false);
        // show comes before setContentView so that the custom layout replaces the content
        // AlertDialog builds when it is first shown.
        show();
        setContentView(rootView);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Views are matched by identity, and a click with no listener set does nothing.
        if (v == tvCancel){
            if (onButtonClickListener != null){
                onButtonClickListener.onCancelClick();
            }
        }else if (v == tvOk){
            if (onButtonClickListener != null){
                onButtonClickListener.onOkClick();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Collects the text and the cancel-button flag; no dialog exists until create is called.
     */
    public static class Builder{
        String title;
        String content;
        boolean hasCancelButton;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setHasCancelButtopn(boolean hasCancel) {
            this.hasCancelButton = hasCancel;
            return this;
        }

        /**
         * Null and empty strings both hide their text view. The cancel button stays hidden unless
         * setHasCancelButtopn(true) was called, since hasCancelButton defaults to false.
         */
        public OpenClassDialog create(){
            OpenClassDialog dialog = new OpenClassDialog(context);
            if (TextUtils.isEmpty(title)){
                dialog.tvTitle.setVisibility(View.GONE);
            }else {
                dialog.tvTitle.setVisibility(View.VISIBLE);
                dialog.tvTitle.setText(title);
            }
            if (TextUtils.isEmpty(content)){
                dialog.tvContent.setVisibility(View.GONE);
            }else {
                dialog.tvContent.setVisibility(View.VISIBLE);
                dialog.tvContent.setText(content);
            }
            if (hasCancelButton){
                dialog.tvCancel.setVisibility(View.VISIBLE);
            }else {
                dialog.tvCancel.setVisibility(View.GONE);
            }
            return dialog;
        }
    }

    public interface OnButtonClickListener{
        void onCancelClick();

        void onOkClick();
    }
}
