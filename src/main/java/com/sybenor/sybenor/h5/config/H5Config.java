/*
 * Fetches the H5 page addresses from the server and hands them to a callback, and stores two debug
 * switches, an environment mode and a log flag, in the "xue_config_share" preferences file through
 * SharedPreferencesManager. The fetch is fire-and-forget: the subscription is not kept, and the
 * callback runs only for a response without an error.
 */
package com.sybenor.sybenor.h5.config;

import android.annotation.SuppressLint;

import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.h5.model.H5UrlData;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.body.RespBody;

import io.reactivex.functions.Consumer;

public final class H5Config {

    private static final String SHARED_PREFS_NAME = "xue_config_share";

    private static final String ENV_SWITCH_KEY = "env_switch";

    private static final String LOG_SWITCH_KEY = "log_switch";

    // 获取所有h5的地址
    @SuppressLint("CheckResult")
    public static void fetchH5Urls(final H5UrlCallback callback) {
        AppApi.getInstance().fetchH5Urls()
                .subscribe(new Consumer<RespBody<XueError, H5UrlData>>() {
                    @Override
                    public void accept(RespBody<XueError, H5UrlData> resp) throws Exception {
                        // A response carrying an error is dropped silently, so the callback never
                        // hears of the failure.
                        if (resp.error != null) {
                            return;
                        }
                        if (callback == null) {
                            return;
                        }
                        callback.onUrlsLoaded(resp.result);
                    }
                });
    }


    /**
     * The mode is stored as given; getEnvSwitch returns 0 until a value has been set.
     */
    public static void setEnvSwitch(int mode) {
        SharedPreferencesManager.putInt(SHARED_PREFS_NAME, ENV_SWITCH_KEY, mode);
    }

    public static int getEnvSwitch() {
        return SharedPreferencesManager.getInt(SHARED_PREFS_NAME, ENV_SWITCH_KEY, 0);
    }

    public static void setLogSwitch(boolean isLogOn) {
        SharedPreferencesManager.putBoolean(SHARED_PREFS_NAME, LOG_SWITCH_KEY, isLogOn);
    }

    public static boolean isLogSwitch() {
        // Defaults to false when nothing has been stored.
        return SharedPreferencesManager.getBoolean(SHARED_PREFS_NAME, LOG_SWITCH_KEY, false);
    }

    public interface H5UrlCallback {
        void onUrlsLoaded(H5UrlData data);
    }
}
