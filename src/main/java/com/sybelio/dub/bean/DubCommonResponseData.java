/*
 * Gson model of a reply that carries only a result string and a message; both are read-only, and a
 * key missing from the JSON leaves its field null.
 */
package com.sybelio.dub.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the dubbing APIs that answer only with a result (delete and publish of a history).
 */
public class DubCommonResponseData implements Serializable {

    @SerializedName("result")
    private String result;

    @SerializedName("message")
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
