/*
 * Builds log events as JSON and either passes them to YrLogger.b or posts each one as a
 * one-element JSON array through UploadLogRequest. Every builder except onEventByUserDefine starts
 * from handleBaseLogData, which fills device, network, session and build fields. Most builders
 * then add the app name and user agent through handleNativeLogData, and merge caller params on
 * top. The database, table and URL for uploads come from static fields that an init overload or
 * setLogUrl sets, and requestLog falls back to them when given empty names. Page timing keeps
 * start times in a shared static map between onPageTimeStart and onPageTimeEnd.
 */
package com.sybelio.logger.upload;

import android.os.SystemClock;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.config.YrConfig;
import com.sybelio.logger.YrLogger;
import com.sybelio.logger.upload.UploadLogRequest.UpLoadType;
import com.sybelio.manager.ApplicationAppManager;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.HttpUtils;
import com.sybelio.network.NetConnSwitchManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.api.ApiListener;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LogHandlerManager {

	/** 日志存储数据库 */
	public static String sLogDbName = "";
	
	/** 日志存储表 */
	public static String sLogTabName = "normal";

	/** 日志上传地址 */
	public static String sLogUrl = "";

	/** 用户设备信息，上报设备信息需要使用 */
	public static DeviceInfo sDeviceInfo;
	
	/**
	 * Compared with the attempt index, which every caller starts at 1, so the first API error
	 * already reaches the final-failure branch and no resend takes place.
	 */
	private static final int MAX_TRY_NUM = 1;
	
	/**
	 * Key names for the positional strings of onEventInfo; its length of five caps how many
	 * strings are kept.
	 */
	public static final String[] ETC_S = {"s0", "s1", "s2", "s3", "s4"};
	
	/**
	 * Pending page timings keyed by productId + "_" + pageId; each value is the event param map,
	 * whose "duration" holds the start time until the end call replaces it with elapsed
	 * milliseconds.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Map<String, Object>> sPageIdAndTimeMap = new ConcurrentHashMap<String, Map<String,Object>>();
	
	/**
	 * 页面时长统计的模块名称
	 */
	private static final String MODULE_TIMER = "m_EXxXlXbF";
	/**
	 * 页面时长统计的操作名称
	 */
	private static final String OP_TIMER = "o_Hjh0m69B";

    public static final String MODULE_NATIVE_LOAD_URL = "native_load_url";
    public static final String OPERATION_NATIVE_LOAD_URL_INFO = "native_load_url_info";
	public static final String MODULE_LOG_ERROR = "log_error";
	public static final String OP_LOG_NOT_ARRAY = "log_no_jsonArray";
	
	public static final String KEY_REQ_URL = "url";
	public static final String KEY_REQ_RESULT = "result";
    public static final String KEY_ERROR_MESSAGE = "msg";
    public static final String KEY_IMG_DOMAIN = "imgDomain";
    
	/**
	 * Written as en_version, but only by the two onEventByInfo overloads.
	 */
	private static String sVersion = "1";
	
	private static final int TIMER_WHAT = 1;
	
	/**
	 * @param deviceInfo
	 *            用户设备信息，是基础信息，每个日志都有
	 * @param logDbName
	 *            数据库名称
	 * @param logUrl
	 *            日志上传地址
	 */
	@Deprecated
	public static void init(DeviceInfo deviceInfo, String logDbName, String logUrl) {
		// Unlike the other init overloads, this one also sets sDeviceInfo, the only source of
		// system_version in crash uploads.
		sDeviceInfo = deviceInfo;
		sLogDbName = logDbName;
		sLogUrl = logUrl;
	}

	/**
	 * @param sLogDbName
	 *            数据库名称
	 * @param sLogUrl
	 *            日志上传地址
	 */
	public static void init (String sLogDbName, String sLogUrl) {
	    LogHandlerManager.sLogDbName = sLogDbName;
	    LogHandlerManager.sLogUrl = sLogUrl;
	}
	
	/**
	 * @param sLogDbName
	 *            数据库名称
	 * @param sLogTabName 数据库表
	 * @param sLogUrl
	 *            日志上传地址
	 */
	public static void init (String sLogDbName, String sLogTabName, String sLogUrl) {
		// Also replaces the table used by the three-argument requestLog.
		LogHandlerManager.sLogDbName = sLogDbName;
		LogHandlerManager.sLogTabName = sLogTabName;
	    LogHandlerManager.sLogUrl = sLogUrl;
	}

    public static void setLogUrl(String logUrl) {
        LogHandlerManager.sLogUrl = logUrl;
    }
	
	public static void onEvent(String module, String operation) {
		onEvent(module, operation, null);
	}
	
	/**
	 * 用于处理日志上传逻辑
	 * @param module
	 *            模块
	 * @param operation
	 *            操作
	 * @param param
	 *            参数
	 */
	public static void onEvent(String module, String operation, Map<String, Object> param) {
		try {
			// Base fields go in first, then app fields, then module and op, and params last, so a
			// param key with the same name (for example "time") replaces the earlier value; the
			// result goes to YrLogger.b instead of an immediate request.
			JSONObject file = new JSONObject();
			handleBaseLogData(file);
			handleNativeLogData(file);
			file.put("module", module);
			file.put("op", operation);
			if (param != null) {
				Iterator<String> iterator = param.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					// Null values are skipped because org.json's put with null removes the key,
					// which would delete a base field of the same name.
					if (param.get(key)!=null) {
						file.put(key, param.get(key));
					}
				}
			}
			// file is always a JSONObject here, so the instrumented toString branch is the one
			// taken.
			YrLogger.b("", !(file instanceof JSONObject) ? file.toString() : NBSJSONObjectInstrumentation.toString(file));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
     * 用于处理日志上传逻辑
     * @param module 模块
     * @param operation 操作
     * @param param 参数
     */
	public static void onEventByInfo(String module, String operation, Map<String, Object> param) {
	    try {
            JSONObject file = new JSONObject();
            handleBaseLogData(file);
            handleNativeLogData(file);
            file.put("module", module);
			file.put("op", operation);
			// Only the onEventByInfo paths add en_version.
			file.put("en_version", sVersion);
            if (param != null) {
                Iterator<String> iterator = param.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
					if (param.get(key)!=null) {
						file.put(key, param.get(key));
					}
                }
            }
            // Posted at once as UP_LOAD_INFO to sLogDbName and sLogTabName; if the request fails,
            // the error listener does not write this type to the local log.
            requestLog(!(file instanceof JSONObject) ? file.toString() : NBSJSONObjectInstrumentation.toString(file), 1, UpLoadType.UP_LOAD_INFO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
	/**
	 * 用于处理日志上传逻辑
	 * @param module
	 *            模块
	 * @param operation
	 *            操作
	 * @param param
	 *            参数
	 */
	public static void onEventByInfo(String module, String operation, Map<String, Object> param, String userLogDbName) {
		try {
			JSONObject file = new JSONObject();
			handleBaseLogData(file);
			handleNativeLogData(file);
			file.put("module", module);
			file.put("op", operation);
			file.put("en_version", sVersion);
			if (param != null) {
				Iterator<String> iterator = param.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (param.get(key)!=null) {
						file.put(key, param.get(key));
					}
				}
			}
			// The empty table makes requestLog use "behaviour", and an empty userLogDbName falls
			// back to sLogDbName.
			requestLog(!(file instanceof JSONObject) ? file.toString() : NBSJSONObjectInstrumentation.toString(file), 1, UpLoadType.UP_LOAD_INFO, userLogDbName, "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 用于处理实时日志上传逻辑
     * @param module 模块
     * @param operation 操作
     * @param param 参数
     */
    public static void onEventRealTime(String module, String operation, Map<String, Object> param) {
        try {
            JSONObject file = new JSONObject();
            handleBaseLogData(file);
            handleNativeLogData(file);
            file.put("module", module);
            file.put("op", operation);
            if (param != null) {
                Iterator<String> iterator = param.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
					if (param.get(key)!=null) {
						file.put(key, param.get(key));
					}
                }
            }
            // UP_LOAD_LOG events that fail to send are written to YrLogger and flushed by the
            // error listener in requestLog.
            requestLog(!(file instanceof JSONObject) ? file.toString() : NBSJSONObjectInstrumentation.toString(file), 1, UpLoadType.UP_LOAD_LOG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
	   /**
     * 用于处理实时日志上传逻辑
     * @param module 模块
     * @param operation 操作
     */
    public static void onEventRealTime(String module, String operation) {
        onEventRealTime(module, operation, null);
    }
    
    
    /**
     * 用于处理js实时日志上传逻辑
     * @param json js元数据 
     */
    public static void onEventRealTimeByJs(String json) {
        try {
            // The JS payload is the starting object and base fields are put over it, so same-named
            // JS keys are replaced; app and user_agent are not added on this path.
            JSONObject file = NBSJSONObjectInstrumentation.init(json);
            handleBaseLogData(file);
            requestLog(!(file instanceof JSONObject) ? file.toString() : NBSJSONObjectInstrumentation.toString(file), 1, UpLoadType.UP_LOAD_LOG);
        } catch (JSONException e) {
            e.printStackTrace();
			// Text that is not a JSON object is still recorded, wrapped as etc of a
			// FromJSLog/NO_JSON real-time event.
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("etc", json);
			onEventRealTime("FromJSLog", "NO_JSON", param);
        }
    }
	
	/**
	 * 处理日志上传中应用信息
	 * @param file
	 * @throws JSONException
	 */
	public static void handleNativeLogData(JSONObject file)
			throws JSONException {
		
		file.put("app", YrConfig.sAppName);
        file.put("user_agent", YrConfig.sUserAngent);
	}
	
	/**
	 * 处理日志上传中其他基础信息
	 * @param file
	 * @throws JSONException
	 */
	public static void handleBaseLogData(JSONObject file)
			throws JSONException {
		// The time uses Utils.getTimeAsString, whereas onEventByUserDefine uses the seconds
		// variant.
		String timeStr = Utils.getTimeAsString();
        String userId = SharedPreferencesManager.getString("shared_preferences_set", "login_user_id", "");
		
		// server_type is put only when non-empty, so events from an app with no server type lack
		// the key.
		if (!Utils.isStringEmpty(BaseAppInfoConfig.getAppServerType()))
		{
			file.put("server_type", BaseAppInfoConfig.getAppServerType());
		}
		file.put("userid", userId);
		file.put("os", "android");
        file.put("time", timeStr);
        // Creates the session id if none exists yet, so events share one id.
        file.put("session_id", getOnEventSesstionId());
        String network = NetworkUtils.getCurrentNetType(ContextProvider.getApplicationContext());
	    file.put("network", network);
        // wifi_info is added only when the network type is exactly "wifi".
        if ("wifi".equals(network)) {
            file.put("wifi_info", Utils.getWifiInfo(ContextProvider.getApplicationContext()));
        }
        file.put("native_version", Utils.getVersionName(ContextProvider.getApplicationContext()));
        file.put("native_version_code", Utils.getVersionCode(ContextProvider.getApplicationContext()));
        // The channel is read from application meta-data under the fixed key shown.
        file.put("channel", Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL"));
        DeviceInfo deviceInfo = DeviceInfoManager.getDeviceInfo();
        // system_version, model and uuid are left out when DeviceInfoManager has no device info.
        if (deviceInfo != null) {
            file.put("system_version", deviceInfo.getAndroidVersion());
            file.put("model", deviceInfo.getDeviceName());
            file.put("uuid", deviceInfo.getDeviceId());
        }
        // Any exception in these probes is swallowed, and keys already put stay: if the memory
        // read fails, cpu ("arch/cores/minFreq/maxFreq") is present but memory and screen are
        // missing.
        try {
            StringBuilder cpuBuilder = new StringBuilder();
            cpuBuilder.append(Utils.getCpuArchitecture()).append("/");
            cpuBuilder.append(Utils.getCpuNumCores()).append("/");
            cpuBuilder.append(Utils.getMinCpuFreq()).append("/");
            cpuBuilder.append(Utils.getMaxCpuFreq());
            file.put("cpu", cpuBuilder.toString());
            StringBuilder memoryBuilder = new StringBuilder();
            memoryBuilder.append(Utils.getAvailMemory(ContextProvider.getApplicationContext())).append("/");
            memoryBuilder.append(Utils.getTotalMemory(ContextProvider.getApplicationContext()));
            file.put("memory", memoryBuilder.toString());
            StringBuilder screenBuilder = new StringBuilder();
            screenBuilder.append(DeviceInfo.getScreenWidth()).append("/");
            screenBuilder.append(DeviceInfo.getScreenHeight());
            file.put("screen", screenBuilder.toString());
        } catch (Exception e) {
            
        }
        
        boolean useProxy = NetConnSwitchManager.getInstance().isUseProxy();
        file.put("use_proxy", useProxy);
        boolean useKcp = NetConnSwitchManager.getInstance().isUseKcp();
        // use_kcp is put only when both flags are true, so its absence means KCP is off or the
        // proxy is off.
        if (useKcp && useProxy) {
            file.put("use_kcp", useKcp);
        }
		
	}
	
	private static void requestLog(final String logStr, final int index, final UpLoadType type) throws JSONException {
		requestLog(logStr, index, type, sLogDbName, sLogTabName);
	}
    
	/**
	 * Wraps the single event in a JSON array, the form the upload body is sent in; logStr must
	 * parse as a JSON object or the JSONException reaches the caller, where it is printed.
	 */
	private static void requestLog(final String logStr, final int index, final UpLoadType type, String logDbName, String logTabName) throws JSONException {
		JSONArray jsonArr = new JSONArray();
		JSONObject jsonData = NBSJSONObjectInstrumentation.init(logStr);
		jsonArr.put(jsonData);
		ApiListener listener = new ApiListener() {

			@Override
			public void onApiError(int errorCode) {
				// On the final failure, UP_LOAD_LOG text is written back through YrLogger.b and
				// flushed so it stays in the local log, while other types are dropped; the else
				// branch would resend with index + 1 through the three-argument overload.
				if (index >= MAX_TRY_NUM) {
				    
				    if (type == UpLoadType.UP_LOAD_LOG) {
				        YrLogger.b("", logStr);
				        YrLogger.flush(null);
				    }
				    
				} else {
					try {
						requestLog(logStr, index + 1, type);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// A successful response needs no action, so this is empty.
			@Override
            public void onApiCompleted(ApiResponseData data) {
			}
		};
		
        // Empty names fall back: the database to sLogDbName, the table to "behaviour".
        if (Utils.isStringEmpty(logDbName)) {
            logDbName = LogHandlerManager.sLogDbName;
        }
        if (Utils.isStringEmpty(logTabName)) {
            logTabName = "behaviour";
        }
		UploadLogRequest request = new UploadLogRequest<>(new UpLoadLogApiDataParser(),
				listener, type, logDbName, logTabName, LogHandlerManager.sLogUrl);
		String arrayStr = !(jsonArr instanceof JSONArray) ? jsonArr.toString() : NBSJSONArrayInstrumentation.toString(jsonArr);
		request.request(new UpLoadLogApiParameter(arrayStr), false,
                HttpUtils.HttpMethod.HTTP_METHOD_POST_COMPRESS);
	}
	
	private static void requestLogUserDefine(final String logStr, final int index,
											 final String urlIntent,
											 final String moduleId,
											 final String opId)
			throws JSONException {
		// Same one-element-array upload, but typed UP_LOAD_USER_DEFINE and sent to the caller's
		// URL; on final failure the payload is recorded as etc of a normal onEvent under the
		// caller's moduleId and opId, and it is not resent.
		JSONArray jsonArr = new JSONArray();
		final JSONObject jsonData = NBSJSONObjectInstrumentation.init(logStr);
		jsonArr.put(jsonData);
		ApiListener listener = new ApiListener() {

			@Override
			public void onApiError(int errorCode) {
				if (index >= MAX_TRY_NUM) {
					Map<String, Object> param = new HashMap<String, Object>();
					param.put("etc", (!(jsonData instanceof JSONObject) ? jsonData.toString() : NBSJSONObjectInstrumentation.toString(jsonData)));
					onEvent(moduleId, opId,param);
				} else {
					try {
						requestLogUserDefine(logStr, index + 1, urlIntent, moduleId, opId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onApiCompleted(ApiResponseData data) {
			}
		};

		/**
		 * 使用日志接口，但是url是不一样的
		 */
		UploadLogRequest request = new UploadLogRequest<>(new UpLoadLogApiDataParser(),
				listener, UpLoadType.UP_LOAD_USER_DEFINE, "", urlIntent);
		String arrayStr = !(jsonArr instanceof JSONArray) ? jsonArr.toString() : NBSJSONArrayInstrumentation.toString(jsonArr);
		request.request(new UpLoadLogApiParameter(arrayStr), false,
				HttpUtils.HttpMethod.HTTP_METHOD_POST_COMPRESS);
	}


	/**
	 * 上报用户自定义的日志消息
	 */
	public static void onEventByUserDefine(Map<String, Object> param,
										   String urlInternet,
										   String moduleId,
										   String opId) {
		try {
			String userId = SharedPreferencesManager.getString("shared_preferences_set",
					"login_user_id", "");
			String timeStr = Utils.getTimeAsSecondString();
			// The payload is smaller than handleBaseLogData's and uses different keys (user_id,
			// agent, version, system) with seconds time; params merged last replace same-named
			// keys.
			JSONObject file = new JSONObject();
			file.put("user_id", userId);
			file.put("agent", YrConfig.sUserAngent);
			file.put("version", Utils.getVersionName(ContextProvider.getApplicationContext()));
			file.put("system", "android");
			DeviceInfo deviceInfo = DeviceInfoManager.getDeviceInfo();
			if (deviceInfo != null) {
				file.put("system_version", deviceInfo.getAndroidVersion());
			}
			file.put("time", timeStr);
			if (param != null) {
				Iterator<String> iterator = param.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (param.get(key)!=null) {
						file.put(key, param.get(key));
					}
				}
			}

			requestLogUserDefine(!(file instanceof JSONObject) ? file.toString() : NBSJSONObjectInstrumentation.toString(file), 1, urlInternet, moduleId, opId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取同一会话标示
	 */
	public static String getOnEventSesstionId() {
		// When ApplicationAppManager has no id, one is created and read back, so later calls
		// return that stored id.
		String sessionId = ApplicationAppManager.getInstance().getSessionId();
		if (Utils.isStringEmpty(sessionId)) {
			ApplicationAppManager.getInstance().setSessionId();
			sessionId = ApplicationAppManager.getInstance().getSessionId();
		}
		return sessionId;
	}

	/**
	 * 统计页面使用时长起始点
	 * 
	 * @param productId 应用业务的ID
	 *            
	 * @param pageId 页面ID
	 *            
	 * @param etc 页面描述
	 */
	@SuppressWarnings("unchecked")
	public static void onPageTimeStart(String productId, String pageId, String etc, Map<String, Object> param) {
		try {
			synchronized (sPageIdAndTimeMap) {
				// A second start for the same key replaces the first, so only the latest start is
				// measured.
				String key = productId + "_" + pageId;
				// A caller-supplied map is filled in and stored itself, not copied, so later
				// changes to it show in the reported event.
				if(param == null) {
					param = new HashMap<String, Object>();
				}
				param.put("table", "time_statistics");
				// etc that parses as a JSON object is stored as an object; any other text is kept
				// as the raw string.
				try {
					param.put("etc", NBSJSONObjectInstrumentation.init(etc));
				} catch (Exception e) {
					param.put("etc", etc);
				}
				param.put("pageId", pageId);
				param.put("productId", productId);
				// The start time in elapsedRealtime milliseconds, which counts from boot and is
				// unaffected by wall-clock changes.
				param.put("duration", SystemClock.elapsedRealtime());
				sPageIdAndTimeMap.put(key, param);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 统计页面使用时长结束点
	 * 
	 * @param productId 应用业务的ID
	 *            
	 * @param pageId 页面ID
	 *            
	 * @param etc 页面描述
	 */
	@SuppressWarnings("unchecked")
	public static void onPageTimeEnd(String productId, String pageId, String etc) {
		try {
			synchronized (sPageIdAndTimeMap) {
				String key = productId + "_" + pageId;
				Map<String, Object> map = sPageIdAndTimeMap.get(key);
				// An end with no matching start, or a repeated end, sends nothing.
				if (map == null) {
					return;
				}

				long duration = (Long) map.get("duration");

				// Example: start recorded at 120000, end at 123500, so duration becomes 3500 ms.
				map.put("duration", SystemClock.elapsedRealtime() - duration);
				// Sent through onEvent, so the map's table, etc, pageId, productId and duration
				// keys override any base fields with the same names.
				onEvent(MODULE_TIMER, OP_TIMER, map);
				
				// Removing the key keeps a repeated end from reporting the same page twice.
				sPageIdAndTimeMap.remove(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * 统计页面使用时长结束点（直接提交界面使用时长）
     */
    @SuppressWarnings("unchecked")
	public static void onPageTimeEnd() {
        try {
            synchronized (sPageIdAndTimeMap) {
                // Reports every pending page with the same now-minus-start rule, then clears the
                // map once all have been sent.
                Collection<Map<String, Object>> values = sPageIdAndTimeMap.values();
                if (values.size() == 0) {
                    return;
                }

                for (Map<String, Object> map : values) {
                    long duration = (Long) map.get("duration");
                    map.put("duration", SystemClock.elapsedRealtime() - duration);
                    onEvent(MODULE_TIMER, OP_TIMER, map);
                }
                
                sPageIdAndTimeMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	

	/**
	 * 统计某个行为，附加参数依次写入 s0~s4，缺少的补空串
	 * 
	 * @param et
	 *            模块
	 * @param op
	 *            操作
	 * @param s
	 *            附加参数
	 */
	public static void onEventInfo(String et, String op,
			String... s) {
		JSONObject json = new JSONObject();
		try {
			int sLength = s.length;
			int sNameLength = ETC_S.length;
			
			// Null or empty strings become "". For example, s = {"a", null} gives s0 "a" and s1 to
			// s4 ""; seven values keep s0 to s4 and drop the last two.
			for (int i = 0; i < sLength; i++) {
				if (i < sNameLength)
					json.put(ETC_S[i], Utils.isStringEmpty(s[i])? "": s[i]);
				else {
					break;
				}
			}
			
			if (sLength < sNameLength) {
				for (int j = sLength; j < sNameLength; j++) {
					json.put(ETC_S[j], "");
				}
			}
			
			// The five keys travel as one JSON string under etc, not as separate fields.
			handleEventInfo(et, op, !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void handleEventInfo(String et, String op, String etc) {
		Map<String, Object> param = new HashMap<String, Object>();
		// Unlike in handleBaseLogData, server_type is put even when empty; a null value is still
		// dropped by onEvent's null check.
		param.put("server_type", BaseAppInfoConfig.getAppServerType());
		param.put("etc", etc);
		param.put("_lv", 6);
		onEvent(et, op, param);
	}

    /**
     * 自定义日志上传
     *
     * @param url url
     * @param msg 错误信息
     * @param isSuc 是否成功
     */
    public static void loadUrlLog(String url, String msg, boolean isSuc) {
        // With no network the call records nothing.
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, Object> param = new HashMap<String, Object>();

            try {
                param.put(KEY_REQ_URL, url);
                param.put(KEY_REQ_RESULT, isSuc);
                param.put(KEY_ERROR_MESSAGE, msg);
                LogHandlerManager.onEvent(MODULE_NATIVE_LOAD_URL, OPERATION_NATIVE_LOAD_URL_INFO, param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	public static void onProxyErrorRealTime(String errorIps) {
		try {
			JSONObject file = new JSONObject();
			handleBaseLogData(file);
			handleNativeLogData(file);
			file.put("table", "vox_logs#nwerr");
			// errorIps must parse as a JSON array; otherwise the JSONException is caught and
			// nothing is sent.
			file.put("errorips", NBSJSONArrayInstrumentation.init(errorIps));
			// Sent to database vox_logs, table nwerr, the same pair named by the "vox_logs#nwerr"
			// table field in the db#table form.
			requestLog(!(file instanceof JSONObject) ? file.toString() : NBSJSONObjectInstrumentation.toString(file), 1, UpLoadType.UP_LOAD_LOG, "vox_logs", "nwerr");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
