/*
 * Pairs a cloud album ID with picture links; Gson maps them to the keys photoId and pictures.
 */
package com.sybenor.sybenor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhotoBody {
    @SerializedName("photoId")
    private String photoId = "";     //云相册ID
    @SerializedName("pictures")
    private List<LinkResult> pictures = new ArrayList<>();

    /**
     * Replaces both field defaults with its arguments, null included.
     */
    public PhotoBody(String photoId, List<LinkResult> pictures) {
        this.photoId = photoId;
        this.pictures = pictures;
    }
}
