/*
 * Bottom-aligned, full-width dialog that shows the names of the given segments on a scrolling
 * wheel. The constructor keeps the list and the listener, and onCreate sizes the window and builds
 * the views. Confirm reports the wheel's selected item to the listener and closes. Cancel, or a
 * touch outside, closes without calling the listener.
 */
package com.sybenor.sybenor.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.loopview.LoopView;
import com.sybenor.sybenor.model.CourseSegmentsInfo;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectOtherTimeDialog extends Dialog implements View.OnClickListener {
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private Context context;
    private LoopView mPurchaseWheel;
    private ArrayList<CourseSegmentsInfo.SegmentBean> mList;

    /**
     * The listener is required, because confirm calls it directly.
     */
    public SelectOtherTimeDialog(@NonNull Context context, ArrayList<CourseSegmentsInfo.SegmentBean> mList, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.mList = mList;
    }


    public interface OnCloseListener {
        void onDlgDismiss(int mPositon);
    }

    private OnCloseListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_course_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and wrap-content height, together with bottom gravity, make the dialog sit as
        // a strip along the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        mBtnCancel = (TextView) findViewById(R.id.tv_btn_calcel);
        mBtnConfirm = (TextView) findViewById(R.id.tv_btn_confirm);
        mPurchaseWheel = (LoopView) findViewById(R.id.wv_purchase_course);
        List<String> list = new ArrayList<String>();
        // Names are added in list order, so wheel entry n shows mList.get(n).name.
        for (int i = 0; i < mList.size(); i++) {
            list.add(mList.get(i).name);
        }
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mPurchaseWheel.setItems(list);

        // The wheel starts on the first name.
        mPurchaseWheel.setInitPosition(0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_calcel:
                dismiss();
                break;
            case R.id.tv_btn_confirm:
                // getSelectedItem from the wheel is passed on as the int position the listener
                // expects, and then the dialog closes.
                listener.onDlgDismiss(mPurchaseWheel.getSelectedItem());
                dismiss();
                break;
        }
    }
}
