/*
 * Resolves the host of a stream URL through a list of HTTP DNS servers and returns a URL with the
 * host replaced by the first IP returned. getVideoDns skips URLs that need no lookup. request then
 * tries the servers in DNS_CONFIG.DNS_HOST one at a time, moving to the next on a network failure
 * or an empty answer. Every branch here ends in one videoPath call, either with an IP and a
 * rewritten URL or with an empty IP and the original URL.
 */
package com.sybelio.library.live.http.httpdns;

import android.net.Uri;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.HttpService;
import com.sybelio.library.live.http.HttpVideoDnsPathCallback;
import com.sybelio.library.live.http.net.HttpCallback;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.system.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用HttpDns解析视频流地址的域名：把地址中的域名换成解析出的IP，解析不了时原地址播放
 */
public class HttpDNSManager {

    private static final String TAG = "HttpDNSManager";

    /**
     * 回调 videoPath(原地址, 解析出的IP, 播放地址)；解析失败时IP为空，播放地址即原地址
     */
    public static void getVideoDns(final String videoUrl, final String lineType, final HttpVideoDnsPathCallback callback) {
        if (callback == null) {
            return;
        }
        // An empty URL, or one where Uri finds no host, skips the lookup; so does a host that is
        // already a dotted address such as 10.0.0.5.
        String host = StringUtil.isEmpty(videoUrl) ? null : Uri.parse(videoUrl).getHost();
        if (StringUtil.isEmpty(host) || isIp(host)) {
            callback.videoPath(videoUrl, "", videoUrl);
            return;
        }
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d(TAG, "getVideoDns line:" + lineType + " host:" + host);
        }
        // Starts with the first server; request moves on by calling itself with index + 1 after
        // each failure.
        request(videoUrl, host, LiveCourseGlobalConfig.DNS_CONFIG.DNS_HOST, 0, callback);
    }

    private static void request(final String videoUrl, final String host, final List<String> dnsList, final int index,
                                final HttpVideoDnsPathCallback callback) {
        // All servers have been tried, or the list was empty, so the original URL is returned with
        // an empty IP.
        if (index >= dnsList.size()) {
            callback.videoPath(videoUrl, "", videoUrl);
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("q", host);
        params.put("uid", LiveCourseGlobalConfig.getDnsUserId());
        HttpService.getCommonRecvJSONObject(dnsList.get(index) + "/dns", params, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                JSONArray addressList = object.optJSONArray("addressList");
                // Only the first address is used; a missing or empty addressList counts as a
                // failed server.
                String ip = addressList == null ? null : addressList.optString(0, null);
                if (StringUtil.isEmpty(ip)) {
                    request(videoUrl, host, dnsList, index + 1, callback);
                    return;
                }
                callback.videoPath(videoUrl, ip, videoUrl.replaceFirst("://" + host.replace(".", "\\."), "://" + ip));
            }

            @Override
            public void onFailure(Exception e) {
                request(videoUrl, host, dnsList, index + 1, callback);
            }
        });
    }

    private static boolean isIp(String host) {
        // Matches four groups of one to three digits joined by dots, for example 192.168.1.20.
        return host.matches("\\d{1,3}(\\.\\d{1,3}){3}");
    }
}
