/*
 * Lets a newly logged-in user pick a school grade and saves it as the last step of login and
 * registration. A fixed JSON list is parsed into grade items for XueGradeView. Picking an item
 * enables the confirm button and logs a click. Confirming sends the chosen grade with the
 * profile's studentId to the server. Only a non-null reply leads to storing the grade locally,
 * broadcasting a profile event and telling LoginRegActivity to finish login.
 */
package com.sybenor.sybenor.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.course.helper.GradeHelper;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.widget.XueGradeView;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 登录注册 - 选择年级
 */
@NBSInstrumented
public class LoginRegSelectGradeFragment extends LoginRegBaseFragment implements View.OnClickListener, XueGradeView.OnGradeSelectedListener {

    private View confirmButton;
    private XueGradeView gradeView;

    /**
     * Returns a bare instance; this screen reads no arguments.
     */
    public static LoginRegSelectGradeFragment initKeyboardHelper() {
        return new LoginRegSelectGradeFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_reg_select_grade_fragment;
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.login_reg_select_grade_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        gradeView = (XueGradeView) view.findViewById(R.id.xue_grade_view);
        gradeView.setGradeItems(loadGradeItems()).setOnGradeSelectedListener(this);
        // Hides the base title bar's right button on this screen.
        getRightButton().setVisibility(View.GONE);
    }

    private List<XueGradeView.GradeItem> loadGradeItems() {
        // Nine items with grade values 1 through 9; the numeric grade, not the display name, is
        // what submitGrade sends and saves.
        String gradeString = "[{grade:1,gradeName:'一年级'},{grade:2,gradeName:'二年级'},{grade:3,gradeName:'三年级'},{grade:4,gradeName:'四年级'},{grade:5,gradeName:'五年级'},{grade:6,gradeName:'六年级'},{grade:7,gradeName:'初一'},{grade:8,gradeName:'初二'},{grade:9,gradeName:'初三'}]";
        Gson gson = GsonUtils.getGson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // GradeItem objects rather than generic maps.
        Type type = new TypeToken<List<XueGradeView.GradeItem>>() {
        }.getType();
        List<XueGradeView.GradeItem> items = (List) (gson instanceof Gson
                ? NBSGsonInstrumentation.fromJson(gson, gradeString, type)
                : gson.fromJson(gradeString, type));
        return items;
    }

    @Override
    public void onGradeSelected(XueGradeView.GradeItem gradeItem) {
        // A null selection leaves the button state unchanged and logs nothing.
        if (gradeItem == null) {
            return;
        }
        confirmButton.setEnabled(true);
        logGradeClick(gradeItem, false);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_confirm) {
            submitGrade();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submitGrade() {
        // Ignores a confirm click made before the view exists or before any grade is checked.
        if (gradeView == null || gradeView.getCheckedItem() == null) {
            return;
        }
        // Captured as final so the callback saves exactly the value that was sent, even if the
        // selection changes while the request runs.
        final int grade = gradeView.getCheckedItem().grade;
        LoadingDialogHelper.show3(activity);
        TaskExecutor.submit(AppApi.getInstance().updateProfile(LoginManager.getProfile().studentId, grade), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                LoadingDialogHelper.dismiss();
                // An error with an empty message is not stopped here and falls through to the
                // null-result check below.
                if (error != null && !TextUtils.isEmpty(error.mErrorMessage)) {
                    ToastUtils.showShortToast(error.mErrorMessage);
                    return;
                }
                if (result == null) {
                    return;
                }
                // Both local saves, the profile event and LoginManager.setGrade run before
                // finishLogin(1), so later screens see the new grade.
                GradeHelper.saveCourseGrade(grade);
                GradeHelper.saveCouponGrade(grade);
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_LOGIN));
                LoginManager.setGrade(grade);
                ((LoginRegActivity) activity).finishLogin(1);
                // Logged after finishLogin for the currently checked item, with finish true so the
                // confirm event name is used.
                logGradeClick(gradeView.getCheckedItem(), true);
            }
        });
    }

    private void logGradeClick(XueGradeView.GradeItem gradeItem, boolean finish) {
        // Any exception from building or sending the analytics event is swallowed, so logging
        // cannot break selection or login.
        try {
            LinkedHashMap<String, String> selectedGradeMaps = new LinkedHashMap<>();
            selectedGradeMaps.put("grade", String.valueOf(gradeItem.grade));
            selectedGradeMaps.put("gradeName", String.valueOf(gradeItem.gradeName));
            // The finish flag picks the event name, and the grade value is also passed as the last
            // argument.
            StatsUtil.logEventWithMap(finish ? "LOGIN_REG_GRADE_OK_CLICK" : "LOGIN_REG_GRADE_CLICK", true, true, selectedGradeMaps, String.valueOf(gradeItem.grade));
        } catch (Exception e) {
            // ignore crash
        }
    }
}
