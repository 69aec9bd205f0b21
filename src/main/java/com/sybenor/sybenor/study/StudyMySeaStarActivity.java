/*
 * Opens the my-sea-star screen and, on first creation only, fills the content area with
 * StudyMySeaStarFragment.
 */
package com.sybenor.sybenor.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 我的海星：hosts {@link StudyMySeaStarFragment}, opened from the sea star button of the task list.
 */
public class StudyMySeaStarActivity extends BaseFragmentActivity2 {

    public static void start(Context context) {
        Intent intent = new Intent(context, StudyMySeaStarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after a recreation, since the fragment manager restores the fragment and
        // replacing would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, StudyMySeaStarFragment.newInstance())
                    .commit();
        }
    }
}
