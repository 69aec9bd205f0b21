/*
 * Pairs a part name with an octet-stream RequestBody built from a file or a byte array. Either
 * constructor leaves fileBody null when there is nothing to send.
 */
package com.sybelio.network;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A file part of a multipart upload: the file name sent in the part and its body. fileBody is
 * null when the file does not exist, which the upload tasks report as FileNotFoundException.
 */
public class FileBody {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /** Name of the byte array part when no file is behind it. */
    private static final String BYTES_FILE_NAME = "file";

    public final String fileName;

    public final RequestBody fileBody;

    public FileBody(File file) {
        // The name is taken even when the file does not exist, so fileName is always set while
        // fileBody may be null.
        fileName = file.getName();
        // A directory or a missing path gives a null body; only a plain file is wrapped.
        if (file.exists() && file.isFile()) {
            fileBody = RequestBody.create(OCTET_STREAM, file);
        } else {
            fileBody = null;
        }
    }

    public FileBody(byte[] data) {
        fileName = BYTES_FILE_NAME;
        fileBody = data != null ? RequestBody.create(OCTET_STREAM, data) : null;
    }
}
