/*
 * Records audio through a shared opus RecordResource and streams the raw buffers into the
 * inherited mYZSOutputStream. When the recording resource completes, its id is handed to
 * AudioRecordManager for upload to the own server. The class is its own data callback, resource
 * observer and upload listener, so it turns each stage's outcome into the inherited engine
 * callbacks. Upload success becomes a stop callback carrying the voice URL and data id, and upload
 * or resource failures become error callbacks with a numeric code.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.recordengine.constant.AudioRecordStatus;
import com.sybelio.library.recordengine.record.RecordResource;
import com.sybelio.statuscode.StatusMessage;

/**
 * 使用原始语音进行上传
 */
public class AudioRecordSelf extends AbstractAudioRecordEngine implements
		GetResourcesObserver,IRecordCallBack,OnUploadResultLisenter {
	
	private RecordResource mRecordEnginer ;
	
	public AudioRecordSelf(Activity activity,Fragment fragment,IEngineCallBack engineCallBack) {
		super(activity,fragment,engineCallBack);
		mEngineMode = "Self" ;
		
		mRecordEnginer = RecordResource.getInstance("opus") ;
	}
	
	public AudioRecordSelf(Activity activity,IEngineCallBack engineCallBack) {
		super(activity,engineCallBack);
		mEngineMode = "Self" ;
		
		mRecordEnginer = RecordResource.getInstance("opus") ;
	}
	
	@Override
	protected void startRecordEngine() {
		// The data callback is set before recording starts, and the same object is passed to
		// startRecord as the observer that later receives onResourcesCompleted or
		// onResourcesError.
		mRecordEnginer.setIRecordCallBack(this) ;
		mRecordEnginer.startRecord(this) ;
	}
	
	@Override
	public void releaseEngine() {
		if (mRecordEnginer != null) {
			mRecordEnginer.reset();
		}
	}
	
	@Override
	public void stopRecordEngine() {
		if (mRecordEnginer != null) {
			mRecordEnginer.stopRecord();
		}
	}

	@Override
	public void onResourcesCompleted(String resId, CompletedResource completedResource) {
		AudioRecordManager.requestOpusToSelfServer(resId, mVoiceText, mMode,
				mVocieCoefficient,mVoiceType,mExpandMap,AudioRecordSelf.this);
	}

	@Override
	public void onResourcesError(String resId, StatusMessage statusMessage) {
		int errorCode ;
		// Status code 14 maps to engine error 30403 and any other code maps to 30401. The message
		// gets the status code appended, so "msg" with code 14 becomes "msg_14".
		if (statusMessage.getStatusCode() == 14) {
			errorCode = 30403 ;
		} else {
			errorCode = 30401 ;
		}
		
		onCallBackRecordError(statusMessage.getStatusMessage() + "_"
				+ statusMessage.getStatusCode(), AudioRecordStatus.RecordError,errorCode);
	}

	@Override
	public void onProgress(int progress, String speedInfo) {
		// The progress value is forwarded as the volume level.
		onCallBackAudioVolum(progress);
	}

	@Override
	public void onUploadSuccess(String voiceUrl, String dataId) {
		onCallBackRecordStop("", voiceUrl, dataId, AudioRecordStatus.RecordStop);
	}

	@Override
	public void onUploadError(int errorCode, String errorMessage) {
		onCallBackRecordError(errorMessage, AudioRecordStatus.RecordError,errorCode);
	}

	@Override
	public void callBack(byte[] data, int offset, int length) {
		// 将音频数据写入输出流
        try {
            // Writes are skipped when no output stream is open. An OutOfMemoryError while
            // buffering is caught and printed, so the callback does not throw it onward.
            if (mYZSOutputStream != null) {
				mYZSOutputStream.write(data, offset, length);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
	}
}
