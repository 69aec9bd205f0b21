/*
 * Shows an update-failure message in a dialog that the back key and outside touches cannot close,
 * with a begin button and a cancel button. Taps go to a listener as BTN_BEGIN or BTN_CANCEL.
 * onCreate inflates the layout and looks up the views. setErrorInfo writes into one of those
 * views, so it needs onCreate to have run first.
 */
package com.sybenor.sybenor.update.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.download.update.config.UpdateErrorDialog;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.R;

import java.io.File;

public class XueUpdateErrorDialog extends UpdateErrorDialog {

    /**
     * 确定按钮
     */
    public static final int BTN_BEGIN = 0;
    /**
     * 取消按钮
     */
    public static final int BTN_CANCEL = 1;

    /**
     * Receives button taps. While it is null, both buttons ignore taps, and because the dialog is
     * not cancelable it then stays on screen.
     */
    private UpdateErrorDialog.OnClickBtnDialogListener mBtnDialogCallBack;
    public interface OnClickBtnDialogListener {
        public void onClickBtnListener(int position);
    }

    protected View mRootView;
    protected TextView mCancelBtn;
    protected TextView mBeginBtn;
    protected TextView mErrorInfo;
    private String mDownApkUrl;

    private File mFile;

    @Override
    public void setBtnDialogCallBack(UpdateErrorDialog.OnClickBtnDialogListener callBack) {
        mBtnDialogCallBack = callBack;
    }

    public XueUpdateErrorDialog(Context context) {
        super(context);
        // With cancel disabled, the only way to close the dialog is a button tap while a listener
        // is set.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_version_error_dialog);
        // Must follow setContentView, because the lookups search the layout inflated there.
        initView();
    }

    private void initView() {
        mRootView = findViewById(R.id.framework_layout_root);
        mCancelBtn = (TextView) findViewById(R.id.framework_custom_alert_dialog_negative_button);
        mBeginBtn = (TextView) findViewById(R.id.framework_custom_alert_dialog_positive_button);
        mErrorInfo = (TextView) findViewById(R.id.framework_error_info);

        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cancel reports BTN_CANCEL before dismissing the dialog; the begin button does
                // the reverse.
                if (mBtnDialogCallBack != null ) {
                    mBtnDialogCallBack.onClickBtnListener(BTN_CANCEL);
                    XueUpdateErrorDialog.this.cancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mBeginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mBtnDialogCallBack != null) {
                    // The dialog is already dismissed when BTN_BEGIN is delivered, the opposite
                    // order from the cancel button.
                    XueUpdateErrorDialog.this.cancel();
                    mBtnDialogCallBack.onClickBtnListener(BTN_BEGIN);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setErrorInfo(String info) {
        // When Utils.isStringEmpty reports the message empty, the fixed default failure text is
        // shown instead.
        if(!Utils.isStringEmpty(info)){
            mErrorInfo.setText(info);
        }else{
            mErrorInfo.setText("更新失败");
        }
    }



}
