/*
 * Wraps a ViewStub that is inflated on first demand and then shown or hidden by toggling its
 * visibility. setVisible(true) inflates the stub once and calls onViewInflated, which passes the
 * view to the Listener; every later setVisible call sets visibility and then calls
 * onVisibilityChanged for subclasses. showEmptyState changes the text and image of the inflated
 * layout for a numbered empty case and, for one case, wires a second button to the listener's
 * onEmptyAction.
 */
package com.sybenor.sybenor.base.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybenor.sybenor.R;

public class StateView {

    /**
     * Null until the first successful inflation and never reset afterwards, so the stub is
     * inflated at most once.
     */
    protected View inflatedView;

    private View parentView;

    private int stubId;

    private int layoutId;

    protected Listener listener;
    private ImageView imageView;
    private TextView retryButton;

    public StateView(View parentView, int stubId, int layoutId, Listener listener) {
        this.parentView = parentView;
        this.stubId = stubId;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public void setVisible(boolean visible) {
        // Inflation happens only on a show request with a stub id above 0; setVisible(false)
        // before any show does nothing. The inflatedView check matters because an inflated
        // ViewStub is removed from the hierarchy and a second lookup would not find it.
        if (visible && inflatedView == null && parentView != null && stubId > 0) {
            ViewStub viewStub = (ViewStub) parentView.findViewById(stubId);
            if (layoutId > 0 && viewStub != null) {
                viewStub.setLayoutResource(layoutId);
                inflatedView = viewStub.inflate();
                onViewInflated(inflatedView);
            }
        }
        if (inflatedView != null) {
            // Visibility is set before the hook runs so subclasses calling isVisible already see
            // the new state; the hook runs on every call, including a repeat of the same value.
            inflatedView.setVisibility(visible ? View.VISIBLE : View.GONE);
            onVisibilityChanged(visible);
        }
    }

    public boolean isVisible() {
        return inflatedView != null && inflatedView.getVisibility() == View.VISIBLE;
    }

    /**
     * Forwards the inflated view so the owner can look up its own views in the layout.
     */
    protected void onViewInflated(View view) {
        if (listener != null) {
            listener.onViewInflated(view);
        }
    }

    protected void onVisibilityChanged(boolean visible) {

    }

    public void onRetry() {

    }

    /**
     * 0 无原因 1 没有订单 2搜索无结果
     */
    public void showEmptyState(int type) {
        // Views are looked up on each call. If nothing is inflated yet, the null access is caught
        // below and the call does nothing. Types 1 to 5 each set a message and image, using
        // retry_btn as the text holder; 0 or any other value leaves the layout unchanged.
        String msg;
        try {
            retryButton = (TextView) inflatedView.findViewById(R.id.retry_btn);
            imageView = (ImageView) inflatedView.findViewById(R.id.image_content);
            if (imageView == null || retryButton == null) {
                return;
            }
            if (type == 1) {
                msg = "还没有订单哦~";
                retryButton.setText(msg);
                imageView.setImageResource(R.drawable.yqx_group_list_empty);
            } else if (type == 2) {
                msg = "暂时没有找到相关信息";
                retryButton.setText(msg);
                imageView.setImageResource(R.drawable.yqx_no_search);
            } else if (type == 3) {
                msg = "还没有优惠券哦";
                retryButton.setText(msg);
                imageView.setImageResource(R.drawable.yqx_coupon_empty);
            } else if (type == 4) {
                msg = "暂无课程";
                retryButton.setText(msg);
                imageView.setImageResource(R.drawable.study_course_no_data);
            } else if (type == 5) {
                msg = "还没有消息哦，去看看课程吧~";
                retryButton.setText(msg);
                imageView.setImageResource(R.drawable.message_empty_list);
                TextView tvButton = (TextView) inflatedView.findViewById(R.id.empty_another_btn);
                // No null check here: if the layout lacks empty_another_btn, the exception is
                // caught below after the text and image are already set.
                tvButton.setVisibility(View.VISIBLE);
                tvButton.setText("去选课");
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (listener != null) {
                            listener.onEmptyAction();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } catch (Exception e) {
            //界面还没加载自动异常，处理一下.
        }
    }

    public interface Listener {

        void onEmptyAction();

        void onViewInflated(View view);

    }
}
