/*
 * Offers three start overloads for the ways a course detail is opened, each packing a different
 * set of extras. onCreate then hands the whole extras bundle to CourseDetailFragment as its
 * arguments, unchanged. Key strings such as union_course_releated_id and
 * union_course_releated_statu must stay exactly as the fragment reads them, so changing one side
 * alone breaks the link.
 */
package com.sybenor.sybenor.course.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 课程详情：hosts CourseDetailFragment, which reads the extras given here as its arguments
 * (course_id, couponCode, apply_from, union_course_releated_id, union_course_releated_statu).
 */
public class CourseDetailActivity extends BaseFragmentActivity2 {

    /**
     * Only course_id is set, so the fragment sees every other argument as missing.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course_id", courseId);
        context.startActivity(intent);
    }

    /**
     * From a course list: serialNum is the coupon code the list was loaded with.
     */
    public static void start(Context context, String courseId, String name, String note, String serialNum, String subject) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("parent_course_name", name);
        intent.putExtra("course_content", note);
        intent.putExtra("couponCode", serialNum);
        intent.putExtra("course_subject", subject);
        context.startActivity(intent);
    }

    /**
     * From a union recommendation: the course of the card, the course it is bought with, where it
     * was opened from and the related course's button status.
     */
    public static void start(Context context, String courseId, String unionRelatedId, String applyFrom, int unionStatus) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("union_course_releated_id", unionRelatedId);
        intent.putExtra("apply_from", applyFrom);
        // unionStatus goes in as an int, so the fragment must read it back with getInt, not
        // getString.
        intent.putExtra("union_course_releated_statu", unionStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            CourseDetailFragment fragment = new CourseDetailFragment();
            // The intent's bundle is passed as is, so every extra set by a start overload reaches
            // the fragment; with no extras the arguments are null.
            fragment.setArguments(getIntent().getExtras());
            loadFragment(android.R.id.content, fragment);
        }
    }
}
