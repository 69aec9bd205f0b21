/*
 * Buffers formatted log lines in memory and appends them in batches to a file under external
 * storage, named from a prefix and a MMddHHmmss timestamp. The three-argument write stamps the
 * time and hands off to the four-argument write. That write drops filtered levels, queues the line
 * and triggers flush() at 100 entries. flush(FlushInfo) drains the queue under its lock, then
 * appends the batch while holding mLock.
 */
package com.sybelio.logger;

import android.os.Environment;

import com.sybelio.logger.internal.FlushInfo;
import com.sybelio.logger.internal.LogLevel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class FileLogger extends LoggerBase {
	private final String LOG_PATH;
	private static final int LOG_COUNT = 100;
	private static final String FILE_LOGGER_SUFFIX = ".log";
	private String mFileName = "";
	private String mPrefix = "";

	private Queue<String> mLogList;
	private Object mLock;

	public FileLogger(String dir) {
		this(dir, "");
	}

	public FileLogger(String dir, String prefix) {
		this.mLogList = new LinkedList<String>();
		this.mLock = new Object();
        // The dir string is appended as is, and the prefix follows it directly. A dir such as
        // "/logs/" therefore needs both separators for the file to land inside that folder.
        this.LOG_PATH = Environment.getExternalStorageDirectory()
                + dir;
		this.mPrefix = prefix;

		setEnableLevel(LogLevel.debug);
		initFileName();
	}

	/**
	 * Sets a new file name on every call, so later lines go to a new file. It returns true if the
	 * directory exists or mkdirs succeeds, and false otherwise, but the name is set either way.
	 */
	public boolean initFileName() {
		SimpleDateFormat df = new SimpleDateFormat("MMddHHmmss");
		String time = df.format(new Date());
		mFileName = LOG_PATH + mPrefix + time + FILE_LOGGER_SUFFIX;
		File dirFile = new File(LOG_PATH);
		if (!dirFile.exists()) {
			if (dirFile.mkdirs()) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	@Override
	protected void write(LogLevel level, String tag, String msg) {
		// "hh" is a 12-hour clock with no AM/PM marker.
		SimpleDateFormat df = new SimpleDateFormat("hh:mm:ss:SSS");
		String time = df.format(new Date());

		write(level, time, tag, msg);
	}

	@Override
	public void write(LogLevel level, String time, String tag, String msg) {
		if (getEnableLevel().isBigThan(level)) {
			return;
		}
		// Each entry already ends in \r\n, and flush adds another, so entries are separated by
		// blank lines in the file.
		String log = String.format("%s %s %s %s\r\n", level.getTag(), time,
				tag, msg);
		synchronized (mLogList) {
			mLogList.add(log);
		}
		if (mLogList.size() >= LOG_COUNT) {
			flush();
		}
	}

	@Override
	public int flush(FlushInfo info) {
		File dirFile = new File(LOG_PATH);
		// Returns -1 before draining, so queued entries stay in memory until the directory exists.
		if (!dirFile.exists()) {
			return -1;
		}

		// 获取mLogList
		Queue<String> logList = new LinkedList<String>();
		// Copy and clear happen under the same lock that write uses, so no entry is lost or
		// written twice between them.
		synchronized (mLogList) {
			logList.addAll(mLogList);
			mLogList.clear();
		}
		if (logList.isEmpty()) {
			return 0;
		}

		// 存文件
		synchronized (mLock) {
			FileWriter fw = null;
			try {
				String log = "";
				for (Iterator<String> iterator = logList.iterator(); iterator
						.hasNext();) {
					String string = (String) iterator.next();
					log += string + "\r\n";
				}
				// Append mode keeps earlier batches in the same file.
				fw = new FileWriter(mFileName, true);
				fw.write(log);
				fw.flush();
				// Returns 1 on success and -1 on an I/O error. Entries drained before a failure
				// are not re-queued.
				return 1;
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} finally {
				if (null != fw) {
					try {
						fw.close();
					} catch (IOException e) {
						e.printStackTrace();
						return -1;
					}
				}
			}
			return -1;
		}
	}

}
