/*
 * Tests microphone access by actually starting a 44.1 kHz stereo 16-bit recording from the MIC
 * source and checking whether it entered the recording state. The recorder is released on both
 * outcomes.
 */
package com.sybelio.library.live.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * <code>LiveCheckPermissionUtils</code> 检测麦克风使用权限
 */

@Deprecated
public class LiveCheckPermissionUtils {


    /**
     * 判断是否有录音权限
     */
    public static boolean isHasAudioRecordPermission(Context mContext) {
        int minBufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
   /* 开始录制音频*/
        try {
      /* 启动录音可能抛出异常 */
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            // A failed start is only logged; the recording-state check below still decides the
            // result.
            e.printStackTrace();
        }
   /* 根据开始录音判断是否有录音权限*/
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // Releasing on both paths frees the recorder so the microphone is available to other
            // users.
            audioRecord.release();
            return false;
        }
        else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }
}
