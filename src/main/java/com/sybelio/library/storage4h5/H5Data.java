/*
 * Holds one storage entry from js as category, key and value. The fields have no setters here, so
 * they are only read through the getters.
 */
package com.sybelio.library.storage4h5;

/**
 * js传入的存储数据：{"category":"分类","key":"键","value":"值"}
 */
public class H5Data {
    private String category;
    private String key;
    private String value;

    public String getCategory() {
        return category;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
