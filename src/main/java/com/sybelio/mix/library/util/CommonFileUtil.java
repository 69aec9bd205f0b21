/*
 * Opens and deletes the files the audio code reads and writes. Open failures are logged through
 * CommonLogFunction and become a null return instead of an exception, so every caller must check
 * for null before using a stream.
 */
package com.sybelio.mix.library.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 音频文件读写工具：打开失败时返回null，由调用方在读写时处理
 */
public class CommonFileUtil {

    /**
     * 删除文件，不存在时不处理
     *
     * @return 文件是否已被删除
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        // Directories are never deleted: isFile is false for them and for missing paths, so both
        // return false.
        return file.isFile() && file.delete();
    }

    /**
     * 打开文件输入流，文件不存在时返回null
     */
    public static FileInputStream getFileInputStreamFromFile(String path) {
        try {
            // A null path also ends up in the catch, because the File constructor throws on it, so
            // null is returned.
            return new FileInputStream(new File(path));
        } catch (Exception e) {
            CommonLogFunction.log("getFileInputStreamFromFile " + path + " " + e);
            return null;
        }
    }

    /**
     * 打开文件输出流（覆盖写），目录不存在时先创建，失败时返回null
     */
    public static FileOutputStream getFileOutputStreamFromFile(String path) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The mkdirs result is not checked. If it fails, the FileOutputStream constructor
                // throws and null is returned.
                parent.mkdirs();
            }
            return new FileOutputStream(file);
        } catch (Exception e) {
            CommonLogFunction.log("getFileOutputStreamFromFile " + path + " " + e);
            return null;
        }
    }

    /**
     * 打开带缓冲的文件输出流，失败时返回null
     */
    public static BufferedOutputStream getBufferedOutputStreamFromFile(String path) {
        FileOutputStream outputStream = getFileOutputStreamFromFile(path);
        return outputStream == null ? null : new BufferedOutputStream(outputStream);
    }
}
