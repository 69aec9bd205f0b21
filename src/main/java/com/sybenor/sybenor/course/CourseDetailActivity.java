/*
 * Renames the list holder's extras to the argument names CourseDetailFragment reads and shows that
 * fragment as the whole screen.
 */
package com.sybenor.sybenor.course;

import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.course.fragment.CourseDetailFragment;

/**
 * 课程详情（旧版）：hosts course/fragment/CourseDetailFragment. The list holder passes
 * main_tab_course_id, parent_course_name, course_content, couponCode and course_subject; the
 * fragment reads course_id, course_subject and couponCode.
 */
public class CourseDetailActivity extends BaseFragmentActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on restore, since the restored fragment already holds its arguments.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            Bundle args = new Bundle();
            // Without extras the fragment still gets an empty bundle, so every argument it reads
            // comes back null.
            if (extras != null) {
                // main_tab_course_id becomes course_id here; parent_course_name and course_content
                // are not passed on.
                args.putString("course_id", extras.getString("main_tab_course_id"));
                args.putString("course_subject", extras.getString("course_subject"));
                args.putString("couponCode", extras.getString("couponCode"));
            }
            CourseDetailFragment fragment = new CourseDetailFragment();
            fragment.setArguments(args);
            loadFragment(android.R.id.content, fragment);
        }
    }
}
