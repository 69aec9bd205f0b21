/*
 * Stores a per-user status string for each numeric event id in the event_notification table of the
 * database opened by MyOpenHelper. Each row key joins the current login user id and the event id
 * with an underscore. Insert, delete and single lookup therefore address one user's row, and the
 * list query matches every key starting with the user id. One instance for the cache mode is
 * created lazily and keeps a single writable database handle for its lifetime. The static clear
 * methods empty the whole table for all users.
 */
package com.sybenor.sybenor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.sybelio.manager.EventNotificationManager;
import com.sybelio.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class EventNotificationDataHelper {
    /**
     * Projection for single-id lookups, where the caller already knows the id.
     */
    private static final String[] COLUMNS = {
            EventNotificationColumns.EVENT_NOTIFICATION_STATUS,
    };

    /**
     * Projection for the list query, which must read the key back to recover each event id.
     */
    private static final String[] COLUMNS_ALL = {
            EventNotificationColumns.EVENT_NOTIFICATION_ID,
            EventNotificationColumns.EVENT_NOTIFICATION_STATUS,
    };

    private static final String QUERY_WHERECLAUSE_ID = EventNotificationColumns.EVENT_NOTIFICATION_ID + "=?";

    /**
     * The pattern is bound as a "?" argument in queryItemList, not concatenated here.
     */
    private static final String QUERY_WHERECLAUSE_LIKE = EventNotificationColumns.EVENT_NOTIFICATION_ID + " like ";

    private final SQLiteDatabase mDatabase;

    /**
     * The handle is opened once per instance, and every method reuses it.
     */
    private EventNotificationDataHelper(int type) {
        MyOpenHelper openHelper = MyOpenHelper.getInstance(type);
        mDatabase = openHelper.getWritableDatabase();
    }

    /**
     * The user id is read again on each operation, so a change of login is picked up.
     */
    private String currentUserId() {
        return SharedPreferencesManager.getString("shared_preferences_set",
                "login_user_id", "");
    }

    /**
     * Holder class: the JVM initializes it, and so opens the database, only on the first
     * getInstance call with CACHE_DB_MODE, and class initialization runs once.
     */
    private static class CacheHelperProvider {
        static final EventNotificationDataHelper CACHE_INSTANCE = new EventNotificationDataHelper(MyOpenHelper.CACHE_DB_MODE);
    }

    /*
         * 获取对象
         */
    public static EventNotificationDataHelper getInstance(int type) {
        // Any type other than CACHE_DB_MODE falls through to null, so callers must pass that mode.
        switch (type) {
            case MyOpenHelper.CACHE_DB_MODE:
                return CacheHelperProvider.CACHE_INSTANCE;
        }

        return null;
    }

    public long insertOrReplace(int id, String status) {
        // 以 用户id_事件id 为主键，冲突时替换原记录
        ContentValues values = new ContentValues();
        // Example: user id "u42" and id 7 give key "u42_7"; when no login id is stored, the ""
        // default gives "_7".
        values.put(EventNotificationColumns.EVENT_NOTIFICATION_ID, currentUserId() + "_" + id);
        values.put(EventNotificationColumns.EVENT_NOTIFICATION_STATUS, status);
        try {
            // A non-null database routes the call through NBSSQLiteInstrumentation;
            // CONFLICT_REPLACE makes a second insert for the same key replace the old row instead
            // of failing.
            return !(mDatabase instanceof SQLiteDatabase)?mDatabase.insertWithOnConflict(MyOpenHelper.EVENT_NOTIFICATION, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE):NBSSQLiteInstrumentation.insertWithOnConflict(mDatabase,MyOpenHelper.EVENT_NOTIFICATION, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an Error or Exception; insertWithOnConflict also reports failure as
        // -1, so callers see one failure value.
        return -1;
    }

    public boolean deleteItemById(int id) {
        // True only when a row with the current user's key existed and was removed; another user's
        // row for the same event id is untouched.
        return (!(mDatabase instanceof SQLiteDatabase)?mDatabase.delete(MyOpenHelper.EVENT_NOTIFICATION,
                QUERY_WHERECLAUSE_ID, new String[] { currentUserId() + "_" + id }):NBSSQLiteInstrumentation.delete(mDatabase,MyOpenHelper.EVENT_NOTIFICATION,
                QUERY_WHERECLAUSE_ID, new String[] { currentUserId() + "_" + id })) > 0;
    }

    public EventNotificationManager.EventNotification queryItemById(int id) {
        Cursor cursor = null;
        EventNotificationManager.EventNotification result = null;
        try {
            cursor = !(mDatabase instanceof SQLiteDatabase)?mDatabase.query(MyOpenHelper.EVENT_NOTIFICATION, COLUMNS, QUERY_WHERECLAUSE_ID,
                    new String[] { currentUserId() + "_" + id }, null, null, null, null):
                    NBSSQLiteInstrumentation.query(mDatabase,MyOpenHelper.EVENT_NOTIFICATION, COLUMNS, QUERY_WHERECLAUSE_ID,
                    new String[] { currentUserId() + "_" + id }, null, null, null, null);
            // A result is built only when exactly one row matched: moveToFirst fails on zero rows
            // and isLast fails on more than one; otherwise null is returned.
            if (cursor != null && cursor.moveToFirst() && cursor.isLast()) {
                int colIndex = cursor.getColumnIndex(EventNotificationColumns.EVENT_NOTIFICATION_STATUS);
                String state = cursor.getString(colIndex);
                EventNotificationManager.EventNotificationStatus status = EventNotificationManager.EventNotificationStatus.getStatus(state);
                result = new EventNotificationManager.EventNotification(id, status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even when reading the status throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public List<EventNotificationManager.EventNotification> queryItemList() {
        List<EventNotificationManager.EventNotification> result = new ArrayList<>();
        Cursor cursor = null;
        EventNotificationManager.EventNotification item = null;
        try {
            // Example: user id "u42" binds the pattern "u42%", selecting every key that begins
            // with that text.
            cursor = !(mDatabase instanceof SQLiteDatabase)?mDatabase.query(MyOpenHelper.EVENT_NOTIFICATION, COLUMNS_ALL, QUERY_WHERECLAUSE_LIKE
                    + "?", new String[] { currentUserId() + "%" }, null, null, null, null):
                    NBSSQLiteInstrumentation.query(mDatabase,MyOpenHelper.EVENT_NOTIFICATION, COLUMNS_ALL, QUERY_WHERECLAUSE_LIKE
                    + "?", new String[] { currentUserId() + "%" }, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (true) {
                        String key = cursor.getString(cursor.getColumnIndex(EventNotificationColumns.EVENT_NOTIFICATION_ID));
                        // The event id is the text after the last underscore, so "u42_7" splits
                        // into ["u42", "7"] and yields 7.
                        String[] temp = key.split("\\_", -1);
                        if (temp.length > 0) {
                            try {
                                key = temp[temp.length - 1];
                                // A non-numeric tail throws NumberFormatException here; the inner
                                // catch logs it and the loop goes on to the next row.
                                int id = Integer.valueOf(key);
                                String state = cursor.getString(cursor.getColumnIndex(EventNotificationColumns.EVENT_NOTIFICATION_STATUS));
                                EventNotificationManager.EventNotificationStatus status = EventNotificationManager.EventNotificationStatus.getStatus(state);
                                item = new EventNotificationManager.EventNotification(id, status);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (item != null) {
                            result.add(item);
                        }

                        // The loop stops when no row follows; with no matches the method returns
                        // an empty list, not null.
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Opens, or reuses, the shared writable database of MyOpenHelper's cache instance and empties
     * the table.
     */
    public static boolean clearDatabase() {
        SQLiteDatabase db = MyOpenHelper.getInstance(MyOpenHelper.CACHE_DB_MODE).getWritableDatabase();
        return clearDatabase(db);
    }

    /**
     * Takes the database as a parameter so MyOpenHelper.onDowngrade can pass the handle it is
     * already opening, since getWritableDatabase inside that callback would be a recursive open
     * that SQLiteOpenHelper rejects. A null where clause deletes every row of every user; true
     * means no exception, not that rows existed.
     */
    public static boolean clearDatabase(SQLiteDatabase sqLiteDatabase) {
        try {
            if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                sqLiteDatabase.delete(MyOpenHelper.EVENT_NOTIFICATION, null, null);
            } else {
                NBSSQLiteInstrumentation.delete(sqLiteDatabase, MyOpenHelper.EVENT_NOTIFICATION, null, null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
