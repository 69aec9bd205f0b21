/*
 * Runtime switches; debug mode is whatever ApiConstant.debug() reports.
 */
package com.sybenor.sybenor.constants;

/**
 * 运行配置
 */
public final class Config {

    private Config() {
    }

    /**
     * 调试模式：测试或预发环境
     */
    public static boolean isDebugMode() {
        return ApiConstant.debug();
    }
}
