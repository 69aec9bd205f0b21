/*
 * Sends one multipart form POST on an AsyncTask background thread, publishes upload progress as a
 * percentage, and then gives the observer either the response body or a StatusMessage on the main
 * thread. doInBackground checks the arguments and calls uploadResource, which builds headers and
 * parts, wraps the body in a progress-reporting entity and runs the request through HttpManager.
 * uploadResource records the outcome in mHasSucceeded and mErrorMessage, and onPostExecute reads
 * these to choose between onResourcesCompleted and onResourcesError.
 */
package com.sybelio.download;

import android.os.AsyncTask;

import com.sybelio.logger.YrLogger;
import com.sybelio.network.CustomMultipartEntity;
import com.sybelio.network.FileBody;
import com.sybelio.network.HttpManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.statuscode.HttpStatus;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UploadTask extends AsyncTask<UploadResourceParams, Integer, CompletedResource> {

    private YrLogger mLogger = new YrLogger("UploadTask");
    private GetResourcesObserver mUploadObserver;
    private StatusMessage mErrorMessage = new StatusMessage();
    private String mUrl;
    /**
     * Set only after a 200 response has been read into a string, so every other path ends in
     * onResourcesError.
     */
    private boolean mHasSucceeded = false;
    /**
     * Read by the progress listener to turn transferred bytes into a percentage.
     */
    private long mTotalSize;

    /**
     * The observer is called unconditionally in onPostExecute and onProgressUpdate, so it must not
     * be null.
     */
    public UploadTask(GetResourcesObserver uploadObserver) {
        mLogger.e("DownloadTask start");
        mUploadObserver = uploadObserver;
    }

    @Override
    protected void onPostExecute(CompletedResource result) {
        mLogger.e("DownloadTask onPostExecute url = " + mUrl);
        super.onPostExecute(result);
        if (!mHasSucceeded) {
            mUploadObserver.onResourcesError(mUrl, mErrorMessage);
        } else {
            mUploadObserver.onResourcesCompleted(mUrl, result);
        }
    }

    @Override
    protected CompletedResource doInBackground(UploadResourceParams... params) {
        mLogger.e("DownloadTask doInBackground url = " + (params != null && params.length > 0 ? params[0] : null));
        CompletedResource result = null;
        // Exactly one params object is accepted. Zero or several give status 5001, and because
        // mUrl is not assigned on this path, the error is reported with a null URL.
        if (params != null && params.length == 1) {
            result = uploadResource(params[0]);
        } else {
            mErrorMessage.setStatusCode(5001);
            mErrorMessage.setStatusMessage("Upload resource params error");
        }

        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        mUploadObserver.onProgress(values[0], mUrl);
        super.onProgressUpdate(values);
    }

    private CompletedResource uploadResource(UploadResourceParams params) {
        mLogger.d("Start download resource: " + params.getUrl());
        CompletedResource result = null;
        mUrl = params.getUrl();

        ResponseBody entity = null;
        try {
            // With no network the task sets status 1003 without a status message and skips the
            // request.
            if (!NetworkUtils.isNetworkAvailable(ContextProvider.getApplicationContext())) {
                mErrorMessage.setStatusCode(1003);
                return null;
            }

            Request.Builder request = new Request.Builder().url(mUrl);
            if (!Utils.isStringEmpty(params.getCookies())) {
                request.header("Cookie", params.getCookies());
            }
            // header() replaces any earlier value with the same name, so a "Cookie" entry in the
            // headers map overrides the cookies argument.
            if (params.getHeaders() != null && params.getHeaders().size() > 0) {
                for (String str : params.getHeaders().keySet()) {
                    String value = params.getHeaders().get(str);
                    request.header(str, value);
                }
            }

            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

            for (int index = 0; index < params.getPostData().size(); index++) {
                String name = params.getPostData().get(index).getName();
                Object bodyObject = params.getPostData().get(index).getContentBody();
                // Strings become plain form fields and FileBody entries become file parts. A
                // FileBody without content aborts with status 5004, and entries of any other type
                // are left out.
                if (bodyObject instanceof String) {
                    body.addFormDataPart(name, String.valueOf(bodyObject));
                } else if (bodyObject instanceof FileBody) {
                    FileBody file = (FileBody) bodyObject;
                    if (file.fileBody != null) {
                        body.addFormDataPart(name, file.fileName, file.fileBody);
                    } else {
                        throw new FileNotFoundException();
                    }
                }
            }

            CustomMultipartEntity customMultipartEntity = new CustomMultipartEntity(body.build(), new CustomMultipartEntity.ProgressListener() {
                @Override
                public void transferred(long num) {
                    // Float division keeps fractions from truncating to zero: 512 of 2048 bytes
                    // gives 0.25 × 100 = 25.
                    publishProgress((int) ((num / (float) mTotalSize) * 100));
                }
            });
            // Assigned before the request runs, so the listener has the full length once bytes
            // start being written.
            mTotalSize = customMultipartEntity.contentLength();
            request.post(customMultipartEntity);

            Response response = HttpManager.execute(request);
            int statusCode = response.code();
            // A 408 is rethrown as a SocketTimeoutException, so the IOException handler reports it
            // as 5007. Any other non-200 status becomes a plain Exception and ends as 5006.
            if (statusCode == HttpStatus.SC_REQUEST_TIMEOUT) {
                throw new SocketTimeoutException("Unexpected Http status code " + response.code());
            } else if (statusCode != HttpStatus.SC_OK) {
                throw new Exception("HTTP error: " + response.toString());
            } else {
                entity = response.body();
                String responseString = entity.string();
                mLogger.e("Upload success " + responseString);
                mHasSucceeded = true;
                result = new CompletedResource(responseString);
            }
        } catch (FileNotFoundException fe) {
            mErrorMessage.setException(fe);
            mErrorMessage.setStatusMessage("Upload resource FileNotFoundException");
            mErrorMessage.setStatusCode(5004);
            mLogger.e("Upload resource FileNotFoundException: " + fe);
        } catch (IllegalStateException ie) {
            mErrorMessage.setException(ie);
            mErrorMessage.setStatusMessage("Upload resource uri is invalid");
            mErrorMessage.setStatusCode(5008);
            mLogger.e("Upload resource IllegalStateException: " + ie);
        } catch (IOException e) {
            // UnknownHostException maps to 2019, a socket timeout or a SocketException whose
            // message contains "TIMEDOUT" maps to 5007, and anything else maps to 5005.
            if (e instanceof UnknownHostException) {
                mErrorMessage.setStatusCode(2019);
                mErrorMessage.setStatusMessage("Upload resource SC_NOT_FOUND");
            } else if ((e instanceof SocketException && e.getMessage().contains("TIMEDOUT")) || e instanceof SocketTimeoutException) {
                mErrorMessage.setStatusCode(5007);
                mErrorMessage.setStatusMessage("Upload resource TIMEOUT");
            } else {
                mErrorMessage.setStatusCode(5005);
                mErrorMessage.setStatusMessage("Upload resource IOEXCEPTION");
            }
            mErrorMessage.setException(e);
            mLogger.e("Upload resource IOException: " + e);
        } catch (Exception e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Other exception");
            mErrorMessage.setStatusCode(5006);
            mLogger.e("Upload resource other exception: " + e);
        } finally {
            // entity is non-null only when the 200 branch reached the body, so every other path
            // passes null here.
            HttpManager.consumeContent(entity);
        }
        return result;
    }
}
