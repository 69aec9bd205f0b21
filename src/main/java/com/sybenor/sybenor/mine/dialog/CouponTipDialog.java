/*
 * Shows a centred notice with a text passed at creation and a single confirm button that calls a
 * listener and closes. The cancel button is hidden in initView, so confirm is the visible action.
 */
package com.sybenor.sybenor.mine.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.dialogfragment.BaseCenterDialogFragment;

@NBSInstrumented
public class CouponTipDialog extends BaseCenterDialogFragment implements View.OnClickListener {

    private TextView cancelButton;
    private TextView okButton;
    private OnCouponConfirmListener listener;
    private TextView useMarkView;

    /**
     * Stores the text under "use_mark", and initView reads it back from there.
     */
    public static CouponTipDialog newInstance(String useMark) {
        Bundle bundle = new Bundle();
        CouponTipDialog con = new CouponTipDialog();
        bundle.putString("use_mark", useMark);
        con.setArguments(bundle);
        return con;
    }

    @Override
    public void initView(View view) {
        cancelButton = (TextView) view.findViewById(R.id.quit_cancel);
        okButton = (TextView) view.findViewById(R.id.quit_ok);
        useMarkView = (TextView) view.findViewById(R.id.use_mark);
        // String.valueOf on the raw argument shows the text "null" if the key is missing.
        useMarkView.setText(String.valueOf(getArguments().get("use_mark")));
        // The cancel button is hidden and has no click listener, so the quit_cancel case in
        // onClick is not reached from this layout.
        cancelButton.setVisibility(View.GONE);
        okButton.setOnClickListener(this);
        okButton.setTextColor(getContext().getResources().getColor(R.color.parent_grow_reward_red_color));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.quit_cancel:
                dismiss();
                break;
            case R.id.quit_ok:
                // The listener is called without a null check, so setListener must run before the
                // user can press confirm. The callback runs before the dialog closes.
                listener.onConfirm();
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(OnCouponConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnCouponConfirmListener {
        public void onConfirm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coupon_tip;
    }
}
