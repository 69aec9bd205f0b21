/*
 * Deduplicates audio uploads by URL and fans their callbacks out to every caller waiting on the
 * same URL. The first request for a URL puts a TaskState into the shared static map and starts an
 * AudioOpusUploadTask on a pool of five threads. Later requests for that URL join the existing
 * observer set and are told the current progress at once. The single instance is itself the
 * observer given to each task, so progress, completion and error come back here and are relayed to
 * each registered observer. Completion and error then remove the entry, and every access to the
 * map holds the map's own lock.
 */
package com.sybelio.library.recordengine.request;

import android.os.Build;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.ContentBodyPair;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.TaskState;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.network.api.UploadApiParameter;
import com.sybelio.statuscode.StatusMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传请求类，单例模式
 */
public class AudioRecordUploadRequest implements GetResourcesObserver {

    /**
     * 正在上传的资源对象列表
     */
    private static Map<String, TaskState> sUploading = new HashMap<String, TaskState>();

    /**
     * 上传任务共用的线程池
     */
    private static final ExecutorService sUploadExecutor = Executors.newFixedThreadPool(5);

    /**
     * 上传请求对象的单例
     */
    private static final AudioRecordUploadRequest INSTANCE = new AudioRecordUploadRequest();

    /**
     * Each observer waiting on this URL gets the error, then the entry is dropped so a later
     * request for the same URL starts a new upload.
     */
    @Override
    public void onResourcesError(String url, StatusMessage error) {
        synchronized (sUploading) {
            if (sUploading.get(url) == null) {
                // 没有对应的上传任务
                return;
            }
            for (GetResourcesObserver callback : sUploading.get(url).getObservers()) {
                callback.onResourcesError(url, error);
            }
            sUploading.remove(url);
        }
    }

    /**
     * Mirrors the error path: every waiting observer receives the result and the entry is removed
     * afterwards.
     */
    @Override
    public void onResourcesCompleted(String url, CompletedResource result) {
        synchronized (sUploading) {
            if (sUploading.get(url) == null) {
                // 没有对应的上传任务
                return;
            }
            for (GetResourcesObserver callback : sUploading.get(url).getObservers()) {
                callback.onResourcesCompleted(url, result);
            }
            sUploading.remove(url);
        }

    }

    /**
     * Progress is stored on the task before observers are notified, so an observer that joins
     * later starts from the latest value; unlike the two callbacks above, the entry stays in the
     * map.
     */
    @Override
    public void onProgress(int progress, String url) {
        synchronized (sUploading) {
            if (sUploading.get(url) == null) {
                // 没有对应的上传任务
                return;
            }
            sUploading.get(url).setProgress(progress);
            for (GetResourcesObserver callback : sUploading.get(url).getObservers()) {
                callback.onProgress(progress, url);
            }

        }
    }

    /**
     * 获取请求实例
     */
    public static AudioRecordUploadRequest getInstance() {
        return INSTANCE;
    }

    /**
     * 获取上传资源
     * 
     * @param url
     *            ：请求url
     * @param observer
     *            ：回调接口
     * @param uploadParams
     *            ：上传参数
     * @param headerParams
     *            ：请求头参数
     */
    public void getUploadResource(String url, GetResourcesObserver observer, UploadApiParameter uploadParams, Map<String, String> headerParams) {
        // buildParameter may return null, so the URL is only set on a non-null result and the null
        // case falls into the check below.
        UploadResourceParams uploadResourceParams = uploadParams.buildParameter();
        if (uploadResourceParams != null) {
            uploadResourceParams.setmUrl(url);
        }
        // Null or invalid params are logged as an event and the observer gets status 5001 with an
        // empty URL; no map entry is created and no task starts.
        if (uploadResourceParams == null || uploadResourceParams.isParamsInValid()) {
            uploadErrorInfo(uploadResourceParams);
            observer.onResourcesError("", new StatusMessage(5001));
            return;
        }
        // The lookup and the put inside uploadResources run under one hold of this lock (Java
        // monitors are reentrant), so no other caller can slip in between them.
        synchronized (sUploading) {
            if (sUploading.get(url) != null) {
                // 已经有同样的上传请求
                sUploading.get(url).getObservers().add(observer);
                // A joining observer learns the running task's progress right away, e.g. 40 if the
                // task last reported 40, instead of waiting for its next callback.
                observer.onProgress(sUploading.get(url).getProgress(), uploadResourceParams.getUrl());
            } else {
                uploadResources(observer, requestParameters(uploadResourceParams, headerParams));
            }

        }

    }

    /**
     * 处理UploadResourceParams 转为请求的参数
     */
    private AudioRecordUploadParams requestParameters(UploadResourceParams uploadResourceParams, Map<String, String> headerParams) {
        List<ContentBodyPair> nameValuePairs = null;
        nameValuePairs = uploadResourceParams.getPostData();

        StringBuffer postParams = new StringBuffer();
        if (nameValuePairs != null) {
            Collections.sort(nameValuePairs);
            for (ContentBodyPair contentBodyPair : nameValuePairs) {
                if (contentBodyPair.getContentBody() instanceof String) {
                    try {
                        String contentBodyPairValue = String.valueOf(contentBodyPair.getContentBody());
                        postParams.append(contentBodyPair.getName());
                        postParams.append("=");
                        postParams.append(contentBodyPairValue);
                        postParams.append("&");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (postParams.length() > 0) {
                postParams.deleteCharAt(postParams.length() - 1);
            }
        }
        AudioRecordUploadParams audioRecordUploadParams = new AudioRecordUploadParams(uploadResourceParams.getUrl(), uploadResourceParams.getPostData(), "");
        audioRecordUploadParams.setHeaderParams(headerParams);
        return audioRecordUploadParams;
    }

    /**
     * 构造函数私有化
     */
    private AudioRecordUploadRequest() {

    }

    /**
     * 上传资源具体实现方法
     * 
     * @param observer
     *            回调接口
     * @param audioUploadParams
     *            上传参数
     */
    private void uploadResources(GetResourcesObserver observer, AudioRecordUploadParams audioUploadParams) {
        // A new task starts at progress 0 with only the first observer; because observers live in
        // a HashSet, the same observer object registered twice for one URL is notified once.
        Set<GetResourcesObserver> observers = new HashSet<GetResourcesObserver>();
        observers.add(observer);
        synchronized (sUploading) {
            TaskState task = new TaskState();
            task.setProgress(0);
            task.setObservers(observers);
            // The entry is registered before the task is created and started, so callbacks from
            // the task find it in the map.
            sUploading.put(audioUploadParams.getUrl(), task);
        }

        AudioOpusUploadTask uploadTask = new AudioOpusUploadTask(this);
        
        // From API 11 on, uploads share the fixed pool, so at most five run at once; older
        // releases lack executeOnExecutor, so plain execute is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            uploadTask.executeOnExecutor(sUploadExecutor, audioUploadParams);
        } else {
            uploadTask.execute(audioUploadParams);
        }
    }

    /**
     * Reports one "upload_files_error" event whose "etc" value describes the rejected params, e.g.
     * "url=<url>_postData.size=2_hasCookies=false". Any exception while building or sending the
     * event is swallowed, so the caller still gets its error callback.
     */
    private void uploadErrorInfo(UploadResourceParams uploadResourceParams) {
        try {
            Map<String, Object> events = new HashMap<String, Object>();
            StringBuilder sb_err = new StringBuilder();

            if (uploadResourceParams == null) {
                sb_err.append("uploadResourceParams=null");
            } else {
                sb_err.append("url=" + uploadResourceParams.getUrl());

                if (uploadResourceParams.getPostData() != null) {
                    sb_err.append("_postData.size=" + uploadResourceParams.getPostData().size());
                }
                sb_err.append("_hasCookies=" + (null != uploadResourceParams.getCookies()));
            }
            events.put("etc", sb_err.toString());
            LogHandlerManager.onEvent("upload_files", "upload_files_error", events);// 日志上报
        } catch (Exception e2) {
        }

    }
}
