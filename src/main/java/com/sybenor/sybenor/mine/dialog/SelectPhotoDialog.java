/*
 * Bottom dialog offering three choices: cancel, take a photo, or pick from the gallery. initViews
 * wires all three text views to this fragment's onClick. onClick passes the photo or gallery
 * choice to the PhotoSourceListener given through setListener, then dismisses in every handled
 * case. The listener is optional; with none set, those two choices only close the dialog.
 */
package com.sybenor.sybenor.mine.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.dialogfragment.BaseBottomDialogFragment;

@NBSInstrumented
public class SelectPhotoDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * Kept only as a field, not in the arguments Bundle, so a fragment that the system recreates
     * starts with it null.
     */
    private PhotoSourceListener listener;

    public void setListener(PhotoSourceListener listener) {
        this.listener = listener;
    }

    /**
     * The Bundle is empty because the dialog takes no parameters.
     */
    public static SelectPhotoDialog newInstance() {
        Bundle args = new Bundle();
        SelectPhotoDialog fragment = new SelectPhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView takePhoto = view.findViewById(R.id.tv_take_photo);
        TextView chooseFromLib = view.findViewById(R.id.tv_select_from_gallery);
        cancel.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        chooseFromLib.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The listener is called before dismiss() on both source rows, so the choice is delivered
        // even if the caller then closes or replaces UI.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_take_photo:
                if (listener != null) {
                    listener.onTakePhoto();
                }
                dismiss();
                break;
            case R.id.tv_select_from_gallery:
                if (listener != null) {
                    listener.onSelectFromGallery();
                }
                dismiss();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_photo_from_camera_gallery;
    }

    /**
     * One of these fires per click on its row; cancel fires neither.
     */
    public interface PhotoSourceListener {
        void onTakePhoto();

        void onSelectFromGallery();
    }
}
