/*
 * Contract for every JavaScript-to-native call in the H5 container, grouped into basic page
 * control, audio, recording, storage and page features. Nearly every method takes a single string,
 * often JSON, so arguments cross the bridge as text. Methods that return String give their answer
 * back to the caller as text as well, including the yes/no style queries isExistApp and
 * getAppIsLogin.
 */
package com.sybelio.library.framgent;

/**
 * H5容器中js调用原生的基础方法，由 @JavascriptInterface 对象转发到页面
 */
public interface IBaseJsCallNativeFuntion {

    /*
        基础方法
     */
    void openBrowser(String url);

    void disMissView();

    String getInitParams();

    void setInitParams(String initParam);

    void pageQueueNew(String json);

    void pageQueueBack(String json);

    void pageQueueRefresh(String json);

    void pageQueueQuit();

    void registerCallBackFunction(String json);

    void unregisterCallBackFunction(String json);

    void setScreenOrientation(String orientation);

    void showToast(String toast);

    String isExistApp(String gotoUrl);

    /**
     * Same shape as IJsAjaxBridgeInterface.requestProxy: the whole request arrives as one string.
     */
    void requestProxy(String sn);

    /*
        音频播放
     */
    void playAudio(String url);

    /**
     * Stop, pause and seek identify the track by a node reference, while play, load and volume
     * take a URL.
     */
    void stopAudio(String nodeRef);

    void pauseAudio(String nodeRef);

    void seekAudio(String nodeRef, float currentPos);

    void loadAudio(String url);

    void setAudioVolume(String url, float leftVolume);

    void playAudioControl(String json);

    /*
        录音
     */
    void oralStartRecord(String json);

    void oralStartPlayback(String json);

    void oralStopRecord(String json);

    void oralStopPlayback(String json);

    /*
        H5Storage
     */
    String localStorageSet(String json);

    /**
     * Every storage operation, including set, remove and clear, returns a String result.
     */
    String localStorageGet(String json);

    String localStorageRemove(String json);

    String localStorageClear(String storeName);

    /*
        页面功能
     */
    void updateTitle(String title, int current, int total);

    void redirectLogin(String url);

    void goHome(String url);

    void innerJump(String json);

    void externalConfig(String json);

    void playerVideo(String url);

    void showVoicePanel(String json);

    void closeLoading(String url);

    void timeStatistics(String json);

    void openSecondWebview(String json);

    void doHomework(String json);

    void openApp(String url);

    void setCanGoBack();

    void showPhotoBrowser(String id);

    void showLoading(String url);

    void showTakePhoto(String json);

    void openVideoWebview(String json);

    void closeVideo(String json);

    void openLiveStream(String json);

    String getAppIsLogin();
}
