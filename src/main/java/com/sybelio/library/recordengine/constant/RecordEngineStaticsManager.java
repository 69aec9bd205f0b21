/*
 * Wraps the log uploader for recording events. Each method builds a map holding the app server
 * type plus a level or info field, then hands it to LogHandlerManager with the given event id and
 * name. onEventInfo spreads up to five strings into a JSON object under keys s0 to s4 and sends
 * that object as the etc field. The onEvent overloads send a caller-supplied etc string, either at
 * info level 6 or, with an error code, at level 3. onEventByInfo merges an optional caller map
 * with the info text instead of a level.
 */
package com.sybelio.library.recordengine.constant;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计类
 */
@NBSInstrumented
public class RecordEngineStaticsManager {

	/**模块id 自定义服务器引擎和识别统计部分*/
	public static final String MODULE_RECORD = "recording_component";
	/**录音结构化监控*/
	public static final String MODULE_RECORDING = "m_sBTtoJFw";
	/**
	 * MODULE_RECORD_MIX and MODULE_RECORD_SELF hold the same value, so events from the two share
	 * one module id.
	 */
	public static final String MODULE_RECORD_MIX = "record";
	public static final String MODULE_RECORD_SELF = "record";
	/**统计时使用*/
	public static final String OPERATION_RECORD_TYPE = "recording_type";
	/**评测时录音类型*
	 *   为0 未知，1 录音成功， 2 录音中没有写入内存， 3 录音的数据写入内存中，
	 *   4 录音的数据写入文件操作失败，5 录音读取adb (Android Debug Bridge)异常，
	 *   sdcard的内存不足，6 生成文件的时候，sdcard的内存不足
	 *   7 sd卡不存在
	 *   规则定义，如果1成功，2<3<4<5<6<7 */
	public static final String OPERATION_RECORD_SCORE_TYPE = "record_score_type";
	public static final String OP_RECORD_ERROR = "op_record_error";
	public static final String OP_RECORD_WRITE_MEMORY = "op_write_memeory";
	public static final String OP_RECORD_MEMORY_ERROR = "op_record_memory_error";
	public static final String OP_RECORD_WRITE_FILE_ERROR = "op_write_file_error";
	/**
	 * 模块评分原因，  等于1是评测成功， 0是录音未写入
	 */
	public static final String OPERATION_SCORE_SUCCESS = "success";  
	public static final String OPERATION_SCORE_ERROR = "record_error";
	
	public static final String OP_SERVERSCORE_TYPE = "serverscore_type";
	//统计等级
	private static final String LEVEL = "_lv";
	//统计info
	private static final String INFO = "info";
	//统计info等级 6
	private static final int INFO_LEVEL = 6;
	//统计error等级 3
	private static final int ERR_LEVEL = 3;
	private static final String ERROR_CODE = "err_code";
	private static final String SERVER_TYPE = "server_type";
	//etc
	private static final String ETC = "etc";

	/**s0 录音成功时录音总时间(毫秒) 但有回调没有录上音，录音评分为0分所以认为录音失败(比如会出现-104的时候也需要上传该值) */
	public static final String OPERATION_SERVER_TO_SERVER_SUCCESS_TIME = "server_to_server_success_time";
	/**s0 录音失败的录音总时间(毫秒)有回调没有录上音，录音评分为0分所以认为录音失败(可以出现-104的时候也需要上传该值) */
	public static final String OPERATION_SERVER_TO_SERVER_FAIL_TIME = "server_to_server_fail_time";
	/**
	 * The nth argument to onEventInfo lands under ETC_S[n], and there are exactly five slots.
	 */
	public static final String[] ETC_S={"s0","s1","s2","s3","s4"};

	public static void onEvent(String eventId, String eventName){
		// Sends an empty etc string at info level.
		onEvent(eventId, eventName, "");
	}
	public static void onEventInfo(String eventId, String eventName, String... content){
		JSONObject jsonObject = new JSONObject();
		try {
			// Example: two arguments give s0 and s1 their values and leave s2 to s4 as empty
			// strings; a sixth argument or beyond is dropped.
			int length=content.length;
			int etcsLength=ETC_S.length;
			for (int i = 0; i < length&&i<etcsLength; i++) {
				
				// Entries that Utils reports as empty are written as "", so each slot holds a
				// string.
				jsonObject.put(ETC_S[i], Utils.isStringEmpty(content[i])? "":content[i]);
			}
			// Starts at the argument count, so the loop runs only when fewer than five were given;
			// with more, length exceeds etcsLength and the body is skipped.
			for (int i = length; i < etcsLength; i++) {
				
				jsonObject.put(ETC_S[i], "");
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
			// The etc field carries the serialised JSON text, not a nested object.
			map.put(ETC, jsonObject.toString());
			map.put(LEVEL, INFO_LEVEL);
			// A JSONException stops the event from being sent at all.
			LogHandlerManager.onEvent(eventId, eventName, map);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 自定义的Id 例如 r0 r1.....
	 * 子事件名称名称 如 数据解析
	 * 自定义的统计内容
	 */
	public static void onEvent(String eventId, String eventName, String content){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
		map.put(ETC, content);
		map.put(LEVEL, INFO_LEVEL);
		LogHandlerManager.onEvent(eventId, eventName, map);
	}
	
	/**
	 * 自定义的Id 例如 r0 r1.....
	 * 子事件名称名称 如 数据解析
	 * 错误码
	 * 自定义的统计内容
	 */
	public static void onEvent(String eventId, String eventName, int errorCode, String content){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
		// Same shape as the info overload plus err_code, with the level lowered to 3 to mark an
		// error.
		map.put(ERROR_CODE, errorCode);
		map.put(ETC, content);
		map.put(LEVEL, ERR_LEVEL);
		LogHandlerManager.onEvent(eventId, eventName, map);
	}
	
	/**
	 * 用于日志信息直接上传 是日志中level信息 默认info
	 * @param eventId
	 * @param eventName
	 * @param info
	 */
	public static void onEventByInfo(String eventId, String eventName,
									 String info){
		onEventByInfo(eventId, eventName,  info, null);
	}

	/**
	 * 用于日志信息直接上传 是日志中level信息 默认info
	 * @param eventId
	 * @param eventName
	 * @param info
	 * @param map
	 */
	public static void onEventByInfo(String eventId, String eventName,
									 String info, Map<String, Object> map){
		Map<String, Object> runMap = new HashMap<String, Object>();
		// Caller entries are copied first, so a caller key named info or server_type is
		// overwritten by the values set below.
		if(null != map && map.size()>0){
			Iterator<Entry<String, Object>> infoMap = map.entrySet().iterator();
			while(infoMap.hasNext()){
				Entry<String, Object> infoData = infoMap.next();
				runMap.put(infoData.getKey(), infoData.getValue());
			}
		}
		runMap.put(INFO, info);
		runMap.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
		// This path adds no _lv key of its own; a level appears only if the caller's map holds
		// one.
		LogHandlerManager.onEventByInfo(eventId, eventName, runMap);
	}
}
