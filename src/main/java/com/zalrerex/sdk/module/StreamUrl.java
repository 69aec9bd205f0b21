/*
 * Gson-mapped stream address made of app, type, domain, path and query strings plus two nested
 * objects. StreamExt and StreamHosts read their fields from the short JSON keys "a", "b" and "c".
 * Because the Java field names differ from those keys, renaming a field does not change parsing.
 */
package com.zalrerex.sdk.module;

import com.google.gson.annotations.SerializedName;

public class StreamUrl {
    @SerializedName("app")
    public String app;

    @SerializedName("type")
    public String type;

    @SerializedName("domain")
    public String domain;

    @SerializedName("path")
    public String path;

    @SerializedName("query")
    public String query;

    @SerializedName("ext")
    public StreamExt ext;

    @SerializedName("hosts")
    public StreamHosts hosts;

    public class StreamExt{
        @SerializedName("a")
        public String key;
        @SerializedName("b")
        public String value;
    }

    public class StreamHosts{
        @SerializedName("a")
        public String primary;
        @SerializedName("b")
        public String backup;
        @SerializedName("c")
        public String fallback;
    }
}
