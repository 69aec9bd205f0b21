/*
 * Supplies a Context for database helpers that puts database files in a greendao folder under the
 * app's storage path rather than the platform default. getDatabasePath builds the .sqlite file
 * there, creating it when needed, and falls back to the wrapped context's own path if that fails.
 * Both openOrCreateDatabase overrides open whatever file it returns.
 */
package com.sybelio.library.live.entity.greendao;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.library.live.utils.file.FileUtils;
import com.sybelio.utils.ContextProvider;

import java.io.File;
import java.io.IOException;

public class GreenDaoContext extends ContextWrapper {

    /**
     * Wraps the application context taken from ContextProvider, so no Context argument is needed.
     */
    public GreenDaoContext() {
        super(ContextProvider.getApplicationContext());
    }

    @Override
    public File getDatabasePath(String name) { //数据库路径
        String dbDir = FileUtils.STORAGE_PATH + "/greendao";

        boolean success = false;
        File result = null;
        try {
            // The .sqlite suffix is added to the requested name, e.g. "live" becomes
            // "live.sqlite".
            String dbName = name + ".sqlite";

            try {
                FileUtils.delFolder(dbDir);
            }catch (Exception e){
                e.printStackTrace();
            }

            File baseFile = new File(dbDir);
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }

            StringBuffer buffer = new StringBuffer();
            String absolutePath = buffer.append(baseFile.getPath()).append(File.separator).append(dbName).toString();
            result = new File(absolutePath);

            if (!result.exists()) {
                try {
                    success = result.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // success is true only when the file already existed or was just created; any other
        // outcome, including a thrown exception, falls through to the wrapped context's default
        // path.
        if (success && result != null) {
            return result;
        }

        File defaultFile = super.getDatabasePath(name);
        return defaultFile;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

}
