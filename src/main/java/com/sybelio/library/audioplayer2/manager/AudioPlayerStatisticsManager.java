package com.sybelio.library.audioplayer2.manager;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.logger.upload.LogHandlerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器统计类
 */
public class AudioPlayerStatisticsManager {
    //统计等级
    private static final String LEVEL = "_lv";
    //统计info等级 6
    private static final int INFO_LEVEL = 6;
    //统计error等级 3
    private static final int ERR_LEVEL = 3;
    private static final String ERROR_CODE = "err_code";
    private static final String SERVER_TYPE = "server_type";
    private static final String ETC = "etc";

    /**
     * info等级统计，内容为空
     */
    public static void onEvent(String eventId, String eventName) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
        map.put(ETC, "");
        map.put(LEVEL, INFO_LEVEL);
        LogHandlerManager.onEvent(eventId, eventName, map);
    }

    /**
     * error等级统计，带错误码和内容
     */
    public static void onEvent(String eventId, String eventName, int errorCode, String content) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
        map.put(ERROR_CODE, errorCode);
        map.put(ETC, content);
        map.put(LEVEL, ERR_LEVEL);
        LogHandlerManager.onEvent(eventId, eventName, map);
    }
}
