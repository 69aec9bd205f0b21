/*
 * Gson-mapped entry in StreamInfo's operator list with a name and a key. The integer type is read
 * from the JSON key "c", so renaming the Java field leaves the mapping unchanged.
 */
package com.zalrerex.sdk.module;

import com.google.gson.annotations.SerializedName;

public class OperatorInfo {
    @SerializedName("name")
    private String name;
    @SerializedName("key")
    private String key;
    @SerializedName("c")
    private int type;

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }
}
