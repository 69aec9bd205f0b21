/*
 * Downloads a resource over HTTP on an AsyncTask worker thread, resuming into a partial cache file
 * when one exists, then unpacks it as a zip archive and reports the outcome to a
 * GetResourcesObserver. doInBackground picks a downloadResource overload; the three-argument one
 * runs these steps in order: network and URL checks, the space check, an optional range request,
 * the copy, a rename, and extraction. Failures are recorded in mErrorMessage and success in
 * mHasSucceeded, and onPostExecute reads both on the main thread to choose the observer callback.
 * Progress goes through publishProgress to onProgressUpdate, which forwards the percentage with
 * mUrl.
 */
package com.sybelio.download;

import android.os.AsyncTask;

import com.sybelio.logger.YrLogger;
import com.sybelio.network.HttpManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.statuscode.HttpStatus;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.FileUtils;
import com.sybelio.utils.IOUtils;
import com.sybelio.utils.SpaceNotEnoughException;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadAndUnzipTask extends AsyncTask<String, Integer, CompletedResource> {

	/**
	 * Appended to the downloaded file's absolute path to name the extraction directory, e.g.
	 * "/x/res" unpacks into "/x/res_", which is then renamed back to "/x/res".
	 */
	private static final String TEMP_CACHE_ZIP_SUFFIX = "_";

	/**
	 * 每次写入缓冲区的大小
	 */
	private static final int READ_BUFFER_SIZE = 4096;

	/**
	 * 通知进度UI更新消息
	 */
	private static final int NOTIFY_PROGRESS = 0x01;

	/**
	 * 组件操作观察者
	 */
	private GetResourcesObserver mDownloadObserver;

	/**
	 * 错误消息
	 */
	private StatusMessage mErrorMessage;

	/**
	 * 是否成功
	 */
	private boolean mHasSucceeded;

	/**
	 * 日志记录者
	 */
	private YrLogger mLogger;

	/**
	 * 下载的url地址
	 */
	private String mUrl;

	/**
	 * Multiplier for the required headroom: after writing totalSize bytes, a storage area must
	 * still have more than three times totalSize free.
	 */
	private static final int FREE_SAMPLE_SIZE = 3;

	private static final int SPACE_FREE_SIZE = 1024 * 1024;

	/**
	 * Buffer size for the zip extraction loop and the downloadWithResume copy loop.
	 */
	private static final int BUFF_SIZE = 4096;

	/**
	 * Instantiates a new download task.
	 * 
	 * @param observer
	 *            the observer
	 */
	public DownloadAndUnzipTask(GetResourcesObserver observer) {
		mLogger = new YrLogger("DownloadTask");
		mErrorMessage = new StatusMessage();
		mHasSucceeded = false;
		mLogger.e("DownloadTask start");
		mDownloadObserver = observer;

	}

	/**
	 * Runs on the UI thread after doInBackground; every failure path returns null, so the observer
	 * gets a resource only when mHasSucceeded was set.
	 */
	@Override
	protected void onPostExecute(CompletedResource file) {
		mLogger.e("DownloadTask onPostExecute url = " + mUrl);
		super.onPostExecute(file);

		if (!mHasSucceeded) {
			mDownloadObserver.onResourcesError(mUrl, mErrorMessage);
		} else {
			mDownloadObserver.onResourcesCompleted(mUrl, file);
		}
	}

	@Override
	protected CompletedResource doInBackground(String... paramsArr) {
		// One parameter downloads to the cache location; a second one is the target path. The
		// resume flag is passed as false, so an existing temp file is continued rather than
		// rewritten.
		mLogger.e("DownloadTask doInBackground url = " + paramsArr[0]);

		if (paramsArr == null || paramsArr.length <= 1) {
			return downloadResource(paramsArr[0]);
		} else {
			return downloadResource(paramsArr[0], paramsArr[1], false);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// values[0] is the percentage of bytes written relative to the content length, truncated
		// to an int.
		mDownloadObserver.onProgress(values[0], mUrl);
		super.onProgressUpdate(values);
	}

	/**
	 * 通过url下载对应文件并解压<br>
	 * <br>
	 * 支持断点续传
	 * 
	 * @param url
	 *            the url
	 * @param mPath
	 *            the target path, or empty to use the cache
	 * @param isNeedResume
	 *            true to write the whole file from the start
	 * @return the completed resource
	 */

	private CompletedResource downloadResource(String url, String mPath, boolean isNeedResume) {
		mLogger.d("Start download resource: " + url);
		// mUrl is assigned before any check so that onPostExecute can report which URL failed,
		// even for an empty URL or no network.
		mUrl = url;

		RandomAccessFile outPut = null;
		InputStream inPut = null;
		long timeStart = System.currentTimeMillis();
		int writeByteNum = 0;
		File cacheFile = null;
		Response response = null;

		try {
			// The network check comes before the URL check; each throws its own exception type,
			// mapped below to codes 1003 and 2017.
			if (!NetworkUtils.isNetworkAvailable(ContextProvider.getApplicationContext())) {
				throw new NoNetworkException("no Network");
			}

			if (Utils.isStringEmpty(mUrl)) {
				throw new DownloadUrlEmptyException("download url empty");
			}

			Request.Builder builder = new Request.Builder().url(mUrl);
			builder.header("Connection", "close");
			response = HttpManager.execute(builder);
			int statsCode = response.code();

			// A 408 is raised as SocketTimeoutException so the IOException handler maps it to
			// timeout code 2007 instead of the generic 2005.
			if (statsCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
				throw new SocketTimeoutException(
						"Unexpected Http status code " + statsCode);
			}
			if (!response.isSuccessful()) {
				throw new IOException("Unexpected Http status code " + statsCode);
			}

			ResponseBody responseBody = response.body();
			// OkHttp reports -1 when the length is unknown, which the progress and space
			// arithmetic below use as is.
			long totalSize = responseBody.contentLength();

			if (Utils.isStringEmpty(mPath)) {
				cacheFile = CacheManager.getCacheFile(ContextProvider.getApplicationContext(), mUrl, totalSize, true);
			} else {
				// With an explicit path, partial data is kept beside it, e.g. "/a/b.zip" downloads
				// into "/a/b.ziptmp" and is renamed to "/a/b.zip" when complete.
				cacheFile = new File(mPath + "tmp");
			}

			long cacheFileSize = cacheFile.length();

			// Byte counting starts from the already cached length so the percentage includes it;
			// if the cache is already at least totalSize, counting starts at 0.
			if (cacheFileSize < totalSize) {
				writeByteNum = (int) cacheFileSize;
			}

			// 剩余空间不足
			long sdCardFreeSize = Utils.getSDCARDAvailableSize();
			long systemFreeSize = Utils.getSystemAvailableSize();
			// Example: totalSize 10 MB gives minSize 30 MB; the SD card has 35 MB free and 4 MB
			// cached, so 35+4-10=29 ≤ 30 and it is not enough. System storage has 45 MB free,
			// 45-10=35 > 30, so the phone cache is used.
			long minSize = FREE_SAMPLE_SIZE * totalSize;
			boolean SDCardNotEnough = (sdCardFreeSize + cacheFileSize - totalSize <= minSize);
			boolean systemNotEnough = systemFreeSize - totalSize <= minSize;
			boolean usePhoneCache = false;

			if (SDCardNotEnough && systemNotEnough) {
				throw new SpaceNotEnoughException("内存空间不足");
			} else if (SDCardNotEnough) {
				// SD卡空间不足时改用手机存储
				if (Utils.isStringEmpty(mPath)) {
					cacheFile = CacheManager.getPhoneCacheFile(ContextProvider.getApplicationContext(), mUrl, totalSize,
							true);
				} else {
					cacheFile = new File(mPath + "tmp");
				}
				// Re-read from the phone cache file so the Range offset matches the file actually
				// written.
				cacheFileSize = cacheFile.length();
				usePhoneCache = true;
			}

			// Existence is captured before RandomAccessFile in "rw" mode creates the file;
			// otherwise a fresh empty file would trigger a range request.
			boolean isExistFile = cacheFile.exists();
			outPut = new RandomAccessFile(cacheFile, "rw");

			// 没有缓存文件或不续传时从头写入
			if (cacheFile == null || !isExistFile || isNeedResume) {
				outPut.seek(0);
			} else {
				// A second request for the bytes after the cached length; the first response stays
				// open as the fallback body.
				builder = new Request.Builder().url(mUrl);
				builder.addHeader("Range", "bytes=" + cacheFileSize + "-");
				builder.header("Connection", "close");

				Response rangeResponse = HttpManager.execute(builder);

				statsCode = rangeResponse.code();
				// For 416 the range response is dropped and the first request stays the one read;
				// otherwise the range response replaces it.
				if (statsCode == HttpStatus.SC_RANGE_NO_DATA) {
					rangeResponse.close();
				} else {
					response.close();
					response = rangeResponse;
				}
				// A 206 response appends at cacheFileSize. A 200 or 416 response means the server
				// sent the whole file or rejected the range, so writing restarts at offset 0 and
				// the byte count is reset. For 416 the full body of the first request is written.
				if (statsCode == HttpURLConnection.HTTP_PARTIAL || statsCode == HttpURLConnection.HTTP_OK
						|| statsCode == HttpStatus.SC_RANGE_NO_DATA) {
					// 服务器未返回部分内容时从头写入
					if (statsCode != HttpURLConnection.HTTP_PARTIAL) {
						cacheFileSize = 0;
						// The numerator is 0 here, so this publishes 0 and resets the observer's
						// progress before rewriting.
						publishProgress((int) (cacheFileSize / totalSize));
						writeByteNum = 0;
					}
					responseBody = response.body();
				} else {
					if (statsCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
						throw new SocketTimeoutException(
								"Unexpected Http status code " + statsCode);
					}
					throw new IOException("Unexpected Http status code "
							+ statsCode);
				}

				// For 206 this continues after the cached bytes; for 200 and 416 cacheFileSize was
				// set to 0, so writing overwrites from the start.
				outPut.seek(cacheFileSize);
			}

			float offset = 0;
			float preOffset = 0;
			inPut = responseBody.byteStream();
			byte[] buffer = new byte[READ_BUFFER_SIZE];
			while (true) {
				int nSize;
				nSize = inPut.read(buffer);
				if (-1 != nSize) {
					outPut.write(buffer, 0, nSize);
					writeByteNum += nSize;
					offset = ((float) writeByteNum / (float) totalSize) * 100;
					// Progress is published only after it rises more than one point since the last
					// publish, e.g. after a publish at 1.2 the next comes above 2.2.
					if (offset - preOffset > 1) {
						if (mDownloadObserver != null) {
							publishProgress((int) offset);
						}
						mLogger.d("Progress: " + offset);
						preOffset = offset;
					}
				} else {
					break;
				}
			}

			// 下载完成，重命名缓存文件
			File distFile;
			// The destination is the explicit path when given, otherwise the final cache file in
			// the same storage area the temp file was placed in.
			if (usePhoneCache) {
				if (mPath != null && !"".equals(mPath)) {
					distFile = new File(mPath);
				} else {
					distFile = CacheManager.getPhoneCacheFile(ContextProvider.getApplicationContext(), mUrl, 0L, false);
				}
			} else if (mPath != null && !"".equals(mPath)) {
				distFile = new File(mPath);
			} else {
				distFile = CacheManager.getCacheFile(ContextProvider.getApplicationContext(), mUrl, false);
			}
			// A directory already at the destination, such as an earlier extraction that took this
			// path, is removed so the rename can put the archive there.
			if (distFile.isDirectory()) {
				FileUtils.deleteDirectory(distFile);
			}
			cacheFile.renameTo(distFile);

			mLogger.d("Time:" + ((System.currentTimeMillis() - timeStart)) / 1000.00f);

			String distFilePath = distFile.getAbsolutePath();
			String dirPath = distFilePath + TEMP_CACHE_ZIP_SUFFIX;
			File ouputFile = new File(distFilePath);
			ouputFile.getName();

			if (!ouputFile.exists()) {
				throw new FileNotFoundException("File not Found");
			}

			try {
				ZipInputStream Zin = new ZipInputStream(new FileInputStream(distFilePath));
				// The trailing separator keeps a sibling such as "/x/res_other" from passing the
				// prefix check for "/x/res_".
				String dirCanonicalPath = new File(dirPath).getCanonicalPath() + File.separator;
				ZipEntry entry;
				while ((entry = Zin.getNextEntry()) != null) {
					String zipEntryName = entry.getName();
					if (entry.isDirectory()) {
						// 目录
						zipEntryName = zipEntryName.substring(0, zipEntryName.length() - 1);
						String tempdirPath = dirPath + File.separator + zipEntryName;
						File subDir = new File(tempdirPath);
						// 拒绝解压到目标目录之外的条目
						if (!(subDir.getCanonicalPath() + File.separator).startsWith(dirCanonicalPath)) {
							throw new IOException("Illegal zip entry: " + zipEntryName);
						}
						if (!subDir.exists()) {
							subDir.mkdirs();
						}
					} else {
						File outputFile = new File(dirPath + File.separator + zipEntryName);
						// 拒绝解压到目标目录之外的条目
						if (!outputFile.getCanonicalPath().startsWith(dirCanonicalPath)) {
							throw new IOException("Illegal zip entry: " + zipEntryName);
						}
						// Parent directories are created here because a file entry can come
						// before, or without, its directory entry.
						outputFile.getParentFile().mkdirs();
						outputFile.createNewFile();
						FileOutputStream out = new FileOutputStream(outputFile);
						byte[] blessing = new byte[BUFF_SIZE];
						int len;
						while (((len = Zin.read(blessing)) > 0)) {
							out.write(blessing, 0, len);
							out.flush();
						}
						out.close();
					}
				}
				Zin.close();

				// 删除源文件
				if (ouputFile.exists()) {
					ouputFile.delete();
				}

				// 重命名文件夹
				File unZipFile = new File(dirPath);
				if (unZipFile.exists()) {
					unZipFile.renameTo(ouputFile);
					mHasSucceeded = true;
					return new CompletedResource(ouputFile);
				}
				// If no entry created the directory (for example, an empty archive), the result is
				// code 3007 with mHasSucceeded left false.
				mErrorMessage.setStatusCode(3007);
				mErrorMessage.setStatusMessage("Unpack file failed, may be is not pack file");
				return null;

			} catch (Exception e) {
				// Every extraction failure, including the illegal-entry IOException above, becomes
				// this message, which the IOException handler maps to code 3002.
				throw new IOException("UPZIPERROR");
			}

		} catch (FileNotFoundException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setStatusMessage("Download resource FileNotFoundException");
			mErrorMessage.setStatusCode(2004);
			mLogger.e("Download resource FileNotFoundException: " + e);
		} catch (UnsupportedEncodingException e) {
			mErrorMessage.setStatusCode(3005);
			mErrorMessage.setStatusMessage("DecomPressing resource UnsupportedEncodingException");
			mErrorMessage.setException(e);
			mLogger.e("UnPack resource FileNotFoundException: " + e);
			e.printStackTrace();
		} catch (IllegalStateException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setStatusMessage("Download resource uri is invalid");
			mErrorMessage.setStatusCode(2008);
			mLogger.e("Download resource IllegalStateException: " + e);
		} catch (DownloadUrlEmptyException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setStatusMessage("Download url is empty");
			mErrorMessage.setStatusCode(2017);

		} catch (NoNetworkException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setStatusMessage("no network");
			mErrorMessage.setStatusCode(1003);
		} catch (IOException e) {
			// Checked in order: unknown host 2019, timeouts 2007, extraction failures 3002, and
			// any other IOException 2005.
			if (e instanceof UnknownHostException) {
				mErrorMessage.setStatusCode(2019);
				mErrorMessage.setStatusMessage("Download resource SC_NOT_FOUND");
			} else if ((e instanceof SocketException && e.getMessage() != null && e.getMessage().contains("TIMEDOUT"))
					|| e instanceof SocketTimeoutException) {
				mErrorMessage.setStatusCode(2007);
				mErrorMessage.setStatusMessage("Download resource TIMEOUT");
			} else if (e.getMessage() != null && e.getMessage().contains("UPZIPERROR")) {
				mErrorMessage.setStatusCode(3002);
				mErrorMessage.setStatusMessage("Download resource IOEXCEPTION");

			} else {
				mErrorMessage.setStatusCode(2005);
				mErrorMessage.setStatusMessage("Download resource IOEXCEPTION");
			}
			mErrorMessage.setException(e);
			mLogger.e("Download resource IOException: " + e);

		} catch (SpaceNotEnoughException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setStatusMessage("SpaceNotEnough");
			mErrorMessage.setStatusCode(2002);
			mLogger.e("Download resource SpaceNotEnoughException: " + e);
		} catch (Exception e) {
			mErrorMessage.setException(e);
			mErrorMessage.setStatusMessage("Other exception");
			mErrorMessage.setStatusCode(2006);
			mLogger.e("Download resource other exception: " + e);
		} finally {
			// Runs on every path, including the successful return inside the extraction block, so
			// both streams and the response are released.
			IOUtils.closeStream(outPut);
			IOUtils.closeStream(inPut);
			if (response != null) {
				response.close();
			}
		}

		// Reached only after a catch block has filled mErrorMessage; mHasSucceeded stays false.
		return null;
	}

	/**
	 * Download resource.
	 * 
	 * @param url
	 *            the url
	 * @return the completed resource
	 */
	public CompletedResource downloadResource(String url) {
		// Uses the cache location and continues an existing temp file.
		return downloadResource(url, null, false);
	}

	/**
	 * Download resource.
	 * 
	 * @param url
	 *            the url
	 * @param isNeedResume
	 *            true to write the whole file from the start
	 * @return the completed resource
	 */
	public CompletedResource downloadResource(String url, boolean isNeedResume) {
		return downloadResource(url, null, isNeedResume);
	}

	/**
	 * 通过url下载对应文件<br>
	 * <br>
	 * 支持断点续传
	 * 
	 * @param url
	 *            the url
	 * @return the file location
	 */
	private File downloadWithResume(String url) {
		// Download-only path: it leaves the file packed and returns the completed cache file, or
		// null on any failure.
		mLogger.d("Start download resource: " + url);
		long timeStart = System.currentTimeMillis();
		mUrl = url;
		float progressOld = 0;

		OutputStream outPut = null;
		ResponseBody responseBody = null;
		InputStream inPut = null;

		try {
			long totalSize = HttpManager.queryRemoteSize(mUrl);
			// -1 from the size query ends the download before any request is made.
			if (totalSize == -1) {
				mLogger.e("Failed to connect remote resource: " + mUrl);
				return null;
			}

			// 准备请求
			Request.Builder builder = new Request.Builder().url(mUrl);

			// Check if need resume
			// 从本地获取预下载缓存文件
			File cacheFile = CacheManager.getCacheFile(ContextProvider.getApplicationContext(), mUrl, true);
			long current = 0;
			int statsCode = HttpURLConnection.HTTP_OK;

			if (cacheFile.exists()) {
				current = cacheFile.length();
				// The range runs from the cached length to the last byte, e.g. 400 bytes cached of
				// 1000 gives "bytes=400-999".
				String rangeHeader = "bytes=" + current + "-" + (totalSize - 1);
				builder.addHeader("Range", rangeHeader);

				statsCode = HttpURLConnection.HTTP_PARTIAL;
				mLogger.d("Range: requesting byte range " + rangeHeader);
			}

			Response response = HttpManager.execute(builder);
			int statusCode = response.code();
			// A 206 to a range request, or a 200 to a plain request, is the expected status. The
			// counter is reset to 0, so progress then counts only the bytes of this response.
			if (statusCode == statsCode) {
				// The response starts at the requested position.
				current = 0;
			} else if (!(statusCode == HttpURLConnection.HTTP_OK && statsCode == HttpURLConnection.HTTP_PARTIAL)) {
				mLogger.e("Unexpected Http status code " + statusCode + " expected " + statsCode);
				response.close();
				throw new IOException("Unexpected Http status code " + statusCode + " expected " + statsCode);
			}
			responseBody = response.body();

			float progress = 0;
			inPut = responseBody.byteStream();
			if (current > 0) {
				// Skip already downloaded data
				inPut.skip(current);
			}

			// Append to the cache file if it already exists
			outPut = new FileOutputStream(cacheFile, cacheFile.exists());

			byte[] buffer = new byte[BUFF_SIZE];
			int readedBytesCount;
			while (-1 != (readedBytesCount = inPut.read(buffer, 0, buffer.length))) {
				outPut.write(buffer, 0, readedBytesCount);
				current += readedBytesCount;
				progress = ((float) current / (float) totalSize) * 100;
				if (progress - progressOld > 1) {
					// UI progress update
					publishProgress((int) progress);
					mLogger.d("Progress: " + progress);
					progressOld = progress;
				}
			}
			// The temp cache file is renamed to the completed cache name only after the whole body
			// has been copied.
			File completeFile = CacheManager.getCacheFile(ContextProvider.getApplicationContext(), mUrl, false);
			cacheFile.renameTo(completeFile);

			mLogger.d("Time:" + ((System.currentTimeMillis() - timeStart)) / 1000.00f);
			return completeFile;
		} catch (Exception e) {
			mLogger.e("Failed to download resource : " + e);
		} finally {
			// The response body is consumed before the streams are closed, including on the
			// null-return and exception paths.
			HttpManager.consumeContent(responseBody);
			IOUtils.closeStream(inPut);
			IOUtils.closeStream(outPut);
		}

		return null;
	}

}
