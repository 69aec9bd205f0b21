/*
 * Static shortcuts onto the SdkConfig singleton: setChatPageSize forwards the page size, while
 * isRunning and getIndex read its running and index fields.
 */
package com.zalrerex.sdk.config;

public class ConfigAccess {
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_PLAYBACK = 2;

    /**
     * 设置聊天每页大小
     */
    public static void setChatPageSize(int chatPageSize) {
        SdkConfig.getInstance().setChatPageSize(chatPageSize);
    }

    public static boolean isRunning() {
        return SdkConfig.getInstance().running;
    }

    public static int getIndex() {
        return SdkConfig.getInstance().index;
    }
}
