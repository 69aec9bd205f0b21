/*
 * Keeps a process-wide stack of activities behind a lazily created singleton, so code can find,
 * drop or finish them and end the whole app. The list is a static field shared by all callers.
 * push adds at the top; the remove methods only take entries out of the list without finishing
 * them, while finishAll and exitApp finish them and then clear the list.
 */
package com.sybenor.sybenor.helper;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 堆栈，用于保存activity
 */

public class ActivityStack {

    private static Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {

        return SingletonHolder.INSTANCE;

    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public Activity getTopActivity() {
        if (!activities.empty()) {
            return activities.lastElement();
        } else {
            return null;
        }
    }

    public void removeTopActivity() {
        // On an empty stack, lastElement throws NoSuchElementException; nothing here checks for
        // that.
        remove(activities.lastElement());
    }

    public void remove(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activities == null) {
            return;
        }
        activities.remove(activity);
    }

    public void removeActivitiesOf(Class<?> clz) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Matches the exact runtime class, so subclasses of clz are kept; removing through the
            // iterator keeps the loop from throwing ConcurrentModificationException.
            if (activity.getClass().equals(clz)) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the oldest matching entry, since a Stack iterates from bottom to top.
     */
    public Activity findActivity(Class<?> clz) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(clz)) {
                return activity;
            }
        }
        return null;
    }

    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    public void exitApp(Context context) {
        try {
            finishAll();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            com.umeng.analytics.MobclickAgent.onKillProcess(context);
            System.gc();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private static class SingletonHolder {
        static final ActivityStack INSTANCE = new ActivityStack();
    }

}
