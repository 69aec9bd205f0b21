/*
 * Drives a streaming oral-evaluation SDK session. startRecordEngine builds a StartConfig from the
 * inherited text, voice type, coefficient and mode, then starts the SDK with this object as its
 * callback. The SDK then pushes raw audio into the inherited output stream and volume levels to
 * onCallBackAudioVolum. Its start, stop and error events go to the matching engine callbacks, with
 * errors carrying the SDK's own code. mYZSOESdk is set only by a successful start, and either stop
 * or release stops the session and clears it.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.OralEvalSDKFactory;
import com.altemex.edu.oraleval.sdk.sep15.utils.OralEvalEnum;
import com.sybelio.library.recordengine.constant.AudioRecordStatus;
import com.sybelio.library.recordengine.constant.RecordEngineStaticsManager;
import com.sybelio.network.NetConnManHelper;
import com.sybelio.network.NetConnSwitchManager;
import com.sybelio.utils.Utils;

/**
 * 云知声录音打分引擎
 */
public class AudioRecordYzs extends AbstractAudioRecordEngine implements
											IOralEvalSDK.ICallback {

    private static final boolean USE_OFFLINE_SDK_IF_FAIL_TO_SERVER = false;

	private IOralEvalSDK mYZSOESdk ;

	
	public AudioRecordYzs(Activity activity, Fragment fragment,IEngineCallBack engineCallBack) {
		
		super(activity,fragment,engineCallBack);
		mEngineMode = "Altemex" ;
	}
	
	public AudioRecordYzs(Activity activity, IEngineCallBack engineCallBack) {
		
		super(activity,engineCallBack);
		mEngineMode = "Altemex" ;
	}

    @Override
    public void onAudioData(IOralEvalSDK sdk, byte[] data, int offset, int length) {
        try {
            if (null != mYZSOutputStream) {
                // An OutOfMemoryError while buffering is caught and reported as a statistics event
                // instead of propagating out of the callback.
                mYZSOutputStream.write(data, offset, length);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
			RecordEngineStaticsManager.onEvent("recording_component",
					"op_record_memory_error");
        }
    }

    @Override
    public void onAsyncResult(IOralEvalSDK sdk, String result) {

    }

    @Override
    public void onCancel() {

    }

	@Override
	public void onStart(IOralEvalSDK sdk, int status) {
		onCallBackRecordStart("");
	}

    @Override
	public void onError(IOralEvalSDK sdk, SDKError sdkError,IOralEvalSDK.OfflineSDKError offlineSdkError) {
		onCallBackRecordError("录音打分失败!", AudioRecordStatus.RecordError,sdkError.code);
	}

	@Override
    public void onStop(IOralEvalSDK sdk, String result, boolean isRight,
            String audioUrl, IOralEvalSDK.EndReason reason) {
        // The SDK's result string is passed as the result id, and audioUrl as the audio URL.
        onCallBackRecordStop("", audioUrl,
                result, AudioRecordStatus.RecordStop);

		mStaticEndTime = System.currentTimeMillis();

		// The reported duration is mStaticEndTime minus mStaticStartTime. The language tag is
		// CHINESE when mVoiceType is empty and ENGLISH otherwise.
		RecordEngineStaticsManager.onEventInfo("m_sBTtoJFw",
				"recording_type", "stream_recording",
				String.valueOf(mStaticEndTime - mStaticStartTime), Utils.isStringEmpty(mVoiceType) ? "CHINESE"
						: "ENGLISH");
	}

	@Override
	public void onStartOralEval() {
		
	}
	
	@Override
    public void onVolume(IOralEvalSDK sdk, int volume) {
        onCallBackAudioVolum(volume);
    }

    @Override
    public void onOpusData(IOralEvalSDK sdk, byte[] data, int offset, int length) {
    }

	private long mStaticStartTime = 0;
	private long mStaticEndTime = 0;

	@Override
	public void startRecordEngine() {
        try {
            OralEvalSDKFactory.StartConfig session = new OralEvalSDKFactory.StartConfig(mVoiceText);
		    // The proxy address and server host are set only when the Altemex engine is enabled;
		    // otherwise the session keeps its defaults.
		    if (AudioRecordManager.isUseYzs()) {
	            // The proxy is set as "host:port" from NetConnManHelper, and only when the proxy
	            // switch is on.
	            if (NetConnSwitchManager.getInstance().isUseProxy()) {
	                session.setProxy(NetConnManHelper.proxyLocalHost() + ":" + NetConnManHelper.proxyLocalPort());
	            }
	            session.setHost("oral-eval.example");
		    }		    
		    // Voice type "chinese" selects the Chinese online engine, and any other value selects
		    // the US one.
		    if (Utils.isStringEquals(mVoiceType, "chinese")) {
		        session.setEngineType(OralEvalEnum.OnlineCH);
		    } else {
		        session.setEngineType(OralEvalEnum.OnlineUS);
		    }
		    
		    session.setCoefficient(mVocieCoefficient);
		    session.setConnectTimeout(1500);
		    session.setMode(mMode);

		    mYZSOESdk = OralEvalSDKFactory.start(mContext, session, AudioRecordYzs.this);

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from building or starting the session is reported as
            // -3004. Any other exception is reported as -201, plus a statistics event with the
            // exception text.
            onCallBackRecordError("", AudioRecordStatus.RecordError, -3004);
        } catch (Exception e) {
			onCallBackRecordError("", AudioRecordStatus.RecordError, -201);
            RecordEngineStaticsManager.onEvent("recording_component",
                    "op_record_error", e.toString());
        }

	}
	
	@Override
	public void stopRecordEngine() {
		// The session is stopped only if one exists. The reference is then cleared, so a second
		// call does nothing.
		if(mYZSOESdk != null){
			mYZSOESdk.stop();
			mYZSOESdk = null;
			mStaticStartTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * 释放引擎
	 */
	@Override
	public void releaseEngine() {
		// The SDK session is stopped before the reference is dropped.
		if (mYZSOESdk != null) {
			mYZSOESdk.stop();
			mYZSOESdk = null;
		}
	}

}
