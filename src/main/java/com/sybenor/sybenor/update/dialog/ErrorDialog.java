/*
 * Shows an update failure as a non-cancelable dialog on a transparent window. Its message and
 * buttons report the user's choice through the callback the update library sets. The positive
 * button reports 0. Two separate views, the text button and the negative_btn view, share one
 * listener that reports 1. The views exist only after onCreate, so setErrorInfo depends on
 * onCreate having run.
 */
package com.sybenor.sybenor.update.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybelio.download.update.config.UpdateErrorDialog;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.R;

public class ErrorDialog extends UpdateErrorDialog {
    private OnClickBtnDialogListener callback;
    private TextView negativeButton;
    private TextView positiveButton;
    private TextView messageText;
    public ErrorDialog(Context context) {
        super(context);
        // Back presses and outside touches cannot close it; only the buttons do, and only once a
        // callback is set.
        setCancelable(false);
    }
    @Override
    public void setBtnDialogCallBack(OnClickBtnDialogListener callback) {
        this.callback = callback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowTransparent();
        setContentView(R.layout.xue_update_error_dialog);
        initViews();
    }
    private void setWindowTransparent() {
        try {
            if (this.getWindow() != null){
                this.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    private void initViews(){
        negativeButton = (TextView)findViewById(R.id.framework_custom_alert_dialog_negative_button);
        positiveButton = (TextView)findViewById(R.id.framework_custom_alert_dialog_positive_button);
        messageText = (TextView)findViewById(R.id.framework_custom_progress_msg_text);
        negativeButton.setOnClickListener(negativeClickListener);
        findViewById(R.id.negative_btn).setOnClickListener(negativeClickListener);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    // Each button acts only when a callback is set. The positive path cancels
                    // before reporting, while the negative path reports before cancelling.
                    ErrorDialog.this.cancel();
                    callback.onClickBtnListener(0);
                }
            }
        });
    }
    @Override
    public void setErrorInfo(String info){
        // A null or empty info falls back to a fixed failure message.
        if(!Utils.isStringEmpty(info)){
            messageText.setText(info);
        }else{
            messageText.setText("更新失败");
        }

    }
    private View.OnClickListener negativeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(callback != null){
                callback.onClickBtnListener(1);
                ErrorDialog.this.cancel();
            }

        }
    };
}
