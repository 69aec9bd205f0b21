package com.sybelio.mix.library.record;

/**
 * 录音引擎回调，可能在非UI线程回调
 */
public interface CommonAudioRecordListener {
    /** 开始录音 */
    void onCallBackRecordStart(String recordFilePath);

    /** 录音出错 */
    void onCallBackRecordError(String errorInfo, AudioRecordStatus recordStatus, int errorCode);

    /** 录音结束，recordFilePath为录音文件 */
    void onCallBackRecordStop(String recordFilePath, String recordDuration, String recordVolume, String extra,
                              AudioRecordStatus recordStatus);

    /** 录音音量 */
    void onCallBackAudioVolum(int volume);

    /** 播放录音结束，errorCode为空表示正常结束，"30900"表示播放失败 */
    void onCallBackPalyRecordStop(String errorCode);
}
