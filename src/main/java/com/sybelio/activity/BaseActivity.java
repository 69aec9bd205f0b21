/*
 * Every activity that extends this class reports each lifecycle step to the shared
 * ActivityManager, which keeps the stack and the foreground state. Each activity also gets a
 * logger tagged with its concrete class name.
 */
package com.sybelio.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sybelio.logger.YrLogger;

/**
 * Activity基类：把生命周期报给ActivityManager，维护Activity栈和前后台状态
 */
public class BaseActivity extends Activity {

    /**
     * Resolved once, when the class loads; every subclass instance reports to this same manager.
     */
    private static ActivityManager sManager = ActivityManager.getInstance();

    protected YrLogger mYrLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reported after super.onCreate, so the new activity is on the stack from creation even
        // before it resumes.
        sManager.onCreate(this);
        mYrLogger = new YrLogger(getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        sManager.onResume(this);
    }

    @Override
    protected void onPause() {
        // Reported before super.onPause, so the resumed slot is already cleared when the next
        // activity resumes.
        sManager.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reported after super.onStop; by then any activity the user switched to has already
        // resumed, which the manager relies on.
        sManager.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // Both onDestroy and finish notify the manager; the second call finds nothing to remove.
        sManager.onFinishOrDestroy(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Removal is reported as soon as finishing starts, so getTopActivity stops returning this
        // activity before onDestroy runs.
        sManager.onFinishOrDestroy(this);
        super.finish();
    }
}
