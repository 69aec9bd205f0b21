/*
 * A Gson data holder describing one recorded voice file. Each field is bound by @SerializedName to
 * a snake_case JSON key, so renaming a Java field does not change the wire format, but changing an
 * annotation does.
 */
package com.sybelio.library.recordengine.voicescore;

import com.google.gson.annotations.SerializedName;

public class VoiceScoreFileInfo {

    /**
     * type : wav
     * size : 47187
     */

    @SerializedName("type")
    private String type; // 录音的类型
    /**
     * size is a primitive long, so it reads 0 when the JSON lacks the key, while the String fields
     * stay null.
     */
    @SerializedName("size")
    private long size;  // 录音大小
    @SerializedName("text")
    private String text; // 文本
    /**
     * The Java names differ from the JSON keys here: model maps to back_voice_mode,
     * voiceCoefficient to back_voice_coefficient and voice_type to back_voice_type.
     */
    @SerializedName("back_voice_mode")
    private String model; // 会话模式
    @SerializedName("back_voice_coefficient")
    private String voiceCoefficient; // 题目难度
    @SerializedName("expand")
    private String expand;
    @SerializedName("back_voice_type")
    private String voice_type;  // 语音背景类型

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setVoiceCoefficient(String voiceCoefficient) {
        this.voiceCoefficient = voiceCoefficient;
    }

    public String getVoiceCoefficient() {
        return voiceCoefficient;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getExpand() {
        return expand;
    }

    public void setVoice_type(String voice_type) {
        this.voice_type = voice_type;
    }

    public String getVoice_type() {
        return voice_type;
    }
}
