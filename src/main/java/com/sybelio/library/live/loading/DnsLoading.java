/*
 * Resolves the live socket host by querying each configured DNS host in parallel at host + "/dns".
 * The first usable answer is stored in DNS_CONFIG as the socket host, the user IP and its integer
 * form. Loading begins in the constructor. Completion is reported through DnsLoadingCallBack when
 * one answer succeeds, the 5 s timer fires, or every host has failed. The shared fields success,
 * isCanceled and errorList decide both when to finish and which later responses are ignored.
 */
package com.sybelio.library.live.loading;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.HttpService;
import com.sybelio.library.live.http.net.HttpCallback;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DnsLoading {

    /**
     * Serves as both the message code and the timeout delay, 5000 ms.
     */
    private final static int MSG_TIMEOUT = 5 * 1000;

    private String uid;
    private boolean isCanceled = false;
    private List<String> dnsList;
    private DnsLoadingCallBack callBack;
    /**
     * Hosts whose request failed; its size is compared with dnsList to detect that all have
     * failed.
     */
    private List<String> errorList = new ArrayList<String>();
    private boolean success = false;

    public DnsLoading(
            DnsLoadingCallBack callBack,
            String uid,
            List<String> dnsList) {
        this.callBack = callBack;
        this.uid = uid;
        this.dnsList = dnsList;
        // dnsList must be non-null, since startLoading reads its size.
        startLoading();
    }

    /**
     * Field initializers run before the constructor body, so this handler exists when startLoading
     * is called; it is bound to the looper of the constructing thread. Any message it receives
     * ends loading as a timeout.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cancelRequest();
        }
    };

    private void cancelRequest() {
        // Keeps a second timer message from repeating the cancel.
        if (isCanceled) {
            return;
        }
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportHttpLog()) {
            LiveLog.d(DnsLoading.class.getSimpleName(), "cancelRequest");
        }
        isCanceled = true;
        checkFinished();
    }

    public void startLoading() {
        // With an empty list, no timer is armed and no request is sent.
        if (dnsList.size() > 0) {
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, MSG_TIMEOUT);
        }
        for (final String host : dnsList) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Each host is asked for HTTPDNS_DOMAIN on behalf of uid.
            params.put("q", LiveCourseGlobalConfig.DNS_CONFIG.HTTPDNS_DOMAIN);
            params.put("uid", uid);
            HttpService.getCommonRecvJSONObject(
                    host + "/dns",
                    params,
                    new HttpCallback<JSONObject>() {

                        @Override
                        public void onFailure(Exception e) {
                            // The timeout stays armed until checkFinished reports completion.
                            errorList.add(host);
                            checkFinished();
                        }

                        @Override
                        public void onSuccess(JSONObject object) {
                            // Answers after the first success are ignored, so DNS_CONFIG keeps the
                            // first host's values.
                            if (success) {
                                return;
                            }
                            if (isCanceled) {
                                return;
                            }
                            try {
                                // The first entry of addressList becomes the socket host; a
                                // missing key, a wrong type or an empty array throws and leaves
                                // success false.
                                String socketHost = ((JSONArray) object.get("addressList"))
                                        .getString(0);
                                String ipAddress = (String) object.get("ip");
                                LiveCourseGlobalConfig.DNS_CONFIG.SOCKET_HOST = socketHost;
                                LiveCourseGlobalConfig.DNS_CONFIG.USER_IP = ipAddress;
                                LiveCourseGlobalConfig.DNS_CONFIG.USER_INT_IP = LiveToolUtils
                                        .getIpInteger(ipAddress);
                                success = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Example: with 3 hosts, if 2 fail and 1 returns an unparseable
                                // body, errorList holds 2 of 3 and success is false, so completion
                                // waits for the 5 s timer.
                                checkFinished();
                            }
                        }
                    }
            );
        }
    }

    public void cancelLoading() {
        // Only marks the loading cancelled: later successes are ignored, and onFinished is not
        // called from here.
        isCanceled = true;
    }

    private void checkFinished() {
        // Finishes on the first success, on timeout, or once every host has failed;
        // callBack is cleared so onFinished runs once.
        if ((success || isCanceled || errorList.size() >= dnsList.size()) && callBack != null) {
            handler.removeMessages(MSG_TIMEOUT);
            callBack.onFinished();
            callBack = null;
        }
    }

    public interface DnsLoadingCallBack {
        void onFinished();
    }
}
