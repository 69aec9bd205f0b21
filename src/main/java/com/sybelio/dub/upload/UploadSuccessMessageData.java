/*
 * Holds the single upload type constant, the string "audio".
 */
package com.sybelio.dub.upload;

/**
 * Upload types sent as the "type" of an upload request.
 */
public class UploadSuccessMessageData {

    public static final String AUDIO_TYPE = "audio";
}
