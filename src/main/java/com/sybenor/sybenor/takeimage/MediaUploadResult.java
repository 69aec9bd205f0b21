/*
 * Immutable value object: the constructor fixes all four fields and the class only has getters, so
 * one instance always describes one finished upload.
 */
package com.sybenor.sybenor.takeimage;

/**
 * Result of a homework photo or voice upload, sent with event 5001 to the web page that asked for it.
 * The type is also the key of the uploaded links in the server's "files" map.
 */
public class MediaUploadResult {

    /**
     * Same text as UploadSuccessMessageData.IMAGE_TYPE, so both constants match the same "files"
     * key.
     */
    public static final String TYPE_PHOTO = "image";

    /**
     * Same text as UploadSuccessMessageData.AUDIO_TYPE.
     */
    public static final String TYPE_VOICE = "audio";

    private String type;
    private String id;
    private String result;
    private long duration;

    public MediaUploadResult(String type, String id, String result, long duration) {
        this.type = type;
        this.id = id;
        this.result = result;
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getResult() {
        return result;
    }

    public long getDuration() {
        return duration;
    }
}
