// Stand-in for the JNI wrapper of the LAME MP3 encoder (its native library, libmp3lame, is not in
// this repository): it hands the work to jump3r, the Java port of LAME.
package com.sybelio.audio;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.util.Collections;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

/**
 * MP3 encoding of 16-bit PCM: init, then encode per block of samples, flush at the end, close.
 * One encoder at a time, as the native wrapper keeps one.
 */
public class LameUtil {

    /** Returned by encode and flush when init has not run or the encoder refuses the samples. */
    public static final int ERROR_NO_ENCODER = -1;

    private static LameEncoder sEncoder;
    private static int sChannels;

    /**
     * @param inSampleRate  sample rate of the PCM input
     * @param outChannel    channels of the input and of the MP3 output
     * @param outSampleRate sample rate of the MP3 output
     * @param outBitrate    bit rate of the MP3 output in kbit/s
     */
    public static synchronized void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        sChannels = outChannel;
        AudioFormat pcm = new AudioFormat(inSampleRate, 16, outChannel, true, false);
        AudioFormat mp3 = new AudioFormat(LameEncoder.MPEG1L3, outSampleRate, AudioSystem.NOT_SPECIFIED, outChannel,
                AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false,
                Collections.<String, Object>singletonMap(LameEncoder.P_BITRATE, outBitrate));
        sEncoder = new LameEncoder(pcm, mp3);
    }

    /**
     * Encodes samples from each channel (only the left one for mono) into mp3buf.
     *
     * @return the number of MP3 bytes written, or a negative error
     */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (sEncoder == null) {
            return ERROR_NO_ENCODER;
        }
        byte[] pcm = new byte[samples * sChannels * 2];
        for (int i = 0, p = 0; i < samples; i++) {
            for (int c = 0; c < sChannels; c++) {
                short sample = c == 0 ? bufferLeft[i] : bufferRight[i];
                pcm[p++] = (byte) sample;
                pcm[p++] = (byte) (sample >> 8);
            }
        }
        try {
            return sEncoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
        } catch (RuntimeException e) {
            return ERROR_NO_ENCODER;
        }
    }

    /**
     * Writes the encoder's remaining frames into mp3buf.
     *
     * @return the number of MP3 bytes written, or a negative error
     */
    public static synchronized int flush(byte[] mp3buf) {
        return sEncoder == null ? ERROR_NO_ENCODER : sEncoder.encodeFinish(mp3buf);
    }

    public static synchronized void close() {
        if (sEncoder != null) {
            sEncoder.close();
            sEncoder = null;
        }
    }
}
