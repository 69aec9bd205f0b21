/*
 * Holds one category entry of an album list as Gson parses it, with each @SerializedName key
 * matching its field name. Plain getters and setters expose every field, and the class is
 * Serializable so it can go through Java serialization.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 配音每一个专辑的
 */

public class DubAlbumInfo implements Serializable {

    @SerializedName("category_id")
    private String category_id;                     //分类id

    @SerializedName("category_name")
    private String category_name;               //分类名称

    @SerializedName("category_cover_img")
    private String category_cover_img;          //分类封面图

    @SerializedName("dubbing_count")
    private int dubbing_count;                  //总配音数量

    /**
     * Unlike the other counts this one is a long, so JSON values beyond the int range still parse.
     */
    @SerializedName("dubbing_current_count")
    private long dubbing_current_count;                //当前点的配音数量

    /**
     * Without a matching key in the JSON this count stays 0, like every primitive field here; the
     * strings stay null.
     */
    @SerializedName("category_dubbing_count")
    private int category_dubbing_count;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_cover_img() {
        return category_cover_img;
    }

    public void setCategory_cover_img(String category_cover_img) {
        this.category_cover_img = category_cover_img;
    }

    public int getDubbing_count() {
        return dubbing_count;
    }

    public void setDubbing_count(int dubbing_count) {
        this.dubbing_count = dubbing_count;
    }

    public long getDubbing_current_count() {
        return dubbing_current_count;
    }

    public void setDubbing_current_count(long dubbing_current_count) {
        this.dubbing_current_count = dubbing_current_count;
    }

    public int getCategory_dubbing_count() {
        return category_dubbing_count;
    }

    public void setCategory_dubbing_count(int category_dubbing_count) {
        this.category_dubbing_count = category_dubbing_count;
    }
}
