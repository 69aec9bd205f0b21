/*
 * Wraps a Context so that SQLiteOpenHelper puts its database file in a chosen directory instead of
 * the app's default one. getDatabasePath builds dir + "/" + name and creates the directory and an
 * empty file as needed. Both openOrCreateDatabase overloads and deleteDatabase resolve the name
 * through it, so opening and deleting use the same path.
 */
package com.zalrerex.sdk.cache.database;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class SdCardContext extends ContextWrapper {
    private String dir;

    /**
     * With this constructor, dir stays null.
     */
    public SdCardContext(Context base) {
        super(base);
    }

    public SdCardContext(Context base, String dir) {
        super(base);
        this.dir = dir;
    }

    /**
     * Uses the redirected path, so it deletes the same file that openOrCreateDatabase opens.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean deleteDatabase(String name) {
        return SQLiteDatabase.deleteDatabase(getDatabasePath(name));
    }

    @Override
    public File getDatabasePath(String name) {
        //判断是否存在sd卡
        boolean sdExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // External storage state is checked on every call. When storage is not mounted, the method
        // returns null instead of a path.
        if (!sdExist) {//如果不存在,
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            return null;
        } else {//如果存在
            String dbDir = dir;
            String dbPath = dbDir + "/" + name;
            File dirFile = new File(dbDir);
            if (!dirFile.exists())
                dirFile.mkdirs();
            File file = new File(dbPath);
            boolean isFileCreateSuccess = true;
            // An empty file is created before opening; SQLite treats it as a new database with
            // version 0, so onCreate runs. For example, dir "/x/cache" and name "playback.db" give
            // "/x/cache/playback.db".
            if (!file.exists()) {
                try {
                    isFileCreateSuccess = file.createNewFile();
                } catch (IOException e) {
                    isFileCreateSuccess = false;
                    e.printStackTrace();
                }
            }
            if (isFileCreateSuccess) {
                return file;
            } else
                return null;
        }
    }

    /**
     * mode and factory are ignored, and null is passed as the cursor factory.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    /**
     * errorHandler is ignored as well, so SQLite's default handling applies.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
