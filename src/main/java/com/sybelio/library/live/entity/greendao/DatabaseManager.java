/*
 * Opens the chat-record database once and hands out its single DaoSession. getDatabaseManager
 * creates the singleton only after an application Context exists. openDatabase builds the helper,
 * the ChatInfo table and the session, and closeDatabase releases them so that a later openDatabase
 * starts fresh. Every instance method is synchronized, so opening, reading and closing never
 * overlap.
 */
package com.sybelio.library.live.entity.greendao;

import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.utils.ContextProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 聊天记录数据库：在GreenDaoContext指定的目录下打开数据库，建表并创建DaoSession
 */
public class DatabaseManager {

    private static final String DATABASE_NAME = "chat_info";
    /**
     * Raising this version makes onUpgrade drop and recreate the table, which deletes every stored
     * chat record.
     */
    private static final int SCHEMA_VERSION = 1;

    private static DatabaseManager databaseManager;

    private DatabaseOpenHelper openHelper;
    private Database database;
    private DaoSession daoSession;

    private DatabaseManager() {
    }

    /**
     * 应用尚未提供Context时返回null
     */
    public static synchronized DatabaseManager getDatabaseManager() {
        if (databaseManager == null) {
            if (ContextProvider.getApplicationContext() == null) {
                // Returns null without caching anything, so a later call tries again once the
                // Context is set. Callers must check for null.
                return null;
            }
            databaseManager = new DatabaseManager();
        }
        return databaseManager;
    }

    public synchronized void openDatabase() {
        // Does nothing while a session already exists, so calling it twice is harmless.
        if (daoSession != null) {
            return;
        }
        openHelper = new DatabaseOpenHelper(new GreenDaoContext(), DATABASE_NAME, SCHEMA_VERSION) {
            @Override
            public void onCreate(Database db) {
                ChatInfoDao.createTable(db, true);
            }

            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                ChatInfoDao.dropTable(db, true);
                onCreate(db);
            }
        };
        // The first open creates the database file and runs onCreate, or onUpgrade when the stored
        // version is older.
        database = openHelper.getWritableDb();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig>();
        daoConfigMap.put(ChatInfoDao.class, new DaoConfig(database, ChatInfoDao.class));
        // With the Session identity scope, loaded entities are cached in the session;
        // closeDatabase empties that cache with clear().
        daoSession = new DaoSession(database, IdentityScopeType.Session, daoConfigMap);
        LiveLog.d(DatabaseManager.class.getSimpleName(), "openDatabase");
    }

    /**
     * 打开数据库之前为null
     */
    public synchronized DaoSession getDaoSession() {
        return daoSession;
    }

    public synchronized void closeDatabase() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
        database = null;
    }
}
