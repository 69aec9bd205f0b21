/*
 * Gives other code the selected server environment name by asking ApiConstant on each call, with
 * nothing cached here.
 */
package com.sybenor.sybenor.yiqixue.env;

import com.sybenor.sybenor.constants.ApiConstant;

public final class EnvironmentProvider {

    /**
     * "test", "staging" or "prod": the selected server environment, production when none is chosen.
     */
    public static String getEnvironment() {
        return ApiConstant.getEnv();
    }

    private EnvironmentProvider() {
    }

}
