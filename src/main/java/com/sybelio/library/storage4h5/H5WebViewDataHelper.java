/*
 * Reads and writes the h5_data table for the storage bridge through one writable database handle,
 * which is opened when the instance is first built. Ids have the form category_key, so a single
 * row is addressed with data_id=? and a whole category with a LIKE prefix. Each method catches
 * exceptions and reports them through a false or sentinel return value instead of throwing.
 */
package com.sybelio.library.storage4h5;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * WebView 加载页面数据帮助类,用于应用与WebView的交互
 */
@NBSInstrumented
public class H5WebViewDataHelper {

	public static final String DATA_ID = "data_id";
	public static final String DATA_JSON = "data_json";

	/**
	 * 查询列
	 */
	private static final String[] COLUMNS = { DATA_JSON };
	private static final String QUERY_WHERECLAUSE_ID = DATA_ID + "=?";
	private static final String QUERY_WHERECLAUSE_CATEGORY = DATA_ID
			+ " like ";

	/**
	 * Returned by queryH5Data only when the query threw. Callers compare against it to detect a
	 * read failure.
	 */
	public static final String NULL_STR = "null";
	/** 数据库对象 */
	private final SQLiteDatabase mDatabase;

	/**
	 * Returns null for any mode other than CACHE_DB_MODE (1).
	 */
	public static H5WebViewDataHelper getInstance(int dbMode) {
		switch (dbMode) {
		case H5MyOpenHelper.CACHE_DB_MODE:
			return CacheHelperProvider.CACHE_INSTANCE;
		}
		return null;
	}

	/**
	 * 初始化单例.
	 */
	private static class CacheHelperProvider {
		/**
		 * Built on the first getInstance(1) call, which opens the writable database and may run
		 * H5MyOpenHelper.onCreate or onUpgrade at that moment.
		 */
		static final H5WebViewDataHelper CACHE_INSTANCE = new H5WebViewDataHelper(H5MyOpenHelper.CACHE_DB_MODE);
	}

	private H5WebViewDataHelper(int dbMode) {
		mDatabase = H5MyOpenHelper.getInstance(dbMode).getWritableDatabase();
	}

	public boolean insertOrReplace(String strId, String strData) {
		ContentValues values = new ContentValues();
		values.put(DATA_ID, strId);
		values.put(DATA_JSON, strData);
		// insertWithOnConflict returns the new row id or -1. The -1 also remains when an Exception
		// or Error is caught, so the method returns false.
		long roleId = -1;
		try {
			String tableName = H5MyOpenHelper.H5_DATA_TABLE_NAME;
			if (!(mDatabase instanceof SQLiteDatabase)) {
				roleId = mDatabase
						.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			} else {
				// With CONFLICT_REPLACE, an existing row with the same data_id is deleted before
				// the new one is inserted, so a repeated set overwrites.
				roleId = NBSSQLiteInstrumentation
						.insertWithOnConflict(
								mDatabase,
								tableName,
								null,
								values,
								SQLiteDatabase.CONFLICT_REPLACE);//replace方式
			}

		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return roleId != -1;
	}

	/**
	 * 根据ID查询H5要展示的数据
	 * 
	 * @param strId
	 */
	public String queryH5Data(String strId) {
		Cursor cursor = null;
		try {
			String tableName = H5MyOpenHelper.H5_DATA_TABLE_NAME;
			String[] whereArgs = { strId };
			if (!(mDatabase instanceof SQLiteDatabase)) {
				cursor = mDatabase.query(tableName, COLUMNS,
						QUERY_WHERECLAUSE_ID, whereArgs, null, null, null, null);
			} else {
				cursor = NBSSQLiteInstrumentation.query(
						mDatabase, tableName, COLUMNS,
						QUERY_WHERECLAUSE_ID, whereArgs, null, null, null, null);
			}

			// data_id is the primary key, so at most one row matches. The check accepts exactly
			// one row, and no row falls through to the empty string.
			if (cursor != null && cursor.moveToFirst() && cursor.isLast()) {
				return cursor.getString(cursor.getColumnIndex(DATA_JSON));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return NULL_STR;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return "";
	}

	/**
	 * 根据id删除数据
	 * 
	 * @param strId
	 */
	public boolean removeDatabyId(String strId) {
		
		int rows = -1;
		try {
			String tableName = H5MyOpenHelper.H5_DATA_TABLE_NAME;
			String[] whereArgs = { strId };
			if (!(mDatabase instanceof SQLiteDatabase)) {
				rows = mDatabase.delete(tableName, QUERY_WHERECLAUSE_ID,
						whereArgs);
			} else {
				rows = NBSSQLiteInstrumentation.delete(
						mDatabase, tableName,
						QUERY_WHERECLAUSE_ID, whereArgs);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// delete returns the number of removed rows, zero included, so only a caught exception
		// leaves -1 and yields false.
		return rows != -1;
	}

	public boolean clearDatabyCatagory(String category) {
		int rows = -1;
		try {
			String tableName = H5MyOpenHelper.H5_DATA_TABLE_NAME;
			String whereClause = QUERY_WHERECLAUSE_CATEGORY + "? escape '\\'";
			// "\", "_" and "%" in the category and the "_" separator are escaped so they match
			// literally; SQLite LIKE is case-insensitive for ASCII.
			String[] whereArgs = { escapeLike(category) + "\\_%" };
			if (!(mDatabase instanceof SQLiteDatabase)) {
				rows = mDatabase.delete(tableName, whereClause, whereArgs);
			} else {
				rows = NBSSQLiteInstrumentation.delete(
						mDatabase, tableName, whereClause,
						whereArgs);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rows != -1;
	}

	private static String escapeLike(String value) {
		// A null category stays "null", as the ids of set and get spell it.
		return String.valueOf(value).replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
	}

	/**
	 * 清空h5数据表的数据
	 */
	public static boolean clearDatabase() {
		// Works on the database of H5MyOpenHelper directly, so it needs no instance of this class.
		return clearDatabase(H5MyOpenHelper.getInstance(
				H5MyOpenHelper.CACHE_DB_MODE).getWritableDatabase());
	}

	/**
	 * 清空给定数据库中h5数据表的数据
	 */
	public static boolean clearDatabase(SQLiteDatabase database) {
		try {
			String tableName = H5MyOpenHelper.H5_DATA_TABLE_NAME;
			if (!(database instanceof SQLiteDatabase)) {
				// A null where clause deletes every row of h5_data but keeps the table itself.
				database.delete(tableName, null, null);
			} else {
				NBSSQLiteInstrumentation.delete(database,
						tableName, null, null);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
