/*
 * Returns the same environment value as EnvironmentProvider.getEnvironment; both read
 * ApiConstant.getEnv on every call.
 */
package com.sybenor.sybenor.yiqixue.util;

import com.sybenor.sybenor.constants.ApiConstant;

public class ToolUtil {

    /**
     * 服务器环境: "test", "staging" or "prod" (the selected environment, production when none is chosen).
     */
    public static String judgeType() {
        return ApiConstant.getEnv();
    }

}
