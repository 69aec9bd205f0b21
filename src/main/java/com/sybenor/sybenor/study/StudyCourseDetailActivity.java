/*
 * Passes a course segment id through the intent to StudyCourseDetailFragment, which fills the
 * whole content area.
 */
package com.sybenor.sybenor.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 课程详情：hosts {@link StudyCourseDetailFragment} for one course segment, opened from a course row
 * of the study tab.
 */
public class StudyCourseDetailActivity extends BaseFragmentActivity2 {

    public static final String KEY_COURSE_SEGMENT_ID = "courseSegmentId";

    public static void start(Context context, long courseSegmentId) {
        Intent intent = new Intent(context, StudyCourseDetailActivity.class);
        intent.putExtra(KEY_COURSE_SEGMENT_ID, courseSegmentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; a recreated activity keeps the restored fragment and its
        // arguments.
        if (savedInstanceState == null) {
            // A missing extra yields 0, which is handed to the fragment unchanged.
            long courseSegmentId = getIntent().getLongExtra(KEY_COURSE_SEGMENT_ID, 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, StudyCourseDetailFragment.newInstance(courseSegmentId))
                    .commit();
        }
    }
}
