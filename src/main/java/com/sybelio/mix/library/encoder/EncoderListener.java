/*
 * Callbacks an encoding job reports through: a start signal, an error code with message, and the
 * output path.
 */
package com.sybelio.mix.library.encoder;

/**
 * 编码过程回调
 */
public interface EncoderListener {
    void onStart();

    /** 编码出错，errorCode见调用处 */
    void onEncodeException(int errorCode, String errorMsg);

    /** 编码完成，outputPath为输出文件 */
    void onEncodeFinish(String outputPath);
}
