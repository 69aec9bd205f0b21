/*
 * Dialog offering three choices: cancel, save photo and WeChat. initView wires all three labels to
 * this class's onClick. onActivityCreated sets the bottom window animation once the dialog exists.
 * Every button dismisses the dialog; save photo and WeChat then report an int code to the optional
 * OnChoiceListener.
 */
package com.sybenor.sybenor.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.dialogfragment.BaseBottomDialogFragment;

@NBSInstrumented
public class QRCodeDialog extends BaseBottomDialogFragment implements View.OnClickListener{

    private TextView cancelView;
    private TextView saveView;
    private TextView wechatView;


    /**
     * Codes passed to onChoose are 1 for save photo and 0 for WeChat. Cancel reports nothing.
     */
    public interface OnChoiceListener {
        void onChoose(int choice);
    }

    private OnChoiceListener listener;

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public static QRCodeDialog newInstance() {
        Bundle bundle = new Bundle();
        QRCodeDialog dialog = new QRCodeDialog();
        // The arguments Bundle is empty and only gives the fragment an arguments object.
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void initView(View v) {
        cancelView = (TextView) v.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        saveView = (TextView) v.findViewById(R.id.tv_save_photo);
        saveView.setOnClickListener(this);
        wechatView = (TextView) v.findViewById(R.id.tv_wechat);
        wechatView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置底部弹出动画
        Dialog dialog = getDialog();
        // The animation is set on the dialog's window here, after super.onActivityCreated, when
        // getDialog returns the created dialog.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_bottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_code_choice_layout;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the switch, so every button path
        // reaches onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save_photo:
                dismiss();
                // The listener is optional. With none set, the button just closes the dialog.
                if (listener != null) {
                    listener.onChoose(1);
                }
                break;
            case R.id.tv_wechat:
                dismiss();
                if (listener != null) {
                    listener.onChoose(0);
                }
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
