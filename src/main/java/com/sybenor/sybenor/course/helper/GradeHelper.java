/*
 * Shows and stores the student's chosen grade, keeping two saved grades in shared preferences. One
 * is for course screens, used when source is empty, and the other is for coupon screens, used
 * otherwise. -1 marks a grade that was never saved. getGradeOrDefault maps -1 to 0, hasGrade
 * reports it as false, and clearGrades writes -1 to both.
 */
package com.sybenor.sybenor.course.helper;

import android.content.Context;
import android.widget.TextView;

import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.util.StringUtils2;

public class GradeHelper {

    /**
     * 设置年级文字，并按来源保存年级
     */
    public static void setGradeText(Context context, TextView title, TextView gradeText, int grade, String source) {
        // Grades 0 to 9 set both views to the matching string, 0 being the all-grades text. Any
        // other value leaves the views unchanged but is still saved below.
        switch (grade) {
            case 0:
                title.setText(context.getResources().getText(R.string.grade_all));
                gradeText.setText(context.getResources().getText(R.string.grade_all));
                break;
            case 1:
                title.setText(context.getResources().getText(R.string.grade_one));
                gradeText.setText(context.getResources().getText(R.string.grade_one));
                break;
            case 2:
                title.setText(context.getResources().getText(R.string.grade_two));
                gradeText.setText(context.getResources().getText(R.string.grade_two));
                break;
            case 3:
                title.setText(context.getResources().getText(R.string.grade_three));
                gradeText.setText(context.getResources().getText(R.string.grade_three));
                break;
            case 4:
                title.setText(context.getResources().getText(R.string.grade_four));
                gradeText.setText(context.getResources().getText(R.string.grade_four));
                break;
            case 5:
                title.setText(context.getResources().getText(R.string.grade_five));
                gradeText.setText(context.getResources().getText(R.string.grade_five));
                break;
            case 6:
                title.setText(context.getResources().getText(R.string.grade_six));
                gradeText.setText(context.getResources().getText(R.string.grade_six));
                break;
            case 7:
                title.setText(context.getResources().getText(R.string.grade_seven));
                gradeText.setText(context.getResources().getText(R.string.grade_seven));
                break;
            case 8:
                title.setText(context.getResources().getText(R.string.grade_eight));
                gradeText.setText(context.getResources().getText(R.string.grade_eight));
                break;
            case 9:
                title.setText(context.getResources().getText(R.string.grade_nine));
                gradeText.setText(context.getResources().getText(R.string.grade_nine));
                break;
            default:
                break;
        }

        // 根据来源保存年级
        if (StringUtils2.isEmpty(source)) {
            saveCourseGrade(grade);
        } else {
            saveCouponGrade(grade);
        }
    }

    public static void saveCourseGrade(int grade) {
        // Writes key course_student_grade_new in the file shared_preferences_set. getCourseGrade
        // reads the same key with -1 as its default.
        SharedPreferencesManager.putInt("shared_preferences_set", "course_student_grade_new", grade);
    }

    public static int getCourseGrade() {
        return SharedPreferencesManager.getInt("shared_preferences_set", "course_student_grade_new", -1);
    }

    public static void saveCouponGrade(int grade) {
        // Uses its own key, coupon_student_grade_new, in the same file, so the two grades never
        // overwrite each other.
        SharedPreferencesManager.putInt("shared_preferences_set", "coupon_student_grade_new", grade);
    }

    public static int getCouponGrade() {
        return SharedPreferencesManager.getInt("shared_preferences_set", "coupon_student_grade_new", -1);
    }

    public static int getGradeOrDefault(String source) {
        // 根据来源判断获取哪个grade
        int grade = StringUtils2.isEmpty(source) ? getCourseGrade() : getCouponGrade();
        if (grade == -1) {
            return 0;
        }
        return grade;
    }

    public static boolean hasGrade(String source) {
        // 根据来源判断获取哪个grade
        int grade = StringUtils2.isEmpty(source) ? getCourseGrade() : getCouponGrade();
        if (grade == -1) {
            return false;
        }
        return true;
    }

    public static void clearGrades() {
        // Writing -1 makes later reads match the default, so both hasGrade and getGradeOrDefault
        // treat the grades as unset.
        saveCourseGrade(-1);
        saveCouponGrade(-1);
    }
}
