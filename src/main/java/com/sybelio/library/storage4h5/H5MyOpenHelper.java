/*
 * Opens one shared SQLite file, h5.db, holding a key-value table whose primary key is data_id. The
 * nested holder class builds the single instance on the first getInstance call, and the file is
 * opened only when getWritableDatabase is called. Creation, upgrade and downgrade all end by
 * running the same CREATE TABLE IF NOT EXISTS statement, so existing rows survive a version
 * change.
 */
package com.sybelio.library.storage4h5;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;

/**
 * h5-缓存数据库处理
 */
@NBSInstrumented
public class H5MyOpenHelper extends SQLiteOpenHelper {

	/** 数据库文件名 */
	private static final String CACHEDB_NAME = "h5.db";
	private static final int DATABASE_VERSION = 10;

	/** 数据缓存的dbhelper */
	public static final int CACHE_DB_MODE = 1;

	/**
	 * 控制数据库大小
	 */
	private static final int MAX_SIZE = 300 * 1024 * 1024;

	/**
	 * 创建h5 数据表
	 */
	private static final String H5_DATA_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ H5MyOpenHelper.H5_DATA_TABLE_NAME + " (data_id VARCHAR(64) PRIMARY KEY NOT NULL,"
			+ "data_json VARCHAR(64) NOT NULL);";

	public static final String H5_DATA_TABLE_NAME = "h5_data";

	private H5MyOpenHelper(String databaseName) {
		super(ContextProvider.getApplicationContext(), databaseName, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Caps the file at 300 × 1024 × 1024 = 314,572,800 bytes, rounded by SQLite to whole
		// pages, so writes past that size fail.
		database.setMaximumSize(MAX_SIZE);
		if (!(database instanceof SQLiteDatabase)) {
			database.execSQL(H5_DATA_TABLE);
		} else {
			NBSSQLiteInstrumentation.execSQL(database,
					H5_DATA_TABLE);
		}
	}
	/**
	 * 初始化单例.
	 */
	private static class CacheHelperProvider {
		/**数据缓存数据库*/
		static final H5MyOpenHelper CACHE_INSTANCE = new H5MyOpenHelper(CACHEDB_NAME);
	}

	/**
	 * 获取单例.
	 */
	public static H5MyOpenHelper getInstance(int dbMode) {
		// dbMode is not read, so every call returns the same instance.
		return CacheHelperProvider.CACHE_INSTANCE;
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Because the statement uses IF NOT EXISTS, an upgrade keeps the existing table and its
		// rows.
		onCreate(database);
	}

	@Override
	public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		YrLogger.e("db", "oldVersion" + oldVersion + "newVersion" + newVersion);
		clearAllDatabase(database);
		onCreate(database);
	
	}
	public static void clearAllDatabase() {
		if (CacheHelperProvider.CACHE_INSTANCE != null) {
			clearAllDatabase(CacheHelperProvider.CACHE_INSTANCE.getWritableDatabase());
		}
	}
	
	private static void clearAllDatabase(SQLiteDatabase database){
		//暂时不用清除所有数据
	}
}
