/*
 * Opens the notification.db SQLite file through one lazily built helper and defines its single
 * table of text id and text status. The table is created on first open, and again if missing on
 * upgrade. A downgrade logs the versions, empties the table through
 * EventNotificationDao.clearDatabase and then runs the create step.
 */
package com.sybenor.sybenor.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;

@NBSInstrumented
public class EventNotificationDbHelper extends SQLiteOpenHelper {
    private static class InstanceHolder {
        static final EventNotificationDbHelper INSTANCE =
                new EventNotificationDbHelper(DATABASE_NAME);
    }

    /**
     * Every version value returns the same instance, unlike EventNotificationDao.getInstance,
     * which returns null for any version other than DATABASE_VERSION.
     */
    public static EventNotificationDbHelper getInstance(int version) {
        switch (version) {
            case DATABASE_VERSION:
            default:
                return InstanceHolder.INSTANCE;
        }
    }

    /**
     * DATABASE_VERSION only selects an instance in getInstance. The version SQLite compares to
     * decide on onUpgrade or onDowngrade is SCHEMA_VERSION.
     */
    public static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "notification.db";
    public static final String TABLE_NAME = "event_notification";

    private static final int SCHEMA_VERSION = 1;
    private static final int MAX_SIZE_BYTES = 112885760;

    /**
     * The id column is the primary key, which EventNotificationDao's replace-on-conflict insert
     * relies on. IF NOT EXISTS lets onCreate run again from onUpgrade or onDowngrade without
     * failing when the table already exists.
     */
    private static final String CREATE_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    EventNotificationKeys.EVENT_NOTIFICATION_ID + " VARCHAR(64) PRIMARY KEY NOT NULL" + "," +
                    EventNotificationKeys.EVENT_NOTIFICATION_STATUS + " VARCHAR(64) NOT NULL" +
                    ");";

    private EventNotificationDbHelper(String name) {
        super(ContextProvider.getApplicationContext(), name,
                null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.setMaximumSize(MAX_SIZE_BYTES);
        NBSSQLiteInstrumentation.execSQL(db, CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        YrLogger.e("db", "oldVersion" + oldVersion + "newVersion" + newVersion);
        clearDatabase(db);
        onCreate(db);
    }

    public static void clearAll() {
        if (InstanceHolder.INSTANCE != null) {
            SQLiteDatabase db = InstanceHolder.INSTANCE.getWritableDatabase();
            clearDatabase(db);
        }
    }

    private static void clearDatabase(SQLiteDatabase db) {
        EventNotificationDao.clearDatabase(db);
    }
}
