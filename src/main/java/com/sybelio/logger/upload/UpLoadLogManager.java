/*
 * Uploads stored behaviour logs and saved crash reports on a background thread pool. upload() runs
 * uploadLog and then uploadCrash in one pool task. Each walks a StatReportManager reporter, which
 * calls StatReportLog with a listener and content to send, or with a null listener, at which the
 * pass flag is reset and any unsent listener is answered. mCanUpLoad and mCanUpLoadCrash are
 * cleared at each handover, so an upload() made before the null callback skips that kind. Each
 * item is posted through UploadLogRequest to LogHandlerManager.sLogUrl.
 */
package com.sybelio.logger.upload;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.config.YrConfig;
import com.sybelio.logger.BehaviourLogger;
import com.sybelio.logger.upload.UploadLogRequest.UpLoadType;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.HttpUtils;
import com.sybelio.network.api.ApiListener;
import com.sybelio.statreport.IStatReport;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.StatReportManager;
import com.sybelio.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class UpLoadLogManager {

    /**
     * Created on the first getInstance call.
     */
    private static UpLoadLogManager sLoadLogManager;
    private final ExecutorService mPool;
    private boolean mCanUpLoad = true;
    private boolean mCanUpLoadCrash = true;

	private UpLoadLogManager() {
        // Ten threads, though each upload() call queues only one task.
        mPool = Executors.newFixedThreadPool(10);
    }

    public static UpLoadLogManager getInstance() {
        if (sLoadLogManager == null) {
            sLoadLogManager = new UpLoadLogManager();
        }

        return sLoadLogManager;
    }

    /**
     * 在线程池中上传日志
     */
    public void upload() {
    	
    	// Crashes are sent after normal logs, in the same task.
    	mPool.execute(new Runnable() {

            @Override
            public void run() {
            	uploadLog();
            	// 上传完正常log，再上传crash
            	uploadCrash();
            }
        });
    }

    /**
     * 上传正常log
     */
    private void uploadLog() {
    	// Skipped while an earlier pass has handed over content and not yet had its null callback.
    	if (mCanUpLoad) {
            for (String table : BehaviourLogger.getAllTable()) {
                final String dbName;
                final String tableName;
                // 表名形如 "库名#表名" 时拆分，否则使用默认库
                if (Utils.isStringContains(table, "#")) {
                    // Example: "vox_logs#nwerr" gives database vox_logs and table nwerr; for
                    // "a#b#c" only a and b are used.
                    String[] arrays = table.split("\\#");
                    dbName = arrays[0];
                    tableName = arrays[1];
                } else {
                    dbName = LogHandlerManager.sLogDbName;
                    tableName = table;
                }

                StatReportManager.StatReportBehaviourLog(new IStatReport() {

                    // The listener of a handed-over log that was not sent, answered at the null
                    // callback that follows, when the reporter has marked itself busy.
                    private ApiListener mNotSent;

                    @Override
                    public void StatReportLog(ApiListener listener, String content) {
                        // Each table has its own reporter object, so mNotSent belongs to that
                        // table's pass; its listener is answered with API_ERR_PARSE_ERR so the
                        // reporter sees a failure.
                        if (listener == null) {
                            mCanUpLoad = true;
                            if (mNotSent != null) {
                                mNotSent.onApiError(ErrorCode.API_ERR_PARSE_ERR);
                                mNotSent = null;
                            }
                        } else {
                            mCanUpLoad = false;
                            // Empty content sends nothing, the listener is not answered here, and
                            // mCanUpLoad stays false until the null callback.
                            if (Utils.isStringEmpty(content)) {
                                return;
                            }

                            // Content that is not a JSON array is not sent. A log_error event is
                            // recorded for it instead, and the reporter is told it failed, so it goes
                            // on to its next file.
                            if (!isJSONArray(content)) {
                                mNotSent = listener;
                                return;
                            }

                            // The reporter's own listener receives the response, with this table's
                            // database and table name.
                            UploadLogRequest request = new UploadLogRequest<>(
                                    new UpLoadLogApiDataParser(), listener, UpLoadType.UP_LOAD_LOG, dbName, tableName,
                                    LogHandlerManager.sLogUrl);

                            request.request(new UpLoadLogApiParameter(content), false,
                                    HttpUtils.HttpMethod.HTTP_METHOD_POST_COMPRESS);
                        }

                    }
                }, "." + table);
            }
        }
    }

    /**
     * 上传未发送（因crash未来得及发送）的crash
     */
    private void uploadCrash() {
        // Gated the same way as uploadLog, by its own flag.
        if (mCanUpLoadCrash) {
            StatReportManager.StatReportCrashLog(new IStatReport() {

                // As in uploadLog: a handed-over report that was not sent, answered at the null
                // callback.
                private ApiListener mNotSent;

                @Override
                public void StatReportLog(ApiListener listener, String content) {
                    if (listener == null) {
                        mCanUpLoadCrash = true;
                        if (mNotSent != null) {
                            mNotSent.onApiError(ErrorCode.API_ERR_PARSE_ERR);
                            mNotSent = null;
                        }
                    } else {
                        mCanUpLoadCrash = false;
                        try {
                            JSONArray jsonArr = new JSONArray();
                            // Invalid crash JSON throws, the report is skipped, and the reporter
                            // is told it failed.
                            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(content);

                            // The stored login user id is sent as userid.
                            String appToken = SharedPreferencesManager.getString("shared_preferences_set", "login_user_id", "");
                            jsonObj.put("app", YrConfig.sAppName);
                            jsonObj.put("os", "android");
                            jsonObj.put("native_version", Utils.getVersionName(ContextProvider.getApplicationContext()));
                            jsonObj.put("userid", appToken);
                            // system_version is present only if the deprecated init set
                            // sDeviceInfo.
                            if (LogHandlerManager.sDeviceInfo != null) {
                                jsonObj.put("system_version", LogHandlerManager.sDeviceInfo.getAndroidVersion());
                            }

                            jsonArr.put(jsonObj);

                            // Crashes always go to table "crash" in the default database.
                            UploadLogRequest request = new UploadLogRequest<>(
                                    new UpLoadLogApiDataParser(), listener, UpLoadType.UP_LOAD_CRASH,
                                    LogHandlerManager.sLogDbName, "crash", LogHandlerManager.sLogUrl);

                            String arrayStr = !(jsonArr instanceof JSONArray) ? jsonArr.toString()
                                    : NBSJSONArrayInstrumentation.toString(jsonArr);
                            request.request(new UpLoadLogApiParameter(arrayStr), false,
                                    HttpUtils.HttpMethod.HTTP_METHOD_POST_COMPRESS);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Kept so the following null callback answers it as failed.
                            mNotSent = listener;
                        }
                    }

                }
            });

        }
    }
    
    /**
     * Only whether parsing succeeds matters; a failure also records a log_error/log_no_jsonArray
     * event through onEvent before returning false.
     */
    private boolean isJSONArray(String json) {
    	try {
    		NBSJSONArrayInstrumentation.init(json);
		} catch (Exception e) {
			e.printStackTrace();
			
			// 当上传的日志不是JSONArray类型时，进行日志统计
			LogHandlerManager.onEvent(LogHandlerManager.MODULE_LOG_ERROR, LogHandlerManager.OP_LOG_NOT_ARRAY);
			return false;
		}
    	
    	return true;
    }
}
