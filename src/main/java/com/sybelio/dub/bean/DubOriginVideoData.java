/*
 * Gson target that pairs four share strings with the nested DubOriginVideoInfo; all fields are
 * public, with no accessors.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DubOriginVideoData implements Serializable {

    //返回的字段
    @SerializedName("dubbing_share_img")
    public String dubbing_share_img;

    @SerializedName("dubbing_share_url")
    public String dubbing_share_url;

    @SerializedName("dubbing_share_title")
    public String dubbing_share_title;

    @SerializedName("dubbing_share_content")
    public String dubbing_share_content;

    /**
     * Null if the JSON lacks dubbing_info, so check it before reading its fields.
     */
    @SerializedName("dubbing_info")
    public DubOriginVideoInfo dubbing_info;

}
