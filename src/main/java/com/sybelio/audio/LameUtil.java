// Stand-in for the JNI wrapper of the LAME MP3 encoder (its native library, libmp3lame, is not in
// this repository): nothing is encoded, and encode and flush report failure.
package com.sybelio.audio;

/**
 * MP3 encoding of 16-bit PCM: init, then encode per block of samples, flush at the end, close.
 * Without the native encoder, encode and flush return {@link #ERROR_NO_ENCODER}, which callers
 * treat as an encoding error.
 */
public class LameUtil {

    /** Returned by encode and flush: this build has no MP3 encoder. */
    public static final int ERROR_NO_ENCODER = -1;

    /**
     * @param inSampleRate  sample rate of the PCM input
     * @param outChannel    channels of the MP3 output
     * @param outSampleRate sample rate of the MP3 output
     * @param outBitrate    bit rate of the MP3 output in kbit/s
     */
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
    }

    /**
     * Encodes samples from each channel into mp3buf.
     *
     * @return the number of MP3 bytes written, or a negative error
     */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        return ERROR_NO_ENCODER;
    }

    /**
     * Writes the encoder's remaining frames into mp3buf.
     *
     * @return the number of MP3 bytes written, or a negative error
     */
    public static int flush(byte[] mp3buf) {
        return ERROR_NO_ENCODER;
    }

    public static void close() {
    }
}
