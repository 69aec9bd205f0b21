/*
 * Opens the sea star detail screen and, on first creation only, fills the content area with
 * StudySeaStarDetailFragment.
 */
package com.sybenor.sybenor.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 海星明细：hosts {@link StudySeaStarDetailFragment}, opened from the "more" button of my sea stars.
 */
public class StudySeaStarDetailActivity extends BaseFragmentActivity2 {

    public static void start(Context context) {
        Intent intent = new Intent(context, StudySeaStarDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after a recreation, since the fragment manager restores the fragment and
        // replacing would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, StudySeaStarDetailFragment.newInstance())
                    .commit();
        }
    }
}
