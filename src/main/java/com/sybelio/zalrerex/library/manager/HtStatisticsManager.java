/*
 * Sends statistics events to LogHandlerManager. It packs up to five custom values into a JSON
 * string under the key etc, alongside a fixed info level.
 */
package com.sybelio.zalrerex.library.manager;

import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * About:数据统计
 */
public class HtStatisticsManager {

    private static final int INFO_LEVEL = 6;
    private static final String LEVEL = "_lv";

    /**
     * These are the JSON keys for the custom values, filled in order, and their count caps how
     * many values an event carries.
     */
    public static final String[] ETC_S = {"s0", "s1", "s2", "s3", "s4"};

    public static final String M_LIVE_ZALREREX = "m_EXxXlXbF";
    public static final String M_LIVE_ZALREREX_COURSE = "m_kUjlHnIL"; // 直播课程
    public static final String OP_PAGE_LOADED = "o_eWHG1BCq"; // 操作页面加载
    public static final String OP_PAGE_EXIT = "o_OgOskxtQ"; // 操作离开页面
    public static final String OP_BUY_COURSE_BTN_CLICK = "o_5wY9lq2h"; // 操作立即购买点击
    public static final String OP_FULL_SCREEN_BTN_CLICK = "o_KLfaEW78"; // 操作全屏按钮点击

    /**
     * 不含定义key的统计
     *
     * @param groupId 主键id：P_OSXhho7N
     * @param itemId  统计点：o_k0Yqrbzq
     * @param values  自定义数据(最多支持5个参数)
     */
    public static void onEventInfo(String groupId, String itemId, String... values) {
        JSONObject jsonObject = new JSONObject();
        try {
            int itemSize = values.length;
            int withNullKeySize = ETC_S.length;
            // Values are copied by position, so empty entries become "" and any value after the
            // fifth is dropped.
            for (int i = 0; i < itemSize && i < withNullKeySize; i++) {
                jsonObject.put(ETC_S[i], Utils.isStringEmpty(values[i]) ? "" : values[i]);
            }

            // Missing keys are padded with "" so every sent event has all five keys. For example,
            // two values fill s0 and s1, and s2 to s4 are left empty.
            if (itemSize < withNullKeySize) {
                for (int i = itemSize; i < withNullKeySize; i++) {
                    jsonObject.put(ETC_S[i], "");
                }
            }

            Map<String, Object> etcMap = new HashMap<>();
            etcMap.put("etc", jsonObject.toString());
            etcMap.put(LEVEL, INFO_LEVEL);
            // The map carries the JSON as text plus level 6 under "_lv".
            LogHandlerManager.onEvent(groupId, itemId, etcMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
