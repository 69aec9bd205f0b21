package com.sybelio.mix.library.record;

/**
 * 录音引擎接口：录音到文件及播放录音
 */
public interface CommonAudioRecordEngine {
    /** 开始录音，absoluteFilepath为录音文件路径 */
    void onClickRecordStart(String absoluteFilepath);

    /** 停止录音 */
    void onClickRecordStop();

    /** 释放录音引擎 */
    void onClickRecordRelease();

    /** 播放录音文件 */
    void onClickStartPlayback(String audioPath);

    /** 停止播放，isCallBack为true时回调播放结束 */
    void onClickStopPlayback(boolean isCallBack);
}
