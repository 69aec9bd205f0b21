/*
 * Downloads one URL on a background thread into a temporary file, resuming a partial file with a
 * Range request when one exists, and then renames it to its final path. doInBackground runs
 * downloadResource. That method checks the network and the URL and picks external or internal
 * storage from the free space. It then streams the body through readBody and either builds a
 * CompletedResource or passes the exception to setError. The fields carry the URL, the success
 * flag and the error status from the background work to onProgressUpdate and onPostExecute, which
 * report to the observer given to the constructor. downloadWithResume is a separate path that
 * resumes by appending through a FileOutputStream.
 */
package com.sybelio.download;

import android.os.AsyncTask;

import com.sybelio.logger.YrLogger;
import com.sybelio.network.HttpManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.statuscode.HttpStatus;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.IOUtils;
import com.sybelio.utils.SpaceNotEnoughException;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownAndCheckSpaceTask extends AsyncTask<String, Integer, CompletedResource> {

    private static final String TEMP_CACHE_ZIP_SUFFIX = "_";

    private static final int NOTIFY_PROGRESS = 1;

    private static final int BUFF_SIZE = 4096;

    private static final int READ_BUFFER_SIZE = 4096;

    // 空闲空间倍数
    private static final int FREE_SAMPLE_SIZE = 3;

    private static final int SPACE_FREE_SIZE = 1024 * 1024;

    private GetResourcesObserver mDownloadObserver;
    protected YrLogger mLogger = new YrLogger("DownloadTask");
    /**
     * Set by each download method before any check or request, and read by onProgressUpdate and
     * onPostExecute, so the callbacks carry the URL the task last worked on.
     */
    protected String mUrl;
    /**
     * Filled by setError from the caught exception; onPostExecute hands it to the observer only
     * when mHasSucceeded is still false.
     */
    private StatusMessage mErrorMessage = new StatusMessage();
    /**
     * Becomes true only after the temporary file has been renamed, so any exception thrown earlier
     * in downloadResource leaves it false.
     */
    protected boolean mHasSucceeded = false;

    public DownAndCheckSpaceTask(GetResourcesObserver downloadObserver) {
        mLogger.e("DownloadTask start");
        mDownloadObserver = downloadObserver;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // AsyncTask runs this on the main thread with the values passed to publishProgress; only
        // the first is used, a whole percentage.
        mDownloadObserver.onProgress(progress[0], mUrl);
        super.onProgressUpdate(progress);
    }

    @Override
    protected CompletedResource doInBackground(String... params) {
        mLogger.e("DownloadTask doInBackground url = " + params[0]);
        // With two parameters, the second is the destination path, and the file written during the
        // download is that path with "tmp" appended.
        if (params != null && params.length > 1) {
            return downloadResource(params[0], params[1], false);
        }
        return downloadResource(params[0]);
    }

    @Override
    protected void onPostExecute(CompletedResource result) {
        mLogger.e("DownloadTask onPostExecute url = " + mUrl);
        super.onPostExecute(result);
        // The flag, not the result, picks the callback; downloadResource leaves the result null
        // whenever it does not reach the success line.
        if (!mHasSucceeded) {
            mDownloadObserver.onResourcesError(mUrl, mErrorMessage);
        } else {
            mDownloadObserver.onResourcesCompleted(mUrl, result);
        }
    }

    public CompletedResource downloadResource(String url) {
        return downloadResource(url, null, false);
    }

    public CompletedResource downloadResource(String url, boolean forceRepaire) {

        return downloadResource(url, null, forceRepaire);
    }

    private CompletedResource downloadResource(String url, String destPath, boolean forceRepaire) {
        mLogger.d("Start download resource: " + url);
        RandomAccessFile out = null;
        InputStream in = null;
        CompletedResource result = null;
        Response response = null;

        // Stored before the network and URL checks so that an error reported for those checks
        // still names the URL.
        mUrl = url;

        long startTime = System.currentTimeMillis();
        try {

            if (!NetworkUtils.isNetworkAvailable(ContextProvider.getApplicationContext())) {
                throw new NoNetworkException("no Network");
            }

            if (Utils.isStringEmpty(mUrl)) {
                throw new DownloadUrlEmptyException("download url empty");
            }

            // This first request is what supplies the content length used for the space check and
            // the progress percentage.
            Request.Builder request = new Request.Builder().url(mUrl);
            request.header("Connection", "close");
            response = HttpManager.execute(request);

            int statusCode = response.code();

            // A 408 is turned into a SocketTimeoutException so that setError files it under the
            // timeout status rather than the general IO one.
            if (statusCode == HttpStatus.SC_REQUEST_TIMEOUT) {

                throw new java.net.SocketTimeoutException("Unexpected Http status code " + statusCode);
            }
            ResponseBody entity = response.body();

            long contentLength = -1;
            File localFile = null;
            boolean usePhoneFlash = false;
            // OkHttp returns -1 here when the length is unknown.
            contentLength = entity.contentLength();

            if (Utils.isStringEmpty(destPath)) {
                localFile = CacheManager.getCacheFile(ContextProvider.getApplicationContext(), mUrl, contentLength, true);
            } else {
                localFile = new File(destPath + "tmp");
            }

            // File.length gives 0 for a missing file, so a fresh download counts from zero.
            long downloadContentLength = localFile.length();
            // 进度计数从已下载的长度开始
            int totalReadLength = (int) downloadContentLength;
            long SdAvailableSize = Utils.getSDCARDAvailableSize();
            long systemAvailableSize = Utils.getSystemAvailableSize();
            long freeSize = FREE_SAMPLE_SIZE * contentLength;
            // Example: 10 MB to fetch gives freeSize 30 MB. With 35 MB free on the SD card and 2
            // MB already downloaded, 35+2-10 = 27 ≤ 30, so the card is too small. With 50 MB free
            // internally, 50-10 = 40 > 30, so the else branch switches to phone storage. If both
            // sides fall short, the download fails.
            if ((SdAvailableSize + downloadContentLength - contentLength <= freeSize)
                    && (systemAvailableSize - contentLength <= freeSize)) {
                throw new SpaceNotEnoughException("SpaceNotEnough");
            } else if (SdAvailableSize + downloadContentLength - contentLength <= freeSize) {
                // The destination chosen below must stay on this same storage, and usePhoneFlash
                // carries that choice to the final rename.
                usePhoneFlash = true;
                if (Utils.isStringEmpty(destPath)) {
                    localFile = CacheManager
                            .getPhoneCacheFile(ContextProvider.getApplicationContext(), mUrl, contentLength, true);
                } else {
                    localFile = new File(destPath + "tmp");
                }
                // 使用手机内部存储时，放开缓存目录的权限
                String chmod = "chmod 755 " + localFile.getParentFile().getParent() + "  && busybox chmod "
                        + localFile.getParentFile().getParent() + " 755";
                try {
                    // Runtime.exec only starts the process. An IOException while starting it is
                    // replaced by one with a fixed message, and setError then gives it the general
                    // IO status.
                    Runtime.getRuntime().exec(chmod);
                } catch (IOException e) {
                    throw new IOException("UPZIP CREATE FILE ERROR");
                }
                // 重新获取手机缓存文件已下载的长度。
                downloadContentLength = localFile.length();
            }

            // Read before the RandomAccessFile is opened, because "rw" mode creates the file when
            // it is missing.
            boolean exists = localFile.exists();
            out = new RandomAccessFile(localFile, "rw");

            // A 206 reply means writing continues at the end of the partial data. A 200 means the
            // server sent the whole body, so counting restarts at zero. Any other status aborts
            // the download.
            if (localFile != null && exists && !forceRepaire) {
                // 文件存在，且不允许重新下载，则续传。
                Request.Builder RequestInfo = new Request.Builder().url(mUrl);
                RequestInfo.addHeader("Range", "bytes=" + downloadContentLength + "-");
                RequestInfo.header("Connection", "close");

                // The first response is closed before the ranged request so its connection is
                // released.
                response.close();
                response = HttpManager.execute(RequestInfo);
                statusCode = response.code();
                if (statusCode != HttpStatus.SC_PARTIAL_CONTENT) {
                    if (statusCode == HttpStatus.SC_OK) {
                        downloadContentLength = 0;
                        totalReadLength = 0;
                        // This always publishes 0, since downloadContentLength was just set to 0.
                        publishProgress((int) (downloadContentLength / contentLength));
                    } else if (statusCode == HttpStatus.SC_REQUEST_TIMEOUT) {

                        throw new java.net.SocketTimeoutException("Unexpected Http status code " + statusCode);
                    } else {

                        throw new IOException("Unexpected Http status code " + statusCode);

                    }
                }
            } else {
                // Without resuming, writing starts at offset zero, and the file is truncated so no
                // old bytes remain past the new end.
                downloadContentLength = 0;
                out.setLength(0);
            }

            // This is the body of whichever response is current: the ranged one when resuming,
            // otherwise the first one.
            entity = response.body();

            // The file pointer goes to the end of the kept bytes when resuming, and to 0
            // otherwise.
            out.seek(downloadContentLength);

            in = entity.byteStream();
            // stopOnCancel is false, so cancelling the task does not stop this download loop.
            readBody(in, out, totalReadLength, contentLength, false);
            File cacheFilePath = null;
            // The temporary file came from the CacheManager calls with true; the calls here with
            // false give the final target on the same storage.
            if (usePhoneFlash) {
                if (destPath == null || destPath.equals("")) {
                    cacheFilePath = CacheManager.getPhoneCacheFile(ContextProvider.getApplicationContext(), mUrl, 0L, false);
                } else {
                    cacheFilePath = new File(destPath);
                }
            } else {
                if (destPath == null || destPath.equals("")) {
                    cacheFilePath = CacheManager.getCacheFile(ContextProvider.getApplicationContext(), mUrl, false);
                } else {
                    cacheFilePath = new File(destPath);
                }
            }

            // This moves the finished temporary file onto the final path that the
            // CompletedResource points to.
            localFile.renameTo(cacheFilePath);

            mLogger.d("Time:" + (float) (System.currentTimeMillis() - startTime) / 1000);
            mHasSucceeded = true;

            result = new CompletedResource(cacheFilePath);

        } catch (Exception e) {
            // Every failure in the steps above ends here; result stays null and the status is
            // recorded for onPostExecute.
            setError(e);
        } finally {
            // Runs on both success and failure, so the file, the stream and the current response
            // are always released.
            IOUtils.closeStream(out);
            IOUtils.closeStream(in);
            if (response != null) {
                response.close();
            }
        }

        return result;
    }

    /**
     * Writes the body to the file from where it stands, publishing the percentage of the whole
     * length after each gain of more than one point; a task that stops on cancel leaves the
     * loop when it is cancelled.
     */
    protected void readBody(InputStream in, RandomAccessFile out, long totalReadLength, long contentLength,
            boolean stopOnCancel) throws IOException {
        byte buff[] = new byte[READ_BUFFER_SIZE];
        int readLength = 0;
        float progress = 0;
        float lastProgress = 0;
        // The loop ends at end of stream, or at the next read after cancellation when stopOnCancel
        // is set.
        while (!(stopOnCancel && isCancelled()) && -1 != (readLength = in.read(buff))) {
            out.write(buff, 0, readLength);
            totalReadLength += readLength;
            // Example: for 400000 bytes, the first 4096-byte read gives 1.024, which is more than
            // 1 above 0, so 1 is published. After 8192 bytes, 2.048 is published as 2. The
            // percentage is computed against the whole length, so it includes bytes already on
            // disk.
            progress = totalReadLength / (float) contentLength * 100;

            if (progress - lastProgress > 1) {
                if (mDownloadObserver != null) {
                    publishProgress((int) progress);
                }
                mLogger.d("Progress: " + progress);
                lastProgress = progress;
            }

        }
    }

    /** Fills the status a failed download reports from what went wrong. */
    protected void setError(Exception error) {
        try {
            // The rethrow lets the catch clauses below sort the exception by type.
            // FileNotFoundException and UnsupportedEncodingException are IOExceptions, so their
            // clauses must come before the IOException one or they would never match.
            throw error;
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
        } catch (IOException e) {
            // Within IOException, the subtype or message picks the status. An unknown host, a
            // timeout (including a SocketException whose message mentions TIMEDOUT) and a message
            // with the given marker each get their own code; anything else gets the general IO
            // code.
            if (e instanceof UnknownHostException) {
                mErrorMessage.setStatusCode(2019);
                mErrorMessage.setStatusMessage("Download resource SC_NOT_FOUND");
            } else if ((e instanceof SocketException && e.getMessage() != null && e.getMessage()
                    .contains("TIMEDOUT"))
                    || (e instanceof SocketTimeoutException)) {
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
        } catch (DownloadUrlEmptyException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Download url is empty");
            mErrorMessage.setStatusCode(2017);
        } catch (NoNetworkException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("no network");
            mErrorMessage.setStatusCode(1003);
        } catch (Exception e) {
            // This catches everything the clauses above miss, including runtime exceptions thrown
            // anywhere in downloadResource.
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Other exception");
            mErrorMessage.setStatusCode(2006);
            mLogger.e("Download resource other exception: " + e);
        }
    }

    private File downloadWithResume(String url) {
        mLogger.d("Start download resource: " + url);
        FileOutputStream fos = null;
        InputStream in = null;
        ResponseBody entity = null;
        File cacheFilePath = null;
        long lenghtOfFile = 0;
        long startTime = System.currentTimeMillis();

        mUrl = url;

        try {
            // When the size query returns -1, the method gives up at once with null and does not
            // touch mErrorMessage.
            lenghtOfFile = HttpManager.queryRemoteSize(mUrl);
            if (lenghtOfFile == -1) {
                mLogger.e("Failed to connect remote resource: " + mUrl);
                return null;
            }

            Request.Builder req = new Request.Builder().url(mUrl);
            int expectedStatusCode = HttpStatus.SC_OK;
            long skipLength = 0;
            // The call with true gives the file written during the download; the call with false
            // below gives the final name.
            File localFile = CacheManager.getCacheFile(ContextProvider.getApplicationContext(), mUrl, true);
            if (localFile.exists()) {
                skipLength = localFile.length();
                // Example: 300 bytes on disk and a remote length of 1000 give the header
                // "bytes=300-999", and the expected status becomes 206.
                String rangeRequest = "bytes=" + skipLength + "-" + (lenghtOfFile - 1);
                req.addHeader("Range", rangeRequest);
                expectedStatusCode = HttpStatus.SC_PARTIAL_CONTENT;
                mLogger.d("Range: requesting byte range " + rangeRequest);
            }

            Response response = HttpManager.execute(req);
            int statusCode = response.code();
            // Any status other than the expected one closes the response and throws, whichever
            // status was expected.
            if (statusCode != expectedStatusCode) {
                if (statusCode != HttpStatus.SC_OK || expectedStatusCode != HttpStatus.SC_OK) {
                    mLogger.e("Unexpected Http status code " + statusCode + " expected " + expectedStatusCode);
                    response.close();
                    throw new IOException("Unexpected Http status code " + statusCode + " expected " + expectedStatusCode);
                }
            } else {
                // When the status matches, skipLength becomes 0. No bytes are skipped, and
                // bytesWritten starts counting from zero.
                skipLength = 0;
            }

            entity = response.body();

            in = entity.byteStream();
            if (skipLength > 0) {
                in.skip(skipLength);
            }
            byte[] buffer = new byte[BUFF_SIZE];
            int read = 0;
            long bytesWritten = skipLength;

            // Opens in append mode when the file already exists, so new bytes follow the partial
            // data.
            fos = new FileOutputStream(localFile, localFile.exists());

            float progress = 0;
            float lastProgress = 0;
            while (-1 != (read = in.read(buffer, 0, BUFF_SIZE))) {
                fos.write(buffer, 0, read);
                bytesWritten += read;
                // The percentage is measured against the remote length from the size query, and a
                // point is published after each gain of more than one point.
                progress = (bytesWritten / (float) lenghtOfFile) * 100;
                if (progress - lastProgress > 1) {
                    publishProgress((int) progress);
                    mLogger.d("Progress: " + progress);
                    lastProgress = progress;
                }
            }

            cacheFilePath = CacheManager.getCacheFile(ContextProvider.getApplicationContext(), mUrl, false);
            // The finished file is moved to the name from the CacheManager call with false, and
            // that file is what the method returns.
            localFile.renameTo(cacheFilePath);

            mLogger.d("Time:" + (float) (System.currentTimeMillis() - startTime) / 1000);
            return cacheFilePath;

        } catch (Exception e) {
            // Failures are only logged here and end in a null return; mHasSucceeded and
            // mErrorMessage are left untouched.
            mLogger.e("Failed to download resource : " + e);
            return null;
        } finally {
            // The response body, input stream and output file are all released, whether the method
            // returned or failed.
            HttpManager.consumeContent(entity);
            IOUtils.closeStream(in);
            IOUtils.closeStream(fos);
        }
    }

}
