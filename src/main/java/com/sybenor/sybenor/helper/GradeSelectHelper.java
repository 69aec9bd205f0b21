/*
 * Holds one process-wide helper that shows a grade picker inside a fragment and turns a chosen
 * grade into a profile update for the logged-in student. The server call runs through
 * TaskExecutor. The locally stored grade changes only after a response body arrives, so the picked
 * grade and the saved grade can differ while the request is pending or when it fails.
 */
package com.sybenor.sybenor.helper;

import android.support.v4.app.Fragment;

import com.sybenor.sybenor.course.dialog.SelectGradeDialog;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.request.XueError;

import org.json.JSONObject;

public class GradeSelectHelper {
    private SelectGradeDialog gradeDialog;
    private static volatile GradeSelectHelper instance;

    private GradeSelectHelper() {
    }

    /**
     * Lazily creates the single instance; the method is synchronized so concurrent first calls
     * cannot build two.
     */
    public synchronized static GradeSelectHelper getInstance() {
        if (instance == null) {
            instance = new GradeSelectHelper();
        }
        return instance;
    }

    /**
     * Does nothing without a profile. On completion a null JSON body leaves LoginManager's grade
     * unchanged, and the xueError is not inspected.
     */
    public synchronized void updateGrade(final int grade) {
        if (LoginManager.getProfile() == null) {
            return;
        }
        TaskExecutor.submit(AppApi.getInstance().updateProfile(LoginManager.getProfile().studentId,
                grade), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError xueError, JSONObject jsonObject) {
                if (jsonObject != null) {
                    LoginManager.setGrade(grade);
                }
            }
        });
    }

    public void showGradeDialog(Fragment fragment) {
        // Records the stats event each time the picker is opened.
        StatsUtil.logEvent("COURSE_GRADE_SELECT", true, true, false);
        SelectGradeDialog dialog = SelectGradeDialog.newInstance("");
        dialog.setOnGradeSelectedListener(new SelectGradeDialog.OnGradeSelectedListener() {
            @Override
            public void onGradeSelected(int grade) {
                updateGrade(grade);
                dismissGradeDialog();
            }
        });
        dialog.show(fragment.getChildFragmentManager(), "");
    }

    public synchronized void dismissGradeDialog() {
        if (gradeDialog != null) {
            gradeDialog.dismiss();
        }
        gradeDialog = null;
    }
}
