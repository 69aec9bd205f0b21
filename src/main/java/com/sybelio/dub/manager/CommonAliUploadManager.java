/*
 * Uploads one local media file to Alibaba Cloud OSS and reports progress, the resulting https URL
 * or an error to one AliCallbackListener. The caller sets the listener, upload file path and
 * dubbing id on the shared instance, then calls requestGetAliUploadParams, which fetches STS
 * credentials, bucket and endpoint from the server. On success, requestAliUploadData chooses a
 * multipart upload or a single put by file size. Both paths build a new OSSClient from those
 * credentials and use an object key under the directory picked in the static block. Failures reach
 * the listener through the handler, while success and progress go to it directly.
 */
package com.sybelio.dub.manager;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.dub.api.DubCraftApiListener;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.aliupload.DubALiUploadInfo;
import com.sybelio.dub.api.aliupload.DubAliUploadApiParamter;
import com.sybelio.dub.api.aliupload.DubAliUploadApiResponseData;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

import java.io.File;

public class CommonAliUploadManager {

    /**
     * Server reply holding the STS key id, secret, token, bucket name and endpoint. Both upload
     * paths and the success URL read it, so it must be set before either path runs.
     */
    private DubALiUploadInfo mUpploadData;
    public static final String ALI_UPLOAD_TYPE_DUB = "homework";
    private AliCallbackListener mlistener;
    private OSSStsTokenCredentialProvider mCredentialProvider;
    private OSSClient ossClient;
    private String mUploadFilePath;
    private String mCurrentDubingId;

    /**
     * The one shared instance: the listener, path and id that one caller sets are seen by every
     * other caller of getInstance.
     */
    private static CommonAliUploadManager mCommonAliUploadManager;

    private static final String UPDATE_DEFINE_DIR_TEST = "dubbing/test/";
    private static final String UPDATE_DEFINE_DIR_PROD = "dubbing/prod/";

    /**
     * Directory prefix for object keys; it starts as the prod directory and only the static block
     * changes it.
     */
    private static String UPDATE_CURRENT_DEFINE_DIR = UPDATE_DEFINE_DIR_PROD;

    /**
     * The threshold is 512 * 1000 = 512000 bytes. A file longer than this is sent multipart; a
     * file of 512000 bytes or less is sent as a single put.
     */
    private static final int SIGLE_PACKAGE_SIZE = 512 * 1000;
    private static final String UPDATE_ALI_EXCEPTION = "云端上传失败!";

    private static final String UPDATE_CACKBACK_FILE_HOST = "https://";
    public static final int HANDLE_WHAT_TYPE_ERROR = 1003; //表示类型上传失败
    static {
        // Runs once when the class loads. A server type of "test" selects the test directory, any
        // other non-empty value selects prod, and an empty value keeps the prod default.
        String server = BaseAppInfoConfig.getAppServerType();
        if(!Utils.isStringEmpty(server)){
            if(server.equals("test")){
                UPDATE_CURRENT_DEFINE_DIR = UPDATE_DEFINE_DIR_TEST;
            }else{
                UPDATE_CURRENT_DEFINE_DIR = UPDATE_DEFINE_DIR_PROD;
            }
        }
    }

    public static synchronized CommonAliUploadManager getInstance() {
        if (mCommonAliUploadManager == null) {
            mCommonAliUploadManager = new CommonAliUploadManager();
        }
        return mCommonAliUploadManager;
    }

    //指定id请求上传参数
    public void requestGetAliUploadParams(String parentId) {
        // Sends parentId to the server. On completion the response's upload data replaces
        // mUpploadData; if that data is null, the listener gets requestError(0,
        // UPDATE_ALI_EXCEPTION) and no upload starts. API errors pass their own code and message
        // to the listener.
        DubAliUploadApiParamter paramter = new DubAliUploadApiParamter(parentId);
        DubCraftRequestFactory.request(paramter, new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData apidata) {
                DubAliUploadApiResponseData data = (DubAliUploadApiResponseData) apidata;
                mUpploadData = data.getDubVideoListData();
                if (mUpploadData != null) {
                    requestAliUploadData();
                } else if (mlistener != null) {
                    mlistener.requestError(0, UPDATE_ALI_EXCEPTION);
                }
            }

            @Override
            public void onApiError(int errorCode, String message) {
                if (mlistener != null) {
                    mlistener.requestError(errorCode, message);
                }
            }
        });
    }

    /**
     * Builds a new credential provider and OSSClient from mUpploadData on every upload attempt.
     * When mUpploadData is null, the earlier client, if any, is kept. A statistics event is logged
     * in both cases, and an exception is logged with its message instead of being thrown.
     */
    private void initClient() {
        try {
            // 使用服务端返回的STS临时凭证
            if (mUpploadData != null) {
                mCredentialProvider = new OSSStsTokenCredentialProvider(mUpploadData.getAccesskey_id(),
                        mUpploadData.getAccesskey_secret(), mUpploadData.getSecurity_token());

                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并行请求数
                conf.setMaxErrorRetry(3); // 失败后最大重试次数

                ossClient = new OSSClient(ContextProvider.getApplicationContext(), mUpploadData.getEndpoint(), mCredentialProvider, conf);
            }

            DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_8YAGEKDS");
        } catch (Exception e) {
            e.printStackTrace();
            DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_8YAGEKDS", "error:" + e.getMessage());
        }
    }


    //分片上传
    private void reqeustAliUploadMultiData() {
        try {
            initClient();
            // The key is the dubbing id, an underscore, the current epoch milliseconds and .mp4;
            // id 42 at 1000 ms gives dubbing/prod/42_1000.mp4. The timestamp keeps repeated
            // uploads of the same id apart.
            String keys = mCurrentDubingId + "_" + System.currentTimeMillis() + ".mp4";
            MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(mUpploadData.getBucket_name(), UPDATE_CURRENT_DEFINE_DIR + keys, getUploadFilePath());

            // 可以设置CRC64校验。
            multipartUploadRequest.setCRC64(OSSRequest.CRC64Config.YES);
            // 设置上传过程回调
            multipartUploadRequest.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                @Override
                public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                    if (mlistener != null) {
                        // The percentage is computed in float and then truncated to int: 256000 of
                        // 512000 bytes gives 50.
                        mlistener.requestOnProgress((int) ((float) currentSize / totalSize * 100));
                    }
                }
            });

            ossClient.asyncMultipartUpload(multipartUploadRequest, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                @Override
                public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                    if (mlistener != null && result != null) {
                        String objectKey = request.getObjectKey();
                        String fileUrl = UPDATE_CACKBACK_FILE_HOST + request.getBucketName() + "." + mUpploadData.getEndpoint() + File.separator + objectKey;
                        mlistener.requestSuccess("", fileUrl);
                    }
                }

                @Override
                public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    String message = "";
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        message = clientException.getMessage();
                        message = "clientExcepion:" + message;
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        message += ",serviceException:" + serviceException.getRawMessage();
                    }
                    DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_aQqaTXN8", message);
                    //返回失败。
                    Message messageLoging = Message.obtain();
                    messageLoging.what = HANDLE_WHAT_TYPE_ERROR;
                    handler.sendMessage(messageLoging);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (mlistener != null) {
                mlistener.requestError(0, UPDATE_ALI_EXCEPTION);
            }
        }
    }

    //分析data发送请求
    private void requestAliUploadData() {
        //文件超过单包大小时分片上传
        try {
            // A null path makes the File constructor throw, and the catch below then tries a
            // single put. A file that does not exist also takes the single put branch.
            File upFile = new File(mUploadFilePath);
            if (upFile.exists() && upFile.length() > SIGLE_PACKAGE_SIZE) {
                reqeustAliUploadMultiData();
            } else {
                requestAliUploadSingleData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestAliUploadSingleData();
        }
    }

    //阿里上传
    private void requestAliUploadSingleData() {
        try {
            initClient();
            // 构造上传请求
            String keys = mCurrentDubingId + "_" + System.currentTimeMillis() + ".mp4";
            // Uses the same key scheme as the multipart path. In addition, this request carries a
            // Base64 MD5 of the file, computed before the upload starts.
            PutObjectRequest put = new PutObjectRequest(mUpploadData.getBucket_name(), UPDATE_CURRENT_DEFINE_DIR + keys, getUploadFilePath());

            // 文件元信息的设置是可选的
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(getUploadFilePath())); // 校验MD5
            put.setMetadata(metadata);

            // 异步上传,可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    if (mlistener != null) {
                        mlistener.requestOnProgress((int) ((float) currentSize / totalSize * 100));
                    }
                }
            });
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    if (mlistener != null && result != null) {
                        String objectKey = request.getObjectKey();
                        String fileUrl = UPDATE_CACKBACK_FILE_HOST + request.getBucketName() + "." + mUpploadData.getEndpoint() + File.separator + objectKey;
                        mlistener.requestSuccess("", fileUrl);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    String message = "";
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        message = "clientExcepion:" + clientExcepion.getMessage();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        message += ",serviceException:" + serviceException.getRawMessage();
                    }

                    DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_aQqaTXN8", message);
                    //返回失败。
                    Message messageLoging = Message.obtain();
                    messageLoging.what = HANDLE_WHAT_TYPE_ERROR;
                    handler.sendMessage(messageLoging);
                }
            });
        } catch (Exception e) {
            // Any exception here, including one raised while the file is read for the MD5, reports
            // the generic upload failure.
            e.getMessage();
            if (mlistener != null) {
                mlistener.requestError(0, UPDATE_ALI_EXCEPTION);
            }
        }
    }


    public String getUploadFilePath() {
        return mUploadFilePath;
    }

    /**
     * Must be set before requestGetAliUploadParams gets its reply, because requestAliUploadData
     * and both upload paths read the path at that point.
     */
    public void setUploadFilePath(String mUploadFilePath) {
        this.mUploadFilePath = mUploadFilePath;
    }


    /**
     * Callbacks for one upload: requestError gets a code (0 for local failures) and a message,
     * requestOnProgress gets a 0–100 percentage, and requestSuccess gets an empty string and the
     * file URL.
     */
    public interface AliCallbackListener {
        void requestError(int errorCode, String message);
        void requestOnProgress(int progrest);
        void requestSuccess(String file, String date);
    }

    /**
     * Replaces any earlier listener. Because the instance is shared, the last caller to set it
     * receives every callback, including those for uploads that other callers started.
     */
    public void setAliCallBackListener(AliCallbackListener listener) {
        mlistener = listener;
    }

    public String getCurrentDubingId() {
        return mCurrentDubingId;
    }

    public void setCurrentDubingId(String mCurrentDubingId) {
        this.mCurrentDubingId = mCurrentDubingId;
    }
    /**
     * Created together with the instance, so it binds to the Looper of the thread that first calls
     * getInstance, and that thread must have one. It acts only on HANDLE_WHAT_TYPE_ERROR and
     * returns false for every message.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == HANDLE_WHAT_TYPE_ERROR && mlistener!=null){
                mlistener.requestError(0, UPDATE_ALI_EXCEPTION);
                return false;
            }
            return false;
        }
    });
}
