/*
 * Uploads a recording and its form fields as a multipart POST, reports upload progress as a
 * percentage, and turns the server reply into a JSON result string for the observer.
 * doInBackground requires exactly one params object. uploadResource builds the headers and parts,
 * wraps the body in CustomMultipartEntity so that written byte counts become progress, and maps
 * each failure to a status code in mErrorMessage. A file URL is assembled from the Session-Id
 * response header. onPostExecute calls onResourcesError or onResourcesCompleted depending on
 * mHasSucceeded.
 */
package com.sybelio.library.recordengine.request;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.ContentBodyPair;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.logger.YrLogger;
import com.sybelio.network.CustomMultipartEntity;
import com.sybelio.network.FileBody;
import com.sybelio.network.HttpManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

@NBSInstrumented
public class AudioOpusUploadTask extends AsyncTask<AudioRecordUploadParams, Integer, CompletedResource> {

    private static final String AUDIO_DOWNLOAD_URL = "http://edu.hivoice.cn/WebAudio-1.0-SNAPSHOT/audio/play/";

    private YrLogger mLogger = new YrLogger("UploadTask");

    private String mUrl;

    /**
     * Failure codes: 5001 bad params, 1003 no network, 5004 missing file or unknown host, 5005
     * other I/O, 5006 other exceptions, 5007 timeout, 5008 illegal state.
     */
    private StatusMessage mErrorMessage  = new StatusMessage();

    /**
     * Set only after the result JSON is built; the no-network path returns null without an
     * exception and leaves it false.
     */
    private boolean       mHasSucceeded  = false;

    private GetResourcesObserver mUploadObserver;

    /**
     * Filled from the wrapped body's content length before the request runs, and used by the
     * progress listener as the 100% mark.
     */
    private long mTotalSize;

    public AudioOpusUploadTask(GetResourcesObserver mUploadObserver) {
        mLogger.e("DownloadTask start");
        this.mUploadObserver = mUploadObserver;
    }

    @Override
    protected void onPostExecute(CompletedResource result) {
        mLogger.e("DownloadTask onPostExecute url = " + mUrl);
        super.onPostExecute(result);
        if (mHasSucceeded == false) {
            mUploadObserver.onResourcesError(mUrl, mErrorMessage);
        } else {
            mUploadObserver.onResourcesCompleted(mUrl, result);
        }
    }

    @Override
    protected CompletedResource doInBackground(AudioRecordUploadParams... params) {
        mLogger.e("DownloadTask doInBackground url = " + params[0]);
        if (params == null || params.length != 1) {
            mErrorMessage.setStatusCode(5001);
            mErrorMessage.setStatusMessage("Upload resource params error");
            return null;
        } else {
            return uploadResource(params[0]);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // progress[0] is the upload percentage computed by the listener in uploadResource.
        mUploadObserver.onProgress(progress[0], mUrl);
        super.onProgressUpdate(progress);
    }

    private CompletedResource uploadResource(AudioRecordUploadParams params) {
        mLogger.d("Start download resource: " + params.getUrl());
        mUrl = params.getUrl();
        ResponseBody entity = null;
        try {
            // Without a network, code 1003 is set and the method falls through to return null.
            if (!NetworkUtils.isNetworkAvailable(ContextProvider.getApplicationContext())) {
                mErrorMessage.setStatusCode(1003);
            } else {
                Request.Builder requestBuilder = new Request.Builder().url(mUrl);
                Map<String, String> header = params.getHeaderParams();
                // Request.Builder.header replaces any earlier value with the same name, so each
                // map entry sets one header.
                if (header != null && header.size() > 0) {
                    for (Map.Entry<String, String> e : header.entrySet()) {
                        requestBuilder.header(e.getKey(), e.getValue());
                    }
                }
                MultipartBody.Builder multiBuild = new MultipartBody.Builder();

                for (int i = 0; i < params.getPostData().size(); i++) {
                    // Entries are cast to ContentBodyPair: String values become plain form fields,
                    // FileBody values become file parts, and other value types are skipped.
                    String key = ((ContentBodyPair) params.getPostData().get(i)).getName();
                    Object value = ((ContentBodyPair) params.getPostData().get(i)).getContentBody();
                    if (value instanceof String) {
                        multiBuild.addFormDataPart(key, String.valueOf(value));
                    } else if (value instanceof FileBody) {
                        FileBody fileBody = (FileBody) value;
                        // A FileBody without content aborts the whole upload with code 5004 before
                        // any request is sent.
                        if (fileBody.fileBody == null) {
                            throw new FileNotFoundException(); //文件不存在异常
                        }
                        multiBuild.addFormDataPart(key, fileBody.fileName, fileBody.fileBody);
                    }
                }
                MultipartBody request = multiBuild.build();
                CustomMultipartEntity.ProgressListener listener = new CustomMultipartEntity.ProgressListener() {
                    @Override
                    public void transferred(long num) {
                        // Converts bytes written into a whole percent; for example, 51200 of
                        // 204800 bytes gives 25.
                        publishProgress((int) ((num / (float) mTotalSize) * 100));
                    }
                };

                CustomMultipartEntity multipart = new CustomMultipartEntity(request, listener);
                // Read before post so the listener has a total once bytes start flowing.
                mTotalSize = multipart.contentLength();
                requestBuilder.post(multipart);

                Response response = HttpManager.execute(requestBuilder);
                // A 408 is rethrown as a timeout so it reaches the IOException handler as code
                // 5007; any other non-200 status goes to the generic handler as 5006.
                if (response.code() == 408) {
                    throw new SocketTimeoutException("Unexpected Http status code " + response.code());
                } else if (response.code() != 200) {
                    throw new Exception("HTTP error: " + response.toString());
                }

                entity = response.body();

                // The body is read in full here and released in finally.
                String jsonData = entity.string();

                String downloadUrl = "";
                String sessionId = response.header("Session-Id");
                // A Session-Id of a:b:c yields the base URL followed by c/b/a, so the parts are
                // reversed; with fewer than three parts the index throws (code 5006), and a
                // missing header leaves file_url empty.
                if (!Utils.isStringEmpty(sessionId)) {
                    String[] sessionIdArray = sessionId.split(":");
                    downloadUrl = AUDIO_DOWNLOAD_URL + sessionIdArray[2] + "/" + sessionIdArray[1] + "/" + sessionIdArray[0];
                }

                // The result is an object with result set to success and voice_score holding the
                // server body as JSON under score_json and the assembled URL under file_url.
                JSONObject resultJsonObject = new JSONObject();
                JSONObject OPUSJsonObject = new JSONObject();
                OPUSJsonObject.put("score_json", NBSJSONObjectInstrumentation.init(jsonData));
                OPUSJsonObject.put("file_url", downloadUrl);

                resultJsonObject.put("result","success");
                resultJsonObject.put("voice_score", OPUSJsonObject);


                mLogger.e("Upload success " + jsonData);
                mHasSucceeded = true;
                return new CompletedResource(NBSJSONObjectInstrumentation.toString(resultJsonObject));
            }
        } catch (FileNotFoundException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Upload resource FileNotFoundException");
            mErrorMessage.setStatusCode(5004);
            mLogger.e("Upload resource FileNotFoundException: " + e);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Upload resource uri is invalid");
            mErrorMessage.setStatusCode(5008);
            mLogger.e("Upload resource IllegalStateException: " + e);
        } catch (IOException e) {
            // UnknownHostException shares code 5004 with the missing-file case.
            if (e instanceof UnknownHostException) {
                mErrorMessage.setStatusCode(5004);
                mErrorMessage.setStatusMessage("Upload resource SC_NOT_FOUND");
            } else if (e instanceof SocketException && e.getMessage().contains("TIMEDOUT") || e instanceof SocketTimeoutException) {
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
            // Runs on every path, including success after the return value is built, so the
            // response body is passed back to HttpManager.
            HttpManager.consumeContent(entity);
        }
        return null;
    }
}
