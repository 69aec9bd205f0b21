/*
 * YrLogger calls write for every entry. Behaviour events are buffered per table in mLogMap under
 * mLock, and the write that brings the count since the last flush to 100 also flushes, on the
 * writing thread. Flush swaps the buffer out while holding the lock, then writes the files outside
 * it. getAllTable later reads the table names back from the file name suffixes.
 */
package com.sybelio.logger;

import android.os.Environment;

import com.sybelio.config.YrConfig;
import com.sybelio.logger.internal.FlushInfo;
import com.sybelio.logger.internal.LogLevel;
import com.sybelio.logger.upload.LogHandlerManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores behaviour statistics (entries at level behaviour, one JSON event each) for the batch
 * upload in UpLoadLogManager. Events are grouped by their "table" field ("db#table" or a table
 * name; LogHandlerManager.sLogTabName when missing). Each flush writes one file per table under
 * the behaviour log directory, named prefix + time + "." + table, holding a JSON array of the
 * events, which is the form the upload sends. Entries of other levels are ignored.
 */
public class BehaviourLogger extends LoggerBase {

	/**
	 * Counts events across all tables together, not per table.
	 */
	private static final int LOG_COUNT = 100;

	private static final String TABLE_KEY = "table";

	/** Directory of the last created logger, relative to external storage. */
	private static String sLogDir;

	private final String mLogPath;

	private final String mPrefix;

	/**
	 * Insertion order keeps tables in the order they were first seen, so a flush writes their
	 * files in that order.
	 */
	private final Map<String, List<String>> mLogMap = new LinkedHashMap<String, List<String>>();

	private int mLogCount = 0;

	private final Object mLock = new Object();

	/**
	 * @param dir
	 *            directory relative to external storage, starting and ending with a separator,
	 *            for example YrConfig.getBehaviourLogPath()
	 * @param prefix
	 *            file name prefix; null for none
	 */
	public BehaviourLogger(String dir, String prefix) {
		super();
		sLogDir = dir;
		mLogPath = Environment.getExternalStorageDirectory() + dir;
		mPrefix = prefix == null ? "" : prefix;
		// Only records the level; the level check in write is what actually filters entries.
		setEnableLevel(LogLevel.behaviour);
	}

	/**
	 * The tables that have stored files waiting for upload, taken from the file names in the
	 * behaviour log directory.
	 */
	public static List<String> getAllTable() {
		// Falls back to the configured path when no logger has been created in this process.
		String dir = sLogDir != null ? sLogDir : YrConfig.getBehaviourLogPath();
		Set<String> tables = new LinkedHashSet<String>();
		File[] files = new File(Environment.getExternalStorageDirectory() + dir).listFiles();
		if (files != null) {
			for (File file : files) {
				if (!file.isFile()) {
					continue;
				}
				String name = file.getName();
				// The text after the last dot is the table, for example "x.db#click" gives
				// "db#click". Files with no dot or with a trailing dot are skipped, and a table
				// name that contains a dot comes back as only its last part.
				int dot = name.lastIndexOf('.');
				if (dot >= 0 && dot < name.length() - 1) {
					tables.add(name.substring(dot + 1));
				}
			}
		}
		// The set drops tables that have several files and keeps first-seen order.
		return new ArrayList<String>(tables);
	}

	@Override
	protected void write(LogLevel level, String tag, String msg) {
		// The time is not used, so this forwards with null.
		write(level, null, tag, msg);
	}

	@Override
	protected void write(LogLevel level, String time, String tag, String msg) {
		if (level != LogLevel.behaviour || msg == null || msg.length() == 0) {
			return;
		}
		String table = getTable(msg);
		int count;
		synchronized (mLock) {
			List<String> list = mLogMap.get(table);
			if (list == null) {
				list = new ArrayList<String>();
				mLogMap.put(table, list);
			}
			list.add(msg);
			// The count is read inside the lock, but the flush runs after the lock is released.
			// Another flush may already have emptied the buffer, in which case flush returns 0.
			count = ++mLogCount;
		}
		if (count >= LOG_COUNT) {
			flush();
		}
	}

	private static String getTable(String msg) {
		try {
			JSONObject json = new JSONObject(msg);
			// A missing or empty "table" field goes to the default table.
			String table = json.optString(TABLE_KEY, "");
			if (table.length() > 0) {
				return table;
			}
		} catch (JSONException e) {
			// Not a JSON object: stored under the default table as it is.
		}
		return LogHandlerManager.sLogTabName;
	}

	@Override
	public int flush(FlushInfo info) {
		Map<String, List<String>> logMap;
		synchronized (mLock) {
			if (mLogMap.isEmpty()) {
				return 0;
			}
			// Copies and clears while holding the lock, so events written during the file I/O go
			// into the next flush.
			logMap = new LinkedHashMap<String, List<String>>(mLogMap);
			mLogMap.clear();
			mLogCount = 0;
		}

		File dirFile = new File(mLogPath);
		if (!dirFile.exists() && !dirFile.mkdirs()) {
			// The buffer is already cleared at this point, so the events taken out are not written
			// anywhere.
			return -1;
		}

		// One time text covers every table in this flush, so their files share a name stem. A
		// second flush of the same table within the same millisecond replaces the file, because
		// the writer does not append.
		String time = new SimpleDateFormat("MMddHHmmssSSS", Locale.getDefault()).format(new Date());
		int result = 1;
		for (Iterator<Map.Entry<String, List<String>>> iterator = logMap.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, List<String>> entry = iterator.next();
			JSONArray array = new JSONArray();
			for (String log : entry.getValue()) {
				try {
					// Parsed again so the array holds JSON objects rather than quoted strings;
					// text that is not an object goes in as a string element.
					array.put(new JSONObject(log));
				} catch (JSONException e) {
					array.put(log);
				}
			}
			String fileName = mLogPath + mPrefix + time + "." + entry.getKey();
			FileWriter fw = null;
			try {
				fw = new FileWriter(fileName, false);
				fw.write(array.toString());
				fw.flush();
			} catch (IOException e) {
				e.printStackTrace();
				// One failed table makes the result -1, but the remaining tables are still
				// written.
				result = -1;
			} finally {
				if (fw != null) {
					try {
						fw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
}
