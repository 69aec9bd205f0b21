/*
 * Uses the same recording path as its parent, but keeps the completed resource id as a local path.
 * An upload that fails with code 30404 is then sent once more before the error is reported.
 * mReuploaded is cleared whenever a new resource completes, so each recording gets at most one
 * retry.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.sybelio.download.CompletedResource;

public class AudioRecordSelfMix extends AudioRecordSelf {
	private String mLocalPath = "";

	private boolean mReuploaded = false;

	public AudioRecordSelfMix(Activity activity,Fragment fragment,IEngineCallBack engineCallBack) {
		super(activity,fragment,engineCallBack);
		mEngineMode = "Self_Mix" ;
	}
	
	public AudioRecordSelfMix(Activity activity,IEngineCallBack engineCallBack) {
		super(activity,engineCallBack);
		mEngineMode = "Self_Mix" ;
	}
	
	@Override
	public void onResourcesCompleted(String resId, CompletedResource completedResource) {
		mLocalPath = resId ;
		mReuploaded = false;
		AudioRecordManager.requestOpusToSelfServer(resId, mVoiceText, mMode,
				mVocieCoefficient,mVoiceType,mExpandMap,AudioRecordSelfMix.this);
	}
	
	@Override
	public void onUploadError(int errorCode, String errorMessage) {
		// 上传失败码 30404 时重新上传本地文件
		if (errorCode == 30404 && !mReuploaded) {
			mReuploaded = true;
			AudioRecordManager.requestOpusToSelfServer(mLocalPath, mVoiceText, mMode,
					mVocieCoefficient,mVoiceType,mExpandMap,AudioRecordSelfMix.this);
        } else {
        	super.onUploadError(errorCode, errorMessage) ;
        }
	}
	
}
