/*
 * Key–value access to the single multi_dex table. insertOrReplace writes a row with REPLACE
 * conflict handling, and queryValueByKey reads the value column of the first matching row. Each
 * call goes through NBSSQLiteInstrumentation when the database is an SQLiteDatabase. One lazily
 * created instance holds the writable database, opened in the constructor from
 * MultiSqliteOpenHelper.
 */
package com.sybelio.multidex.library.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class MultiDataHelper {

	public final static String KEY = "multi_dex_key";
	public final static String VALUE = "multi_dex_value";

	private static final String QUERY_WHERECLAUSE_ID = KEY + "=?";

	private final SQLiteDatabase mDatabase;

	private static final String[] COLUMNS = new String[] { VALUE };

	static MultiDataHelper CACHE_INSTANCE;

	/**
	 * Created on first call without locking. Later calls reuse it whatever context they pass.
	 */
	public static MultiDataHelper getInstance(Context context) {
		if (CACHE_INSTANCE == null) {
			CACHE_INSTANCE = new MultiDataHelper(context);
		}
		return CACHE_INSTANCE;
	}

	private MultiDataHelper(Context context) {
		mDatabase = MultiSqliteOpenHelper.getInstance(context).getWritableDatabase();
	}

	/**
	 * 如果已经存在，则更新，否则插入
	 * 
	 * @param value
	 * @return
	 */
	public long insertOrReplace(String key, String value) {
		ContentValues cv = new ContentValues();
		cv.put(KEY, key);
		cv.put(VALUE, value);
		try {
			// KEY is the primary key, so REPLACE removes any existing row for that key first,
			// leaving at most one row per key. Returns the new row id, or -1 when an Exception or
			// Error is caught.
			return mDatabase instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.insertWithOnConflict(mDatabase,
					MultiSqliteOpenHelper.MULTI_DEX, null, cv, SQLiteDatabase.CONFLICT_REPLACE) : mDatabase.insertWithOnConflict(MultiSqliteOpenHelper.MULTI_DEX, null,
					cv, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 根据key查询value，查不到时返回空字符串
	 * 
	 * @param key
	 * @return
	 */
	public String queryValueByKey(String key) {
		Cursor cursor = null;
		String sValus = "";
		try {
			// The key is bound to the "?" in "multi_dex_key=?", so its text needs no quoting.
			cursor = mDatabase instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.query(mDatabase,
					MultiSqliteOpenHelper.MULTI_DEX, COLUMNS, QUERY_WHERECLAUSE_ID, new String[] { key }, null, null, null, null) : mDatabase.query(MultiSqliteOpenHelper.MULTI_DEX,
					COLUMNS, QUERY_WHERECLAUSE_ID, new String[] { key }, null, null, null, null);
			// An empty result or a failure leaves "" as the return value, never null.
			if (null != cursor && cursor.moveToFirst()) {
				sValus = cursor.getString(cursor.getColumnIndex(VALUE));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return sValus;
	}
}
