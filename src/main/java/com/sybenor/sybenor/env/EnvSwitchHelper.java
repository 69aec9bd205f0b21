package com.sybenor.sybenor.env;

import com.sybenor.sybenor.h5.config.H5Config;

public final class EnvSwitchHelper {
    private EnvSwitchHelper() {
    }

    /**
     * 设置当前的环境
     * @param env 具体环境
     */
    public static void setEnvironment(int env) {
        H5Config.setEnvSwitch(env);
    }

    /**
     * 返回当前的环境标识
     * @return int
     */
    public static int getEnvironment() {
        return H5Config.getEnvSwitch();
    }

    /**
     * 是否启用环境切换，当前始终为 false
     * @return 是否启用环境切换
     */
    public static boolean isEnvSwitchEnabled() {
        // Hard-coded, so callers gating on this never offer switching even though setEnvironment
        // still writes to H5Config.
        return false;
    }
}
