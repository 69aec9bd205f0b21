package com.sybelio.library.recordengine.constant;

/**
 * 录音结束时回调的状态
 */
public enum AudioRecordStatus {
    /** 录音出错 */
    RecordError,
    /** 录音正常结束 */
    RecordStop
}
