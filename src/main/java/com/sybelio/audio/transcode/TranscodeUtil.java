// Stand-in for the JNI wrapper of the libmad MP3 decoder and the fdk-aac encoder (their native
// libraries are not in this repository): nothing is transcoded, and every call reports failure.
package com.sybelio.audio.transcode;

/**
 * File-to-file transcoding through native codecs. Without them each call returns false, which
 * callers report as a failed transcode.
 */
public class TranscodeUtil {

    /**
     * Decodes an MP3 file into raw PCM.
     *
     * @return whether the output file was written
     */
    public static boolean mp3ToPcm(String mp3Path, String pcmPath) {
        return false;
    }

    /**
     * Encodes raw 16-bit PCM into an AAC file.
     *
     * @param bitRate  bit rate in bit/s
     * @return whether the output file was written
     */
    public static boolean fdkPcmToAac(String pcmPath, String aacPath, int sampleRate, int bitRate, int channels) {
        return false;
    }
}
