/*
 * Adds app-level preference logic on top of BaseConfig's keys; isAppFirstRun compares the running
 * version name with the one stored in the SHARED_PREFERENCES_SET file.
 */
package com.sybenor.sybenor.constants;

import android.text.TextUtils;

import com.sybelio.config.BaseConfig;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.util.AppUtils;

/**
 * App 级别的 SharedPreferences 配置，基础库的 key 与 scheme 从 BaseConfig 继承
 * (YR_SMBLOG_SCHEME among them).
 */
public class AppPreferenceKeys extends BaseConfig {

    /**
     * 本版本是否首次运行
     *
     * True on the first call after an install or an update: the version name stored under
     * SHARED_PREFERENCES_APK_VERSION_NAME differs from the running one. The running version is
     * stored then, so later calls return false.
     */
    public static boolean isAppFirstRun() {
        String current = AppUtils.getVersionName(ContextProvider.getApplicationContext());
        String stored = SharedPreferencesManager.getString(SHARED_PREFERENCES_SET,
                SHARED_PREFERENCES_APK_VERSION_NAME, "");
        if (TextUtils.equals(current, stored)) {
            return false;
        }
        // Storing the version here makes the answer single-use: a second call in the same launch
        // already returns false, so callers that both need the answer must share one result.
        SharedPreferencesManager.putString(SHARED_PREFERENCES_SET, SHARED_PREFERENCES_APK_VERSION_NAME, current);
        return true;
    }
}
