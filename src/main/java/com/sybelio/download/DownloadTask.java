package com.sybelio.download;

import android.content.Context;
import android.os.AsyncTask;

import com.sybelio.logger.YrLogger;
import com.sybelio.network.HttpManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.IOUtils;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载任务：把url下载到磁盘缓存（CacheManager中以url为key的文件），支持断点续传。
 * 结果通过GetResourcesObserver回调，被cancel的任务不回调。
 */
public class DownloadTask extends AsyncTask<String, Integer, CompletedResource> {

    private static final int READ_BUFFER_SIZE = 4096;

    private GetResourcesObserver mDownloadObserver;
    private YrLogger mLogger = new YrLogger("DownloadTask");
    private String mUrl;
    private StatusMessage mErrorMessage = new StatusMessage();
    private boolean mHasSucceeded = false;

    public DownloadTask(GetResourcesObserver downloadObserver) {
        mLogger.e("DownloadTask start");
        mDownloadObserver = downloadObserver;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        if (mDownloadObserver != null) {
            mDownloadObserver.onProgress(progress[0], mUrl);
        }
        super.onProgressUpdate(progress);
    }

    @Override
    protected CompletedResource doInBackground(String... params) {
        mLogger.e("DownloadTask doInBackground url = " + params[0]);
        return downloadResource(params[0]);
    }

    @Override
    protected void onPostExecute(CompletedResource result) {
        mLogger.e("DownloadTask onPostExecute url = " + mUrl);
        super.onPostExecute(result);
        if (mDownloadObserver == null) {
            return;
        }
        if (!mHasSucceeded) {
            mDownloadObserver.onResourcesError(mUrl, mErrorMessage);
        } else {
            mDownloadObserver.onResourcesCompleted(mUrl, result);
        }
    }

    private CompletedResource downloadResource(String url) {
        mLogger.d("Start download resource: " + url);
        RandomAccessFile out = null;
        InputStream in = null;
        CompletedResource result = null;

        // mUrl is stored before validation so that callbacks report the URL even when it is empty.
        mUrl = url;

        long startTime = System.currentTimeMillis();
        byte buff[] = new byte[READ_BUFFER_SIZE];
        try {
            Context context = ContextProvider.getApplicationContext();
            if (!NetworkUtils.isNetworkAvailable(context)) {
                throw new NoNetworkException("no Network");
            }

            if (Utils.isStringEmpty(mUrl)) {
                throw new DownloadUrlEmptyException("download url empty");
            }

            // The download goes to the temporary cache file of the url; a part left by an earlier,
            // cancelled or failed run is continued with a Range request.
            File localFile = CacheManager.getCacheFile(context, mUrl, true);
            long downloadContentLength = localFile.exists() ? localFile.length() : 0;

            Request.Builder request = new Request.Builder().url(mUrl);
            request.header("Connection", "close");
            if (downloadContentLength > 0) {
                request.addHeader("Range", "bytes=" + downloadContentLength + "-");
            }
            Response response = HttpManager.execute(request);
            int statusCode = response.code();

            if (statusCode == 408) {
                throw new SocketTimeoutException("Unexpected Http status code " + statusCode);
            }
            if (statusCode == 200) {
                // The server sends the whole body (no Range asked, or Range ignored), so writing
                // starts again at offset zero.
                downloadContentLength = 0;
            } else if (statusCode != 206) {
                throw new IOException("Unexpected Http status code " + statusCode);
            }

            ResponseBody entity = response.body();
            // For a 206 reply the body holds only the remaining bytes; -1 when the length is
            // unknown.
            long contentLength = entity.contentLength();
            long totalLength = contentLength < 0 ? -1 : contentLength + downloadContentLength;

            out = new RandomAccessFile(localFile, "rw");
            // A full download replaces whatever the file held before.
            out.setLength(downloadContentLength);
            out.seek(downloadContentLength);

            in = entity.byteStream();
            long totalReadLength = downloadContentLength;
            int readLength = 0;
            float progress = 0;
            float lastProgress = 0;
            while (!isCancelled() && -1 != (readLength = in.read(buff))) {
                out.write(buff, 0, readLength);
                totalReadLength += readLength;
                if (totalLength > 0) {
                    // Percentage of the full file, including bytes downloaded earlier.
                    progress = totalReadLength / (float) totalLength * 100;
                    // Published only after it grows by more than one percentage point.
                    if (progress - lastProgress > 1) {
                        publishProgress((int) progress);
                        mLogger.d("Progress: " + progress);
                        lastProgress = progress;
                    }
                }
            }

            if (isCancelled()) {
                // The partial file stays for the next run to continue; nothing is reported.
                mLogger.d("Download cancelled: " + mUrl);
                return null;
            }

            File cacheFilePath = CacheManager.getCacheFile(context, mUrl, false);
            if (!localFile.renameTo(cacheFilePath)) {
                throw new IOException("rename " + localFile + " to " + cacheFilePath + " failed");
            }

            mLogger.d("Time:" + (float) (System.currentTimeMillis() - startTime) / 1000);
            mHasSucceeded = true;

            result = new CompletedResource(cacheFilePath);

        } catch (FileNotFoundException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Download resource FileNotFoundException");
            mErrorMessage.setStatusCode(2004);
            mLogger.e("Download resource FileNotFoundException: " + e);
        } catch (IllegalStateException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Download resource uri is invalid");
            mErrorMessage.setStatusCode(2008);
            mLogger.e("Download resource IllegalStateException: " + e);
        } catch (IOException e) {
            // Same status codes as DownAndCheckSpaceTask: unknown host 2019, timeout 2007, any
            // other IO error 2005.
            if (e instanceof UnknownHostException) {
                mErrorMessage.setStatusCode(2019);
                mErrorMessage.setStatusMessage("Download resource SC_NOT_FOUND");
            } else if ((e instanceof SocketException && e.getMessage() != null && e.getMessage()
                    .contains("TIMEDOUT"))
                    || (e instanceof SocketTimeoutException)) {
                mErrorMessage.setStatusCode(2007);
                mErrorMessage.setStatusMessage("Download resource TIMEOUT");
            } else {
                mErrorMessage.setStatusCode(2005);
                mErrorMessage.setStatusMessage("Download resource IOEXCEPTION");
            }
            mErrorMessage.setException(e);
            mLogger.e("Download resource IOException: " + e);
        } catch (DownloadUrlEmptyException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Download url is empty");
            mErrorMessage.setStatusCode(2017);
        } catch (NoNetworkException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("no network");
            mErrorMessage.setStatusCode(1003);
        } catch (Exception e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Other exception");
            mErrorMessage.setStatusCode(2006);
            mLogger.e("Download resource other exception: " + e);
        } finally {
            IOUtils.closeStream(out);
            IOUtils.closeStream(in);
        }

        return result;
    }
}
