/*
 * Keeps one status string per event id in the event_notification table, keyed as the login user
 * id, an underscore and the id, so rows are looked up under the current login user. The user id is
 * read again in every instance method, so switching login changes which rows are found, while old
 * rows stay until a clear call. getInstance hands out the one instance, which opens the writable
 * database once and shares it across calls. The static clear methods delete the rows of every
 * user.
 */
package com.sybenor.sybenor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.manager.EventNotificationManager;
import com.sybelio.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于保存事件通知的类
 */
@NBSInstrumented
public class EventNotificationDao {
    /**
     * The holder class is initialized on first use, so the instance and its database connection
     * are created once, on the first getInstance(DATABASE_VERSION) call.
     */
    private static class InstanceHolder {
        static final EventNotificationDao INSTANCE = new EventNotificationDao(EventNotificationDbHelper.DATABASE_VERSION);
    }

    /**
     * Only DATABASE_VERSION, which is 1, yields the instance. getInstance(2) or any other value
     * returns null, so callers must check the result.
     */
    public static EventNotificationDao getInstance(int version) {
        switch (version) {
            case EventNotificationDbHelper.DATABASE_VERSION:
                return InstanceHolder.INSTANCE;
            default:
                return null;
        }
    }

    private final SQLiteDatabase database;
    private static final String SELECTION_BY_ID = EventNotificationKeys.EVENT_NOTIFICATION_ID + "=?";

    /**
     * queryAll appends "?" and binds the user id plus "%", so the pattern matches every key that
     * starts with that id.
     */
    private static final String LIKE_SELECTION =
            EventNotificationKeys.EVENT_NOTIFICATION_ID + " like ";

    private static final String[] STATUS_COLUMNS = new String[]{
            EventNotificationKeys.EVENT_NOTIFICATION_STATUS
    };

    private static final String[] ALL_COLUMNS = new String[]{
            EventNotificationKeys.EVENT_NOTIFICATION_ID,
            EventNotificationKeys.EVENT_NOTIFICATION_STATUS
    };

    private EventNotificationDao(int version) {
        database = EventNotificationDbHelper.getInstance(version).getWritableDatabase();
    }

    /**
     * The login user ID is read again on each access, so a later login change is picked up.
     */
    private String currentUserIdPrefix() {
        return SharedPreferencesManager.getString("shared_preferences_set", "login_user_id", "");
    }

    /**
     * Writes the status under the user-prefixed key. CONFLICT_REPLACE makes a second insert for
     * the same key replace the earlier row instead of failing: inserting id 7 twice for user u1
     * leaves one "u1_7" row holding the newer status. Returns the new row id, or -1 if the insert
     * fails.
     */
    public long insertStatus(int id, String status) {
        ContentValues values = new ContentValues();
        values.put(EventNotificationKeys.EVENT_NOTIFICATION_ID, currentUserIdPrefix() + "_" + id);
        values.put(EventNotificationKeys.EVENT_NOTIFICATION_STATUS, status);

        // Both Errors and Exceptions from the insert are caught and printed, and either one leads
        // to the -1 below.
        try {
            return database.insertWithOnConflict(EventNotificationDbHelper.TABLE_NAME, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Error error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns true only if a row for this id under the current user was removed. Unlike the other
     * methods, it does not catch exceptions from the delete.
     */
    public boolean deleteStatus(int id) {
        int count = database.delete(EventNotificationDbHelper.TABLE_NAME,
                SELECTION_BY_ID,
                new String[]{currentUserIdPrefix() + "_" + id});
        return count > 0;
    }

    /**
     * Returns null when there is no matching row, when there is more than one, or on any
     * exception. Otherwise the status text is converted by EventNotificationStatus.getStatus.
     */
    public EventNotificationManager.EventNotification queryStatus(int id) {
        EventNotificationManager.EventNotification status = null;
        Cursor cursor = null;
        try {
            cursor = database.query(EventNotificationDbHelper.TABLE_NAME,
                    STATUS_COLUMNS,
                    SELECTION_BY_ID,
                    new String[]{currentUserIdPrefix() + "_" + id},
                    null,
                    null,
                    null,
                    null);
            // moveToFirst is false on an empty result, and isLast after it holds only when exactly
            // one row came back.
            if (cursor != null && cursor.moveToFirst() && cursor.isLast()) {
                status = new EventNotificationManager.EventNotification(id, EventNotificationManager.EventNotificationStatus.getStatus(cursor.getString(
                        cursor.getColumnIndex(EventNotificationKeys.EVENT_NOTIFICATION_STATUS))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return status;
    }

    /**
     * Collects every row whose key starts with the current user id and rebuilds each event id from
     * the text after the last underscore.
     */
    public List<EventNotificationManager.EventNotification> queryAll() {
        List<EventNotificationManager.EventNotification> notificationList = new ArrayList<>();
        EventNotificationManager.EventNotification status = null;
        Cursor cursor = null;
        try {
            cursor = database.query(EventNotificationDbHelper.TABLE_NAME,
                    ALL_COLUMNS,
                    LIKE_SELECTION + "?",
                    new String[]{currentUserIdPrefix() + "%"},
                    null,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // split with limit -1 keeps trailing empty parts, so a key "u1_" gives ["u1",
                    // ""] and Integer.valueOf("") throws. A key "a_b_7" gives 7 from its last part
                    // even when the user id holds underscores.
                    String[] eventNotificationIds = cursor.getString(
                            cursor.getColumnIndex(EventNotificationKeys.EVENT_NOTIFICATION_ID)).split("\\_", -1);
                    try {
                        if (eventNotificationIds.length > 0) {
                            status = new EventNotificationManager.EventNotification(Integer.valueOf(eventNotificationIds[eventNotificationIds.length - 1]),
                                    EventNotificationManager.EventNotificationStatus.getStatus(cursor.getString(
                                            cursor.getColumnIndex(EventNotificationKeys.EVENT_NOTIFICATION_STATUS))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (status != null) {
                        notificationList.add(status);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return notificationList;
    }

    /**
     * Deletes the rows of every user, reaching the database through the helper so that no DAO
     * instance is needed.
     */
    public static boolean clearAll() {
        SQLiteDatabase database = EventNotificationDbHelper.getInstance(
                EventNotificationDbHelper.DATABASE_VERSION).getWritableDatabase();
        return clearDatabase(database);
    }

    /**
     * A null where clause deletes all rows. Returns true even if the table was already empty, and
     * false only when delete throws.
     */
    public static boolean clearDatabase(SQLiteDatabase db) {
        try {
            db.delete(EventNotificationDbHelper.TABLE_NAME,
                    null,
                    null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
