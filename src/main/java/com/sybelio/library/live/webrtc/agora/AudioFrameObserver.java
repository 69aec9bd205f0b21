/*
 * Samples microphone audio at most about once per second and posts a decibel estimate as a
 * local-volume event; playback frames are not processed.
 */
package com.sybelio.library.live.webrtc.agora;

import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.manager.EventCenterManager;

import io.agora.rtc.IAudioFrameObserver;

public class AudioFrameObserver implements IAudioFrameObserver {
    /**
     * Starts at construction time, so the first estimate comes only after more than 1000 ms.
     */
    private long time = System.currentTimeMillis();
    //  1S 输出一次
    private static final int SPLIT_MIN = 1000;

    /**
     * 获取麦克风原始音频数据回调
     */
    @Override
    public boolean onRecordFrame(byte[] data, int length, int samplingFreq, int numChannels, int bytesPerSample) {
        long currentMilis = System.currentTimeMillis();
        // The comparison is strict, so a frame exactly 1000 ms after the last estimate is still
        // skipped.
        if (currentMilis - time > SPLIT_MIN) {
            time = currentMilis;
            double bytes = 0;
            for (int i = 0; i < data.length; i++) {
                bytes += data[i] * data[i];
            }
            bytes = bytes / data.length;
            // Converts the mean of squared byte values to decibels; for example, every byte at 10
            // gives a mean of 100, and 10*log10(100) = 20.
            double db = 10 * Math.log10(bytes);
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_LOCAL_VOLUME_INDICATION, "" + db));
        }
        return true;
    }

    @Override
    public boolean onPlaybackFrame(byte[] data, int length, int samplingFreq, int numChannels, int bytesPerSample) {
        return false;
    }
}
