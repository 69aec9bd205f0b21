/*
 * Owns the single SQLite file notification.db that holds the event_notification table, created
 * lazily as one shared instance on the application context. Every mode passed to getInstance
 * yields that same instance. Creation and upgrade both run the CREATE TABLE IF NOT EXISTS
 * statement. A downgrade first deletes all rows through EventNotificationDataHelper and then
 * reruns that statement.
 */
package com.sybenor.sybenor.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;

@NBSInstrumented
public class MyOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    public static final int CACHE_DB_MODE = 1;

    /**
     * About 108 MiB; applied only when onCreate runs, which here also happens on upgrade and
     * downgrade.
     */
    private static final int MAX_SIZE = 112885760; // 数据库最大字节数

    private static final String CACHEDB_NAME = "notification.db";

    public static final String EVENT_NOTIFICATION = "event_notification";

    /**
     * The key column holds the joined user and event id text built by EventNotificationDataHelper.
     */
    private static final String EVENT_NOTIFICATION_TABLE =
            "CREATE TABLE IF NOT EXISTS "
                    + EVENT_NOTIFICATION + " ("
                    + EventNotificationColumns.EVENT_NOTIFICATION_ID
                    + " VARCHAR(64) PRIMARY KEY NOT NULL,"
                    + EventNotificationColumns.EVENT_NOTIFICATION_STATUS
                    + " VARCHAR(64) NOT NULL"

                    + ");";


    private static MyOpenHelper getCacheInstance() {
        return CacheHelperProvider.CACHE_INSTANCE;
    }

    private static class CacheHelperProvider {
        static final MyOpenHelper CACHE_INSTANCE = new MyOpenHelper(CACHEDB_NAME);
    }

    private MyOpenHelper(String dbName) {
        super(ContextProvider.getApplicationContext(), dbName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.setMaximumSize(MAX_SIZE);
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(EVENT_NOTIFICATION_TABLE);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, EVENT_NOTIFICATION_TABLE);
        }
    }

    public static MyOpenHelper getInstance(int mode) {
        if (mode == CACHE_DB_MODE) {
            return getCacheInstance();
        }
        return getCacheInstance();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF NOT EXISTS makes this a no-op on an existing table, so rows survive an upgrade.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        YrLogger.e("db", "oldVersion" + oldVersion + "newVersion" + newVersion);
        clearAllDatabase(db);
        onCreate(db);
    }

    public static void clearAllDatabase() {
        if (CacheHelperProvider.CACHE_INSTANCE != null) {
            // getWritableDatabase opens the file, creating it if needed, before the rows are
            // deleted.
            clearAllDatabase(CacheHelperProvider.CACHE_INSTANCE.getWritableDatabase());
        }
    }

    private static void clearAllDatabase(SQLiteDatabase db) {
        EventNotificationDataHelper.clearDatabase(db);
    }
}
