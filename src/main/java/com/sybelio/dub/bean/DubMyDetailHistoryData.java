/*
 * Detail response for one of the user's dubbings as Gson parses it. It holds a nested
 * DubHistoryListInfo record; the dubbing's own id, name, cover, video URL and sentence count; two
 * history counts; and four share fields. The five dubbing fields are package-private with
 * accessors, so code outside this package reaches them only through the getters and setters. The
 * count and share fields are public with no accessors.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的配音详情影片数据保存
 */

public class DubMyDetailHistoryData implements Serializable {

    /**
     * Null when the JSON has no dubbing_history_info object, so check it before calling its
     * getters.
     */
    @SerializedName("dubbing_history_info")
    private DubHistoryListInfo dubbing_history_info;

    @SerializedName("dubbing_id")
    String dubbing_id;

    @SerializedName("dubbing_name")
    String dubbing_name;

    @SerializedName("dubbing_cover_img")
    String dubbing_cover_img;

    @SerializedName("dubbing_video_url")
    String dubbing_video_url;

    @SerializedName("sentence_count")
    int sentence_count;

    /**
     * Both counts are plain ints filled from the JSON, and nothing in this class relates one to
     * the other.
     */
    @SerializedName("dubbing_history_count")
    public int dubbing_history_count;

    @SerializedName("dubbing_history_total_count")
    public int dubbing_history_total_count;

    /**
     * The four share strings are public with no accessors, and each is null when its key is
     * absent.
     */
    @SerializedName("dubbing_share_content")
    public String dubbing_share_content;

    @SerializedName("dubbing_share_img")
    public String dubbing_share_img;

    @SerializedName("dubbing_share_title")
    public String dubbing_share_title;

    @SerializedName("dubbing_share_url")
    public String dubbing_share_url;

    public DubHistoryListInfo getDubbing_history_info() {
        return dubbing_history_info;
    }

    public void setDubbing_history_info(DubHistoryListInfo dubbing_history_info) {
        this.dubbing_history_info = dubbing_history_info;
    }

    public String getDubbing_id() {
        return dubbing_id;
    }

    public void setDubbing_id(String dubbing_id) {
        this.dubbing_id = dubbing_id;
    }

    public String getDubbing_name() {
        return dubbing_name;
    }

    public void setDubbing_name(String dubbing_name) {
        this.dubbing_name = dubbing_name;
    }

    public String getDubbing_cover_img() {
        return dubbing_cover_img;
    }

    public void setDubbing_cover_img(String dubbing_cover_img) {
        this.dubbing_cover_img = dubbing_cover_img;
    }

    public String getDubbing_video_url() {
        return dubbing_video_url;
    }

    public void setDubbing_video_url(String dubbing_video_url) {
        this.dubbing_video_url = dubbing_video_url;
    }

    public int getSentence_count() {
        return sentence_count;
    }

    public void setSentence_count(int sentence_count) {
        this.sentence_count = sentence_count;
    }
}
