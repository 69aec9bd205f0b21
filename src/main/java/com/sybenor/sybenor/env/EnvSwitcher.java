/*
 * Static access to the runtime environment: reads the env name from ApiConstant, stores or reads
 * an env type through ConfigSharePreference, and reports switching as disabled.
 */
package com.sybenor.sybenor.env;

import com.sybenor.sybenor.constants.ApiConstant;
import com.sybenor.sybenor.h5.utils.ConfigSharePreference;

public final class EnvSwitcher {
    public static boolean canSwitchEnv() {
        return false;
    }

    private EnvSwitcher() {
    }

    public static String getEnv() {
        return ApiConstant.getEnv();
    }

    public static void updateEnvType(int envType) {
        ConfigSharePreference.updateEnvType(envType);
    }

    public static int getEnvType() {
        return ConfigSharePreference.getEnvType();
    }

}
