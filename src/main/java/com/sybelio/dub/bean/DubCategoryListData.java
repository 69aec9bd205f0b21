/*
 * Gson wrapper around the category_list array of DubCategoryInfo; the list is null if the key is
 * absent.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DubCategoryListData implements Serializable {

    @SerializedName("category_list")
    private List<DubCategoryInfo> category_list;

    public List<DubCategoryInfo> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<DubCategoryInfo> category_list) {
        this.category_list = category_list;
    }
}
