/*
 * Manages a disk cache that maps a string key, usually a URL, to a file named by the key's MD5
 * hash. The file goes on external storage when it is mounted and has more free space than needed;
 * otherwise it goes to internal storage. Static methods choose the location using StatFs space
 * checks. A lazily created singleton wraps them with the application context and turns their
 * checked exceptions into null. Temporary files get a name suffix, so cleanExternalCache deletes
 * them first and then deletes the oldest files until the cache is below the threshold. Other
 * methods clear or measure the cache directories and manage an interim directory next to the cache
 * directory.
 */
package com.sybelio.download;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.FileUtils;
import com.sybelio.utils.SpaceNotEnoughException;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 磁盘缓存，用于临时缓存数据，集中管理 空间不足自动删除旧缓存
 * 
 */
public class CacheManager {

	/**
	 * 缓存阀值：超过此值，删除缓存
	 */
	private static final long MAX_CACHE_SIZE = 1024 * 1024 * 300;

	/**
	 * 临时缓存文件后缀
	 */
	private static final String TEMP_CACHE_SUFFIX = ".17zuoye";

	private static YrLogger sLogger = new YrLogger("CacheFSManager");

	private final Context mContext;

	private static CacheManager instance;

	public static CacheManager getInstance() {
		// Creation runs under a lock on the suffix constant, so at most one instance is built even
		// if several threads make the first call together.
		synchronized (TEMP_CACHE_SUFFIX) {
			if (instance == null) {
				instance = new CacheManager(ContextProvider
						.getApplicationContext());
			}
		}
		return instance;
	}

	private CacheManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 获取以指定字符串作为key的缓存文件
	 * 
	 * @param url
	 */
	public File getCacheFile(String url) {
		return getCacheFile(mContext, url, false);
	}

	/**
	 * 获取以指定字符串作为key的缓存文件
	 * 
	 * @param url
	 * @param isTemp
	 *            是否是临时文件，临时文件会被优先删除
	 */
	public File getCacheFile(String url, boolean isTemp) {
		return getCacheFile(mContext, url, isTemp);
	}

	/**
	 * Returns null when the interim directory cannot be located or created; the exception is only
	 * printed.
	 */
	public File getTmpDirectory() {
		try {
			return getTmpCacheDirectory(mContext);
		} catch (SpaceNotEnoughException e) {
			e.printStackTrace();
		} catch (SdCardNotFoundException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public File getCacheDirectory() {
		try {
			// Passing size 0 means any free space on external storage is enough to choose it.
			return getCacheDirectory(mContext, 0);
		} catch (SpaceNotEnoughException e) {
			e.printStackTrace();
		} catch (SdCardNotFoundException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 将指定字符串作为key的cache删除
	 * 
	 * @return 是否删除成功
	 */
	public boolean cleanCacheFile(String url) {
		// Works only on the non-temporary name, the MD5 without the suffix; a temporary file for
		// the same key is left in place.
		File file = getCacheFile(mContext, url, false);
		try {
			FileUtils.forceDelete(file);
		} catch (IOException ioe) {
			sLogger.e("Could not clean cache file", ioe);
			return false;
		}
		return true;
	}

	public void cleanExternalCache() {
		// Runs on a new thread, so the call returns at once. The lock on this instance keeps two
		// cleanups from overlapping.
		new Thread() {
			@Override
			public void run() {
				synchronized (CacheManager.this) {
					try {
						File externalCacheDir = FileUtils
								.getExternalCacheDir(mContext);
						if (externalCacheDir != null) {
							long totalCacheSize = FileUtils
									.sizeOf(externalCacheDir);
							// The threshold is 1024 * 1024 * 300 = 314,572,800 bytes; nothing is
							// deleted at or below it.
							if (totalCacheSize <= MAX_CACHE_SIZE) {
								return;
							}
							// 先删除所有异常删除的临时文件
							File[] files = externalCacheDir.listFiles();
							if (files != null) {
								for (File f : files) {
									if (f.getAbsolutePath().endsWith(
											TEMP_CACHE_SUFFIX)) {
										try {
											FileUtils.forceDelete(f);
										} catch (IOException ioe) {
											sLogger.e("Could not delete file",
													ioe);
										}
									}
								}
							}
							// 再按修改时间从旧到新删除文件，直到低于阀值
							files = externalCacheDir.listFiles();
							if (files != null) {
								// Sorts oldest first by modification time. getCacheFile updates
								// that time on each lookup, so entries used recently are deleted
								// last.
								Arrays.sort(files, new Comparator<File>() {
									@Override
									public int compare(File file1, File file2) {
										return Long.compare(file1.lastModified(),
												file2.lastModified());
									}
								});
								// Example: a 350 MiB cache gives needToDel = 50 MiB. Files are
								// deleted oldest first until deletedSize reaches 50 MiB; a file
								// that fails to delete is logged and not counted.
								long needToDel = totalCacheSize
										- MAX_CACHE_SIZE;
								long deletedSize = 0;
								for (int i = 0; i < files.length
										&& (needToDel - deletedSize) > 0; i++) {
									try {
										long fileSize = files[i].length();
										FileUtils.forceDelete(files[i]);
										deletedSize += fileSize;
									} catch (IOException ioe) {
										sLogger.e("Could not clean cache", ioe);
									}
								}
							}
						}
					} catch (Exception e) {
						sLogger.e("Could not clean external cache", e);
					}
				}
			}
		}.start();
	}

	public Boolean doClearExternalCache() {
		try {
			File externalCacheDir = FileUtils.getExternalCacheDir(mContext);
			if (externalCacheDir == null) {
				// No external cache directory counts as success.
				return true;
			}
			// Deletes the whole external cache directory first, then the interim directory next to
			// the cache directory.
			FileUtils.forceDelete(externalCacheDir);
			FileUtils.forceDelete(getTmpDirectory());
			return true;
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			sLogger.e("failed to clear external cache", e);
			return false;
		} catch (SdCardNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	public Boolean doClearInternalCache() {
		File internalCacheDir = FileUtils.getInternalCacheDir(mContext);
		if (internalCacheDir == null) {
			// No internal cache directory counts as success, the same rule as in the external
			// case.
			return true;
		}

		try {
			FileUtils.forceDelete(internalCacheDir);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			sLogger.e("failed to clear external cache", e);
			return false;
		}

	}

	public long getInternalCacheSize() {
		File internalCacheDir = FileUtils.getInternalCacheDir(mContext);
		if (internalCacheDir == null) {
			// Returns 0 when there is no directory and -1 when measuring fails, so callers can
			// tell the two cases apart.
			return 0;
		}
		try {
			return FileUtils.sizeOf(internalCacheDir);
		} catch (Exception e) {
			e.printStackTrace();
			sLogger.e("failed to Calculate internal cache", e);
			return -1;
		}
	}

	public long getExternalCacheSize() {
		try {
			File externalCacheDir = FileUtils.getExternalCacheDir(mContext);
			if (externalCacheDir == null) {
				// Returns 0 when there is no external directory and -1 (set in the catch) on any
				// failure.
				return 0;
			}
			return FileUtils.sizeOf(externalCacheDir);
		} catch (Exception e) {
			e.printStackTrace();
			sLogger.e("failed to Calculate external cache", e);
			return -1;
		}
	}

	/**
	 * 获取以指定字符串作为key的缓存文件,默认不需要检查存储空间
	 * 
	 * @param context
	 * @param url
	 * @param isTemp
	 *            是否是临时文件，临时文件会被优先删除
	 */
	public static File getCacheFile(Context context, String url, boolean isTemp) {
		try {
			// With size 0, external storage needs only some free space, and the internal check can
			// never throw, so a null result comes from a null URL or a failure.
			return getCacheFile(context, url, 0, isTemp);
		} catch (SpaceNotEnoughException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取以指定字符串作为key的缓存文件，优先使用外部存储
	 * 
	 * @param context
	 * @param url
	 * @param size
	 *            需要的存储空间大小
	 * @param isTemp
	 *            是否是临时文件，临时文件会被优先删除
	 * @throws FileNotFoundException
	 * @throws SpaceNotEnoughException
	 */
	public static File getCacheFile(Context context, String url, long size,
			boolean isTemp) throws SpaceNotEnoughException,
			FileNotFoundException {
		File file = null;
		String fileName = null;
		if (url == null) {
			return null;
		}
		// The same URL with isTemp true and with isTemp false maps to two different files.
		fileName = Utils.md5(url) + (isTemp ? TEMP_CACHE_SUFFIX : "");

		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = Environment.getExternalStorageDirectory()
						.getPath();
				if (null != path) {
					StatFs stats = new StatFs(path);
					// External storage is chosen only if its free bytes are strictly more than
					// size. The cast to long before multiplying prevents int overflow: for
					// example, 2,000,000 blocks × 4096 bytes is about 8.2e9.
					if (size < (long) stats.getAvailableBlocks()
							* stats.getBlockSize()) {
						file = FileUtils.getExternalCacheFile(context, fileName);
						if (file != null && file.exists()) {
							// Updating the modification time marks the entry as recently used for
							// the oldest-first order in cleanExternalCache.
							file.setLastModified(System.currentTimeMillis());
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure on the external path is printed, and the lookup falls back to internal
			// storage.
			e.printStackTrace();
		}

		if (file == null) {
			try {
				String path = Environment.getDataDirectory().getPath();
				if (null != path) {
					StatFs stats = new StatFs(path);
					// Internal storage throws only when size is strictly greater than the free
					// bytes, so an exact match is accepted here.
					if (size > (long) stats.getAvailableBlocks()
							* stats.getBlockSize()) {
						throw new SpaceNotEnoughException();
					}
					file = FileUtils.getInternalCacheFile(context, fileName);
				}
			} catch (IllegalArgumentException e) {
				// An IllegalArgumentException, for example from StatFs given a bad path, is
				// reported as FileNotFoundException.
				throw new FileNotFoundException(e.toString());
			} catch (Exception e) {
				if (e instanceof SpaceNotEnoughException) {
					// The space shortfall is rethrown to the caller; any other failure is printed
					// and leaves file null.
					throw e;
				}
				e.printStackTrace();
			}
		}
		return file;
	}

	public static File getCacheDirectory(Context context, long size)
			throws SpaceNotEnoughException, SdCardNotFoundException,
			FileNotFoundException {
		File dir = null;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {// sdcard可用
				File path = Environment.getExternalStorageDirectory();
				StatFs stats = new StatFs(path.getPath());
				// Uses the same external-first rule as getCacheFile, but for the cache directory
				// itself.
				if (size < (long) stats.getAvailableBlocks()
						* stats.getBlockSize()) {// sdcard空间足够
					dir = FileUtils.getExternalCacheDir(context);
					if (dir != null && dir.exists())
						dir.setLastModified(System.currentTimeMillis());
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dir == null) {
			try {
				StatFs stats = new StatFs(Environment.getDataDirectory()
						.getPath());
				// Any exception in this branch is caught and printed below, including the space
				// shortfall, so in that case the method returns null instead of throwing.
				if (size > (long) stats.getAvailableBlocks()
						* stats.getBlockSize()) {
					// 内部存储空间也不足够
					throw new SpaceNotEnoughException();
				} else {
					dir = FileUtils.getInternalCacheDir(context);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return dir;
	}

	public static File getTmpCacheDirectory(Context context)
			throws SpaceNotEnoughException, SdCardNotFoundException,
			FileNotFoundException {

		// The interim directory is a sibling named interim next to whichever cache directory was
		// chosen, internal or external.
		String cacheDirectoryPath = getCacheDirectory(context, 0)
				.getAbsolutePath() + "/../interim/";
		File dir = new File(cacheDirectoryPath);
		// Created on demand. FileNotFoundException is thrown only when it is missing and mkdirs
		// fails.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new FileNotFoundException("file create fail");
		}
		return dir;
	}

	/**
	 * 删除临时缓存目录
	 * 
	 * @param context
	 */
	public static void delTmpCacheDirectory(final Context context) {
		// Deletion runs on a new thread and returns at once; failures are only printed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					FileUtils.deleteDirectory(CacheManager
							.getTmpCacheDirectory(context));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// ------------保存在手机上的缓存处理(私有)--------

	public static File getPhoneCacheFile(Context context, String url, long size,
			boolean isTemp) throws SpaceNotEnoughException {
		String fileName = null;
		if (url == null) {
			return null;
		}
		// The file name uses the same rule as getCacheFile, but the file always goes to internal
		// storage.
		fileName = Utils.md5(url) + (isTemp ? TEMP_CACHE_SUFFIX : "");
		StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
		// Throws when size is greater than free internal space; an exact match is allowed.
		if (size > (long) stats.getAvailableBlocks() * stats.getBlockSize()) {
			throw new SpaceNotEnoughException();
		}
		return FileUtils.getInternalCacheFile(context, fileName);
	}

	public File getPhoneCacheFile(String url) {
		try {
			// Asks for size 0 without the temporary suffix; the space exception cannot occur at
			// size 0, but it is still mapped to null.
			return getPhoneCacheFile(mContext, url, 0, false);
		} catch (SpaceNotEnoughException e) {
			e.printStackTrace();
			return null;
		}
	}
}
