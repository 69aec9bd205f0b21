/*
 * Decodes an MP3 file to PCM through TranscodeUtil.mp3ToPcm, running on a background thread and
 * reporting through OnCompleteListener. A single shared instance holds the paths and the listener.
 * Call setIOFilePath and setOnCompleteListener before startAsync, because the thread reads these
 * fields when it runs.
 */
package com.sybelio.mix.library.video;

import android.util.Log;

import com.sybelio.audio.transcode.TranscodeUtil;

/**
 * 音频格式之间转换（mp3转pcm）
 */
public class CommonlibmadMp3ToPcm {

    /**
     * Shared instance created on first use; its paths and listener are overwritten by each caller.
     */
    private static CommonlibmadMp3ToPcm commonAudioCodec = null;

    private Thread mThreadRunnable;         // 后台线程
    private String mAuidoFilePath;         // 输入文件全路径
    private String mOutputPath;           // 输出文件路径
    private CommonlibmadMp3ToPcm.OnCompleteListener onCompleteListener;

    /**
     * 单例模式
     */
    public static CommonlibmadMp3ToPcm getInstance() {
        if (commonAudioCodec == null) {
            commonAudioCodec = new CommonlibmadMp3ToPcm();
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
        // Each call starts a new thread; an earlier thread keeps running and still reports to
        // whichever listener is set when it finishes.
        mThreadRunnable = new Thread(new DecodeRunnable());
        mThreadRunnable.start();
    }


    /**
     * 异步任务类
     */
    private class DecodeRunnable implements Runnable {
        @Override
        public void run() {
            srcAudioFormatToPCM();
        }
    }

    /**
     * 转码逻辑（将音频文件转码成PCM格式）
     */
    public void srcAudioFormatToPCM() {

        try {
            // A false return reports composeFail with an empty message; an exception reports its
            // message, which may be null.
            if (TranscodeUtil.mp3ToPcm(mAuidoFilePath, mOutputPath)) {
                if (onCompleteListener != null) {
                    onCompleteListener.composeSuccess();
                }
            } else {
                if (onCompleteListener != null) {
                    onCompleteListener.composeFail("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (onCompleteListener != null) {
                onCompleteListener.composeFail(e.getMessage());
            }
        }
    }

    /**
     * The callbacks run on the decode thread, not on the caller's thread.
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    /**
     * 用于完成转码的回调接口
     */
    public interface OnCompleteListener {
        public void composeSuccess();

        public void composeFail(String errorInfo);
    }

    public void releaseMediaDec() {

    }

    private void showLog(String s) {
        Log.e("AudioCodec", s);
    }

}
