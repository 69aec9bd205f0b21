/*
 * FileInputStream whose available() reports a fixed count, cast to int, while reads continue to
 * the end of the file.
 */
package com.zalrerex.sdk.cache.response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

final class LimitedFileInputStream extends FileInputStream {
    private long limit;

    LimitedFileInputStream(CachedFileResponder responder, File file, long limit) throws FileNotFoundException {
        super(file);

        this.limit = limit;
    }

    @Override
    public final int available() {
        return (int) limit;
    }
}
