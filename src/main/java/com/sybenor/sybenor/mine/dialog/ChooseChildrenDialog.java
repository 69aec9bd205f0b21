/*
 * Shows a centred dialog that lists children horizontally, lets the user mark one, and hands the
 * chosen child to a listener on confirm. newInstance packs the child list and a side margin into
 * the arguments. onActivityCreated narrows the window by that margin, and initView builds the
 * list. The item click handler records the chosen child in selectedStudent and keeps only that
 * child flagged as selected. onClick reads selectedStudent, so the tap handler must have run
 * before confirm can succeed.
 */
package com.sybenor.sybenor.mine.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.titlebar.TextSizeUtils;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.mine.adapter.ChooseChildrenListAdapter;
import com.sybenor.sybenor.mine.model.RespChooseChildList;
import com.sybenor.sybenor.search.listener.ItemClickListener;
import com.sybenor.sybenor.widget.dialogfragment.BaseCenterDialogFragment;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class ChooseChildrenDialog extends BaseCenterDialogFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView confirmButton;
    private ChooseChildrenListAdapter adapter;
    private ChooseChildrenDialog.OnChildSelectedListener listener;
    /**
     * Stays null until the first item tap, and the confirm handler uses that null to refuse to
     * close.
     */
    private RespChooseChildList.StudentModel selectedStudent;

    /**
     * The list is cast to Serializable when stored, so the runtime list class must implement it.
     * The margin is in dp and applies to each side; zero or less keeps the default dialog width.
     */
    public static ChooseChildrenDialog newInstance(List<RespChooseChildList.StudentModel> list, float margin) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putFloat("margin", margin);
        ChooseChildrenDialog chooseChildrenDialog = new ChooseChildrenDialog();
        chooseChildrenDialog.setArguments(bundle);
        return chooseChildrenDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window w = getDialog().getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            // getFloat yields 0 when the key is absent, so a missing margin falls through to the
            // default width. For example, a 1080 px screen with a 20 dp margin at 3× density gives
            // 1080 − 2·60 = 960 px.
            if (getArguments() != null && getArguments().getFloat("margin") > 0) {
                lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() - 2 * TextSizeUtils.dpToPx(context, getArguments().getFloat("margin"));
                w.setAttributes(lp);
            }
        }
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.dialog_child_recyclerview);
        confirmButton = view.findViewById(R.id.dialog_child_confirm);
        confirmButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ChooseChildrenListAdapter();
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Flags the tapped student, then clears the flag on every other student whose
                // studentId differs. Entries that share the tapped studentId keep their flag.
                selectedStudent = adapter.getStudents().get(position);
                adapter.getStudents().get(position).selected = true;

                for (RespChooseChildList.StudentModel model : adapter.getStudents()) {
                    if (selectedStudent.studentId != model.studentId) {
                        model.selected = false;
                    }
                }

                // Restyles the confirm button after a choice. The button is clickable either way;
                // only the null check in onClick guards it.
                confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                confirmButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_common));

                // A full refresh redraws every row, because any row may have lost its selected
                // flag.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        // Reads the list back from the arguments and casts it unchecked, so the stored list must
        // hold StudentModel items.
        adapter.setStudents((List<RespChooseChildList.StudentModel>) getArguments().getSerializable("list"));

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.dialog_child_confirm:
                // With no child chosen, shows a short toast asking for a choice and returns early.
                // It closes the instrumentation call itself, because the early return skips the
                // exit at the end.
                if (selectedStudent == null) {
                    ToastUtils.showShortToast("请选择一个孩子");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Without a listener, confirm only closes the dialog. The choice is delivered
                // before dismiss.
                if (listener != null) {
                    listener.onChildSelected(selectedStudent);
                }
                dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(ChooseChildrenDialog.OnChildSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_children;
    }

    /**
     * Receives the StudentModel object taken from the adapter's list, not a copy.
     */
    public interface OnChildSelectedListener {
        public void onChildSelected(RespChooseChildList.StudentModel student);
    }
}
