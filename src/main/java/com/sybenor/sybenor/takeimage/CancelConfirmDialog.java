/*
 * A two-button dialog. Cancel only dismisses it, while confirm calls OnCloseListener and then
 * dismisses. Tapping outside also closes it without calling the listener. Views are looked up in
 * initView after setContentView, and the dialog itself is the click handler for both buttons.
 */
package com.sybenor.sybenor.takeimage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;

/**
 * 相册显示的dialog
 */

@NBSInstrumented
public class CancelConfirmDialog extends Dialog implements View.OnClickListener{
    /**
     * 上下文对象
     **/
    private Context context;
    /**
     * 确定回调
     **/
    private OnCloseListener listener;

    private TextView tvCancel, tvConfirm;

    /**
     * listener must not be null, because the confirm branch calls it without checking.
     */
    public CancelConfirmDialog(Context context, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        setCanceledOnTouchOutside(true);
        // Has to run after setContentView, since findViewById searches the layout that was just
        // set.
        initView();
    }

    /**
     * 接口回调
     */
    public interface OnCloseListener {
        /**
         * Called only from the confirm button, just before the dialog dismisses.
         */
        public void onDlgDismiss();
    }

    /**
     * 初始布局
     */
    private void initView() {
        tvCancel = (TextView) findViewById(R.id.quit_cancel);
        tvConfirm = (TextView) findViewById(R.id.quit_ok);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The instrumentation's enter and exit calls bracket the whole switch, so every click path
        // passes through both.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.quit_cancel:  // 取消
                this.dismiss();
                break;
            case R.id.quit_ok:  // 确定
                listener.onDlgDismiss();
                this.dismiss();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
