/*
 * Shows a centred re-login dialog with one button. Pressing it opens the login screen and closes
 * the dialog, and any dismissal reports to an optional listener through onDismiss.
 */
package com.sybenor.sybenor.mine.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.widget.dialogfragment.BaseCenterDialogFragment;

@NBSInstrumented
public class LoginKickOffDialog extends BaseCenterDialogFragment implements View.OnClickListener {

    private LoginKickOffDialog.OnKickOffDismissListener listener;

    /**
     * Sets no arguments; the dialog needs no input data.
     */
    public static LoginKickOffDialog newInstance() {
        LoginKickOffDialog con = new LoginKickOffDialog();
        return con;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.quit_ok).setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onKickOffDismissed();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.quit_ok:
                // Starts the login screen before closing. dismissAllowingStateLoss lets the close
                // go through even after the host has saved its state.
                LoginRegActivity.start(getContext());
                dismissAllowingStateLoss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(LoginKickOffDialog.OnKickOffDismissListener listener) {
        this.listener = listener;
    }

    public interface OnKickOffDismissListener {
        public void onKickOffDismissed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tip_relogin;
    }
}
