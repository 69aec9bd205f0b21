/*
 * Opens the course calendar screen and, on first creation only, fills the content area with
 * StudyCourseCalendarFragment.
 */
package com.sybenor.sybenor.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 课程日历：hosts {@link StudyCourseCalendarFragment}, opened from the calendar entry of the study
 * tab's course head.
 */
public class StudyCourseCalendarActivity extends BaseFragmentActivity2 {

    public static void launch(Context context) {
        Intent intent = new Intent(context, StudyCourseCalendarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after a recreation, since the restored fragment is already attached and
        // replacing it would build a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, StudyCourseCalendarFragment.newInstance())
                    .commit();
        }
    }
}
