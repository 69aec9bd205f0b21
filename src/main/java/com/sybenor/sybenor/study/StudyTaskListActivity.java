/*
 * Carries a tab index and an ObjectStore key through the intent and hands both to
 * StudyTaskListFragment, which fills the content area on first creation.
 */
package com.sybenor.sybenor.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 我的任务：hosts {@link StudyTaskListFragment}. index is the tab to open (0 live, 1 homework); key is
 * the ObjectStore key of the TaskInfo the task entry hands over.
 */
public class StudyTaskListActivity extends BaseFragmentActivity2 {

    public static final String KEY_INDEX = "index";
    /**
     * The extra's name is "key", not the constant's name, so senders and readers must both go
     * through this constant.
     */
    public static final String KEY_TASK_INFO = "key";

    public static void start(Context context, int index, String key) {
        Intent intent = new Intent(context, StudyTaskListActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_TASK_INFO, key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a recreation the restored fragment keeps its own
        // arguments.
        if (savedInstanceState == null) {
            // A missing index defaults to 0, the live tab.
            int index = getIntent().getIntExtra(KEY_INDEX, 0);
            // Null when no key was passed; it goes to the fragment as is.
            String key = getIntent().getStringExtra(KEY_TASK_INFO);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, StudyTaskListFragment.newInstance(index, key))
                    .commit();
        }
    }
}
