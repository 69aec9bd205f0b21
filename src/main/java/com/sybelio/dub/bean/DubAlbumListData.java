/*
 * Gson target for a response holding the level list, a list of DubAlbumInfo categories and the
 * current level. Either list is null when its key is missing, so check before iterating.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DubAlbumListData implements Serializable {

    @SerializedName("level_list")
    private List<DubLevelInfo> level_list;

    @SerializedName("category_list")
    private List<DubAlbumInfo> category_list;

    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @SerializedName("current_level")
    private int current_level;

    public List<DubLevelInfo> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<DubLevelInfo> level_list) {
        this.level_list = level_list;
    }

    public List<DubAlbumInfo> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<DubAlbumInfo> category_list) {
        this.category_list = category_list;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }
}
