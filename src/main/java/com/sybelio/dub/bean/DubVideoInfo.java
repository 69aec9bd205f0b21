/*
 * Download information for one dubbing video as Gson parses it. The id, name, cover, summary and
 * video URL sit behind accessors. The topic, key word and key grammar lists are public, along with
 * a boxed class level, plus a finished flag and a client-side is_synthesise flag. The word and
 * grammar lists reuse the nested classes of DubOriginVideoInfo, so both responses share the same
 * element types.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 配音影片下载内容信息
 */

public class DubVideoInfo implements Serializable {

    @SerializedName("dubbing_id")
    private String dubbing_id;                      //配音id

    @SerializedName("dubbing_name")
    private String dubbing_name;                   //英语配音名称

    @SerializedName("dubbing_cover_img")
    private String dubbing_cover_img;              //配音影片封面图

    @SerializedName("dubbing_summary")
    private String dubbing_summary;                //影片简单介绍

    @SerializedName("dubbing_video_url")
    private String dubbing_video_url;          //影像路径

    @SerializedName("dubbing_topic_list")
    public List<String> dubbing_topic_list;

    /**
     * The element type is DubOriginVideoInfo.DubingWordInfo, so changing that class changes
     * parsing here as well.
     */
    @SerializedName("dubbing_key_word_list")
    public List<DubOriginVideoInfo.DubingWordInfo> dubbing_key_word_list;

    @SerializedName("dubbing_key_grammar_list")
    public List<DubOriginVideoInfo.DubingGrammarInfo> dubbing_key_grammar_list;

    /**
     * Boxed, so it is null when absent; check it before unboxing.
     */
    @SerializedName("clazz_level")
    public Integer clazz_level;

    /**
     * False when the key is missing from the JSON.
     */
    @SerializedName("dubbing_is_finished")
    private boolean dubbing_is_finished;

    /**
     * Stays true unless the JSON or setIs_synthesise sets it to false.
     */
    @SerializedName("is_synthesise")
    private boolean is_synthesise = true;       //是否合成、本地参数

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

    public String getDubbing_summary() {
        return dubbing_summary;
    }

    public void setDubbing_summary(String dubbing_summary) {
        this.dubbing_summary = dubbing_summary;
    }

    public String getDubbing_video_url() {
        return dubbing_video_url;
    }

    public void setDubbing_video_url(String dubbing_video_url) {
        this.dubbing_video_url = dubbing_video_url;
    }

    /**
     * The getter keeps the field name, which gives isDubbing_is_finished.
     */
    public boolean isDubbing_is_finished() {
        return dubbing_is_finished;
    }

    public void setDubbing_is_finished(boolean dubbing_is_finished) {
        this.dubbing_is_finished = dubbing_is_finished;
    }

    public boolean is_synthesise() {
        return is_synthesise;
    }

    public void setIs_synthesise(boolean is_synthesise) {
        this.is_synthesise = is_synthesise;
    }
}
