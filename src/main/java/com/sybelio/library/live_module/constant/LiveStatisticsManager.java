/*
 * Sends analytics events through LogHandlerManager.onEvent, and every call adds an info level of 6
 * under the _lv key. onEventInfo packs up to five string parameters into a JSON object keyed s0 to
 * s4 and sends its text under etc. onEvent instead sends a caller-supplied payload string under
 * etc unchanged.
 */
package com.sybelio.library.live_module.constant;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LiveStatisticsManager {
	//事件名称	事件标识符
	public static final String LIVE_OP_LOADED = "o_xkNBitCC";
	public static final String LIVE_OP_CHAT_SEND_CLICKED = "o_vPD4xdEO";
	public static final String LIVE_OP_ONLY_SEE_TEACHER_CLICKED = "o_lySdJFL1";
	public static final String LIVE_OP_WQM_A_SHOW = "o_R1K9da3T";
	public static final String LIVE_OP_WQM_A_CLICKED = "o_ZIo2hsJo";
	public static final String LIVE_OP_VOTE_SHOW = "o_ATJgJ2SH";
	public static final String LIVE_OP_VOTE_CLICKED = "o_Jcixk9wC";
	public static final String LIVE_OP_ALL_AWARD_SHOW = "o_y73OM7S8";
	public static final String LIVE_OP_ALL_AWARD_CLICKED = "o_J1Qoy6Ye";
	public static final String LIVE_OP_SPECIFY_AWARD_SHOW = "o_o6ievPk3";
	public static final String LIVE_OP_SCREEN_ORIOINTION_SWITCH = "o_5RIaH6Ir";
	public static final String LIVE_OP_ANSWER_RESULT_SHOW = "o_V1lP6mSx";
	public static final String LIVE_OP_TAB_CLICKED = "o_60AAw8o5";

	//直播页面 m_tPaX5lQp
	public static final String LIVE_MODULE = "m_tPaX5lQp";
	public static final String[] ETC_S = {"s0", "s1", "s2", "s3", "s4"};
	public static final String SCREEN_PORTRAIT = "竖屏";
	public static final String SCREEN_LANDSCAPE = "横屏";
	public static final String TAB_CHAT_NAME = "聊天";
	public static final String TAB_RANK_NAME = "排行榜";

	private static final int INFO_LEVEL = 6;
	private static final String LEVEL = "_lv";

	private static final String ETC = "etc";

	/**
	 * Example: params "a" and "" give s0 = a, s1 = "", and s2 to s4 = "". A sixth or later
	 * argument is dropped because the loop stops at ETC_S.length. If put throws JSONException, the
	 * trace is printed and no event is sent.
	 */
	public static void onEventInfo(String eventName, String functionCom, String... param) {
		JSONObject json_param = new JSONObject();
		try {
			int param_length = param.length;
			int className_S_length = ETC_S.length;
			for (int i = 0; i < param_length && i < className_S_length; i++) {
				json_param.put(ETC_S[i], Utils.isStringEmpty(param[i]) ? "" : param[i]);
			}

			// Pads the remaining keys so that every key from s0 to s4 is present; when five or
			// more params are given, this loop does not run.
			for (int i = param_length; i < className_S_length; i++) {
				json_param.put(ETC_S[i], "");
			}
			Map paramsMap = new HashMap();
			paramsMap.put(ETC, NBSJSONObjectInstrumentation.toString(json_param));

			// 添加日志等级
			paramsMap.put(LEVEL, INFO_LEVEL);
			LogHandlerManager.onEvent(eventName, functionCom, paramsMap);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static void onEvent(String event, String eventLabel) {
		// Delegates with an empty payload, so etc holds an empty string rather than JSON text.
		onEvent(event, eventLabel, "");
	}

	public static void onEvent(String event, String eventLabel, String payload) {
		Map paramsMap = new HashMap();
		paramsMap.put(ETC, payload);

		paramsMap.put(LEVEL, INFO_LEVEL);
		LogHandlerManager.onEvent(event, eventLabel, paramsMap);
	}
}
