/*
 * Watches activity lifecycle callbacks to tell when the app enters or leaves the foreground. It
 * keeps a session id, which is the current time in milliseconds written as a string. Each launch,
 * return to the foreground or move to the background sends a real-time log event, and the logger
 * is then flushed. When the app returns after ten or more minutes in the background, a new session
 * id is made. Nothing is tracked until initLifecycleCallbacks is called, and until then
 * isAppOnForeground returns false.
 */
package com.sybelio.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.sybelio.logger.YrLogger;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.utils.Utils;

import java.util.List;

public class ApplicationAppManager {

    private static ApplicationAppManager sApplicationAppManager;
    private Application mApplication;
    /**
     * Counts onActivityCreated calls and is never decremented, so only the very first created
     * activity starts a session and sends the launch event.
     */
    private int mIsAppCreate = 0;
    /**
     * Set true on first create and on the first start after going to the background. Cleared on
     * stop or destroy once the process is no longer the foreground process.
     */
    private boolean mIsAppOnForeground = false;
    public String mSessionId;
    public String mSessionIdTime;

    /**
     * 获取AppManager单例
     *
     * @return AppManager
     */
    public synchronized static ApplicationAppManager getInstance() {
        if (null == sApplicationAppManager) {
            sApplicationAppManager = new ApplicationAppManager();
        }
        return sApplicationAppManager;
    }

    @SuppressLint("NewApi")
    public void initLifecycleCallbacks(Application application) {
        mApplication = application;

        // registerActivityLifecycleCallbacks needs API level 14. On older devices no callbacks are
        // registered and no session tracking happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    if (mIsAppCreate == 0) {
                        mIsAppOnForeground = true; //程序创建时在前台
                        setSessionId();
                        getUpdateLogState("o_QwgkAVeb");
                    }
                    mIsAppCreate++;

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    long time = System.currentTimeMillis();
                    String sessionIdTime = getSessionIdAppStopTime();
                    if (Utils.isStringEmpty(getSessionId())) {
                        setSessionId();
                    }
                    // Only the first start after a move to the background runs this block. Later
                    // starts while already in the foreground do nothing beyond the session check
                    // above.
                    if (mIsAppOnForeground == false) {
                        // If no stop time was ever recorded, the current time is used, so the gap
                        // is zero minutes and the session is kept.
                        if (Utils.isStringEmpty(sessionIdTime)) {
                            setSessionIdAppStopTime(time + "");
                        }

                        // Integer division gives whole minutes. For example, stopped at 1,000,000
                        // ms and started at 1,650,000 ms gives 650,000 / 60,000 = 10, so a new
                        // session starts.
                        Long m = (time - Long.parseLong(getSessionIdAppStopTime())) / 60000;

                        if (m >= 10) {//超过10分钟
                            setSessionId();
                        }
                        getUpdateLogState("o_K3ONbdds");
                        mIsAppOnForeground = true;
                    }

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Asks the system for the process importance instead of counting activities,
                    // so stopping one activity while another of the app stays visible is not
                    // treated as going to the background.
                    if (!isAppOnForeground()) {
                        mIsAppOnForeground = false;
                        String time = System.currentTimeMillis() + "";
                        setSessionIdAppStopTime(time);
                        getUpdateLogState("o_JOvffwuG");
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Clears the flag the same way as onActivityStopped, but records no stop time
                    // and sends no event.
                    if (!isAppOnForeground()) {
                        mIsAppOnForeground = false;
                    }

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }
            });
        }
    }

    /**
     * application是否在前台运行
     *
     * @return
     */
    public boolean isAppOnForeground() {
        if (mApplication == null) {
            return false;
        }
        try {
            ActivityManager activityManager = (ActivityManager) mApplication
                    .getApplicationContext().getSystemService(
                            Context.ACTIVITY_SERVICE);
            String packageName = mApplication.getApplicationContext()
                    .getPackageName();
            // getRunningAppProcesses can return null. A match needs a process whose name equals
            // the package name and whose importance is IMPORTANCE_FOREGROUND. Any exception is
            // swallowed and the method returns false.
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                    .getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Sends the given state as the value of a fixed real-time event, then flushes the logger so
     * the event goes out right away.
     */
    public void getUpdateLogState(String state) {
        LogHandlerManager.onEventRealTime("m_mJOVpgSN", state);
        YrLogger.flush(null);

    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * sessionId 每次进app重新设置一个时间戳
     */
    public void setSessionId() {
        // Two calls within the same millisecond produce the same id.
        mSessionId = System.currentTimeMillis() + "";
    }

    public String getSessionIdAppStopTime() {
        return mSessionIdTime;
    }

    /**
     * sessionId 进入后台的时间
     */
    public void setSessionIdAppStopTime(String time) {
        mSessionIdTime = time;
    }

}
