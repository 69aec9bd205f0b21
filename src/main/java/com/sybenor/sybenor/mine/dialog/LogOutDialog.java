/*
 * Asks the user to confirm logging out in a centred dialog with cancel and confirm buttons. Cancel
 * only closes the dialog; confirm closes it and then notifies the listener.
 */
package com.sybenor.sybenor.mine.dialog;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.dialogfragment.BaseCenterDialogFragment;

@NBSInstrumented
public class LogOutDialog extends BaseCenterDialogFragment implements View.OnClickListener {

    private OnLogOutConfirmListener listener;

    public static LogOutDialog newInstance() {
        Bundle bundle = new Bundle();
        LogOutDialog dlg = new LogOutDialog();
        // The arguments bundle is empty; it only gives the fragment a non-null arguments object.
        dlg.setArguments(bundle);
        return dlg;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.quit_cancel).setOnClickListener(this);
        view.findViewById(R.id.quit_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.quit_cancel:
                dismiss();
                break;
            case R.id.quit_ok:
                // Dismiss runs first, so the listener is called after the dismissal has been
                // requested.
                dismiss();
                // There is no null check, so setListener must be called before the dialog is
                // shown.
                listener.onConfirm();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(OnLogOutConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnLogOutConfirmListener {
        public void onConfirm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_layout;
    }
}
