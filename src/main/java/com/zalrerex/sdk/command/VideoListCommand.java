/*
 * Builds PageInfo entries from the videoList array of the JSON parsed from url and returns the
 * list to the callback under key. Each entry's name is stored, along with its st, et and duration
 * values converted from seconds to milliseconds. Sources come from cached local files only in
 * debug mode, and only once the download task for the cache namespace has finished. Otherwise
 * fillUrls copies the entry's remote URLs. Entries left without any source are dropped.
 */
package com.zalrerex.sdk.command;

import android.content.Context;

import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.sdk.cache2.DownloadManager;
import com.zalrerex.sdk.http2.RoomConfig;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.http.UrlUtils;
import com.zalrerex.sdk.module.PageInfo;
import com.zalrerex.utils.ContextUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoListCommand extends Command {
    /**
     * Used to locate cache files. In fillUrls it is checked with ContextUtils.isValid before any
     * URL is copied.
     */
    private Context context;

    public VideoListCommand(String key, String url, Context context) {
        super(key, url);
        this.context = context;
    }

    @Override
    public final void execute(final Callback2 callback) {
        try {
            JSONObject returnObject = UrlUtils.parseJsonObject(url);
            JSONArray list = returnObject.optJSONArray("videoList");
            // Stays null when videoList is missing, and the callback receives it as is.
            ArrayList<PageInfo> pageInfos = null;
            if (list != null) {
                pageInfos = new ArrayList<>();
                for (int i = 0, len = list.length(); i < len; i++) {
                    JSONObject object = list.optJSONObject(i);
                    if (object == null) {
                        continue;
                    }
                    PageInfo pageInfo = new PageInfo();
                    // getString throws when name is missing, which aborts the whole list, so no
                    // callback is made.
                    String name = object.getString("name");
                    pageInfo.setUserName(name);

                    // optDouble yields NaN for a missing key, and the int cast turns NaN into 0;
                    // 12.5 seconds becomes 12500.
                    final int st = (int) (object.optDouble("st") * 1000);
                    final int et = (int) (object.optDouble("et") * 1000);
                    final int duration = (int) (object.optDouble("duration") * 1000);
                    pageInfo.setPageSize(st);
                    pageInfo.setPageIndex(et);
                    pageInfo.setTotalCount(duration);
                    pageInfo.setSortOrder(0);

                    RoomConfig config = DownloadManager.tasks.get(CacheConfig.cacheNamespace);
                    if (SdkConfig.debugMode && config != null && config.status == DownloadManager.STATE_FINISHED) {
                        ArrayList<String> items = new ArrayList<>();
                        JSONArray urlList = object.optJSONArray("allUrl");
                        File file = null;
                        if (urlList != null) {
                            // Stops at the first candidate whose cache file exists. If none
                            // exists, file is left as the last candidate checked, or null, for the
                            // check below.
                            for (int j = 0, l = urlList.length(); j < l; j++) {
                                file = CacheFiles.getCacheFileWithType(context, urlList.optString(j), CacheConfig.cacheNamespace);
                                if (file != null && file.exists()) {
                                    break;
                                }
                            }
                        } else {
                            file = CacheFiles.getCacheFileWithType(context, object.optString("url"), CacheConfig.cacheNamespace);
                        }

                        if (file != null && file.exists()) {
                            items.add(file.getAbsolutePath());
                            pageInfo.setDescription(file.getAbsolutePath());
                            pageInfo.setItems(items);
                        } else {
                            // 本地缓存文件不可用，交由缓存模块检查后跳过该条
                            CacheFiles.checkLocalFile(context, CacheConfig.cacheNamespace, file, object.optString("url"));
                            continue;
                        }
                    } else {
                        fillUrls(object, pageInfo);
                    }
                    // Drops entries whose items are null or empty, for example when fillUrls skips
                    // an invalid context or finds neither allUrl nor url.
                    if (pageInfo.getItems() != null && pageInfo.getItems().size() > 0) {
                        pageInfos.add(pageInfo);
                    }
                }
            }
            callback.onResult(key, pageInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void fillUrls(JSONObject object, PageInfo pageInfo) {
        if (ContextUtils.isValid(context)) {
            ArrayList<String> items = new ArrayList<>();
            JSONArray urlList = object.optJSONArray("allUrl");
            String videoUrl = object.optString("url");
            if (urlList != null) {
                for (int j = 0; j < urlList.length(); j++) {
                    items.add(urlList.optString(j));
                }
            } else if (videoUrl.length() > 0) {
                items.add(videoUrl);
            }
            pageInfo.setDescription(videoUrl);
            pageInfo.setItems(items);
        }
    }
}
