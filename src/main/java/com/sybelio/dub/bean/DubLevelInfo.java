/*
 * Gson model of one level entry: a numeric level and its display name, read-only; a missing level
 * reads 0 and a missing name null.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One level (tab) of a category's album list; the level is sent back to fetch its albums.
 */
public class DubLevelInfo implements Serializable {

    @SerializedName("level")
    private int level;

    @SerializedName("level_name")
    private String level_name;

    public int getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }
}
