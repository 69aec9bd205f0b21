/*
 * Connects a JavaScript page to a recording engine. The four oral* entry points take strings from
 * the page and drive the engine. The engine's IEngineCallBack events are turned into JSON result
 * strings and passed on through the bridge callback. The engine is created on the first start, or
 * again when it asks to be updated. Playback, stop, permission and release calls share that engine
 * and do nothing until it exists. mIsRecording blocks a second start until the engine reports a
 * stop or an error.
 */
package com.sybelio.library.recordengine.bridge;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.recordengine.AudioRecordEngine;
import com.sybelio.library.recordengine.AudioRecordManager;
import com.sybelio.library.recordengine.IEngineCallBack;
import com.sybelio.library.recordengine.constant.AudioRecordStatus;
import com.sybelio.library.recordengine.constant.Constant;
import com.sybelio.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * html桥方式接口实现，具体功能通过AudioRecordEnginer实现（该类实现IAudioRecordBrigeInterface接口，通过js桥方法调用本接口，接口结果通过IAudioRecordBridgeCallBack接口传出到js中）
 */
@NBSInstrumented
public class AudioRecordBridge implements IEngineCallBack,IAudioRecordBrigeInterface {

    /** 当前界面 */
    private Activity mActivity;
    /** 当前界面 */
    private Fragment mFragment;
    /** 引擎管理类 */
    private AudioRecordEngine mEngine;
    /** 通信回调接口 */
    private IAudioRecordBridgeCallBack mCallBack;
    /** 是否在录音中 */
    private boolean mIsRecording=false;

    /**
     * Without a Fragment, mFragment stays null, so a later start builds the engine through the
     * Activity-only factory overload.
     */
    public AudioRecordBridge(Activity activity,IAudioRecordBridgeCallBack callback) {
        this.mActivity = activity;
        this.mCallBack=callback;
    }
    public AudioRecordBridge(Fragment fragment,IAudioRecordBridgeCallBack callback) {
        // The Activity is read from the fragment once, here, and is not refreshed; the fragment
        // itself is kept so the engine can be created against it.
        this.mActivity = fragment.getActivity();
        this.mFragment = fragment;
        this.mCallBack=callback;
    }
    /*===============================js接口===============================*/
    @Override
    public void oralStartRecord(String param) {
        // A start while a recording is in progress is ignored without any callback to the page.
        if(mIsRecording)return;
        try{
            JSONObject jsgObj = new JSONObject(param);
            String audioType =  jsgObj.optString("voiceEngine");
            // optString yields an empty string when voiceEngine is absent, so a param without that
            // key takes the non-server path.
            boolean isServerEngine= Utils.isStringEquals(audioType, "server");

            // The engine kind is fixed when the engine is built, so a later start asking for a
            // different voiceEngine reuses the existing engine unless isNeedUpdateEngie reports
            // true.
            if(mEngine ==null||mEngine.isNeedUpdateEngie()){
                if(mFragment!=null){
                    mEngine= AudioRecordManager.createAudioRecordEngine(mActivity,mFragment, this,isServerEngine);
                }else{
                    mEngine= AudioRecordManager.createAudioRecordEngine(mActivity, this,isServerEngine);
                }
            }
            // The param is re-serialised from the parsed object, so malformed JSON never reaches
            // the engine; it throws above and is swallowed, leaving mIsRecording false.
            // Set before start, so an error the engine reports during start clears it again; an
            // exception from the engine clears it below, leaving the bridge able to retry.
            mIsRecording=true;
            mEngine.onClickRecordStart(jsgObj.toString());
        }catch (Exception e){
            mIsRecording=false;
            e.printStackTrace();
        }
    }

    @Override
    public void oralStartPlayback(String param) {
        // Before oralStartRecord has created an engine, this and the other stop calls do nothing.
        if(mEngine !=null){
            mEngine.onClickStartPlayRecord(param);
        }
    }

    @Override
    public void oralStopRecord(String param) {
        if(mEngine !=null){
            // The param is not used, and mIsRecording is not cleared here; only the engine's stop
            // or error callbacks clear it.
            mEngine.onClickRecordStop();
        }
    }

    @Override
    public void oralStopPlayback(String param) {
        if(mEngine !=null){
            if(Utils.isStringEmpty(param)){//第一种是由于录音未结束，需要停止录音并且停止播放
                mEngine.onClickStopPlayback(false);
            }else{//第二种录音已结束，只停止播放
                mEngine.onClickStopPlayback(true);
            }
        }
    }

    /*===============================html interface===============================*/
    //开始录音回调
    @Override
    public void onCallBackRecordStart(String result) {
        mCallBack.onCallBackRecordStart(result);
    }
    //录音错误回调
    @Override
    public void onCallBackRecordError(String url, AudioRecordStatus status, int errorCode) {
        // The flag is cleared before the null check, so every reported error re-enables starting.
        mIsRecording=false;
        if(mEngine ==null)return;
        // Device errors -1001 and -1003 and the self-engine permission code 30403 first send a
        // no-permission event with errCode -105. The score-complete event below is sent for every
        // error, so for these codes the page receives both, in that order.
        if(errorCode== Constant.ERROR_CODE_DEVICE_ERROR_1001||errorCode== Constant.ERROR_CODE_DEVICE_ERROR_1003||errorCode==Constant.ERROR_CODE_SELF_NO_RECORD_PERMISSION){
            mCallBack.onCallBackNoRecordPermission(buildReturnJsResult(mEngine.getRecordId(),false,String.valueOf(Constant.ERROR_CODE_TRY_AGAIN),"",null));
        }
        // The raw code becomes errCode as a string and the url travels in errMsg; for example,
        // code -104 gives errCode "-104" with success false.
        mCallBack.onCallBackScoreComplete(buildReturnJsResult(mEngine.getRecordId(),false,errorCode+"",url,null));
        
    }
    //录音成功回调
    @Override
    public void onCallBackRecordStop( String message, String url,  String result, AudioRecordStatus status) {
        mIsRecording=false;
        if(mEngine ==null)return;
        // Only RecordStop produces a callback; any other status clears the flag and sends nothing
        // to the page.
        switch (status){
            case RecordStop:
                try {
                    // The engine's result must parse as a JSON object; if it does not, the
                    // exception is printed and the page gets no score-complete event for this
                    // recording.
                    JSONObject resultJsonObject = new JSONObject(result);
                    // The url goes inside the result object, so a success carries it as
                    // result.url, with errCode and errMsg empty.
                    resultJsonObject.put("url",url);
                    mCallBack.onCallBackScoreComplete(buildReturnJsResult(mEngine.getRecordId(), true, "", "", resultJsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
               
                break;
        }
    }
    //音频波长回调
    @Override
    public void onCallBackAudioVolum(int volum) {
        // Volume levels are passed straight through, with no engine check and no JSON wrapping.
        mCallBack.onCallBackAudioVolum(volum);
    }
    //播放录音回调
    @Override
    public void onCallBackPalyRecordStop(String errorhint) {
        if(mEngine ==null)return;
        // An empty hint means playback finished normally; otherwise the hint text is sent as
        // errCode with success false.
        if(Utils.isStringEmpty(errorhint)){
            mCallBack.onCallBackPlaybackComplete(buildReturnJsResult(mEngine.getRecordId(),true,"","",null));
        }else{
            mCallBack.onCallBackPlaybackComplete(buildReturnJsResult(mEngine.getRecordId(),false,errorhint,"",null));
        }
        
    }
    /*===============================html interface===============================*/


    private static String buildReturnJsResult(String id, boolean isSuccess,String errorCode,String errorMsg, JSONObject result) {
        // Any exception during put is swallowed, and whatever was built so far is returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("success",isSuccess);
            jsonObject.put("errCode", errorCode);
            jsonObject.put("errMsg", errorMsg);
            if(result!=null){
                jsonObject.put("result", result);
            }else{
                // A null result becomes an empty string rather than being left out, so the page
                // still sees a result key.
                jsonObject.put("result", EMPTY);
            }
            // The id key is omitted entirely when the engine has no record id.
            if(!Utils.isStringEmpty(id)){
                jsonObject.put(ID, id);
            }
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

    private static final String EMPTY = "";
    private static final String ID = "id";

    /*===============================fragment Life cycle===============================*/
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        // Hosts forward their permission results here; results that arrive before the engine
        // exists are dropped.
        if(mEngine!=null)mEngine.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stop is sent before release so an active recording ends first. Neither mEngine nor
     * mIsRecording is reset afterwards.
     */
    public void release(){
        if(mEngine !=null){
            mEngine.onClickRecordStop();
            mEngine.onClickRecordRelease();
        }
    }
}
