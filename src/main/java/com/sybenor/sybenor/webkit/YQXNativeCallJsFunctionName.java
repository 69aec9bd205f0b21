/*
 * Names of the JavaScript functions that native code calls in the page, each paired with the
 * JavaScript object that owns it. Almost every entry targets "vox.task". dispatchEvent and
 * alertDialogCallBack target "window.document". The static entries are instances of the base
 * class, so the getter overrides below never apply to them. Those overrides matter only for
 * objects built with this subclass's own constructor.
 */
package com.sybenor.sybenor.webkit;

import com.sybelio.webkit.NativeCallJsFunctionName;

public class YQXNativeCallJsFunctionName extends NativeCallJsFunctionName {

    /**
     * 原生调js方法集合
     */
    public static NativeCallJsFunctionName loadAudioProgress = new NativeCallJsFunctionName("loadAudioProgress", "vox.task");
    public static NativeCallJsFunctionName playAudioProgress = new NativeCallJsFunctionName("playAudioProgress", "vox.task");

    /**
     * Upload results are reported under separate function names for photos and for voice.
     */
    public static NativeCallJsFunctionName uploadPhotoCallback = new NativeCallJsFunctionName("uploadPhotoCallback", "vox.task");
    public static NativeCallJsFunctionName uploadVoiceCallback = new NativeCallJsFunctionName("uploadVoiceCallback", "vox.task");

    /**
     * These two callbacks and datetimeCallback below go to the same "vox.task" object as the other
     * pickers.
     */
    public static NativeCallJsFunctionName selectSchoolCallback = new NativeCallJsFunctionName("selectSchoolCallback", "vox.task");
    public static NativeCallJsFunctionName selectDataWidgeCallback = new NativeCallJsFunctionName("selectDataWidgeCallback", "vox.task");

    public static NativeCallJsFunctionName datetimeCallback = new NativeCallJsFunctionName("datetimeCallback", "vox.task");

    /**
     * Two distinct names: shareMethodCallBack here and shareMethodClickCallBack further down.
     * Callers must pick the exact spelling.
     */
    public static NativeCallJsFunctionName shareMethodCallBack = new NativeCallJsFunctionName("shareMethodCallBack", "vox.task");
    public static NativeCallJsFunctionName commentMethodCallback = new NativeCallJsFunctionName("commentMethodCallback", "vox.task");

    /**
     * Both still target "vox.task". Only the function name differs.
     */
    public static NativeCallJsFunctionName loginSuccessCallback = new NativeCallJsFunctionName("loginSuccessCallback", "vox.task");
    public static NativeCallJsFunctionName loadNativeADCompleteCallback = new NativeCallJsFunctionName("loadNativeADCompleteCallback", "vox.task");

    public static NativeCallJsFunctionName setLocation = new NativeCallJsFunctionName("setLocation", "vox.task");

    /**
     * 地区选择回调
     */
    public static NativeCallJsFunctionName selectRegionCallback = new NativeCallJsFunctionName("selectRegionCallback", "vox.task");
    /**
     * 切面显示刷新页面
     */
    public static NativeCallJsFunctionName refreshPage = new NativeCallJsFunctionName("refreshPage", "vox.task");

    /**
     * These four are page lifecycle and share-click notifications, all on "vox.task".
     */
    public static NativeCallJsFunctionName shareMethodClickCallBack = new NativeCallJsFunctionName("shareMethodClickCallBack", "vox.task");
    public static NativeCallJsFunctionName pageResumeShow = new NativeCallJsFunctionName("pageResumeShow", "vox.task");
    public static NativeCallJsFunctionName pageUnload = new NativeCallJsFunctionName("pageUnload", "vox.task");
    public static NativeCallJsFunctionName urlConnectMethodCallBack = new NativeCallJsFunctionName("urlConnectMethodCallBack", "vox.task");

    /**
     * Stream playback and buffering progress have separate names from loadAudioProgress and
     * playAudioProgress above.
     */
    public static NativeCallJsFunctionName playAudioProgressStream = new NativeCallJsFunctionName("playAudioProgressStream", "vox.task");
    public static NativeCallJsFunctionName bufferAudioProgressStream = new NativeCallJsFunctionName("bufferAudioProgressStream", "vox.task");

    /**
     * The video callbacks use a capital-B "CallBack" suffix, unlike some entries above that end in
     * "Callback".
     */
    public static NativeCallJsFunctionName videoHeaderBtnCallBack = new NativeCallJsFunctionName("videoHeaderBtnCallBack", "vox.task");
    public static NativeCallJsFunctionName videoListCallBack = new NativeCallJsFunctionName("videoListCallBack", "vox.task");

    public static NativeCallJsFunctionName setTopBarInfoCallBack = new NativeCallJsFunctionName("setTopBarInfoCallBack", "vox.task");

    /**
     * uploadImageCallBack is a separate name from uploadPhotoCallback above.
     */
    public static NativeCallJsFunctionName uploadImageCallBack = new NativeCallJsFunctionName("uploadImageCallBack", "vox.task");

    /**
     * 英语流测
     */
    public static NativeCallJsFunctionName onRecordComplete = new NativeCallJsFunctionName("onRecordComplete", "vox.task");
    /**
     * This and onScoreComplete belong with onRecordComplete, all on "vox.task".
     */
    public static NativeCallJsFunctionName onPlaybackComplete = new NativeCallJsFunctionName("onPlaybackComplete", "vox.task");
    public static NativeCallJsFunctionName onScoreComplete = new NativeCallJsFunctionName("onScoreComplete", "vox.task");

    /**
     * Unlike most entries, this is called on "window.document" rather than "vox.task".
     */
    public static NativeCallJsFunctionName dispatchEvent = new NativeCallJsFunctionName("dispatchEvent", "window.document");
    public static NativeCallJsFunctionName pauseHTML = new NativeCallJsFunctionName("pauseHTML", "vox.task");
    public static NativeCallJsFunctionName refreshData = new NativeCallJsFunctionName("refreshData", "vox.task");

    /**
     * Also on "window.document".
     */
    public static NativeCallJsFunctionName alertDialogCallBack = new NativeCallJsFunctionName("alertDialogCallBack", "window.document");

    /**
     * The subclass keeps its own copies of the name and variable, which the overridden getters
     * return instead of the base class values.
     */
    private String mFunctionName = "";

    private String mJsVarName = "";

    /**
     * Both values are passed to the base constructor and also kept locally, so both copies hold
     * the same strings.
     */
    public YQXNativeCallJsFunctionName(String functionName, String jsVarName) {
        super(functionName, jsVarName);
        mFunctionName = functionName;
        mJsVarName = jsVarName;
    }

    @Override
    public String getFunctionName() {
        return mFunctionName;
    }

    @Override
    public String getJsVarName() {
        return mJsVarName;
    }
}
