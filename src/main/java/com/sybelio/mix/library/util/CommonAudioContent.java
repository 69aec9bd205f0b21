/*
 * Holds shared audio constants: file suffixes, the voice and background mix weights, and default
 * PCM parameters, plus byte rates worked out from those defaults.
 */
package com.sybelio.mix.library.util;

/***
 * 音频处理常量
 */
public class CommonAudioContent {
    public static boolean DEBUG = true;
    public static final String MP4_SUFFIX = ".mp4";
    public static final String M4A_SUFFIX = ".m4a";
    public static final String PCM_SUFFIX = ".pcm";
    public static final String AAC_SUFFIX = ".aac";
    public static final String MP3_SUFFIX = ".mp3";
    public static final float DEFAULT_VOICE_WEIGHT = 0.7f;//混合语音权重
    public static final float DEFAULT_VOICE_BG_WEIGHT = 0.3f;//混合背景权重，视频中BG音频相对于原始音频（语音）的比率
    public static final int DEFAULT_SAMPLE_BITS = 16;
    public static final int DEFAULT_SAMPLE_RATE = 44100;
    public static final int DEFAULT_CHANNELS = 1;
    public static final int DEFAULT_DOUBLE_CHANNELS = 2; //双声道2
    public static final int DEFAULT_BUFSIZE = 20 * 1024;
    public static final int DEFAULT_MERGE_BIT_RATE = 32 * 1024; //合成语音bit率

    /**
     * Bytes per second of 16-bit PCM at 44100 Hz on two channels: 44100 * 16 / 8 * 2 = 176400. It
     * uses the two-channel constant, not DEFAULT_CHANNELS.
     */
    public static int RecordDataNumberInOneSecond = DEFAULT_SAMPLE_RATE * DEFAULT_SAMPLE_BITS / 8 * DEFAULT_DOUBLE_CHANNELS;
    /**
     * Integer division drops the fraction, so 176400 / 1000 gives 176 bytes per millisecond.
     */
    public static int RecordDataNumberInOneMS = RecordDataNumberInOneSecond / 1000;

}
