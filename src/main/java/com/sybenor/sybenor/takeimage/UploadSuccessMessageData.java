/*
 * Holds only two string constants and no state; their values equal MediaUploadResult's TYPE_PHOTO
 * and TYPE_VOICE.
 */
package com.sybenor.sybenor.takeimage;

/**
 * Upload types sent as the "type" of an upload request; the same values key the uploaded links in
 * the server's "files" map (see MediaUploadResult).
 */
public class UploadSuccessMessageData {

    public static final String IMAGE_TYPE = "image";

    public static final String AUDIO_TYPE = "audio";
}
