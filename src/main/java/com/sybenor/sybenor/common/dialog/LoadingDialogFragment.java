/*
 * Shows a loading dialog with an animated LoadingView and a message line. Touches outside the
 * dialog are ignored, but the back key can still cancel it. It is created through newInstance so
 * that the message is stored in the fragment arguments. onAttach reads the message back,
 * onCreateDialog builds the dialog and binds the views, and onActivityCreated, which runs later,
 * starts the animation and sets the text. On dismissal the animation stops and an optional
 * OnDismissListener is told before the base class handling runs.
 */
package com.sybenor.sybenor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.LoadingView;
import com.sybenor.sybenor.widget.dialogfragment.BaseDialogFragment;

/**
 * 通用Loading Dialog，通过 {@link LoadingDialogHelper} 显示
 */
public class LoadingDialogFragment extends BaseDialogFragment {

    private TextView messageView;
    private LoadingView loadingView;

    private String message;

    private OnDismissListener listener;

    public void setDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }

    /**
     * The message goes into the arguments bundle under "message", which is the key onAttach reads
     * back.
     */
    public static LoadingDialogFragment newInstance(String message) {

        Bundle args = new Bundle();
        args.putString("message", message);

        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            message = getArguments().getString("message");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The DialogFragment lifecycle runs onCreateDialog before onActivityCreated, so
        // messageView and loadingView are already bound here.
        startLoadingAnim();
        messageView.setText(message);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // activity is inherited from BaseDialogFragment.
        Dialog dialog = new Dialog(activity, R.style.common_loading_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        View view = activity.getLayoutInflater().inflate(R.layout.loading_progress_dialog, null);
        dialog.setContentView(view);
        bindViews(view);
        return dialog;
    }

    public void bindViews(View view) {
        messageView = (TextView) view.findViewById(R.id.loading_view_text);
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
    }

    private void startLoadingAnim() {
        loadingView.startAnimation();
    }

    private void stopLoadingAnim() {
        loadingView.stopAnimation();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The animation is stopped and the listener notified before the base class completes the
        // dismissal.
        stopLoadingAnim();
        if (listener != null) {
            listener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    public interface OnDismissListener {
        void onDismissed();
    }
}
