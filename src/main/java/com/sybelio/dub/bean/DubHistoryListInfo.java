/*
 * Holds one dubbing history record as Gson parses it: ids, name, summary, cover, level, creation
 * time, homework flag and text, video URL, sentence count, student name, avatar and a deletion
 * flag. Two flags, is_synthesise and is_select, carry client-side state next to the server data.
 * Most fields are private with accessors. dubbing_summary, category_id and dubbing_had_deleted are
 * public, and of those only dubbing_summary also has accessors.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取每条配音历史
 */

public class DubHistoryListInfo implements Serializable {

    @SerializedName("dubbing_history_id")
    private String dubbing_history_id;

    @SerializedName("dubbing_id")
    private String dubbing_id;                  //UU配音ID

    @SerializedName("dubbing_name")
    private String dubbing_name;                //名称

    @SerializedName("dubbing_summary")
    public String dubbing_summary;                //总结

    @SerializedName("dubbing_cover_img")
    private String dubbing_cover_img;           //封面图

    @SerializedName("level")
    private int level;                          //级别

    /**
     * A long copied from the JSON as it is; no unit conversion happens here.
     */
    @SerializedName("dubbing_history_create_time")
    private long dubbing_history_create_time;             //创建时间

    @SerializedName("is_homework")
    private boolean is_homework;                //是否作业

    @SerializedName("homework_text")
    private String homework_text;               //临近作业结束时间提示文本

    /**
     * The initializer keeps this true when Gson builds the object and the JSON has no
     * is_synthesise key; a false in the JSON replaces it.
     */
    @SerializedName("is_synthesise")
    private boolean is_synthesise = true;       //是否合成、本地参数

    private boolean is_select;                  //是否选中、本地参数

    @SerializedName("dubbing_video_url")
    private String dubbing_video_url;

    @SerializedName("sentence_count")
    private int sentence_count;

    @SerializedName("student_name")
    private String student_name;

    @SerializedName("avatar_url")
    private String avatar_url;

    /**
     * Public with no getter or setter, so read and write the field directly.
     */
    @SerializedName("category_id")
    public String category_id;

    /**
     * Also public with no accessors; it is false when the key is missing.
     */
    @SerializedName("dubbing_had_deleted")
    public boolean dubbing_had_deleted;

    public String getDubbing_history_id() {
        return dubbing_history_id;
    }

    public void setDubbing_history_id(String dubbing_history_id) {
        this.dubbing_history_id = dubbing_history_id;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getDubbing_history_create_time() {
        return dubbing_history_create_time;
    }

    public void setDubbing_history_create_time(long dubbing_history_create_time) {
        this.dubbing_history_create_time = dubbing_history_create_time;
    }

    /**
     * This getter is named after the field itself, is_homework(), rather than following the isXxx
     * pattern.
     */
    public boolean is_homework() {
        return is_homework;
    }

    public void setIs_homework(boolean is_homework) {
        this.is_homework = is_homework;
    }

    public String getHomework_text() {
        return homework_text;
    }

    public void setHomework_text(String homework_text) {
        this.homework_text = homework_text;
    }

    /**
     * Returns true unless the JSON or setIs_synthesise set it to false.
     */
    public boolean is_synthesise() {
        return is_synthesise;
    }

    public void setIs_synthesise(boolean is_synthesise) {
        this.is_synthesise = is_synthesise;
    }

    /**
     * Both is_select() and isIs_select() below return this same field, and there is only one
     * setter.
     */
    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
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

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * Returns the same value as is_select().
     */
    public boolean isIs_select() {
        return is_select;
    }

    public String getDubbing_summary() {
        return dubbing_summary;
    }

    public void setDubbing_summary(String dubbing_summary) {
        this.dubbing_summary = dubbing_summary;
    }
}
