/*
 * Declares the four actions the page can invoke on the engine, each taking one string parameter.
 */
package com.sybelio.library.recordengine.bridge;

/**
 * 对桥提供的接口，桥可以根据该接口通信改变引擎录音内容
 */

public interface IAudioRecordBrigeInterface {
    public void oralStartRecord(String param);
    public void oralStartPlayback(String param);
    public void oralStopRecord(String param);
    public void oralStopPlayback(String param);
}
