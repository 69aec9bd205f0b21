/*
 * Small file helpers that check whether external storage is mounted and cut a path or URL down to
 * its last segment.
 */
package com.sybenor.sybenor.util;

import android.os.Environment;

import java.io.File;

public class FileUtils2 {

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 从URL里截取文件名称。其实和文件操作无关，看在这里流行使用的关系
     */
    public static String getFileName(String filePath){
        try{
            if(filePath == null){
                return "";
            }

            // Keeps only the text after the last separator, so "/a/b/c.mp4" gives "c.mp4". A path
            // with no separator comes back unchanged, and null gives "".
            int slashIndex = filePath.lastIndexOf(File.separatorChar);
            if(slashIndex < 0){
                slashIndex = filePath.lastIndexOf(92);
            }
            if(slashIndex >= 0){
                filePath = filePath.substring(slashIndex + 1);
            }

            return filePath;

        }catch (Exception e){
            return "default_name";
        }
    }

}
