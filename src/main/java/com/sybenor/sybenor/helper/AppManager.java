/*
 * Keeps one process-wide stack of activities behind a single instance. Callers register an
 * activity, ask for the most recent one still registered, and finish one, which also takes it off
 * the stack. The stack is static, so entries stay referenced until finishActivity removes them.
 */
package com.sybenor.sybenor.helper;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 管理类：BaseFragmentActivity2 在创建时加入、销毁时移除，currentActivity 为最后加入的
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<>();

    private static final AppManager INSTANCE = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Duplicates are not checked, so an activity added twice stays listed after one
        // finishActivity call.
        activityStack.add(activity);
    }

    /**
     * The last added activity still registered, or null when none is.
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * Removes the activity and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Stack.remove drops only the first matching entry. An activity that was never added is
        // still finished.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
