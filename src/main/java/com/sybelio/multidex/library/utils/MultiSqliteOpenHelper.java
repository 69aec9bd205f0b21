/*
 * Opens "multi.db" at version 1. onCreate creates the multi_dex table with a VARCHAR(64)
 * primary-key column and a non-null VARCHAR(64) value column. One lazily built instance is shared
 * through getInstance. An upgrade reruns onCreate, which is harmless because of IF NOT EXISTS, and
 * a downgrade calls clearAllDatabase before onCreate.
 */
package com.sybelio.multidex.library.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class MultiSqliteOpenHelper extends SQLiteOpenHelper {

	public static final String MULTI_DEX = "multi_dex";

	private static final String CACHEDB_NAME = "multi.db";

	/**
	 * 2 * 1024 * 1024 = 2 097 152 bytes.
	 */
	private static final int MAX_SIZE = 2 * 1024 * 1024;


	/**
	 * A base64 SHA1 digest is 28 characters, within the 64-character columns.
	 */
	private static final String MULTI_DEX_TABLE = "CREATE TABLE IF NOT EXISTS " + MULTI_DEX + " (" + MultiDataHelper.KEY + " VARCHAR(64) PRIMARY KEY NOT NULL,"
			+ MultiDataHelper.VALUE + " VARCHAR(64) NOT NULL);";
	private static final int DATABASE_VERSION = 1;
	static MultiSqliteOpenHelper CACHE_INSTANCE;

	private MultiSqliteOpenHelper(Context context, String name) {
		super(context, name, null, DATABASE_VERSION);
	}

	public static MultiSqliteOpenHelper getInstance(Context context) {
		if (CACHE_INSTANCE == null) {
			CACHE_INSTANCE = new MultiSqliteOpenHelper(context, CACHEDB_NAME);
		}
		return CACHE_INSTANCE;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Applied only on the connection where onCreate runs.
		database.setMaximumSize(MAX_SIZE);
		if (database instanceof SQLiteDatabase)
			NBSSQLiteInstrumentation.execSQL(database, MULTI_DEX_TABLE);
		else
			database.execSQL(MULTI_DEX_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 升级时处理SQL语句

		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		clearAllDatabase(db);
		onCreate(db);
	}

	private static void clearAllDatabase(SQLiteDatabase pDb) {

	}
}
