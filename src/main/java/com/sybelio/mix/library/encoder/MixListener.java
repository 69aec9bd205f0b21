/*
 * Callbacks a mixing job reports through: a start signal, an error code with message, and the
 * output path.
 */
package com.sybelio.mix.library.encoder;

/**
 * 混音过程回调
 */
public interface MixListener {
    void onMixStart();

    /** 混音出错，errorCode见调用处 */
    void onMixException(int errorCode, String errorMsg);

    /** 混音完成，outputPath为输出文件 */
    void onMixFinish(String outputPath);
}
