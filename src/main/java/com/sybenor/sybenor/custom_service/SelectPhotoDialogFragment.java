/*
 * Shows a centered dialog that offers the photo library, the camera or cancel, reports the choice
 * to a listener, and then closes itself. The host creates it with newInstance and sets the
 * listener with setListener. initViews wires the three buttons of the layout to onClick, which
 * calls the matching callback before dismissing.
 */
package com.sybenor.sybenor.custom_service;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.dialogfragment.BaseCenterDialogFragment;

@NBSInstrumented
public class SelectPhotoDialogFragment extends BaseCenterDialogFragment implements View.OnClickListener {
    /**
     * May be null after the dialog is recreated; onClick then only dismisses.
     */
    private SelectPhotoListener listener;
    public void setListener(SelectPhotoDialogFragment.SelectPhotoListener listener) {
        this.listener = listener;
    }
    public static SelectPhotoDialogFragment newInstance() {
        // The bundle stays empty, so no option is passed in through the arguments.
        Bundle bundle = new Bundle();

        SelectPhotoDialogFragment fragment = new SelectPhotoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View root) {
        // The layout from getLayoutId must contain all three ids; otherwise findViewById returns
        // null here and setOnClickListener throws.
        root.findViewById(R.id.js_img_select_photo).setOnClickListener(this);
        root.findViewById(R.id.js_img_select_camera).setOnClickListener(this);
        root.findViewById(R.id.js_img_select_cancel).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog can only be closed through its buttons, so every exit reports one of the
        // three listener callbacks when a listener is available.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Every path out of onClick, including the early return, calls onClickEventExit to close
        // this enter call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener == null) {
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Each case calls the listener first and dismisses afterwards. A view id not listed here
        // leaves the dialog open with no callback.
        switch (v.getId()){
            case R.id.js_img_select_camera:
                listener.onCameraSelected();
                dismiss();
                break;
            case R.id.js_img_select_photo:
                listener.onPhotoSelected();
                dismiss();
                break;
            case R.id.js_img_select_cancel:
                listener.onCancel();
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_img_js;
    }

    public interface SelectPhotoListener {

        void onCameraSelected();

        void onPhotoSelected();

        void onCancel();

    }
}
