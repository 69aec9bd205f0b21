/*
 * A one-message dialog. newInstance stores the message in the arguments, onCreateView binds the
 * views and shows it, and onDestroyView unbinds them again.
 */
package com.sybelio.zalrerex.library.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.R2;

/**
 * 提示弹窗: one message and a confirm button that closes it.
 */
public class AlertDialogFragment extends BaseDialogFragment {
    private static final String KEY_MESSAGE = "message";

    @BindView(R2.id.msg)
    TextView msg;

    private Unbinder unbinder;

    /**
     * The message travels in the arguments, so a dialog the framework recreates shows the same
     * text.
     */
    public static AlertDialogFragment newInstance(String message) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ht_alert_dialog_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A dialog created without newInstance has no arguments and shows empty text.
        msg.setText(getArguments() == null ? "" : getArguments().getString(KEY_MESSAGE));
        return view;
    }

    @OnClick(R2.id.confirm)
    void onDisMissClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder makes a repeated onDestroyView skip the unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
