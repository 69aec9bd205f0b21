/*
 * The order and the two install flags travel in the arguments bundle, so they survive recreation,
 * while the listener is a plain field that the caller sets after newInstance. initView fills in
 * the course name and price and hides each pay row whose app is missing. onClick maps the tapped
 * row to a choice constant, and choose closes the dialog before telling the listener.
 */
package com.sybenor.sybenor.order.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.model.MyOrderInfo;
import com.sybenor.sybenor.widget.dialogfragment.BaseBottomDialogFragment;

/**
 * Bottom dialog to choose how an order is paid. Only the apps that are installed are offered; the
 * choice goes to the listener (1 Alipay, 0 WeChat) and the dialog closes. Nothing is paid here.
 */
@NBSInstrumented
public class OrderPayDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * Choice codes handed to onPayChoice; listeners compare against these values, not against the
     * row view ids.
     */
    public static final int PAY_CHOICE_WECHAT = 0;
    public static final int PAY_CHOICE_ALIPAY = 1;

    private static final String KEY_ORDER = "order";
    private static final String KEY_WX_INSTALLED = "wx_installed";
    private static final String KEY_ALI_INSTALLED = "ali_installed";

    /**
     * Not kept in the arguments, so after recreation it stays null until the caller sets it again,
     * and a tap on a pay row then only closes the dialog.
     */
    private OnPayChoiceListener onPayChoiceListener;

    public static OrderPayDialogFragment newInstance(MyOrderInfo.Order order, boolean wxInstalled, boolean aliInstalled) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ORDER, order);
        bundle.putBoolean(KEY_WX_INSTALLED, wxInstalled);
        bundle.putBoolean(KEY_ALI_INSTALLED, aliInstalled);
        OrderPayDialogFragment fragment = new OrderPayDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnPayChoiceListener(OnPayChoiceListener onPayChoiceListener) {
        this.onPayChoiceListener = onPayChoiceListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_pay_dialog;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        MyOrderInfo.Order order = (MyOrderInfo.Order) args.getSerializable(KEY_ORDER);

        TextView courseNameView = (TextView) view.findViewById(R.id.order_pay_course_name);
        TextView priceView = (TextView) view.findViewById(R.id.order_pay_price);
        // Without an order the name and price views keep whatever text the layout gives them.
        if (order != null) {
            courseNameView.setText(order.courseName);
            priceView.setText(order.price);
        }

        View weChatView = view.findViewById(R.id.order_pay_wechat);
        View aliPayView = view.findViewById(R.id.order_pay_alipay);
        // getBoolean falls back to false, so a missing flag hides its row; with both flags false
        // only the cancel button is left to tap.
        weChatView.setVisibility(args.getBoolean(KEY_WX_INSTALLED) ? View.VISIBLE : View.GONE);
        aliPayView.setVisibility(args.getBoolean(KEY_ALI_INSTALLED) ? View.VISIBLE : View.GONE);
        weChatView.setOnClickListener(this);
        aliPayView.setOnClickListener(this);
        view.findViewById(R.id.order_pay_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the switch for the NBS click instrumentation, so a
        // return added in between would skip the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.order_pay_wechat:
                choose(PAY_CHOICE_WECHAT);
                break;
            case R.id.order_pay_alipay:
                choose(PAY_CHOICE_ALIPAY);
                break;
            // Cancel closes the dialog without calling the listener, so the caller receives no
            // choice at all.
            case R.id.order_pay_cancel:
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void choose(int choice) {
        // The dialog is dismissed first, so it is already closing when the listener starts the
        // payment.
        dismiss();
        if (onPayChoiceListener != null) {
            onPayChoiceListener.onPayChoice(choice);
        }
    }

    public interface OnPayChoiceListener {
        void onPayChoice(int choice);
    }
}
