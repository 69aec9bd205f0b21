/*
 * Keeps the grade selection and the subject names for the course screens in step with shared
 * preferences. setGrade shows the grade label in two TextViews and saves the grade under the
 * coupon key or course key that CommonCourseFragment.loadNet reads back. getCurrentSubject turns a
 * subject code into a display name. It prefers the tab JSON that CommonCourseFragment caches and
 * falls back to a fixed table.
 */
package com.sybenor.sybenor.course.utils;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.model.CourseTabInfo;
import com.sybenor.sybenor.utils.Utils;

public class DealGradeUtil {
    public static void setGrade(Context context, TextView tv_grade, TextView tv_right, int grade, String couponCode) {
        // Both TextViews always get the same label; a grade outside 0 to 9 matches no case and
        // leaves their text unchanged, yet it is still saved below.
        switch (grade) {
            case 0:
                tv_grade.setText(context.getResources().getText(R.string.grade_all));
                tv_right.setText(context.getResources().getText(R.string.grade_all));
                break;
            case 1:
                tv_grade.setText(context.getResources().getText(R.string.grade_one));
                tv_right.setText(context.getResources().getText(R.string.grade_one));
                break;
            case 2:
                tv_grade.setText(context.getResources().getText(R.string.grade_two));
                tv_right.setText(context.getResources().getText(R.string.grade_two));
                break;
            case 3:
                tv_grade.setText(context.getResources().getText(R.string.grade_three));
                tv_right.setText(context.getResources().getText(R.string.grade_three));
                break;
            case 4:
                tv_grade.setText(context.getResources().getText(R.string.grade_four));
                tv_right.setText(context.getResources().getText(R.string.grade_four));
                break;
            case 5:
                tv_grade.setText(context.getResources().getText(R.string.grade_five));
                tv_right.setText(context.getResources().getText(R.string.grade_five));
                break;
            case 6:
                tv_grade.setText(context.getResources().getText(R.string.grade_six));
                tv_right.setText(context.getResources().getText(R.string.grade_six));
                break;
            case 7:
                tv_grade.setText(context.getResources().getText(R.string.grade_seven));
                tv_right.setText(context.getResources().getText(R.string.grade_seven));
                break;
            case 8:
                tv_grade.setText(context.getResources().getText(R.string.grade_eight));
                tv_right.setText(context.getResources().getText(R.string.grade_eight));
                break;
            case 9:
                tv_grade.setText(context.getResources().getText(R.string.grade_nine));
                tv_right.setText(context.getResources().getText(R.string.grade_nine));
                break;
        }
        // The key must match loadNet's choice. With an empty coupon code, grade 3 shows the
        // grade_three text and stores "3" under course_student_grade; with a coupon code, the
        // value goes to coupon_student_grade.
        if (Utils.isEmpty(couponCode)) {
            SharedPreferencesManager.putString("shared_preferences_set", "course_student_grade", "" + grade);
        } else {
            SharedPreferencesManager.putString("shared_preferences_set", "coupon_student_grade", "" + grade);
        }
    }

    public static String getCurrentSubject(String subject) {
        //如果获取的数据不为空
        if (!Utils.isEmpty(SharedPreferencesManager.getString("course_course_main", "course_course_tab", ""))) {
            Gson gson = GsonUtils.getGson();
            String stringObj = SharedPreferencesManager.getString("course_course_main", "course_course_tab", "0");
            CourseTabInfo courseTabInfo = gson.fromJson(stringObj, CourseTabInfo.class);
            if (courseTabInfo != null && courseTabInfo.subjects != null && courseTabInfo.subjects.size() > 0) {

                // Returns the name of the first entry whose code equals the given code; an empty
                // or absent entry list skips straight to the fixed table.
                for (int i = 0; i < courseTabInfo.subjects.size(); i++) {

                    //如果新的数据里面有当前code
                    if (subject.equals(courseTabInfo.subjects.get(i).code)) {

                        return courseTabInfo.subjects.get(i).name;
                    }
                }
            }
        }
        // Fixed table used when nothing cached matches; for example, "99" with no cached tab gives
        // "公开课".
        if ("0".equals(subject)) {
            return "精选";
        } else if ("1".equals(subject)) {
            return "英语";
        } else if ("2".equals(subject)) {
            return "数学";
        } else if ("3".equals(subject)) {
            return "语文";
        } else if ("4".equals(subject)) {
            return "物理";
        } else if ("5".equals(subject)) {
            return "化学";
        } else if ("6".equals(subject)) {
            return "生物";
        } else if ("99".equals(subject)) {
            return "公开课";
        }
        // Any unknown code gets the same name as code "0".
        return "精选";
    }
}
