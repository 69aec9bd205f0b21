/*
 * Creates and versions playback.db, which holds the single downLoadInfo table that DownloadDao
 * uses. SQLiteOpenHelper calls onCreate for a new database and onUpgrade when the stored version
 * is lower than dbVersion.
 */
package com.zalrerex.sdk.cache.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class DownloadDbHelper extends SQLiteOpenHelper {
    private static final String dbName = "playback.db";
    /**
     * Raising this value makes onUpgrade run on existing databases, which removes every stored
     * download record.
     */
    private static final int dbVersion = 1;
    public static final String downloadTable = "downLoadInfo";

    public DownloadDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    /**
     * playBackId and state are INTEGER columns, while finishNum and finishSize are varchar columns
     * that DownloadDao reads back as strings.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "
                    + downloadTable
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,playBackId INTEGER, "
                    + "responseList TEXT,  "
                    + "finishNum varchar(10),token TEXT, "
                    + "state INTEGER, "
                    + "title varchar(20), "
                    + "finishSize varchar(20),thumbnailImageUrl TEXT)");
        } else {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase,
                    "CREATE TABLE IF NOT EXISTS "
                            + downloadTable
                            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,playBackId INTEGER, "
                            + "responseList TEXT,  "
                            + "finishNum varchar(10),token TEXT, "
                            + "state INTEGER, "
                            + "title varchar(20), "
                            + "finishSize varchar(20),thumbnailImageUrl TEXT)");
        }
    }

    /**
     * The drop must come before onCreate, because CREATE TABLE IF NOT EXISTS would otherwise keep
     * the old table and its schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL("drop table " + downloadTable);
        } else {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase,
                    "drop table " + downloadTable);
        }
        onCreate(sqLiteDatabase);
    }
}
