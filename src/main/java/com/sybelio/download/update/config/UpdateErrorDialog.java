/*
 * A low-priority dialog that cannot be dismissed by touching outside it. It shows an update error
 * message with two buttons and reports the chosen button to OnClickBtnDialogListener. The views
 * are looked up only when onCreate runs initView. So setErrorInfo must be called after the dialog
 * has been created, or mErrorInfo is still null.
 */
package com.sybelio.download.update.config;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.framework.R;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

import java.io.File;

public class UpdateErrorDialog extends BaseDialog {
    /**
     * Values passed as which to onClickBtnListener: BTN_BEGIN for the positive button, BTN_CANCEL
     * for the negative one.
     */
    public static final int BTN_BEGIN = 0;
    public static final int BTN_CANCEL = 1;

    /** 按钮区域的点击回调接口 */
    private OnClickBtnDialogListener mBtnDialogCallBack;
    /** 提示信息 **/
    protected TextView mErrorInfo;
    /** 根视图 */
    protected View mRootView;
    /** 取消按钮 */
    protected TextView mCancelBtn;
    /** 确定按钮 */
    protected TextView mBeginBtn;
    /** 更新包的URL **/
    private String mDownApkUrl;
    
    private File mFile;
    
    public void setBtnDialogCallBack(OnClickBtnDialogListener mBtnDialogCallBack) {
        this.mBtnDialogCallBack = mBtnDialogCallBack;
    }
    
    public UpdateErrorDialog(Context context) {
        super(context, DialogPriority.LOW);
        // 禁止点击ELF弹框以外的区域取消弹框
        setCancelable(false);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framework_update_error_dialog);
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
                // Without a registered listener the click does nothing, not even close the dialog.
                // Here the listener is told first and the dialog closed afterwards.
                if (mBtnDialogCallBack != null) {
                    mBtnDialogCallBack.onClickBtnListener(BTN_CANCEL);
                    UpdateErrorDialog.this.cancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mBeginBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Opposite order from the cancel button: the dialog is closed before the listener
                // runs, and again only when a listener is set.
                if (mBtnDialogCallBack != null) {
                    UpdateErrorDialog.this.cancel();
                    mBtnDialogCallBack.onClickBtnListener(BTN_BEGIN);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
    
    public void setErrorInfo(String error){
        // Null or empty text falls back to a fixed failure message.
        if(!Utils.isStringEmpty(error)){
            mErrorInfo.setText(error);
        }else{
            mErrorInfo.setText("更新失败");
        }
    }

    public interface OnClickBtnDialogListener {

        void onClickBtnListener(int which);

    }
}
