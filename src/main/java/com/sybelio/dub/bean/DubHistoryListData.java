/*
 * Holds the dubbing history response as Gson parses it: the list of DubHistoryListInfo items, plus
 * separate published and unpublished counts stored as longs.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取我的配音历史列表
 */

public class DubHistoryListData implements Serializable {

    @SerializedName("dubbing_history_list")
    private List<DubHistoryListInfo> dubbing_history_list;

    /**
     * Both counts come straight from the JSON and are not derived from dubbing_history_list, so
     * they need not match its size.
     */
    @SerializedName("dubbing_history_published_count")
    private long dubbing_history_published_count;           //已发布个数

    @SerializedName("dubbing_history_unpublished_count")
    private long dubbing_history_unpublished_count;         //未发布影片个数

    /**
     * Returns the deserialized list itself, so changes made through it alter this object.
     */
    public List<DubHistoryListInfo> getDubbing_history_list() {
        return dubbing_history_list;
    }

    public void setDubbing_history_list(List<DubHistoryListInfo> dubbing_history_list) {
        this.dubbing_history_list = dubbing_history_list;
    }

    public long getDubbing_history_published_count() {
        return dubbing_history_published_count;
    }

    public void setDubbing_history_published_count(long dubbing_history_published_count) {
        this.dubbing_history_published_count = dubbing_history_published_count;
    }

    public long getDubbing_history_unpublished_count() {
        return dubbing_history_unpublished_count;
    }

    public void setDubbing_history_unpublished_count(long dubbing_history_unpublished_count) {
        this.dubbing_history_unpublished_count = dubbing_history_unpublished_count;
    }
}
