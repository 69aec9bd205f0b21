/*
 * Shows a bottom sheet with a wheel of grade labels, tracks the wheel position, and on confirm
 * reports the index to a listener. The wheel callback writes selectedIndex, and the confirm
 * handler reads it. Cancel closes without reporting.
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
public class MineSelectGradeDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    private TextView cancelButton;
    private TextView confirmButton;
    private LoopView loopView;
    private OnGradeSelectedListener listener;
    /**
     * Starts at 0, which matches setInitPosition(0), so confirming without scrolling reports the
     * first entry.
     */
    private int selectedIndex;

    public void setListener(OnGradeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws.
     */
    public static MineSelectGradeDialog newInstance(List<String> list) {
        Bundle bundle = new Bundle();
        ArrayList<String> dataList = (ArrayList<String>) list;
        bundle.putStringArrayList("grade", dataList);
        MineSelectGradeDialog fragment = new MineSelectGradeDialog();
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

        // The wheel shows the strings stored under "grade" in the order given, and the reported
        // index points into that same list.
        loopView.setItems(getArguments().getStringArrayList("grade"));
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
                    // Only the position is reported, so the caller must map it back to its own
                    // grade list.
                    listener.onGradeSelected(selectedIndex);
                }
                dismiss();

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnGradeSelectedListener {
        public void onGradeSelected(int position);
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout and view ids as the gender picker.
        return R.layout.purchase_course_dialog;
    }
}
