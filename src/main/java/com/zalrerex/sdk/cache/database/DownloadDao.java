/*
 * Stores playback download records in one SQLite table, keyed by playBackId, through
 * DownloadDbHelper. A single shared instance creates a row once, updates its progress, reads one
 * row or all ids, and deletes rows. Every method first reassigns the shared db field from the
 * helper, and close() closes whichever handle that field last held. Each database call takes the
 * NBSSQLiteInstrumentation branch whenever db is a SQLiteDatabase instance, which is true for any
 * non-null handle.
 */
package com.zalrerex.sdk.cache.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.zalrerex.sdk.cache.CacheConfig;

import java.util.ArrayList;

@NBSInstrumented
public class DownloadDao {
    private DownloadDbHelper helper;
    private SQLiteDatabase db;
    public static DownloadDao instance;

    /**
     * If CacheConfig.cacheDir is non-empty at this moment, the helper gets an SdCardContext, so
     * playback.db is placed in that directory. Otherwise the context's own database location is
     * used.
     */
    private DownloadDao(Context context) {
        if (!TextUtils.isEmpty(CacheConfig.cacheDir)) {
            context = new SdCardContext(context, CacheConfig.cacheDir);
        }
        helper = new DownloadDbHelper(context);
    }

    /**
     * Builds the instance under a class lock with a second null check, so two threads racing here
     * create only one. It keeps the application context rather than the caller's context.
     */
    public static DownloadDao getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDao.class) {
                if (instance == null) instance = new DownloadDao(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Updates every row whose playBackId equals the argument, inside a transaction. Only a result
     * of -1 skips setTransactionSuccessful, and in that case endTransaction rolls the change back.
     * The returned value is whatever the update call gave.
     */
    public int updateRecord(String playBackId, ContentValues values) {
        int rowId = -1;
        db = helper.getWritableDatabase();
        db.beginTransaction();
        // instanceof is true for any non-null handle, so the instrumented branch below is the one
        // that runs. The same test is used in every method of this class.
        if (!(db instanceof SQLiteDatabase)) {
            rowId = db.update(DownloadDbHelper.downloadTable, values, "playBackId = ?", new String[]{playBackId});
        } else {
            rowId = NBSSQLiteInstrumentation.update(db,
                    DownloadDbHelper.downloadTable, values,
                    "playBackId = ?",
                    new String[]{playBackId});
        }
        if (rowId != -1) db.setTransactionSuccessful();
        db.endTransaction();
        return rowId;
    }

    /**
     * finishNum and finishSize are stored as the given strings and state as an int. For example,
     * ("42", "3", "1024", 1) sets those three columns on row 42.
     */
    public int updateProgress(String playBackId, String finishNum, String finishSize, int state) {
        ContentValues values = new ContentValues();
        values.put("finishNum", finishNum);
        values.put("finishSize", finishSize);
        values.put("state", state);
        return updateRecord(playBackId, values);
    }

    /**
     * Returns -1 when a row for playBackId already exists, and leaves that row unchanged.
     * Otherwise it returns the new row id, or -1 if the insert fails. So -1 alone cannot tell the
     * two cases apart.
     */
    public int insertIfAbsent(String playBackId, String token, String responseListJson, String title, String thumbImageUrl) {
        DownloadInfo info = findByPlaybackId(playBackId);
        if (info == null) {
            ContentValues values = new ContentValues();
            values.put("playBackId", playBackId);
            values.put("token", token);
            values.put("responseList", responseListJson);
            values.put("title", title);
            values.put("thumbnailImageUrl", thumbImageUrl);
            // Progress starts at zero. state is not set here, so it stays unset until
            // updateProgress or updateRecord writes it.
            values.put("finishNum", 0);
            values.put("finishSize", 0);
            return insertRecord(playBackId, values);
        }
        return -1;
    }

    /**
     * Returns null when no row matches or when reading the row throws. Only the first matching row
     * is used, and the cursor is closed in every case.
     */
    public DownloadInfo findByPlaybackId(String playbackId) {
        Cursor cursor = null;
        db = helper.getReadableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery("select * from "
                    + DownloadDbHelper.downloadTable + " where playBackId =?", new String[]{playbackId});
        } else {

            cursor = NBSSQLiteInstrumentation.rawQuery(db,
                    "select * from " + DownloadDbHelper.downloadTable
                            + " where playBackId =?",
                    new String[]{playbackId});
        }
        DownloadInfo info = null;
        try {
            // Columns are looked up by name, so their order in the table does not matter.
            if (cursor.moveToNext()) {
                String responseList = cursor.getString(cursor.getColumnIndex("responseList"));
                String finishNum = cursor.getString(cursor.getColumnIndex("finishNum"));
                String token = cursor.getString(cursor.getColumnIndex("token"));
                int state = cursor.getInt(cursor.getColumnIndex("state"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String finishSize = cursor.getString(cursor.getColumnIndex("finishSize"));
                String thumbImageUrl = cursor.getString(cursor.getColumnIndex("thumbnailImageUrl"));
                info = new DownloadInfo(playbackId, finishNum, responseList, token, state, title, finishSize, thumbImageUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return info;
    }


    /**
     * Each playBackId is read as an int and turned into a decimal string; a stored 42 becomes
     * "42". The list is empty when the table has no rows or the database is not open.
     */
    public ArrayList<String> listPlaybackIds() {
        ArrayList<String> playbackIds = new ArrayList<>();
        Cursor cursor = null;
        db = helper.getReadableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery("select playBackId  from " + DownloadDbHelper.downloadTable, null);
        } else {

            cursor = NBSSQLiteInstrumentation.rawQuery(db,
                    "select playBackId  from " + DownloadDbHelper.downloadTable,
                    null);
        }
        try {
            if (db.isOpen() && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String playBackId = cursor.getInt(cursor.getColumnIndex("playBackId")) + "";
                    playbackIds.add(playBackId);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            cursor.close();
        }
        return playbackIds;
    }

    /**
     * The row's contents come entirely from values. The insert result is cast to int, and -1 means
     * the insert failed, which leaves the transaction unmarked so it rolls back.
     */
    public int insertRecord(String playBackId, ContentValues values) {
        int id = -1;
        db = helper.getWritableDatabase();
        db.beginTransaction();
        if (!(db instanceof SQLiteDatabase)) {
            id = (int) db.insert(DownloadDbHelper.downloadTable, null, values);
        } else {

            id = (int) NBSSQLiteInstrumentation.insert(db,
                    DownloadDbHelper.downloadTable, null,
                    values);
        }
        if (id != -1) db.setTransactionSuccessful();
        db.endTransaction();
        return id;
    }

    /**
     * Synchronized on the instance. After this, the next method call reopens a handle through the
     * helper.
     */
    public synchronized void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * Removes all rows with that playBackId. It runs outside a transaction and discards the count
     * of deleted rows.
     */
    public void deleteByPlaybackId(String playBackId) {
        db = helper.getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete(DownloadDbHelper.downloadTable, "playBackId=?", new String[]{playBackId});
        } else {
            NBSSQLiteInstrumentation.delete(db,
                    DownloadDbHelper.downloadTable, "playBackId=?",
                    new String[]{playBackId});
        }
    }


    /**
     * Clears the static instance without closing db, so the next getInstance call builds a new DAO
     * and a new helper.
     */
    public void resetInstance() {
        instance = null;
    }
}
