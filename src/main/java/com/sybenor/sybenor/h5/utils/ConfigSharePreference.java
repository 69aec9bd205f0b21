package com.sybenor.sybenor.h5.utils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.h5.model.H5UrlData;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.TaskHelper;

import org.json.JSONObject;

public final class ConfigSharePreference {
    /**
     * Fetches the H5 URL config and hands the parsed result to the listener.
     */
    public void requestH5Url(final IH5Listener listener) {
        TaskHelper.execZForSDK(RequestManager.getInstance().getH5Url(), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject data) {
                // When data is null, whether from an error or an empty response, the listener is
                // never called, so callers must not wait on it.
                if (data != null) {
                    if (listener != null) {
                        try {
                            Gson gson = GsonUtils.getGson();
                            // Any parse failure is reported as a null result, so listeners must
                            // handle null.
                            H5UrlData h5UrlData = gson.fromJson(data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(data) : data.toString(), H5UrlData.class);
                            listener.result(h5UrlData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.result(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * The value is persisted per device and survives restarts until it is overwritten.
     */
    public static void updateEnvType(int envType) {
        SharedPreferencesManager.putInt(CONFIG_SHARE, ENV_KEY, envType);
    }

    public static int getEnvType() {
        // Returns 0 when nothing has been stored yet.
        return SharedPreferencesManager.getInt(CONFIG_SHARE, ENV_KEY, 0);
    }

    private static final String CONFIG_SHARE = "xue_config_share";
    private static final String ENV_KEY = "env_switch";

    public interface IH5Listener {
        void result(H5UrlData data);
    }
}
