/*
 * Wraps ARouter's setup and field injection in static calls that catch and print any Exception
 * instead of letting it reach the caller. init has to run before inject. If init fails, the
 * failure is only logged, and later inject calls then fail and are logged the same way.
 */
package com.sybenor.sybenor.arouter;

import android.app.Activity;
import android.app.Application;

import com.sybenor.sybenor.constants.AppPreferenceKeys;

/**
 * arouter辅助类
 */
public class ARouterHelper {

    public static void init(Application application) {
        try {
            //首次运行时在初始化前进行额外配置
            if (AppPreferenceKeys.isAppFirstRun()) {
                // These three calls run only on the first launch and must come before
                // ARouter.init(application) below.
                com.alibaba.android.arouter.launcher.ARouter.openLog();
                com.alibaba.android.arouter.launcher.ARouter.openDebug();
                com.alibaba.android.arouter.launcher.ARouter.printStackTrace();
            }
            com.alibaba.android.arouter.launcher.ARouter.init(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to ARouter's inject for the given activity, which fills its autowired fields.
     */
    public static void inject(Activity activity) {
        try {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
