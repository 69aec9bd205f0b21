/*
 * One static method; the shared LOCK lets only one call at a time open, append to and close a log
 * file, so lines from concurrent callers never interleave.
 */
package com.sybenor.sybenor.util.log;

import android.os.Environment;

import com.sybelio.config.YrConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按文件名追加写日志
 *
 * Each call appends one line "time tag log" to the named file in the file-logger directory
 * (external storage + YrConfig.getFileLoggerPath()). Failures are printed and dropped.
 */
public final class FileLogger2 {

    private static final Object LOCK = new Object();

    private FileLogger2() {
    }

    public static void write(String tag, String fileName, String log) {
        // SimpleDateFormat keeps mutable state, so each call makes its own; the stamp is month-day
        // hours:minutes:seconds:milliseconds.
        String time = new SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.US).format(new Date());
        // The storage root and getFileLoggerPath() are concatenated with no separator added here.
        File dir = new File(Environment.getExternalStorageDirectory() + YrConfig.getFileLoggerPath());
        synchronized (LOCK) {
            FileWriter writer = null;
            try {
                // If the directory is missing and cannot be made, the line is dropped; the finally
                // still runs with writer null.
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                // true opens the file in append mode, creating it when absent.
                writer = new FileWriter(new File(dir, fileName), true);
                // Each line ends in "\r\n".
                writer.write(time + " " + tag + " " + log + "\r\n");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
