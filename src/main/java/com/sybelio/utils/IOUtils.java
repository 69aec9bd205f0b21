/*
 * Stream helpers meant for finally blocks and plain byte transfer. copy pumps bytes through a 4 KB
 * buffer until end of input, and closeStream ends a stream without throwing. Neither method takes
 * ownership, so callers still close what they open.
 */
package com.sybelio.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    private static final int BUFFER_SIZE = 4096;

    /**
     * Closes quietly; a null stream is ignored and a failing close is only printed.
     */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies until the end of input and returns the number of bytes copied. Neither stream is
     * closed here.
     */
    public static long copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long count = 0;
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
            // The total is a long, so copies beyond 2 GB are still counted correctly.
            count += n;
        }
        output.flush();
        return count;
    }
}
