/*
 * Gson model for a group of photos taken from JSON: a show flag, id, count, size and the picture
 * list. Gson builds it through the default constructor, so absent keys leave show false and the
 * list empty.
 */
package com.sybenor.sybenor.takeimage.common;

import com.google.gson.annotations.SerializedName;
import com.sybenor.sybenor.model.PrimaryJSPicture;

import java.util.ArrayList;
import java.util.List;

public class PrimaryFromJSPicItem {
	@SerializedName("show")
	private boolean isShow=false;
	@SerializedName("photoId")
	private String photoId;
	@SerializedName("photoNum")
	private int photoNum;
	@SerializedName("photoSize")
	private int photoSize;
	@SerializedName("pictures")
	private List<PrimaryJSPicture> mPictures = new ArrayList<PrimaryJSPicture>();
	
	public boolean isShow() {
		return isShow;
	}
	public String getPhotoId() {
		return photoId;
	}
	public int getPhotoNum() {
		return photoNum;
	}
	public List<PrimaryJSPicture> getmPictures() {
		return mPictures;
	}
	
	public int getPhotoSize() {
		return photoSize;
	}
}
