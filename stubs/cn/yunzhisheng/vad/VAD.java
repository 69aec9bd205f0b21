// Stand-in for the Unisound voice activity detector (not served by any registry): an energy threshold on 16 kHz 16-bit mono PCM frames, in Java.
package cn.yunzhisheng.vad;

/**
 * detect() returns 0 for a silent frame and 1 for a frame with voice. A frame has voice when its
 * RMS level is above a threshold that follows the background noise: the noise floor is the lowest
 * recent level, and voice must be at least 12 dB above it and above -50 dBFS. The timeouts given
 * to the constructor are the caller's to enforce.
 */
public class VAD {
    public static final int SILENCE = 0;
    public static final int VOICE = 1;

    private static final double MIN_VOICE_DBFS = -50.0;
    private static final double VOICE_ABOVE_NOISE_DB = 12.0;
    /** How fast the noise floor may rise per frame, in dB (it falls at once). */
    private static final double NOISE_RISE_DB = 0.05;

    private final int beforeSpeechTimeoutMs;
    private final int afterSpeechTimeoutMs;
    private double noiseFloorDbfs = Double.NaN;
    private boolean released;

    public VAD(int beforeSpeechTimeoutMs, int afterSpeechTimeoutMs) {
        this.beforeSpeechTimeoutMs = beforeSpeechTimeoutMs;
        this.afterSpeechTimeoutMs = afterSpeechTimeoutMs;
    }

    public synchronized int detect(byte[] frame) {
        if (released) {
            throw new IllegalStateException("VAD released");
        }
        int samples = frame.length / 2;
        if (samples == 0) {
            return SILENCE;
        }
        double sumSquares = 0;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((frame[2 * i] & 0xff) | (frame[2 * i + 1] << 8));
            sumSquares += (double) sample * sample;
        }
        double rms = Math.sqrt(sumSquares / samples);
        double dbfs = rms < 1 ? -96.0 : 20 * Math.log10(rms / 32768.0);

        if (Double.isNaN(noiseFloorDbfs) || dbfs < noiseFloorDbfs) {
            noiseFloorDbfs = dbfs;
        } else {
            noiseFloorDbfs = Math.min(dbfs, noiseFloorDbfs + NOISE_RISE_DB);
        }
        boolean voice = dbfs > MIN_VOICE_DBFS && dbfs - noiseFloorDbfs >= VOICE_ABOVE_NOISE_DB;
        return voice ? VOICE : SILENCE;
    }

    public synchronized void release() {
        released = true;
    }
}
