/*
 * Deletes folder trees under a storage root for the database and downloaded-image directories. The
 * root is fixed once, when the class loads: it is the external storage directory if that is
 * mounted, else the literal default. delFolder empties a folder through delAllFile, which recurses
 * into subfolders by calling delFolder back, and then deletes the emptied folder itself.
 */
package com.sybelio.library.live.utils.file;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    public static String STORAGE_PATH = "/storage/emulated/0/17zuoye/live_sdk";

    public static final String IMAGE_DOANLOAD_PATH = "playback_image";
    public static final String DATABASE_DIR = "greendao";
    public static final String AGORA_LOG_PATH = "agora";

    static {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            STORAGE_PATH = Environment.getExternalStorageDirectory()
                    .getAbsolutePath().concat("/17zuoye/live_sdk");
        }
    }

    /**
     * Contents go first because a directory can only be deleted once it is empty.
     */
    public static void delFolder(String folderPath) {
        delAllFile(folderPath);
        folderPath = folderPath.toString();
        File myFilePath = new File(folderPath);
        myFilePath.delete();
    }

    /**
     * Returns true only if at least one subfolder was found; a folder holding only files returns
     * false even after they are deleted.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when the path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);
                delFolder(path + "/" + tempList[i]);
                flag = true;
            }
        }
        return flag;
    }

    //清除本地存放数据库信息的路径
    public static void clearDatabasePath() {
        // Any exception is printed and swallowed.
        try {
            delFolder(STORAGE_PATH + "/" + DATABASE_DIR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除本地存放图片的路径
     */
    public static void clearImagePath() {
        try {
            delFolder(STORAGE_PATH + "/" + IMAGE_DOANLOAD_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
