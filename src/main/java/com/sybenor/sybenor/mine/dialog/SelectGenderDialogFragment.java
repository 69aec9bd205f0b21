/*
 * Shows a bottom sheet with a wheel of gender labels and reports the chosen index to a listener on
 * confirm. The wheel callback keeps selectedIndex, which the confirm handler reads. Cancel closes
 * without reporting.
 */
package com.sybenor.sybenor.mine.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.loopview.LoopView;
import com.sybenor.sybenor.common.loopview.OnItemSelectedListener;
import com.sybenor.sybenor.widget.dialogfragment.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectGenderDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener {

    private TextView cancelButton;
    private TextView confirmButton;
    private LoopView loopView;
    private OnGenderSelectedListener listener;
    /**
     * Starts at 0 to match setInitPosition(0), so confirming without scrolling reports the first
     * label.
     */
    private int selectedIndex;

    public void setListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The list is cast to ArrayList, so passing another List type throws at this point.
     */
    public static SelectGenderDialogFragment newInstance(List<String> list) {
        Bundle bundle = new Bundle();
        ArrayList<String> dataList = (ArrayList<String>) list;
        bundle.putStringArrayList("genderList", dataList);
        SelectGenderDialogFragment fragment = new SelectGenderDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        cancelButton = (TextView) view.findViewById(R.id.tv_btn_calcel);
        confirmButton = (TextView) view.findViewById(R.id.tv_btn_confirm);
        loopView = (LoopView) view.findViewById(R.id.wv_purchase_course);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The labels are read from "genderList", and the reported position indexes into that
        // caller-supplied list.
        loopView.setItems(getArguments().getStringArrayList("genderList"));
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });
        loopView.setInitPosition(0);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_btn_calcel:
                dismiss();
                break;
            case R.id.tv_btn_confirm:
                if (listener != null) {
                    // Only the index is reported, and without a listener confirm just closes the
                    // dialog.
                    listener.onGenderSelected(selectedIndex);
                }
                dismiss();

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnGenderSelectedListener {
        public void onGenderSelected(int position);
    }

    @Override
    public int getLayoutId() {
        // Reuses the grade picker's layout, so the view ids in initView are that layout's ids.
        return R.layout.purchase_course_dialog;
    }
}
