/*
 * Starts the about screen and puts AboutUsFragment straight into the window's content view; the
 * activity has no layout of its own.
 */
package com.sybenor.sybenor.mine.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 关于我们：hosts {@link AboutUsFragment}.
 */
public class AboutUsActivity extends BaseFragmentActivity2 {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers pass an activity context.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // a second copy is not added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, AboutUsFragment.newInstance())
                    .commit();
        }
    }
}
