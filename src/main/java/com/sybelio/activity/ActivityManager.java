/*
 * Keeps the app's activities in one process-wide stack and turns the lifecycle steps reported by
 * the base activities into foreground and background notifications. onCreate and onResume move an
 * activity to the top, and onFinishOrDestroy removes it. onPause and onStop together detect the
 * moment the app leaves the screen. The stack and the callback list each have their own lock, but
 * mResumedActivity and mIsBackground are read and written without one, so these calls rely on
 * lifecycle callbacks arriving on the main thread.
 */
package com.sybelio.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理：由基类Activity的生命周期回调维护，记录前后台切换并通知Callback
 */
public class ActivityManager {

    /**
     * Created lazily by getInstance under the class lock and never reset.
     */
    private static ActivityManager sInstance;

    /**
     * Open activities, oldest at the bottom; the last element is the top activity.
     */
    private final Stack<Activity> mActivityStack = new Stack<Activity>();

    /**
     * Guarded by its own monitor; the shown code only ever adds to it.
     */
    private final List<Callback> mCallbacks = new ArrayList<Callback>();

    /**
     * The activity that is resumed right now, or null between its onPause and the next onResume.
     */
    private Activity mResumedActivity;

    /**
     * True once the app's last visible activity has stopped, until an activity resumes again.
     */
    private boolean mIsBackground = false;

    /**
     * 前后台切换回调
     */
    public interface Callback {
        /**
         * 应用从后台回到前台时，由回到前台的Activity调用
         */
        void onActivityResume(Activity activity);

        /**
         * 应用退到后台时，由最后停止的Activity调用
         */
        void onActivityPause(Activity activity);
    }

    /**
     * Static synchronized, so two threads asking at once still get the same single instance.
     */
    public synchronized static ActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityManager();
        }
        return sInstance;
    }

    private ActivityManager() {
    }

    public void registerCallback(Callback callback) {
        if (callback == null) {
            return;
        }
        synchronized (mCallbacks) {
            // contains uses equals, so a listener registered twice is still notified only once per
            // event.
            if (!mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    public void onCreate(Activity activity) {
        synchronized (mActivityStack) {
            // Removing before pushing keeps each activity in the stack at most once.
            mActivityStack.remove(activity);
            mActivityStack.push(activity);
        }
    }

    public void onResume(Activity activity) {
        synchronized (mActivityStack) {
            // The resumed activity becomes the top, even if it was brought forward from lower in
            // the stack.
            mActivityStack.remove(activity);
            mActivityStack.push(activity);
        }
        // Recorded outside the stack lock; onPause and onStop compare against it to tell a switch
        // between activities from a move to the background.
        mResumedActivity = activity;
        // mIsBackground starts false, so the first activity of a fresh launch resumes without any
        // callback. Only a return after onStop set the flag fires onActivityResume.
        if (mIsBackground) {
            mIsBackground = false;
            for (Callback callback : copyCallbacks()) {
                callback.onActivityResume(activity);
            }
        }
    }

    public void onPause(Activity activity) {
        // Compared by identity, so a late pause of an activity that is no longer the recorded one
        // cannot clear the current one.
        if (mResumedActivity == activity) {
            mResumedActivity = null;
        }
    }

    public void onStop(Activity activity) {
        // When switching between the app's own activities the next one resumes before this one
        // stops, so only a stop with no resumed activity, outside a configuration change, means
        // the app went to the background.
        if (mResumedActivity == null && !mIsBackground && !activity.isChangingConfigurations()) {
            // Set before notifying, so a later stop of another activity behind it finds the flag
            // set and fires no second onActivityPause.
            mIsBackground = true;
            for (Callback callback : copyCallbacks()) {
                callback.onActivityPause(activity);
            }
        }
    }

    /**
     * Called from both finish() and onDestroy(), so a second call for the same activity does
     * nothing.
     */
    public void onFinishOrDestroy(Activity activity) {
        synchronized (mActivityStack) {
            // Stack.remove(Object) does nothing when the activity is absent, which is what makes
            // the second of the two calls harmless.
            mActivityStack.remove(activity);
        }
        if (mResumedActivity == activity) {
            mResumedActivity = null;
        }
    }

    /**
     * 栈顶Activity，没有时返回null
     */
    public Activity getTopActivity() {
        synchronized (mActivityStack) {
            if (mActivityStack.isEmpty()) {
                return null;
            }
            // The last element pushed, which is the most recently created or resumed activity
            // still open.
            return mActivityStack.peek();
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivities() {
        List<Activity> activities;
        synchronized (mActivityStack) {
            // Copied and cleared under the lock, so the finish() calls below run without holding
            // it.
            activities = new ArrayList<Activity>(mActivityStack);
            mActivityStack.clear();
        }
        // Finished from the top down; finish() calls back into onFinishOrDestroy, which finds
        // the stack already empty.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // Skips null entries and activities already finishing, so finish() is not called twice
            // for one activity.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * A snapshot, so callbacks run outside the lock and can register more callbacks without a
     * ConcurrentModificationException.
     */
    private List<Callback> copyCallbacks() {
        synchronized (mCallbacks) {
            return new ArrayList<Callback>(mCallbacks);
        }
    }
}
