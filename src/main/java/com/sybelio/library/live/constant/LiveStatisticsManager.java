/*
 * Sends analytics events to LogHandlerManager.onEvent, each with an "etc" payload and a fixed
 * "_lv" level of 6. onEventInfo spreads several strings into a JSON object keyed by ETC_S, while
 * the two onEvent overloads pass one raw string through unchanged.
 */
package com.sybelio.library.live.constant;

import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStatisticsManager {
    public final static String LIVE_OP_LOADED = "o_xkNBitCC"; // 进房成功
    public final static String LIVE_OP_SCREEN_ORIOINTION_SWITCH = "o_5RIaH6Ir"; // 横竖屏幕切换(etc)
    public final static String LIVE_OP_TAB_CLICKED = "o_60AAw8o5"; // 选项卡点击(etc)
    public final static String LIVE_OP_ONLY_SEE_TEACHER_CLICKED = "o_lySdJFL1"; // 仅看老师点击(etc)
    public final static String LIVE_OP_CHAT_SEND_CLICKED = "o_vPD4xdEO"; // 发言按钮点击(etc)
    public final static String LIVE_OP_VOTE_CLICKED = "o_Jcixk9wC"; // 投票点击(etc)
    public final static String live = "m_tPaX5lQp";
    public final static String LIVE_OP_WQM_A_CLICKED = "o_ZIo2hsJo"; // 微趣币点击
    public final static String LIVE_OP_WQM_A_SHOW = "o_R1K9da3T"; // 微趣币显示视图
    public final static String LIVE_OP_VOTE_SHOW = "o_ATJgJ2SH"; // 是否显示投票按钮显示视图
    public final static String LIVE_OP_ANSWER_RESULT_SHOW = "o_V1lP6mSx"; // 答题领奖显示视图
    public final static String LIVE_OP_ALL_AWARD_SHOW = "o_y73OM7S8"; // 全体领奖显示视图
    public final static String LIVE_OP_SPECIFY_AWARD_SHOW = "o_o6ievPk3"; // 指定给奖显示视图
    public final static String LIVE_OP_ALL_AWARD_CLICKED = "o_J1Qoy6Ye"; // 全体领奖点击

    private final static String ETC = "etc";

    private static final String LEVEL = "_lv";

    private static final int INFO_LEVEL = 6;
    public final static String TAB_ANSWER_NAME = "答题榜";
    public final static String TAB_RANK_NAME = "排行榜";
    public final static String TAB_STAR_NAME = "海星榜";
    public final static String TAB_CHAT_NAME = "聊天区";
    public final static String SCREEN_LANDSCAPE = "横屏";
    public final static String SCREEN_PORTRAIT = "竖屏";

    /**
     * The five entries fix both the JSON keys and how many etc values onEventInfo keeps. With etc
     * of ("a", "b") the result is {"s0":"a","s1":"b","s2":"","s3":"","s4":""}, and a sixth
     * argument would be dropped.
     */
    public final static String ETC_S[] = {"s0", "s1", "s2", "s3", "s4"};

    public static void onEventInfo(String eventCode, String eventId, String... etc) {
        final JSONObject etcJson = new JSONObject();
        try {
            int i = 0;

            // The index i is shared with the padding loop below, so that loop resumes where this
            // one stopped and all five keys end up present.
            for (; i < etc.length && i < ETC_S.length; i++) {
                etcJson.put(ETC_S[i], Utils.isStringEmpty(etc[i]) ? "" : etc[i]);
            }

            // pad the remaining slots with empty values
            for (; i < ETC_S.length; i++) {
                etcJson.put(ETC_S[i], "");
            }

            Map<String, Object> map = new HashMap<String, Object>();
            // The JSON object is serialized to a string first, so the "etc" entry has the same
            // String type as in the onEvent overloads.
            map.put(ETC, etcJson.toString());
            map.put(LEVEL, INFO_LEVEL);
            LogHandlerManager.onEvent(eventCode, eventId, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(String eventCode, String eventId) {
        // Passes an empty string, so the map still holds an "etc" entry.
        onEvent(eventCode, eventId, "");
    }

    public static void onEvent(String eventCode, String eventId, String etc) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(ETC, etc);
        map.put(LEVEL, INFO_LEVEL);
        LogHandlerManager.onEvent(eventCode, eventId, map);
    }

}
