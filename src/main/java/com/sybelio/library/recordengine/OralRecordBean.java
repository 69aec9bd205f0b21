/*
 * Holds one local recording request for Gson, with each field's JSON key matching the field name.
 * The coefficient is kept as a string and expand as a raw map.
 */
package com.sybelio.library.recordengine;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * OralSdk本地录音 实体类
 */
public class OralRecordBean {
    @SerializedName("id")
    public String id;

    @SerializedName("voiceText")
    public String voiceText;

    @SerializedName("model")
    public String model;

    @SerializedName("voiceType")
    public String voiceType;

    @SerializedName("voiceEngine")
    public String voiceEngine;

    @SerializedName("voiceCoefficient")
    public String voiceCoefficient;

    @SerializedName("expand")
    public Map expand;

	public static final String RECORD_SERVER = "server";
	public static final String RECORD_NORMAL = "normal";

}
