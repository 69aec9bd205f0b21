/*
 * Holds one photo batch as mapped by Gson from the JSON keys show, photoId, photoNum, photoSize
 * and pictures; it exposes only getters.
 */
package com.sybenor.sybenor.takeimage.model;

import com.google.gson.annotations.SerializedName;
import com.sybenor.sybenor.model.LinkResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片数据
 */
public class PhotoBatch {

    @SerializedName("show")
    private boolean show=false;

    @SerializedName("photoId")
    private String photoId;

    @SerializedName("photoNum")
    private int photoNum;

    @SerializedName("photoSize")
    private int photoSize;

    /**
     * Starts as an empty list, so it stays non-null when the JSON omits pictures.
     */
    @SerializedName("pictures")
    private List<LinkResult> pictures = new ArrayList<>();

    public boolean isShow() {
        return show;
    }

    public String getPhotoId() {
        return photoId;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public List<LinkResult> getPictures() {
        return pictures;
    }

    public int getPhotoSize() {
        return photoSize;
    }
}
