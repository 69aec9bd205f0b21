/*
 * Center dialog that asks the student to pick a grade and hands the chosen grade number to a
 * listener. The coupon code arrives through fragment arguments and, with GradeHelper, decides
 * whether an "all" option and the close area are offered and whether the dialog may be cancelled.
 * initView builds the grade list from embedded JSON, preselects a grade and wires the close and
 * confirm buttons. Confirm only succeeds once a grade is checked.
 */
package com.sybenor.sybenor.course.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.course.helper.GradeHelper;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.widget.XueGradeView;
import com.sybenor.sybenor.widget.dialogfragment.BaseCenterDialogFragment;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description：选择年级弹窗
 */
@NBSInstrumented
public class SelectGradeDialog extends BaseCenterDialogFragment implements View.OnClickListener {
    private LinearLayout closeLayout;
    private XueGradeView gradeView;

    /**
     * Set in onAttach from the "couponCode" argument; stays null when no arguments were given.
     */
    private String couponCode;
    private OnGradeSelectedListener listener;

    public void setOnGradeSelectedListener(OnGradeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            // Same key that newInstance writes.
            couponCode = getArguments().getString("couponCode");
        }
    }

    public static SelectGradeDialog newInstance(String couponCode) {
        SelectGradeDialog fragment = new SelectGradeDialog();
        Bundle args = new Bundle();
        args.putString("couponCode", couponCode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_select_grade_dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHorizontalMargin(32.0F);
    }

    @Override
    public void initView(final View view) {
        // closeLayout must be found before getGradeItems runs two lines below, because that method
        // sets its visibility.
        closeLayout = (LinearLayout) view.findViewById(R.id.select_grade_close_layout);
        view.findViewById(R.id.select_grade_closeBtn).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        gradeView = (XueGradeView) view.findViewById(R.id.xue_grade_view);
        gradeView.setGradeItems(getGradeItems()).setCheckedGrade(GradeHelper.getGradeOrDefault(couponCode));

        //如果学员没有年级，则这个弹窗不能取消关闭
        if (!GradeHelper.hasGrade(couponCode)) {
            // Installed only when the student has no grade; returning false tells the base class
            // the dialog must not be cancelled.
            setCancelableChecker(new BaseCenterDialogFragment.CancelableChecker() {
                @Override
                public boolean isCancelable() {
                    return false;
                }
            });
        }
    }

    /**
     * 获取年级数据
     */
    private List<XueGradeView.GradeItem> getGradeItems() {
        //学员没有年级且没有优惠券代码时，不显示“全部”，也不显示关闭按钮
        boolean showAllGrade = true;
        // Example: no stored grade and a null or empty couponCode give showAllGrade false; a
        // stored grade or any non-empty code keeps it true.
        if (!GradeHelper.hasGrade(couponCode) && StringUtils2.isEmpty(couponCode)) {
            showAllGrade = false;
        }

        // Hiding the close area goes with hiding the "all" entry, so that student has to confirm a
        // real grade.
        closeLayout.setVisibility(showAllGrade ? View.VISIBLE : View.GONE);
        Gson gson = GsonUtils.getGson();
        // Relaxed JSON with unquoted keys and single-quoted strings, which Gson's lenient parsing
        // accepts; grade 0 is the "all" entry and 1 to 9 are the grades.
        String gradeJson = "[{grade:0,gradeName:'全部'},{grade:1,gradeName:'一年级'},{grade:2,gradeName:'二年级'},{" +
                "grade:3,gradeName:'三年级'},{grade:4,gradeName:'四年级'},{grade:5,gradeName:'五年级'}," +
                "{grade:6,gradeName:'六年级'},{grade:7,gradeName:'初一'},{grade:8,gradeName:'初二'},{grade:9," +
                "gradeName:'初三'}]";
        if (!showAllGrade) {
            // Same list with the grade 0 entry removed.
            gradeJson = "[{grade:1,gradeName:'一年级'},{grade:2,gradeName:'二年级'},{" +
                    "grade:3,gradeName:'三年级'},{grade:4,gradeName:'四年级'},{grade:5,gradeName:'五年级'}," +
                    "{grade:6,gradeName:'六年级'},{grade:7,gradeName:'初一'},{grade:8,gradeName:'初二'},{grade:9," +
                    "gradeName:'初三'}]";
        }

        // The anonymous TypeToken subclass keeps the generic List element type that erasure would
        // otherwise lose.
        Type type = new TypeToken<List<XueGradeView.GradeItem>>() {
        }.getType();
        return (List<XueGradeView.GradeItem>) NBSGsonInstrumentation.fromJson(gson, gradeJson, type);
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.select_grade_closeBtn:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Needs both a listener and a checked item; if either is missing the user only
                // sees the prompt toast and the dialog stays open.
                if (listener != null && gradeView.getCheckedItem() != null) {
                    listener.onGradeSelected(gradeView.getCheckedItem().grade);

                    // The event is logged only after the listener has received the grade.
                    StatsUtil.logEvent("COURSE_GRADE_ALERT_SUBMIT", true, true, false);
                    dismiss();
                } else {
                    ToastUtils.showShortToast("请选择年级");
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnGradeSelectedListener {
        void onGradeSelected(int grade);
    }
}
