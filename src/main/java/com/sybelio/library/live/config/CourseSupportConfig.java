/*
 * Stores the live room's feature, environment and log switches as plain booleans, read through
 * getters. Course-type and feature switches start on and have no setters. Environment switches
 * start off and can only be turned on. Log switches start on and can only be turned off. The HTTP
 * and socket configs read isSupportDevConfig in their own loadConfig, so any switch change must
 * come before those loads to take effect.
 */
package com.sybelio.library.live.config;

/**
 * 直播间功能与日志开关。课程类型、功能开关决定直播间支持哪些课程和互动，日志开关默认打开，
 * 由接入方通过LiveCourseGlobalConfig关闭
 */
public class CourseSupportConfig {

    // 支持的课程类型
    private boolean support1VN = true;
    private boolean support1V6 = true;
    private boolean supportOpen = true;

    // 功能
    private boolean supportConnectMic = true;
    private boolean supportAssistandUpState = true;
    private boolean supportAutoSwitchLine = true;
    private boolean supportPlaybackSwitchLine = true;
    private boolean supportPlaybackTag = true;
    private boolean supportVideoAutoTexture = true;
    private boolean supportPadConfig = true;

    // 环境
    private boolean supportPublicTestNetwork = false;
    /**
     * Read by the HTTP and socket configs' loadConfig to choose the test servers.
     */
    private boolean supportDevConfig = false;

    // 日志
    private boolean supportHttpLog = true;
    private boolean supportSocketLog = true;
    private boolean supportInjectLog = true;
    private boolean supportEventListenerLog = true;
    private boolean supportPlayerLog = true;
    /**
     * Has a getter but no disable method, so it is always on.
     */
    private boolean supportLoadingLog = true;

    /**
     * 接入方在测试环境运行时使用测试服务器
     */
    public void loadConfig() {
        // Only ever turns the switch on. Calling it again outside test mode does not turn it back
        // off.
        if (LiveCourseGlobalConfig.isTest()) {
            supportDevConfig = true;
        }
    }

    public boolean isSupport1VN() {
        return support1VN;
    }

    public boolean isSupport1V6() {
        return support1V6;
    }

    public boolean isSupportOpen() {
        return supportOpen;
    }

    public boolean isSupportConnectMic() {
        return supportConnectMic;
    }

    public boolean isSupportAssistandUpState() {
        return supportAssistandUpState;
    }

    public boolean isSupportAutoSwitchLine() {
        return supportAutoSwitchLine;
    }

    public boolean isSupportPlaybackSwitchLine() {
        return supportPlaybackSwitchLine;
    }

    public boolean isSupportPlaybackTag() {
        return supportPlaybackTag;
    }

    public boolean isSupportVideoAutoTexture() {
        return supportVideoAutoTexture;
    }

    public boolean isSupportPadConfig() {
        return supportPadConfig;
    }

    public boolean isSupportPublicTestNetwork() {
        return supportPublicTestNetwork;
    }

    public void supportPublicTestNetwork() {
        supportPublicTestNetwork = true;
    }

    public boolean isSupportDevConfig() {
        return supportDevConfig;
    }

    /**
     * Both environment switches are one-way; nothing in this class sets them back to false.
     */
    public void supportDevConfig() {
        supportDevConfig = true;
    }

    public boolean isSupportHttpLog() {
        return supportHttpLog;
    }

    public void disableSupportHttpLog() {
        supportHttpLog = false;
    }

    public boolean isSupportSocketLog() {
        return supportSocketLog;
    }

    public void disableSupportSocketLog() {
        supportSocketLog = false;
    }

    public boolean isSupportInjectLog() {
        return supportInjectLog;
    }

    public void disableSupportInjectLog() {
        supportInjectLog = false;
    }

    public boolean isSupportEventListenerLog() {
        return supportEventListenerLog;
    }

    public void disableSupportEventListenerLog() {
        supportEventListenerLog = false;
    }

    public boolean isSupportPlayerLog() {
        return supportPlayerLog;
    }

    public void disableSupportPlayerLog() {
        supportPlayerLog = false;
    }

    public boolean isSupportLoadingLog() {
        return supportLoadingLog;
    }
}
