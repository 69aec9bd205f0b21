/*
 * Gson model of a slideshow: a starting index and a list of slides, each with title, desc and url
 * text. The list starts empty, so it stays non-null when the JSON omits pictures.
 */
package com.sybenor.sybenor.webkit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideShow {

    @SerializedName("index")
    private int index;

    @SerializedName("pictures")
    private List<Slide> pictures=new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public List<Slide> getPictures() {
        return pictures;
    }

    /**
     * Static, which Gson needs to create it without an enclosing SlideShow instance.
     */
    public static class Slide{

        @SerializedName("title")
        private String title;
        @SerializedName("desc")
        private String desc;
        @SerializedName("url")
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }
    }
}
