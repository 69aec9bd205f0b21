/*
 * Gson target for a dubbing's detail page: id, name, cover, video URL, a background video URL and
 * a list of sentences. Each sentence carries its start and end as strings and its English and
 * Chinese text, plus two extra fields meant for values set on the client.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取影片列表详情页数据
 */

public class DubParentDubingDetailInfo implements Serializable {

    @SerializedName("dubbing_id")
    public String dubbing_id;

    @SerializedName("dubbing_name")
    public String dubbing_name;

    @SerializedName("dubbing_cover_img")
    public String dubbing_cover_img;

    @SerializedName("dubbing_video_url")
    public String dubbing_video_url;

    @SerializedName("dubbing_background_video_url")
    public String dubbing_background_video_url;

    @SerializedName("sentence_list")
    public List<ParentDubingSentenceInfo> sentence_list;

    public static class ParentDubingSentenceInfo implements Serializable {

        @SerializedName("question_id")
        public String question_id;

        /**
         * Start and end arrive as Strings, so parse them before doing any timing arithmetic.
         */
        @SerializedName("sentence_video_start")
        public String sentence_video_start;

        @SerializedName("sentence_video_end")
        public String sentence_video_end;

        @SerializedName("sentence_english_content")
        public String sentence_english_content;

        @SerializedName("sentence_chinese_content")
        public String sentence_chinese_content;

        public int timeDistanc;

        public String recordFilePath;
    }
}
