/*
 * Static entry point for recording: it chooses which engine the factory builds, fetches the
 * server's record mode and proxy switch, and uploads finished takes for scoring.
 * getRecordModeRequest updates the shared sRecordType and a stored switch.
 * createAudioRecordEngine, isUseYzs and the engines' isNeedUpdateEngie then read these, so engines
 * created before the response arrives can report that they need replacing. Both upload methods
 * report a file URL and score JSON on success, or an error code and message, and delete the local
 * file after success.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.recordengine.constant.RecordEngineStaticsManager;
import com.sybelio.library.recordengine.request.GetRecordApiParameter;
import com.sybelio.library.recordengine.request.GetRecordModeRequest;
import com.sybelio.library.recordengine.request.GetRecordResponseData;
import com.sybelio.library.recordengine.request.RecordEngineUploadRequestManager;
import com.sybelio.library.recordengine.request.UploadYZSAudioApiParameter;
import com.sybelio.library.recordengine.voicescore.VoiceScoreFileInfo;
import com.sybelio.library.recordengine.voicescore.VoiceScoreManager;
import com.sybelio.library.recordengine.voicescore.VoiceScoreParameter;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.api.NetworkError;
import com.sybelio.network.api.NetworkResponse;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.FileUtils;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * Function:音频录音统一管理入口
 */
@NBSInstrumented
public class AudioRecordManager {

    /**
     * Upload endpoint handed to RecordEngineUploadRequestManager by requestOpusToYZSServer.
     */
    private static final String YZS_UPLOAD_PATH = "http://edu.hivoice.cn:8085/eval/opus";
    /**
     * Engine type given to the factory unless "Self" is requested; shared and mutable, switched by
     * getRecordModeRequest when the server mode is "mix", and compared by isNeedUpdateEngie.
     */
    public static String sRecordType = "Altemex";

    /**
     * 上传录音文件到自己服务器接口。
     *
     * @param recordFile               录音文件地址
     * @param voiceText                评测文本
     * @param model                    评测的是E，还是C
     * @param voiceCoefficient         音量系数
     * @param voiceType                评测文本类型语音的类型 [mandarin|english]（中文或者英语）
     * @param expandMap                扩展参数map使用json解析成字符串上传
     * @param iUploadResultLisenter 上传成功回调
     */
    public static void requestOpusToSelfServer(final String recordFile, String voiceText, String model, float voiceCoefficient, String voiceType, Map expandMap,
                                               final OnUploadResultLisenter iUploadResultLisenter) {
        // A size of 0 (missing, unreadable or empty file) skips the upload and reports error 30402
        // in the final branch.
        long recordSize = 0;
        try {
            File recordLocalFile = new File(recordFile);
            recordSize = FileUtils.sizeOf(recordLocalFile);
        } catch (Exception e) {
            iUploadResultLisenter.onUploadError(30402, "上传文件不存在。");
        }
        if (recordSize > 0) {
            // Describes the upload as JSON. Type, size, text, model and coefficient are always
            // included, the voice type only when non-empty, and the expand map as a nested JSON
            // string when present. A failure while serializing the map is only logged.
            VoiceScoreFileInfo info = new VoiceScoreFileInfo();
            info.setType("AUDIO");
            info.setSize(recordSize);
            info.setText(voiceText);
            info.setModel(model);
            info.setVoiceCoefficient(voiceCoefficient + "");
            if (!Utils.isStringEmpty(voiceType)) {
                info.setVoice_type(voiceType);
            }
            if (expandMap != null) {
                try {
                    Gson mGsonParser = GsonUtils.getGson();
                    info.setExpand(mGsonParser.toJson(expandMap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Gson mGsonParser = GsonUtils.getGson();
            final String path = mGsonParser.toJson(info);
            final long startTime = System.currentTimeMillis();
            // The JSON description and the file path form the request; the timer starts here so
            // the statistics events carry the round-trip milliseconds.
            VoiceScoreParameter voiceScoreParameter = new VoiceScoreParameter(path, recordFile);
            VoiceScoreManager.request(voiceScoreParameter, new GetResourcesObserver() {
                @Override
                public void onProgress(int progress, String request) {
                    // 不处理
                }

                @Override
                public void onResourcesCompleted(String request, CompletedResource resource) {
                    // Success requires the "result" field to equal "success". Then voice_score's
                    // file_url and score_json go to the listener, the elapsed time is logged and
                    // the local file is deleted. Otherwise error_code and message are logged and
                    // passed on as 30402 with "message_error_code". Any exception while reading
                    // the response gives 30402 with a fixed message.
                    String result = resource.getData();
                    try {
                        JSONObject resultJsonObject = new JSONObject(result);
                        String resultString = resultJsonObject.optString("result");
                        if (Utils.isStringEquals(resultString, "success")) {
                            JSONObject voiceScoreObject = resultJsonObject.optJSONObject("voice_score");
                            String file_url = voiceScoreObject.optString("file_url");
                            String score_json = voiceScoreObject.optString("score_json");
                            iUploadResultLisenter.onUploadSuccess(file_url, score_json);
                            RecordEngineStaticsManager.onEvent("recording_component", "server_to_server_success_time", (System.currentTimeMillis() - startTime) + "");
                            File recordLocalFile = new File(recordFile);
                            if (recordLocalFile.exists()) {
                                recordLocalFile.delete();
                            }
                        } else {
                            String error_code = resultJsonObject.optString("error_code");
                            String message = resultJsonObject.optString("message");
                            RecordEngineStaticsManager.onEventInfo("record", "server_to_server_fail_time", (System.currentTimeMillis() - startTime) + "", error_code + "_" + message);
                            iUploadResultLisenter.onUploadError(30402, message + "_" + error_code);
                        }
                    } catch (Exception e) {
                        RecordEngineStaticsManager.onEvent("record", "server_to_server_fail_time", (System.currentTimeMillis() - startTime) + "");
                        iUploadResultLisenter.onUploadError(30402, "上传录音文件解析失败！");
                    }
                }

                @Override
                public void onResourcesError(String request, StatusMessage errorStatus) {
                    // Transport errors are split by connectivity: when online, the time is logged
                    // and 30402 is reported; when offline, -101 is reported, the same code the
                    // engine uses for a missing network.
                    if (NetworkUtils.isNetworkAvailable()) {
                        RecordEngineStaticsManager.onEvent("record", "server_to_server_fail_time", (System.currentTimeMillis() - startTime) + "");
                        iUploadResultLisenter.onUploadError(30402, errorStatus.getStatusMessage());
                    } else {
                        iUploadResultLisenter.onUploadError(-101, errorStatus.getStatusMessage());
                    }
                }
            });
        } else {
            iUploadResultLisenter.onUploadError(30402, "文件上传服务器失败！");
        }
    }

    /**
     * 使用智能云之声上传录音文件。
     *
     * @param recordFile            录音文件地址
     * @param voiceText             评测文本
     * @param model                 评测的是E，还是C
     * @param voiceCoefficient      音量系数
     * @param iUploadResultLisenter 上传结果回调
     */
    public static void requestOpusToYZSServer(final String recordFile, String voiceText, String model, float voiceCoefficient, final OnUploadResultLisenter iUploadResultLisenter) {
        // An empty path fails at once with 30402, and no request is sent.
        if (Utils.isStringEmpty(recordFile)) {
            iUploadResultLisenter.onUploadError(30402, "上传云之声失败!");
            return;
        }
        // The coefficient is sent as a string. In this path, errors are reported as 30404, and
        // each call to the listener is guarded against a null listener.
        UploadYZSAudioApiParameter apiParameter = new UploadYZSAudioApiParameter(model, voiceText, recordFile, voiceCoefficient + "");
        final long startTime = System.currentTimeMillis();
        RecordEngineUploadRequestManager.request(apiParameter, new GetResourcesObserver() {
            @Override
            public void onResourcesError(String request, StatusMessage errorStatus) {
                if (iUploadResultLisenter != null) {
                    iUploadResultLisenter.onUploadError(30404, errorStatus.getStatusCode() + "_" + errorStatus.getStatusMessage());
                }
            }

            @Override
            public void onResourcesCompleted(String request, CompletedResource resource) {
                // A null resource is ignored, so the listener gets no callback in that case.
                // Success is judged as in the self-server upload and also sends a serverscore_type
                // event marked "mix".
                if (resource != null) {
                    String result = resource.getData();
                    try {
                        JSONObject resultJsonObject = new JSONObject(result);
                        String resultString = resultJsonObject.optString("result");
                        if (Utils.isStringEquals(resultString, "success")) {
                            RecordEngineStaticsManager.onEventInfo("record", "serverscore_type", "success", "mix");
                            JSONObject voiceScoreObject = resultJsonObject.optJSONObject("voice_score");
                            String file_url = voiceScoreObject.optString("file_url");
                            String score_json = voiceScoreObject.optString("score_json");
                            if (iUploadResultLisenter != null) {
                                iUploadResultLisenter.onUploadSuccess(file_url, score_json);
                            }
                            RecordEngineStaticsManager.onEvent("recording_component", "server_to_server_success_time", (System.currentTimeMillis() - startTime) + "");
                            // 删除本地文件
                            File recordLocalFile = new File(request);
                            if (recordLocalFile.exists()) {
                                recordLocalFile.delete();
                            }
                        } else {
                            String error_code = resultJsonObject.optString("error_code");
                            String message = resultJsonObject.optString("message");
                            RecordEngineStaticsManager.onEventInfo("record", "server_to_server_fail_time", (System.currentTimeMillis() - startTime) + "", error_code + "_" + message);
                            if (iUploadResultLisenter != null) {
                                iUploadResultLisenter.onUploadError(30404, message + "_" + error_code);
                            }
                        }
                    } catch (Exception e) {
                        RecordEngineStaticsManager.onEventInfo("record", "server_to_server_fail_time", (System.currentTimeMillis() - startTime) + "", e.toString());
                        if (iUploadResultLisenter != null) {
                            iUploadResultLisenter.onUploadError(30404, e.toString());
                        }
                    }
                }
            }

            @Override
            public void onProgress(int progress, String request) {
            }
        }, YZS_UPLOAD_PATH);
    }

    /**
     * Sends the record-mode request. Only engines created after the response arrives use the new
     * mode, because createAudioRecordEngine reads sRecordType when it is called. Only "mix"
     * changes sRecordType, to "Altemex_Mix", and nothing here resets it. A non-empty proxy value
     * is stored for isUseYzs. Errors only send a statistics event and leave the current type
     * unchanged.
     */
    public static void getRecordModeRequest() {
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onApiCompleted(NetworkResponse response) {
                // The instanceof test gives null for any other response data type, so such
                // responses change nothing and send no event.
                GetRecordResponseData apiResponseData = response.getApiResponseData() instanceof GetRecordResponseData ? (GetRecordResponseData) response.getApiResponseData() : null;
                if (apiResponseData != null && apiResponseData instanceof GetRecordResponseData) {
                    String recordMode = apiResponseData.getRecordMode();
                    //双评模式使用云之声混合录音引擎
                    if (Utils.isStringEquals(recordMode, "mix")) {
                        sRecordType = "Altemex_Mix";
                    }
                    //保存云之声代理开关
                    if (!Utils.isStringEmpty(apiResponseData.getYzsService())) {
                        SharedPreferencesManager.putString(
                                "share_audio_setting",
                                "share_audio_yzs_proxy_switch",
                                apiResponseData.getYzsService());
                    }

                    RecordEngineStaticsManager.onEventInfo("record", "serverscore_type", "success", recordMode);
                }
            }

            @Override
            public void onApiError(NetworkError error) {
                RecordEngineStaticsManager.onEventInfo("record", "serverscore_type", "failure", error.getErrorCode() + "");
            }
        };
        GetRecordModeRequest<GetRecordApiParameter, GetRecordResponseData> getRecordModeRequest = new GetRecordModeRequest<>(responseListener);
        getRecordModeRequest.request(new GetRecordApiParameter());
    }

    // 是否适用智能云之声录音
    public static boolean isUseYzs() {
        // True unless the stored switch is exactly "close"; when nothing is stored, the default ""
        // also gives true.
        return !Utils.isStringEquals(SharedPreferencesManager.getString(
                "share_audio_setting",
                "share_audio_yzs_proxy_switch", ""), "close");
    }

    /**
     * 生成音频引擎对象。
     *
     * @param context  上下文
     * @param listener 回调接口
     * @param isUseYZS 为true时使用自有录音引擎
     * @return AudioRecordEngine
     */
    public static AudioRecordEngine createAudioRecordEngine(Activity context, IEngineCallBack listener, boolean isUseYZS) {
        // When isUseYZS is true, "Self" is used regardless of sRecordType, so the engine's
        // isNeedUpdateEngie returns false. Otherwise the value of sRecordType at this moment
        // decides the engine.
        String recordType = sRecordType;
        if (isUseYZS) {
            recordType = "Self";
        }
        return RecordEngineFactory.create(context, recordType, listener);
    }

    /**
     * 可以给予fragment生成录音对象
     *
     * @param context  上下文
     * @param fragment 申请权限所用的fragment
     * @param listener 回调接口
     * @param isUseYZS 为true时使用自有录音引擎
     * @return AudioRecordEngine
     */
    public static AudioRecordEngine createAudioRecordEngine(Activity context, Fragment fragment, IEngineCallBack listener, boolean isUseYZS) {
        // Same choice as the activity overload; the fragment is also passed to the factory.
        String recordType = sRecordType;
        if (isUseYZS) {
            recordType = "Self";
        }
        return RecordEngineFactory.create(context, fragment, recordType, listener);
    }

}
