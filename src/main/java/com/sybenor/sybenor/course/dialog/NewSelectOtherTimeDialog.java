/*
 * Shows a bottom sheet listing course time segments and reports the chosen one back to the caller.
 * newInstance packs the segment list and a starting position into the fragment arguments, onAttach
 * unpacks them, and initView hands the list to the adapter. A row tap and the close icon both
 * notify the optional OnSegmentSelectedListener and then dismiss the dialog.
 */
package com.sybenor.sybenor.course.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.course.adapter.SelectOtherTimeAdapter;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.search.listener.ItemClickListener;
import com.sybenor.sybenor.widget.dialogfragment.BaseBottomDialogFragment;

import java.util.ArrayList;

/**
 * <p>
 * Package Name: com.sybenor.sybenor.course.dialog
 * Description: 选择其它时间 弹窗
 */
@NBSInstrumented
public class NewSelectOtherTimeDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * Argument keys shared by newInstance and onAttach; renaming one side alone leaves the fields
     * at null and 0.
     */
    private static final String KEY_SEGMENTS = "SegmentBean";
    private static final String KEY_SELECT_POS = "selectPos";

    private ArrayList<CourseSegmentsInfo.SegmentBean> segments;
    private int selectPos;
    private OnSegmentSelectedListener listener;
    private SelectOtherTimeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.select_other_time_new;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Arguments are read in onAttach, so segments and selectPos are filled before initView
        // builds the list; with no arguments they stay null and 0.
        if (getArguments() != null) {
            // Unchecked cast: the bundle holds whatever list newInstance stored under this key.
            segments = (ArrayList<CourseSegmentsInfo.SegmentBean>) getArguments().getSerializable(KEY_SEGMENTS);
            selectPos = getArguments().getInt(KEY_SELECT_POS);
        }
    }

    public static NewSelectOtherTimeDialog newInstance(ArrayList<CourseSegmentsInfo.SegmentBean> segments, int selectPos) {
        Bundle args = new Bundle();
        args.putInt(KEY_SELECT_POS, selectPos);
        args.putSerializable(KEY_SEGMENTS, segments);

        NewSelectOtherTimeDialog fragment = new NewSelectOtherTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SelectOtherTimeAdapter();
        adapter.setSegments(segments);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter records the tapped row first, so selectedSegment already refers to
                // it when the listener reads it; tapping row 2 reports the segment at row 2
                // together with position 2.
                adapter.selectSegment(position);
                if (listener != null) {
                    listener.onSegmentSelected(adapter.selectedSegment, position);
                }
                // A row tap always ends the dialog, with or without a listener.
                closeDialog();
            }
        });
    }

    private void closeDialog() {
        dismiss();
    }

    public void setOnSegmentSelectedListener(OnSegmentSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    // Closing reports the adapter's current selection paired with the position
                    // given to newInstance, so the caller gets its starting position back rather
                    // than a new one.
                    listener.onSegmentSelected(adapter.selectedSegment, selectPos);
                }
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(CourseSegmentsInfo.SegmentBean selectedBean, int position);
    }
}
