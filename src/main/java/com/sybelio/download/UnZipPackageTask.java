/*
 * Unpacks a zip archive in place on a background thread. Entries are written to a sibling folder
 * named after the archive plus an underscore; then the archive is deleted and the folder is
 * renamed to the archive's path. doInBackground takes the URL and the file path. upZipFile does
 * the work and records either success or a status code in mStatusMessage. onPostExecute then
 * reports the outcome to the observer on the main thread, so failures reach it as status codes
 * rather than as thrown exceptions.
 */
package com.sybelio.download;

import android.os.AsyncTask;

import com.sybelio.logger.YrLogger;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.SpaceNotEnoughException;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnZipPackageTask extends AsyncTask<String, Integer, CompletedResource> {

	private YrLogger mLogger = new YrLogger("UnZipPackageTask");
	private static final String TEMP_CACHE_SUFFIX = "_";
	protected static final int FREE_SAMPLE_SIZE = 3;
	protected static final int SPACE_FREE_SIZE = 1024 * 1024;
	protected StatusMessage mStatusMessage = new StatusMessage();

	protected GetResourcesObserver mDownloadObserver;

	/**
	 * Set only after extraction and rename succeed; onPostExecute reads it to choose between the
	 * completion and error callbacks.
	 */
	protected boolean mHasSucceeded = false;

	protected String mUrl = null;
	protected static final int BUFF_SIZE = 4 * 1024;

	public UnZipPackageTask(GetResourcesObserver downloadObserver) {
		mLogger.e("UnPackTask start");
		mDownloadObserver = downloadObserver;
	}

	@Override
	protected CompletedResource doInBackground(String... params) {
		mLogger.e("UnPackTask doInBackground url = " + params[0]);
		// With a single parameter it is taken as the path and mUrl stays null, so the observer is
		// called with a null URL.
		if (params.length > 1) {
			mUrl = params[0];
			return upZipFile(params[1]);
		} else {
			return upZipFile(params[0]);
		}
	}

	@Override
	protected void onPostExecute(CompletedResource result) {
		super.onPostExecute(result);
		if (!mHasSucceeded) {
			mDownloadObserver.onResourcesError(mUrl, mStatusMessage);
		} else {
			mDownloadObserver.onResourcesCompleted(mUrl, result);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	/**
	 * 解压并取文件内容
	 * 
	 * @param packagePath
	 *            包文件的读地址。
	 * @return 返回读取内容。
	 */
	public CompletedResource upZipFile(String packagePath) {
		String toPath = packagePath + TEMP_CACHE_SUFFIX;
		File file = new File(packagePath);
		try {
			if (file.exists()) {
				long allSize = Utils.getSDCARDAvailableSize();
				long systemSize = Utils.getSystemAvailableSize();
				long needSize = FREE_SAMPLE_SIZE * file.length();
				// Fails only when both storages are short. Example: a 10 MB archive needs 30 MB.
				// With 35 MB free on the SD card (35 − 10 = 25 ≤ 30) and 20 MB in system storage
				// (10 ≤ 30) it throws; more than 40 MB free on either side lets it continue.
				if (((allSize - (file.length())) <= needSize
						&& (systemSize - (file.length())) <= needSize)) {
					throw new SpaceNotEnoughException("SpaceNotEnough");
				}
				ZipInputStream inZip = new ZipInputStream(new FileInputStream(packagePath));
				ZipEntry zipEntry = null;
				String szName = "";
				File baseDir = new File(toPath);
				while ((zipEntry = inZip.getNextEntry()) != null) {
					szName = zipEntry.getName();
					if (zipEntry.isDirectory()) {
						// 去掉末尾的分隔符得到目录名
						szName = szName.substring(0, szName.length() - 1);
						String tmpFolderPath = toPath + File.separator + szName;

						File folder = new File(tmpFolderPath);
						// Entries whose canonical path falls outside the output folder, such as
						// names climbing out with '..', are skipped rather than written.
						if (!isInsideDir(baseDir, folder)) {
							continue;
						}
						if (!folder.exists()) {
							folder.mkdirs();
						}
					} else {
						File tmpFile = new File(toPath + File.separator + szName);
						if (!isInsideDir(baseDir, tmpFile)) {
							continue;
						}
						File parent = tmpFile.getParentFile();
						if (parent != null && !parent.exists()) {
							parent.mkdirs();
						}
						try {
							tmpFile.createNewFile();
							FileOutputStream out = new FileOutputStream(tmpFile);
							byte[] buffer = new byte[BUFF_SIZE];
							int len;
							// Reading from inZip stops at the end of the current entry, so each
							// file receives only its own bytes.
							while ((len = inZip.read(buffer)) > 0) {
								out.write(buffer, 0, len);
								out.flush();
							}
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
							LogHandlerManager.onEvent("ZipInputStream IOException", "filename:" + tmpFile.getName() + "filepath:"
									+ tmpFile.getAbsolutePath());
							LogHandlerManager.onEvent("ZipInputStream IOException", "e:" + e.getMessage());
							// Rethrown so the outer handler records code 3002 and the whole unpack
							// fails.
							throw e;
						}
					}
				}
				inZip.close();
				// 删除原压缩包
				if(file.exists()){
					// The archive is removed before the rename because the folder takes over its
					// path.
					file.delete();
				}
				
				File dir = new File(toPath);
				
				// No folder means no entry was written, for example an empty archive or one whose
				// entries were all skipped; that is reported as code 3007.
				if(dir.exists()){
					dir.renameTo(file);
				}else{
					mStatusMessage.setStatusCode(3007);
					mStatusMessage.setStatusMessage("Unpack file failed, may be is not pack file");
					return null;
				}
				
				mHasSucceeded = true;
				return new CompletedResource(file);
			} else {
				throw new FileNotFoundException("File not Found");
			}
		} catch (FileNotFoundException exception) {
			mStatusMessage.setStatusCode(3004);
			mStatusMessage.setStatusMessage("DecomPressing resource FileNotFoundException");
			mStatusMessage.setException(exception);
			mLogger.e("UnPack resource FileNotFoundException: " + exception);
		} catch (SpaceNotEnoughException exception) {
			mStatusMessage.setStatusCode(3006);
			mStatusMessage.setStatusMessage("SpaceNotEnough");
			mStatusMessage.setException(exception);
			mLogger.e("UnPack resource SpaceNotEnoughException: " + exception);
		} catch (UnsupportedEncodingException e) {
			mStatusMessage.setStatusCode(3005);
			mStatusMessage.setStatusMessage("DecomPressing resource UnsupportedEncodingException");
			mStatusMessage.setException(e);
			mLogger.e("UnPack resource FileNotFoundException: " + e);
			e.printStackTrace();
		} catch (IOException e) {
			mStatusMessage.setStatusCode(3002);
			mStatusMessage.setStatusMessage("DecomPressing resource IOException");
			mStatusMessage.setException(e);
			mLogger.e("UnPack resource FileNotFoundException: " + e);
			e.printStackTrace();
		} catch (Exception e) {
			mStatusMessage.setStatusCode(3003);
			mStatusMessage.setStatusMessage("Other exception");
			mStatusMessage.setException(e);
			mLogger.e("UnPack resource Exception: " + e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Compares canonical paths so '..' segments are resolved; the separator in the prefix test
	 * keeps a sibling such as 'abc_x' from matching the base 'abc_'.
	 */
	private static boolean isInsideDir(File dir, File target) throws IOException {
		String base = dir.getCanonicalPath();
		String path = target.getCanonicalPath();
		return path.equals(base) || path.startsWith(base + File.separator);
	}

}
