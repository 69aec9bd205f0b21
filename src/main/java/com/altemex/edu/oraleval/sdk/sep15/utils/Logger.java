/*
 * Forwards every log call to android.util.Log and, when buffering is on, also appends it as a
 * tab-separated line to an in-memory text buffer. flushBuffer returns that text and starts a new
 * buffer. setBuffered swaps the shared instance, so code holding an older Logger reference keeps
 * writing into the old buffer.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
    public static synchronized void setBuffered(boolean bufferFlag) {
        if (bufferFlag) {
            // 100*1024 is only the StringWriter's starting capacity; text beyond it still grows
            // the buffer.
            instance = new Logger(100 * 1024);
        } else {
            instance = new Logger(0);
        }
    }

    public static Logger instance = new Logger(0);
    final static DateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm:ss.SSS");
    final static String ERROR_TAG = "err";
    final static String INFO_TAG = "inf";
    final static String WARN_TAG = "war";
    final static String DEBUG_TAG = "dbg";
    final static String VERBOSE_TAG = "veb";
    StringWriter buffer;
    PrintWriter writer;
    private final int bufferSize;

    public synchronized String flushBuffer() {
        writer.close();
        String result = buffer.getBuffer().toString();
        // This runs after the writer was closed. PrintWriter drops writes after close instead of
        // throwing, so this line reaches Log but neither buffer. The lock is reentrant, so calling
        // info here does not deadlock.
        info("LogBuffer", "to reset");
        buffer = new StringWriter(bufferSize);
        writer = new PrintWriter(buffer);
        return result;
    }

    private synchronized void write(String type, String tag, Throwable tr, String msg) {
        // A Logger built with size 0 buffers nothing and only forwards to Log.
        if (bufferSize <= 0) {
            return;
        }
        // Line layout, tab-separated: thread id, time as MM/dd HH:mm:ss.SSS, level tag, tag, then
        // the message and the stack trace when they are given.
        writer.print(Thread.currentThread().getId());
        writer.print('\t');
        writer.print(timeFormat.format(new Date()));
        writer.print('\t');
        writer.print(type);
        writer.print('\t');
        writer.print(tag);
        if (msg != null) {
            writer.print('\t');
            writer.print(msg);
        }
        if (tr != null) {
            writer.print('\t');
            tr.printStackTrace(writer);
        }
        writer.println();

    }

    public Logger(int length) {
        bufferSize = length;
        buffer = new StringWriter(bufferSize);
        writer = new PrintWriter(buffer);
    }

    /**
     * Each level method buffers first and then returns whatever the matching android Log call
     * returns.
     */
    public int debug(String tag, String msg) {
        write(DEBUG_TAG, tag, null, msg);
        return Log.d(tag, msg);
    }

    public int debug(String tag, String msg, Throwable tr) {
        write(DEBUG_TAG, tag, tr, msg);
        return Log.d(tag, msg, tr);
    }

    public int error(String tag, String msg) {
        write(ERROR_TAG, tag, null, msg);
        return Log.e(tag, msg);
    }


    public int error(String tag, String msg, Throwable tr) {
        write(ERROR_TAG, tag, tr, msg);
        return Log.e(tag, msg, tr);
    }

    public int info(String tag, String msg) {
        write(INFO_TAG, tag, null, msg);
        return Log.i(tag, msg);
    }

    public int info(String tag, String msg, Throwable tr) {
        write(INFO_TAG, tag, tr, msg);
        return Log.i(tag, msg, tr);
    }

    public int verbose(String tag, String msg, Throwable tr) {
        write(VERBOSE_TAG, tag, tr, msg);
        return Log.v(tag, msg, tr);
    }

    public int verbose(String tag, String msg) {
        write(VERBOSE_TAG, tag, null, msg);
        return Log.v(tag, msg);
    }

    public int warn(String tag, Throwable tr) {
        write(WARN_TAG, tag, tr, null);
        return Log.w(tag, tr);
    }

    public int warn(String tag, String msg, Throwable tr) {
        write(WARN_TAG, tag, tr, msg);
        return Log.w(tag, msg, tr);
    }

    public int warn(String tag, String msg) {
        write(WARN_TAG, tag, null, msg);
        return Log.w(tag, msg);
    }
}
