/*
 * Drives an error view inflated through StateViewController and picks between a no-network and a
 * generic error look. When the view is shown with passError true, onViewShow asks
 * NetUtils.checkConnected for two flags and records the result in noNetwork. It then fills the
 * message and icon from either the callback's net-error pair or its common-error pair. A
 * refresh-button click and a click on the view both end in the callback's onRetryClick.
 * isShowNetworkError reports the no-network state only while the inflated view is visible.
 */
package com.sybenor.sybenor.base.fragment;

import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.utils.NetUtils;

/**
 * 网络异常处理类
 */
public class ErrorViewController extends StateViewController {

    private ImageView failedIconImageView;
    private ImageView failedTagImageView;
    private TextView errorMsgText;
    private Button refreshBtn;
    /**
     * Written only by onViewShow when passError is true, otherwise keeping the last result; read
     * by isShowNetworkError.
     */
    private boolean noNetwork;


    public interface ErrorViewCallback extends StateViewCallback {
        int getCommonErrorIcon();

        String getCommonErrorText();

        int getNetErrorIcon();

        String getNetErrorText();

        void onNetworkSettingClick();

        void onRetryClick();

        void onInitRetryContainer(View retryView);
    }

    public ErrorViewController(View rootView, int viewStub, int layoutId, ErrorViewCallback callback) {
        super(rootView, viewStub, layoutId, callback);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        failedIconImageView = (ImageView) view.findViewById(R.id.error_icon);
        errorMsgText = (TextView) view.findViewById(R.id.error_msg);
        refreshBtn = (Button) view.findViewById(R.id.refresh_btn);

        // Both network states lead to onRetryClick, and the handler sits between the NBS enter and
        // exit instrumentation calls.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (noNetwork) {
                    ((ErrorViewCallback) mCallback).onRetryClick();
                } else {
                    ((ErrorViewCallback) mCallback).onRetryClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public boolean isShowNetworkError() {
        // Returns false before the view is inflated or while it is hidden, even if noNetwork is
        // still true from an earlier show.
        return mInflatedView != null && mInflatedView.getVisibility() == View.VISIBLE && noNetwork;
    }

    @Override
    public void onViewClick() {
        super.onViewClick();
        // A null callback skips the retry without failing.
        if (mCallback != null) {
            ((ErrorViewCallback) mCallback).onRetryClick();
        }
    }

    @Override
    protected void onViewShow(boolean passError) {
        super.onViewShow(passError);
        // With passError false, only the base show runs, so the text, icons and noNetwork keep
        // their previous values.
        if (!passError) {
            return;
        }
        Pair<Boolean, Boolean> pair = NetUtils.checkConnected(ObjectStore.getContext());
        // Only when both flags are false is it a network error; for example, (false, true) or
        // (true, false) takes the common-error branch.
        if ((pair.first == false) && (pair.second == false)) {
            noNetwork = true;
            errorMsgText.setText(((ErrorViewCallback) mCallback).getNetErrorText());
            if (null != failedIconImageView) {
                failedIconImageView.setImageResource(getErrorIconNet());
            }
            if (null != failedTagImageView) {
                failedTagImageView.setImageResource(R.drawable.info_list_empty);
            }
            if (null != refreshBtn) {
                refreshBtn.setVisibility(View.VISIBLE);
            }
        } else {
            noNetwork = false;
            errorMsgText.setText(((ErrorViewCallback) mCallback).getCommonErrorText());
            if (null != failedIconImageView) {
                failedIconImageView.setImageResource(getErrorIconCommon());
            }
            if (null != failedTagImageView) {
                failedTagImageView.setImageResource(R.drawable.info_list_empty);
            }
            if (null != refreshBtn) {
                refreshBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A callback icon id of zero or less falls back to info_list_empty, and getCommonErrorIcon is
     * called twice when the id is positive.
     */
    private int getErrorIconCommon() {
        if (mCallback != null) {
            ErrorViewCallback cb = (ErrorViewCallback) mCallback;
            if (cb.getCommonErrorIcon() > 0) {
                return cb.getCommonErrorIcon();
            }
        }
        return R.drawable.info_list_empty;
    }

    /**
     * Same fallback rule as getErrorIconCommon, applied to the net-error icon.
     */
    private int getErrorIconNet() {
        if (mCallback != null) {
            ErrorViewCallback cb = (ErrorViewCallback) mCallback;
            if (cb.getNetErrorIcon() > 0) {
                return cb.getNetErrorIcon();
            }
        }
        return R.drawable.info_list_empty;
    }

}
