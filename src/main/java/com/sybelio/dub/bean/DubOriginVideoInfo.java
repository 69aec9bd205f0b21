/*
 * Full details of one dubbing video as Gson parses them: basic info, topic strings, key words, key
 * grammar points and a list of other users' history entries. Each list element maps to a nested
 * Serializable class. All fields are public with no accessors, and DubVideoInfo reuses the nested
 * word and grammar classes.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DubOriginVideoInfo implements Serializable {

    @SerializedName("dubbing_id")
    public String dubbing_id;

    @SerializedName("dubbing_name")
    public String dubbing_name;

    @SerializedName("dubbing_cover_img")
    public String dubbing_cover_img;

    /**
     * A boxed Integer, so it is null when the key is missing or null in the JSON, and unboxing it
     * then throws NullPointerException.
     */
    @SerializedName("level")
    public Integer level;

    @SerializedName("dubbing_summary")
    public String dubbing_summary;

    @SerializedName("dubbing_history_count")
    public int dubbing_history_count;

    @SerializedName("dubbing_video_url")
    public String dubbing_video_url;

    @SerializedName("dubbing_topic_list")
    public List<String> dubbing_topic_list;

    @SerializedName("dubbing_key_word_list")
    public List<DubingWordInfo> dubbing_key_word_list;

    @SerializedName("dubbing_key_grammar_list")
    public List<DubingGrammarInfo> dubbing_key_grammar_list;

    /**
     * Each entry carries a student id, name, history id and avatar URL; the list is null if its
     * key is absent.
     */
    @SerializedName("dubbing_history_list")
    public List<DubingHistoryInfo> dubbing_history_list;

    /**
     * Filled separately from dubbing_history_list, so it need not equal that list's size.
     */
    @SerializedName("dubbing_history_total_count")
    public int dubbing_history_total_count;

    @SerializedName("dubbing_history_is_classmate")
    public boolean dubbing_history_is_classmate;            //是否有同班同学

    /**
     * Nested classes implement Serializable so that an outer object whose lists hold them can
     * still be serialized.
     */
    public static class DubingHistoryInfo implements Serializable{

        @SerializedName("student_id")
        public String student_id;

        @SerializedName("student_name")
        public String student_name;

        @SerializedName("dubbing_history_id")
        public String dubbing_history_id;

        @SerializedName("avatar_url")
        public String avatar_url;
    }

    public static class DubingWordInfo implements Serializable{

        @SerializedName("dubbing_key_word_english")
        public String dubbing_key_word_english;

        @SerializedName("dubbing_key_word_chinese")
        public String dubbing_key_word_chinese;
    }

    public static class DubingGrammarInfo implements Serializable{

        @SerializedName("dubbing_key_grammar_name")
        public String dubbing_key_grammar_name;

        @SerializedName("dubbing_key_grammar_example")
        public String dubbing_key_grammar_example;
    }

}
