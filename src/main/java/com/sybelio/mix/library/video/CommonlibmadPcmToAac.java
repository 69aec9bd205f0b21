/*
 * Encodes a PCM file to AAC through TranscodeUtil.fdkPcmToAac on a background thread, reporting
 * the result through completedStatus. The single shared instance keeps the input and output paths
 * and the listener. CommonMergeCollectManager sets all three and then calls startAsync, and it
 * chains the muxing step from the callback.
 */
package com.sybelio.mix.library.video;

import android.util.Log;

import com.sybelio.audio.transcode.TranscodeUtil;

/**
 * 音频格式之间转换（pcm转aac）
 */
public class CommonlibmadPcmToAac {

    /**
     * Shared instance; a second caller overwrites the first caller's paths and listener.
     */
    private static CommonlibmadPcmToAac commonAudioCodec = null;

    private Thread mThreadRunnable;         // 后台线程
    private String mAuidoFilePath;         // 输入文件全路径
    private String mOutputPath;           // 输出文件路径
    private CommonlibmadPcmToAac.OnCompleteListener onCompleteListener;

    /**
     * 单例模式
     */
    public static CommonlibmadPcmToAac getInstance() {
        if (commonAudioCodec == null) {
            commonAudioCodec = new CommonlibmadPcmToAac();
        }
        return commonAudioCodec;
    }

    /**
     * 设置输入输出文件目录
     *
     * @param inputPath  输入文件路径
     * @param outputPath 输出文件路径
     */
    public void setIOFilePath(String inputPath, String outputPath) {
        mAuidoFilePath = inputPath;
        mOutputPath = outputPath;
    }

    /**
     * 开始异步转换
     */
    public void startAsync() {
        // Each call makes a new thread, which reads the paths and the listener as they stand when
        // it runs.
        mThreadRunnable = new Thread(new DecodeRunnable());
        mThreadRunnable.start();
    }


    /**
     * 异步任务类
     */
    private class DecodeRunnable implements Runnable {
        @Override
        public void run() {
            // Logs the start time in milliseconds for timing.
            showLog("begin-------:" + System.currentTimeMillis());
            encodeToAAC();
        }
    }

    /**
     * 转码逻辑（将PCM文件编码成AAC格式）
     */
    public void encodeToAAC() {

        try {
            // The encoding arguments are fixed (32*1024 = 32768 is the middle one), so every input
            // is encoded with the same settings.
            if (TranscodeUtil.fdkPcmToAac(mAuidoFilePath, mOutputPath, 44100,
                    32*1024, 2)) {
                if (onCompleteListener != null) {
                    onCompleteListener.completedStatus(true, "");
                }
            } else {
                if (onCompleteListener != null) {
                    // A false result carries an empty message, so the caller sees only its own
                    // prefix.
                    onCompleteListener.completedStatus(false, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (onCompleteListener != null) {
                // An exception maps to completedStatus(false, message), and the message may be
                // null.
                onCompleteListener.completedStatus(false, e.getMessage());
            }
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    /**
     * 用于完成转码的回调接口
     */
    public interface OnCompleteListener {
        /**
         * complete is true only when fdkPcmToAac returned true; the call runs on the encoding
         * thread.
         */
        public void completedStatus(boolean complete, String errorInfo);
    }

    public void release() {

    }

    private void showLog(String s) {
        Log.e("AudioCodec", s);
    }

}
