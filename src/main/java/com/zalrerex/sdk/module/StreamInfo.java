/*
 * Gson-mapped description of one stream source inside StreamResponse's data list: a source name,
 * its list of OperatorInfo entries, a StreamUrl, and host, cur and rtmpGet values. Only the source
 * name, the operators and the stream have accessors. Gson sets host, cur and rtmpGet reflectively,
 * and this class exposes no way to read them.
 */
package com.zalrerex.sdk.module;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StreamInfo {
    @SerializedName("sourceName")
    private String sourceName;
    @SerializedName("operators")
    private ArrayList<OperatorInfo> operators;
    @SerializedName("stream")
    private StreamUrl stream;
    @SerializedName("host")
    private String host;
    @SerializedName("cur")
    private int cur;
    @SerializedName("rtmpGet")
    private String rtmpGet;

    public ArrayList<OperatorInfo> getOperators() {
        return operators;
    }

    public void setStream(StreamUrl stream) {
        this.stream = stream;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setOperators(ArrayList<OperatorInfo> operators) {
        this.operators = operators;
    }

    public String getSourceName() {
        return sourceName;
    }

    public StreamUrl getStream() {
        return stream;
    }
}
