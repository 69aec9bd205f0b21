/*
 * Contract for recording engines: callers start, stop, replay and release takes through the
 * onClick methods, forward permission results, and ask whether the engine still matches the
 * current record type.
 */
package com.sybelio.library.recordengine;

/***************************
 *
 * 音频引擎接口，所有录音引擎可实现该接口
 *
 ***************************/
public interface AudioRecordEngine {

    void onClickRecordStart(String interviewId);

    void onClickRecordStart(OralRecordBean oralRecordBean);

    void onClickRecordStop();

    void onClickStartPlayRecord(String jsonParam);

    void onClickStartPlayback(String filePath);

    void onClickStopPlayback(boolean isFinish);

    void onClickRecordRelease();

    boolean isNeedUpdateEngie();

    void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    int[] grantResults);

    String getRecordId();
}
