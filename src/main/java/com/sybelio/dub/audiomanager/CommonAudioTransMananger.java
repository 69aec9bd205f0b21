/*
 * Converts raw PCM audio files into MP3 through the native LAME binding on a background thread,
 * and reports the outcome through a callback. A single shared instance comes from getInstance.
 * prapare stores the sample rates, channel count and bit rate on that instance, and pcmToMp3Method
 * reads them later, when its worker thread starts, so prapare has to be called first. The worker
 * reads the PCM file in large chunks and splits the interleaved little-endian 16-bit stereo bytes
 * into left and right sample arrays. It encodes each chunk, writes the MP3 bytes to the output
 * file, then flushes the encoder and closes both files.
 */
package com.sybelio.dub.audiomanager;

import com.sybelio.audio.LameUtil;
import com.sybelio.mix.library.util.CommonFileUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 公共音频格式转换管理类
 *
 */
public class CommonAudioTransMananger {
    private static final String TAG = "CommonAudioTranMananger";

    // 默认pcm转化mp3配置
    public static final int DEFAULT_SAMPLE_RATE = 44100;
    // 默认pcm转化mp3配置
    public static final int DEFAULT_SAMPLE_RATE_16 = 16000;
    // 默认的采样点数
    public static final int DEFAULT_SAMPLE_BITS = 16;
    // 默认双通道数
    public static final int DEFAULT_DOUBLE_CHANNELS = 2;
    // 默认单通道
    public static final int DEFAULT_MONO_CHANNELS = 1;
    // 缓冲区
    public static final int DEFAULT_BUFSIZE = 10 * 2048;

    /**
     * 采样率
     */
    private static final int mSampleRate = 16000;

    /**
     * 采样率
     */
    private static final int SAMPLE_RATE = 44100;

    // 当前采样率
    private int mCurrenIntSampleRate = 0;
    // 输出时的采样率
    private int mCurrentOutSampleRate = 0;
    // 当前编码比特率
    private int mCurrentOutBitRate = 0;
    // 当前编码通道 mono channels = 1， stereo channels=2
    private int mCurrentOutChannel = DEFAULT_MONO_CHANNELS;

    /**
     * Created lazily by getInstance. The encoder settings live on this one object, so every caller
     * shares them.
     */
    private static CommonAudioTransMananger mCommonAudioTransManager = null;

    /**
     * 进行线程同步
     *
     * @return
     */
    public synchronized static CommonAudioTransMananger getInstance() {
        // The method is synchronized on the class, so two threads calling at the same moment still
        // get the same instance.
        if (mCommonAudioTransManager == null) {
            mCommonAudioTransManager = new CommonAudioTransMananger();
        }
        return mCommonAudioTransManager;
    }

    /**
     * Uses 44100 Hz for input and output and stereo output, and passes DEFAULT_SAMPLE_BITS (16) in
     * the bit-rate position.
     */
    public void prapare() {
        this.prapare(DEFAULT_SAMPLE_RATE, DEFAULT_SAMPLE_RATE, DEFAULT_DOUBLE_CHANNELS,
                DEFAULT_SAMPLE_BITS);
    }

    /**
     * 设置各种参数
     *
     * @param currentSampleRate    当前的采样率
     * @param currentOutSampleRate 当前输出采样率
     * @param currentOutChannel    当前输出通道
     * @param currentBitRate       当前比特率
     */
    public void prapare(int currentSampleRate, int currentOutSampleRate, int currentOutChannel,
                        int currentBitRate) {
        // Only stores the values; LameUtil.init is not called until a conversion thread runs.
        // Without any call the rates and bit rate stay 0 and the channel stays mono.
        mCurrenIntSampleRate = currentSampleRate;
        mCurrentOutSampleRate = currentOutSampleRate;
        mCurrentOutChannel = currentOutChannel;
        mCurrentOutBitRate = currentBitRate;
    }

    /**
     * 使用lib方式，将PCM格式转换为mp3格式
     *
     * @param pcmPcmFilePath
     * @param newName
     * @param composeAudioInterface
     */
    public void pcmToMp3Method(final String pcmPcmFilePath, final String newName,
                               final ComposeTransAudioInterface composeAudioInterface) {
        // Returns at once. The conversion and both callbacks run on this new thread, so a callback
        // that touches the UI must switch threads itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The instance fields are read here, when the thread runs, so the settings used
                // are those of the last prapare call made before this point.
                LameUtil.init(mCurrenIntSampleRate, mCurrentOutChannel, mCurrentOutSampleRate,
                        mCurrentOutBitRate);
                // Each read takes up to 882000 bytes, which is 220500 frames of 16-bit stereo
                // (882000 / 4).
                byte[] rem = new byte[882000];
                // Uses LAME's worst-case rule of 1.25 times the sample count plus 7200, applied
                // here to the byte count: 7200 + 882000 * 1.25 = 1109700 bytes.
                byte[] mp3Buffer = new byte[(int) (7200 + (rem.length * 1.25))];

                FileInputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = CommonFileUtil.getFileInputStreamFromFile(pcmPcmFilePath);
                    outputStream = CommonFileUtil.getFileOutputStreamFromFile(newName);
                    int bytesRead;
                    // A short final read is expected. bytesRead is the valid length, so stale
                    // bytes left in rem from an earlier chunk are never converted.
                    while ((bytesRead = inputStream.read(rem)) != -1) {
                        // With one output channel, only the left samples are taken and they are
                        // passed as both channels.
                        if (mCurrentOutChannel == DEFAULT_MONO_CHANNELS) {

                            short[] bufferMono = revertLeft(rem, bytesRead);
                            // The count passed is frames per channel, bytesRead / 4. For example,
                            // 1000 bytes gives 250 samples per side, which matches the length
                            // revertLeft returns.
                            int bytesEncoded = LameUtil.encode(bufferMono, bufferMono,
                                    bytesRead / 4, mp3Buffer);
                            // A zero or negative result stops reading, but the flush below still
                            // runs and success is still reported.
                            if (bytesEncoded > 0) {
                                outputStream.write(mp3Buffer, 0, bytesEncoded);
                            } else {
                                break;
                            }
                        } else {
                            short[] bufferLeft = revertLeft(rem, bytesRead);
                            short[] bufferRight = revertRight(rem, bytesRead);
                            int bytesEncoded = LameUtil.encode(bufferLeft, bufferRight,
                                    bytesRead / 4, mp3Buffer);
                            if (bytesEncoded > 0) {
                                outputStream.write(mp3Buffer, 0, bytesEncoded);
                            } else {
                                break;
                            }
                        }
                    }

                    // Writes out the frames LAME still holds after the last chunk; without this
                    // the tail of the audio would be lost.
                    int outputMp3buf = LameUtil.flush(mp3Buffer);
                    if (outputMp3buf > 0) {
                        outputStream.write(mp3Buffer, 0, outputMp3buf);

                    }
                    outputStream.flush();

                    outputStream.close();
                    inputStream.close();
                    // The success callback receives the MP3 path and an empty second argument.
                    if (composeAudioInterface != null) {
                        composeAudioInterface.composeSuccess(newName, "");
                    }
                } catch (Exception e) {
                    // Any exception from opening, reading, encoding or writing lands here;
                    // getMessage may be null for some exception types.
                    if (composeAudioInterface != null) {
                        composeAudioInterface.composeFail(e.getMessage());
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 将数据转换为shor型
     *
     * @param bRefArr 待转换的数据
     * @param iBegLen 长度
     * @return 转换后的数据
     */
    private static short[] revert(byte[] bRefArr, int iBegLen) {
        short[] iDestArr = new short[iBegLen / 2];
        for (int i = 0; i < iBegLen; i += 2) {
            iDestArr[i / 2] = (short) ((bRefArr[i] & 0xff) | (bRefArr[i + 1] & 0xff) << 8);
        }
        return iDestArr;
    }

    /**
     * 将双通道数据转换为左声道
     *
     * @param bRefArr 待转换的数据
     * @param iBegLen 长度
     * @return 转换后的数据
     */
    private static short[] revertLeft(byte[] bRefArr, int iBegLen) {
        // Rounds down to whole 4-byte frames. For example, 10 bytes becomes 8, giving two samples
        // from offsets 0 and 4; the trailing partial frame is dropped.
        int length = iBegLen / 4 * 4;
        short[] iDestArr = new short[length / 4];
        for (int i = 0; i < length; i += 4) {

            // Little-endian: the bytes 0x34 then 0x12 give 0x1234. The & 0xff keeps the low byte's
            // sign bit from spreading into the high bits.
            iDestArr[i / 4] = (short) ((bRefArr[i] & 0xff) | (bRefArr[i + 1] & 0xff) << 8);
        }
        return iDestArr;
    }

    /**
     * 将双通道数据转换为右声道
     *
     * @param bRefArr 待转换的数据
     * @param iBegLen 长度
     * @return 转换后的数据
     */
    private static short[] revertRight(byte[] bRefArr, int iBegLen) {
        int length = iBegLen / 4 * 4;
        short[] iDestArr = new short[length / 4];
        // Starts at offset 2, the second 16-bit value of each frame. i / 4 still maps offsets 2, 6
        // and 10 to indices 0, 1 and 2.
        for (int i = 2; i < length; i += 4) {

            iDestArr[i / 4] = (short) ((bRefArr[i] & 0xff) | (bRefArr[i + 1] & 0xff) << 8);
        }
        return iDestArr;
    }

    /**
     * 回调接口
     *
     */
    public interface ComposeTransAudioInterface {
        /**
         * Called on the worker thread after the MP3 has been flushed and both streams closed.
         */
        void composeSuccess(String wavPath, String lrcPath);

        /**
         * Called on the worker thread with the exception's message when any step fails.
         */
        void composeFail(String errorMessage);
    }

}
