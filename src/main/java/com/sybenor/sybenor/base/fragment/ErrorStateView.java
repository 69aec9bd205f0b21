/*
 * Shows an error or empty placeholder inside a lazily inflated stub, choosing between the two from
 * the network state each time it is made visible. StateView.setVisible inflates the stub once,
 * then onViewInflated here finds the icon, message and button views and wires the button. Each
 * later show runs onVisibilityChanged, which fills those views with text and icons from the
 * ErrorCallback listener. The errorShown flag records which variant was chosen last and feeds
 * isErrorShown. The listener must be an ErrorCallback, since every use casts it.
 */
package com.sybenor.sybenor.base.fragment;

import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.util.NetworkUtils2;

public class ErrorStateView extends StateView {

    private ImageView iconView;

    private ImageView secondaryIcon;

    private TextView messageView;

    private Button actionButton;

    /**
     * True after the last show found neither network flag set, false after any other show; hiding
     * the view leaves it unchanged.
     */
    private boolean errorShown;


    public ErrorStateView(View parentView, int stubId, int layoutId, ErrorCallback listener) {
        super(parentView, stubId, layoutId, listener);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        iconView = (ImageView) view.findViewById(R.id.error_icon);
        messageView = (TextView) view.findViewById(R.id.error_msg);
        actionButton = (Button) view.findViewById(R.id.opt_btn);
        // The button calls onRetryClick in both variants. The listener is cast without a null
        // check here, so it must be non-null once the view can be clicked.
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (errorShown) {
                    ((ErrorCallback) listener).onRetryClick();
                } else {
                    ((ErrorCallback) listener).onRetryClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public boolean isErrorShown() {
        // All three must hold, so a hidden view reports false even while errorShown is still true
        // from its last show.
        return inflatedView != null && inflatedView.getVisibility() == View.VISIBLE && errorShown;
    }

    @Override
    public void onRetry() {
        // Unlike the button handler, this path checks the listener for null first.
        super.onRetry();
        if (listener != null) {
            ((ErrorCallback) listener).onRetryClick();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // The pair's first value is read as online and its second as another accepted mode;
            // the error variant is chosen only when both are false, e.g. (false, false) gives
            // error and (false, true) gives empty.
            Pair<Boolean, Boolean> result = NetworkUtils2.getNetworkState(ObjectStore.getAppContext());
            boolean online = result.first;
            boolean legacyMode = result.second;
            // 没有网络
            if (!(online || legacyMode)) {
                errorShown = true;
                // messageView is not null-checked because onVisibilityChanged is only reached
                // through setVisible after inflation has assigned it.
                messageView.setText(((ErrorCallback) listener).getErrorMessage());
                if (iconView != null) {
                    iconView.setImageResource(getErrorIconRes());
                }
                if (secondaryIcon != null) {
                    secondaryIcon.setImageResource(R.drawable.info_list_empty);
                }
                if (actionButton != null) {
                    actionButton.setVisibility(View.VISIBLE);
                }

            } else {
                errorShown = false;
                messageView.setText(((ErrorCallback) listener).getEmptyMessage());
                if (iconView != null) {
                    iconView.setImageResource(getEmptyIconRes());
                }
                if (secondaryIcon != null) {
                    secondaryIcon.setImageResource(R.drawable.info_list_empty);
                }
                if (actionButton != null) {
                    actionButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Falls back to the shared empty-list drawable when there is no listener or it returns 0 or
     * less, e.g. getErrorIcon() returning 0 yields info_list_empty.
     */
    private int getErrorIconRes() {
        if (listener != null && ((ErrorCallback) listener).getErrorIcon() > 0) {
            return ((ErrorCallback) listener).getErrorIcon();
        }
        return R.drawable.info_list_empty;
    }

    private int getEmptyIconRes() {
        if (listener != null && ((ErrorCallback) listener).getEmptyIcon() > 0) {
            return ((ErrorCallback) listener).getEmptyIcon();
        }
        return R.drawable.info_list_empty;
    }

    /**
     * Supplies the text and icon for each variant plus the retry action; an icon id of 0 or less
     * selects the default drawable.
     */
    public interface ErrorCallback extends Listener {

        String getErrorMessage();

        String getEmptyMessage();

        int getErrorIcon();

        int getEmptyIcon();

        void onRetryClick();
    }
}
