/*
 * Extends the SDK engine by also buffering the SDK's opus output in memory, with a fresh buffer on
 * each start. When the SDK reports an error whose code is not in isNoOpusError's list, the
 * buffered opus is written to a local file and uploaded through AudioRecordManager. The upload
 * result then becomes the stop or error callback. Codes in the list are reported directly as
 * errors.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.sybelio.library.recordengine.constant.AudioRecordStatus;
import com.sybelio.utils.Utils;

import java.io.ByteArrayOutputStream;

public class AudioRecordYzsMix extends AudioRecordYzs implements OnUploadResultLisenter {
	private ByteArrayOutputStream mYZSOpusOutStream ;
	public AudioRecordYzsMix(Activity activity,IEngineCallBack engineCallBack) {
		super(activity,engineCallBack);
		mEngineMode = "Altemex_Mix";  
	}
	
	public AudioRecordYzsMix(Activity activity,Fragment fragment,IEngineCallBack engineCallBack) {
		super(activity,fragment,engineCallBack);
		mEngineMode = "Altemex_Mix";  
	}

	@Override
	public void onError(IOralEvalSDK sdk, SDKError sdkError,IOralEvalSDK.OfflineSDKError offlineSdkError) {
		// For example, -1002 is listed, so it is reported as is and sRecordType becomes
		// "Self_Mix". -1001 is also reported as is, but sRecordType is left unchanged. An unlisted
		// code takes the upload path.
		boolean noOpusError = isNoOpusError(sdkError.code);
		if (!noOpusError) {
			// The buffer is written out before it is closed and nulled, so any later onOpusData
			// call is dropped.
			final String opusLocalPath = writeLocalFile(mYZSOpusOutStream) ;
			if (mYZSOpusOutStream != null) {
				try {
					mYZSOpusOutStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mYZSOpusOutStream = null;
				}
			}
			
			if (!Utils.isStringEmpty(opusLocalPath)) {
				AudioRecordManager.requestOpusToSelfServer(opusLocalPath, mVoiceText, mMode,
						mVocieCoefficient,mVoiceType,mExpandMap,AudioRecordYzsMix.this);
				
			} else {
				// An empty path from writeLocalFile is reported as error 30402 instead of
				// attempting an upload.
				onCallBackRecordError("生成的opus文件为空!", AudioRecordStatus.RecordError,30402);
			}
			
		} else {
			if (sdkError.code != -1001) {
				AudioRecordManager.sRecordType = "Self_Mix" ;
			}
			onCallBackRecordError("",AudioRecordStatus.RecordError, sdkError.code);
		}
	}
	
	@Override
    public void onCallBackRecordError(String errorReason,
            AudioRecordStatus audioRecordStatus, int errorCode) {
        super.onCallBackRecordError(errorReason, audioRecordStatus, errorCode) ;
    }

	@Override
	public void startRecordEngine() {
		super.startRecordEngine();

		// 生成opus
		mYZSOpusOutStream = new ByteArrayOutputStream();
	}
	

	@Override
	public void onOpusData(IOralEvalSDK sdk, byte[] data, int offset, int length) {
		// 将opus数据写入缓冲
		try {
			if(mYZSOpusOutStream != null){
				mYZSOpusOutStream.write(data, offset, length);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onUploadSuccess(String voiceUrl, String dataId) {
		onCallBackRecordStop("", voiceUrl, dataId, AudioRecordStatus.RecordStop);
	}

	@Override
	public void onUploadError(int errorCode, String errorMessage) {
		onCallBackRecordError(errorMessage, AudioRecordStatus.RecordError, errorCode);
	}
	
	/**
	 * Scans the fixed list and returns true when errorCode equals one of its entries.
	 */
	public boolean isNoOpusError(int errorCode) {
		int errorCodeBox[] = {
				57351,
				57352,
				-6000,
				65527,
				65524,
				65533,
				8195,
				8198,
				-1002,
				-1101,
				-1102,
				-1001,
				-1103,
				-1104,
				-1105,
				-1106,
		};
		for(int iErrorCode:errorCodeBox){
			if(errorCode==iErrorCode){
				return true;
			}
		}
		return false;
	}
	
}
