/*
 * Gson maps one category of dubbing videos from JSON: the "dubbing_list" array fills the list of
 * DubVideoInfo and "category_name" fills the label, and each is left null when its key is absent.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DubVideoListData implements Serializable{

    @SerializedName("dubbing_list")
    private List<DubVideoInfo> dubbing_list;

    public List<DubVideoInfo> getDubbing_list() {
        return dubbing_list;
    }

    public void setDubbing_list(List<DubVideoInfo> dubbing_list) {
        this.dubbing_list = dubbing_list;
    }
    
    @SerializedName("category_name")
    private String category_name;
    
    public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	
}
