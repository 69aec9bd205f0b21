/*
 * Fetches one url into the cache file for that url, continuing a part left by an earlier run, and
 * reports through the observer given to the superclass. downloadResource does the whole fetch. It
 * checks the network and the url, sends one GET with an optional Range header, writes the body at
 * the right offset with readBody, then renames the temporary file to the final cache name. Any
 * exception goes to setError and the method returns null; success sets mHasSucceeded and returns
 * the finished file.
 */
package com.sybelio.download;

import android.content.Context;

import com.sybelio.network.HttpManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.statuscode.HttpStatus;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.IOUtils;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载任务：把url下载到磁盘缓存（CacheManager中以url为key的文件），支持断点续传。
 * 结果通过GetResourcesObserver回调，被cancel的任务不回调。
 * Unlike DownAndCheckSpaceTask it checks no free space, continues a part left by an earlier run
 * with one Range request, stops reading when cancelled and fails when the finished file can't
 * take its name; the body loop and the error codes are that task's.
 */
public class DownloadTask extends DownAndCheckSpaceTask {

    public DownloadTask(GetResourcesObserver downloadObserver) {
        super(downloadObserver);
    }

    @Override
    public CompletedResource downloadResource(String url) {
        mLogger.d("Start download resource: " + url);
        // Declared before the try so the finally block can close whatever was opened, on every
        // exit path.
        RandomAccessFile out = null;
        InputStream in = null;

        // mUrl is stored before validation so that callbacks report the URL even when it is empty.
        mUrl = url;

        long startTime = System.currentTimeMillis();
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
            // The byte count already on disk, and 0 for a fresh start.
            long downloadContentLength = localFile.exists() ? localFile.length() : 0;

            Request.Builder request = new Request.Builder().url(mUrl);
            // Asks the server to close the connection after this response.
            request.header("Connection", "close");
            if (downloadContentLength > 0) {
                // Example: with 4096 bytes already on disk the header is "bytes=4096-", which asks
                // for everything from offset 4096.
                request.addHeader("Range", "bytes=" + downloadContentLength + "-");
            }
            Response response = HttpManager.execute(request);
            int statusCode = response.code();

            if (statusCode == HttpStatus.SC_REQUEST_TIMEOUT) {
                response.close();
                // The response is closed before each throw so its connection is released; a
                // timeout reply is raised as SocketTimeoutException rather than a plain
                // IOException.
                throw new SocketTimeoutException("Unexpected Http status code " + statusCode);
            }
            if (statusCode == HttpStatus.SC_OK) {
                // The server sends the whole body (no Range asked, or Range ignored), so writing
                // starts again at offset zero.
                downloadContentLength = 0;
            } else if (statusCode != HttpStatus.SC_PARTIAL_CONTENT) {
                response.close();
                throw new IOException("Unexpected Http status code " + statusCode);
            }

            ResponseBody entity = response.body();
            // For a 206 reply the body holds only the remaining bytes; -1 when the length is
            // unknown, which publishes no progress.
            long contentLength = entity.contentLength();
            // Example: resuming 4096 bytes with a 206 body of 6000 gives a total of 10096. A full
            // 200 reply of 10096 bytes gives the same total, because the offset was reset to 0.
            long totalLength = contentLength < 0 ? -1 : contentLength + downloadContentLength;

            out = new RandomAccessFile(localFile, "rw");
            // A full download replaces whatever the file held before.
            out.setLength(downloadContentLength);
            // When resuming, the length equals the bytes already there, so nothing is lost and the
            // write continues right after them.
            out.seek(downloadContentLength);

            in = entity.byteStream();
            // The starting offset and total are passed on so progress counts the bytes already on
            // disk.
            readBody(in, out, downloadContentLength, totalLength, true);

            if (isCancelled()) {
                // The partial file stays for the next run to continue; nothing is reported.
                mLogger.d("Download cancelled: " + mUrl);
                return null;
            }

            // false picks the name of the finished cache file, not the temporary one written
            // above.
            File cacheFilePath = CacheManager.getCacheFile(context, mUrl, false);
            if (!localFile.renameTo(cacheFilePath)) {
                throw new IOException("rename " + localFile + " to " + cacheFilePath + " failed");
            }

            mLogger.d("Time:" + (float) (System.currentTimeMillis() - startTime) / 1000);
            // Set only after the rename succeeds, so a failed rename never counts as success.
            mHasSucceeded = true;
            return new CompletedResource(cacheFilePath);
        } catch (Exception e) {
            // Every failure, including the network, empty-url and status-code errors raised above,
            // is passed to setError; the temporary part file is left on disk.
            setError(e);
            return null;
        } finally {
            IOUtils.closeStream(out);
            IOUtils.closeStream(in);
        }
    }
}
