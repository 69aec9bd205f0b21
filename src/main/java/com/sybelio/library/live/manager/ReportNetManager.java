/*
 * Buffers JSON network-status entries and uploads them in batches from a background HandlerThread.
 * startReportNetWork sets the flag and posts the first report message. Each report sends the
 * buffer through sendRequest, replaces the buffer and schedules the next report three seconds
 * later. addReportNetJsonObject posts entries onto the same thread, so the buffer is only touched
 * there; stopReportNetWork ends the loop, and destroy also quits the thread and clears the
 * singleton.
 */
package com.sybelio.library.live.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.HttpService;
import com.sybelio.library.live.utils.SignHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络状态上传
 * 按照服务器的对json数组大小需求，每次最多上传80条
 * 每次上传间隔3秒
 */
@Deprecated
@NBSInstrumented
public class ReportNetManager {

    /**
     * Created lazily by getInstance and cleared by destroy; a later getInstance then builds a new
     * instance with a new thread.
     */
    private static ReportNetManager instance = null;

    private static final int REPORT_NET = 100;
    private static final int ADD_DATA = 101;
    /**
     * Pending entries; replaced after every report, whether or not anything was sent.
     */
    private JSONArray jsonArray = new JSONArray();
    private Handler handler;
    private HandlerThread myHandlerThread;

    private boolean beginReport = false;

    private ReportNetManager() {
        init();
    }

    private void init() {
        myHandlerThread = new HandlerThread("handler-thread");
        myHandlerThread.start();
        // Bound to the background thread's Looper, so handleMessage and every buffer change run
        // there, in posting order.
        handler = new Handler(myHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d("handler ", "消息： " + msg.what + "  线程： " + Thread.currentThread().getName());
                try {
                    if (msg.what == ADD_DATA) {
                        JSONObject json = (JSONObject) msg.obj;
                        jsonArray.put(json);
                    }
                    if (msg.what == REPORT_NET) {
                        JSONArray tempArr = null;
                        try {
                            if (jsonArray.length() != 0) {
                                tempArr = jsonArray;
                                // Only the newest 80 entries go out, newest first: with 100
                                // entries, indices 99 down to 20 are sent, and the rest are
                                // dropped when the buffer is reset.
                                if (jsonArray.length() > 80) {
                                    tempArr = new JSONArray();
                                    for (int i = 0; i < 80; i++) {
                                        int lastIndex = jsonArray.length() - i - 1;
                                        JSONObject jsonobj = jsonArray.optJSONObject(lastIndex);
                                        // Elements that are not JSON objects are skipped, so a
                                        // batch can hold fewer than 80.
                                        if (jsonobj != null)
                                            tempArr.put(jsonobj);
                                    }
                                }
                                sendRequest(tempArr);
                            }
                        } finally {
                            // Runs even if sending throws, so the loop keeps its three-second
                            // cycle; an empty buffer sends nothing but still reschedules.
                            jsonArray = new JSONArray();
                            sendEmptyMessageDelayed(REPORT_NET, 3 * 1000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

    }

    public static ReportNetManager getInstance() {
        if (instance == null) {
            instance = new ReportNetManager();
        }
        return instance;
    }


    /**
     * Builds the upload form from the batch and the course globals and signs every field except
     * sign with the configured key through SignHelper. It then adds sign and posts the form to the
     * upload-log endpoint without reading the reply.
     */
    public void sendRequest(JSONArray temp) {
        Map<String, String> params = new HashMap<>();
        params.put("content", !(temp instanceof JSONArray) ? temp.toString() : NBSJSONArrayInstrumentation.toString(temp));
        params.put("live_id", LiveCourseGlobalConfig.COURSE_DATA.liveId);
        params.put("user_type", LiveCourseGlobalConfig.COURSE_DATA.userType + "");
        params.put("device_type", "android");
        params.put("ip", LiveCourseGlobalConfig.DNS_CONFIG.USER_IP);
        params.put("app_id", LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveAppid);
        // The timestamp is one of the signed fields.
        params.put("timestamp", System.currentTimeMillis() + "");
        String sign = SignHelper.getSign(params, LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveScretekey);
        String url = LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveUrl + "/i/live-monitor/api/v2/agora/upload-log";
        params.put("sign", sign);
        HttpService.postCommonRecvJSONObject(url, new HashMap<String, Object>(params));
    }


    public void startReportNetWork() {
        // Repeated calls while reporting is running are ignored, so only one report loop is
        // queued.
        if (beginReport) {
            return;
        } else {
            beginReport = true;
        }
        if (handler != null) {
            handler.sendEmptyMessage(REPORT_NET);
        }
    }

    public void stopReportNetWork() {
        beginReport = false;
        if (handler != null) {
            // Entries still queued as messages are dropped along with the next report; entries
            // already in the buffer stay there until reporting is started again.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void addReportNetJsonObject(JSONObject jsonobject) {
        // Entries are ignored unless reporting has started.
        if (!beginReport) {
            return;
        }
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(ADD_DATA, jsonobject));
        }
    }

    public static void destroy() {
        if (instance != null) {
            instance.onDestroy();
            instance = null;
        }
    }

    /**
     * Stops the loop first and then quits the thread's Looper; handler is nulled so later add or
     * start calls send nothing.
     */
    public void onDestroy() {
        stopReportNetWork();
        if (myHandlerThread != null) {
            myHandlerThread.quit();
            myHandlerThread = null;
        }
        handler = null;
    }

}
