/*
 * Keeps one shared recorder per output format and starts a recording task for a file path. Each
 * start validates the path, deletes any existing file, refuses to start while a task reports
 * Start, then runs a RecordToOpusTask or RecordToMp3Task with this object as its observer. The
 * task's callbacks reach this object, which forwards them to the caller's observer. After an error
 * or completion that observer is cleared, so each observer gets at most one final callback.
 * reset() and a format change both drop the pending observer, so a running task's later callbacks
 * are not forwarded.
 */
package com.sybelio.library.recordengine.record;

import android.text.TextUtils;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.recordengine.IRecordCallBack;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.Utils;

import java.io.File;
import java.util.Date;

/**
 * Acts as the observer of its own recording task so it can clear mGetResourcesObserver after a
 * final callback.
 */
public class RecordResource implements GetResourcesObserver {
	private static RecordResource sInstatnce = null;


	public static final String MP3 = "mp3";						//mp3格式
	public static final String OPUS = "opus";					//opus格式

	private IRecordCallBack mCallBack;
	private RecordAsyncTask mRecordTask;
	private GetResourcesObserver mGetResourcesObserver;
	private String mType = MP3;

	private RecordResource(String type) {
		mType = type;
	}

	
	/*****
	 * GetResourcesObserver的回调
	 */
	@Override
	public void onResourcesError(String url, StatusMessage errorMessage) {
		// Forwards once and clears the field; startRecord relies on this clearing when it restores
		// the previous observer after a rejected start.
		if (mGetResourcesObserver != null) {
			mGetResourcesObserver.onResourcesError(url, errorMessage);
			mGetResourcesObserver = null;
		}
	}
	@Override
	public void onResourcesCompleted(String downloadUrl, CompletedResource resource) {
		if (mGetResourcesObserver != null) {
			mGetResourcesObserver.onResourcesCompleted(downloadUrl, resource);
			mGetResourcesObserver = null;
		}
	}
	@Override
	public void onProgress(int progress, String url) {
		if (mGetResourcesObserver != null) {
			mGetResourcesObserver.onProgress(progress, url);
		}
	}


	public void setIRecordCallBack(IRecordCallBack callBack) {
		mCallBack = callBack;
	}

	
	
	/*****
	 * 单例获取RecordResource
	 * @return
	 */
	public static RecordResource getInstance() {
		// A different current format replaces the shared instance, e.g. after getInstance("opus")
		// this call builds a new MP3 instance; the old instance's task, observer and callback are
		// not carried over.
		if (sInstatnce == null || !Utils.isStringEquals(sInstatnce.getType(), MP3)) {
			sInstatnce = new RecordResource(MP3);
		}
		return sInstatnce;
	}

	public static RecordResource getInstance(String type) {
		if (sInstatnce == null || !Utils.isStringEquals(sInstatnce.getType(), type)) {
			sInstatnce = new RecordResource(type);
		}
		return sInstatnce;
	}

	
	
	/*****
	 * 开始录音，内部自定义文件存储路径
	 * @param resourcesObserver
	 */
	public void startRecord(GetResourcesObserver resourcesObserver) {
		// The file name is the current millisecond count plus ".mp3"; if the cache gives no file,
		// the empty path makes the next call report code 10.
		File recordFile = CacheManager.getInstance().getCacheFile(System.currentTimeMillis() + ".mp3");
		String recordPath = "";
		if (recordFile != null) {
			recordPath = recordFile.getAbsolutePath();
		}
		startRecord(resourcesObserver, recordPath);
	}

	/*****
	 * 开始录音，指定文件存储路径，路径为空或是文件夹时回调错误
	 * @param resourcesObserver
	 * @param recordPath 
	 */
	public void startRecord(GetResourcesObserver resourcesObserver, String recordPath) {
		
		// Passing the observer that is already pending does nothing, so one observer cannot start
		// a second recording while it is still waiting.
		if (resourcesObserver == null || resourcesObserver == mGetResourcesObserver) {
			return;
		}


		// The new observer is installed before validation so that onResourcesError forwards to it;
		// after an error the field is reset to the previous observer, leaving any earlier pending
		// recording's observer in place.
		GetResourcesObserver previousObserver = mGetResourcesObserver;
		mGetResourcesObserver = resourcesObserver;

		File recordFile = null;
		if (!TextUtils.isEmpty(recordPath)) {
			recordFile = new File(recordPath);
		}

		if (recordFile == null || recordFile.isDirectory()) {
			StatusMessage errorMessage = new StatusMessage();
			errorMessage.setStatusCode(10);
			onResourcesError(recordPath, errorMessage);
			mGetResourcesObserver = previousObserver;
			return;
		}

		// An existing file is removed before the task opens it for writing.
		if (recordFile.exists()) {
			recordFile.delete();
		}

		if (getRecordStatus() == RecordAsyncTask.RecordStatus.Start) {
			StatusMessage errorMessage = new StatusMessage();
			errorMessage.setStatusCode(11);
			onResourcesError(recordPath, errorMessage);
			mGetResourcesObserver = previousObserver;
			return;
		}

		if (Utils.isStringEquals(mType, OPUS)) {
			mRecordTask = new RecordToOpusTask(this);
		} else {
			mRecordTask = new RecordToMp3Task(this);
		}

		// The callback must be set before execute(), since the task may start running right after.
		mRecordTask.setIRecordCallBack(mCallBack);

		mRecordTask.execute(recordPath);
	}

	/*****
	 * 开始录音，如果传入isFile=false则表示传入的path就是文件路径，如果传入isFile=true则表示传入的path是文件夹，会以当前时间戳为文件名进行保存
	 * @param resourcesObserver
	 * @param path
	 * @param isFile 如果传入的是文件夹真传true，传入的是文件传false
	 */
	public void startRecord(GetResourcesObserver resourcesObserver, String path, boolean isFile) {
		// With isFile true the path is treated as a folder: it is created if missing and a file
		// named by the current milliseconds is placed in it, e.g. "/x/rec" gives
		// "/x/rec/<millis>.mp3".
		if (!isFile) {
			startRecord(resourcesObserver, path);
		} else {
			if (TextUtils.isEmpty(path)) {
				StatusMessage errorMessage = new StatusMessage();
				errorMessage.setStatusCode(10);
				onResourcesError(path, errorMessage);
				return;
			}

			File recordFile = new File(path);
			if (!recordFile.exists()) {
				recordFile.mkdirs();
			}
			String recordPath = path + File.separator + new Date().getTime() + ".mp3";
			startRecord(resourcesObserver, recordPath);
		}
	}

	/*****
	 * 获取录音的状态
	 * @return
	 */
	public RecordAsyncTask.RecordStatus getRecordStatus() {
		if (mRecordTask != null) {
			return mRecordTask.getRecordStatus();
		} else {
			return RecordAsyncTask.RecordStatus.Null;
		}
	}


	/**
	 * The task is only asked to stop; its later callbacks still arrive here but find no observer
	 * and are dropped.
	 */
	public void reset() {
		stopRecord();
		mRecordTask = null;
		mGetResourcesObserver = null;
	}

	public GetResourcesObserver getResourcesObserver() {
		return mGetResourcesObserver;
	}
	
	/*****
	 * 停止录音
	 */
	public void stopRecord() {
		if (mRecordTask != null) {
			mRecordTask.stopRecord();
		}
	}

	public String getType() {
		return mType;
	}

}
