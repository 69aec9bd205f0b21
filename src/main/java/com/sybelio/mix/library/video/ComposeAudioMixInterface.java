package com.sybelio.mix.library.video;

/**
 * 混音结果回调
 */
public interface ComposeAudioMixInterface {
    /** 混音成功（主线程回调） */
    void composeSuccess();

    /** 混音失败 */
    void composeFail(String errorMsg);

    /** 混音进度 */
    void updateComposeProgress(int currentTime);
}
