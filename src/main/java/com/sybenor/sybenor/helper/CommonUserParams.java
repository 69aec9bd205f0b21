/*
 * Builds the shared user-parameter map from the logged-in profile and registers it with
 * AppBaseLayoutConfig. setAutoFlag later rewrites the isAuto entry in the map that the config
 * hands back.
 */
package com.sybenor.sybenor.helper;

import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybenor.sybenor.login.LoginManager;

import java.util.HashMap;
import java.util.Map;

public class CommonUserParams {

    public static Map<String, String> getCommonUserParams() {
        Map<String, String> params = new HashMap<String, String>();
        // When no profile exists these stay empty, so user and clazzLevel are sent as blank
        // strings while the other three keys keep their fixed values.
        String studentId = "";
        String grade = "";
        if (LoginManager.getProfile() != null) {
            studentId = String.valueOf(LoginManager.getProfile().studentId);
            grade = String.valueOf(LoginManager.getProfile().grade);
        }
        params.put("clazzLevel", grade);
        params.put("user", studentId);
        params.put("userType", "3");
        params.put("ktwelve", "PRIMARY_SCHOOL");
        params.put("isAuto", "true");
        if (!params.isEmpty()) {
            AppBaseLayoutConfig.initUserParams(params, true);
            return params;
        }
        return null;
    }

    public static void setAutoFlag(boolean autoFlag) {
        Map<String, String> params = AppBaseLayoutConfig.getUserInfoParams();
        // A null map from the config leaves the flag unchanged.
        if (params != null) {
            params.put("isAuto", String.valueOf(!autoFlag));
        }
    }
}
