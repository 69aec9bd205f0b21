/*
 * Gson-mapped category holding an id, name, cover image, participant count and dubbing count, plus
 * a category_type marker that is set locally. Gson fills each field from its JSON key, and the
 * accessors only get and set.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DubCategoryInfo implements Serializable {

    /**
     * The values for category_type. They are Strings, so compare them with equals.
     */
    public static final String CATEGORY_TYPE_DATA = "type_data";
    public static final String CATEGORY_TYPE_NONE = "type_none";

    // 数据状态
    private String category_type = CATEGORY_TYPE_DATA;

    @SerializedName("category_id")
    private String category_id;                     //分类id

    @SerializedName("category_name")
    private String category_name;               //分类名称

    @SerializedName("category_cover_img")
    private String category_cover_img;          //分类封面图

    /**
     * The participant count arrives as a String, unlike the int dubbing count, so parse it before
     * doing arithmetic.
     */
    @SerializedName("category_user_count")
    private String category_user_count;           //参与人数

    @SerializedName("category_dubbing_count")
    private int category_dubbing_count;         //总配音数量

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

    public String getCategory_user_count() {
        return category_user_count;
    }

    public void setCategory_user_count(String category_user_count) {
        this.category_user_count = category_user_count;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public int getCategory_dubbing_count() {
        return category_dubbing_count;
    }

    public void setCategory_dubbing_count(int category_dubbing_count) {
        this.category_dubbing_count = category_dubbing_count;
    }
}
