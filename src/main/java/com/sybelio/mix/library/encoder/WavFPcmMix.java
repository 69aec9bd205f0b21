/*
 * Mixes two PCM WAV files, a background (BGM) file and an added file, into one new WAV file whose
 * length follows the BGM. The three path setters check or create their files and report problems
 * only through the listener, so the listener should be set before them, and the paths before
 * mixPCMWavFile. mixPCMWavFile parses both headers with wavAnalysis and rejects anything that is
 * not PCM at a listed rate, 8 or 16 bits and one or two channels. It then writes a 44-byte header
 * with writeWaveFileHeader and reads both data sections chunk by chunk, rewinding the added file
 * when it runs short. mixSameSampleRatePCM brings each chunk pair to a common width and channel
 * count, and mixSameFormatBuffer2 combines the samples. Errors reach the listener as integer
 * codes; onMixFinish fires only after the whole BGM has been mixed and the streams closed.
 */
package com.sybelio.mix.library.encoder;

import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 
 * @Description 增加wave PCM 音频混音功能
 */
public class WavFPcmMix {

    // 混音算法：
    // 同号样本：A + B 减去（正值域）或加上（负值域）A * B / 最大幅值，结果限幅
    // 异号样本：先平移到无符号区间，按中值分段计算后再移回有符号区间
    // 最终结果限制在对应位宽的取值范围内

    // 输出路径
    private String mOutPutPath;

    // 混音阈值
    private float ratio = 0.5F;

    // BGM文件
    private String mInputBGMPath;

    // 待添加音频文件路径
    private String mInputAddPath;

    // 混音监听器
    private PCMMixListener mPcmMixListener;

    // 缓存大小
    private final int Buf_Add_Size = 4096;

    /**
     * 混音构造
     */
    public WavFPcmMix() {
    }

    /**
     * 
     * @param radio
     *            混音阈值
     */
    public WavFPcmMix(float radio) {
        this.ratio = radio;
    }

    /**
     * @return the pcmMixListener
     */
    public PCMMixListener getPcmMixListener() {
        return mPcmMixListener;
    }

    /**
     * @param pcmMixListener
     *            the pcmMixListener to set
     */
    public void setPcmMixListener(PCMMixListener pcmMixListener) {
        // Set this before the path setters: they report a missing or uncreatable file only through
        // this listener, and with none set a failure leaves the path field unchanged without any
        // signal.
        this.mPcmMixListener = pcmMixListener;
    }

    /**
     * @return the inputPath
     */
    public String getInputBGMPath() {
        return mInputBGMPath;
    }

    /**
     * @param inputPath
     *            the inputPath to set
     */
    public void setInputBGMPath(String inputPath) {
        // Stores the path only when the file exists; otherwise the previous value stays and the
        // listener, if any, gets code 1. The file is not opened or parsed here; wavAnalysis does
        // that when mixing starts.
        try {
            File file = new File(inputPath);
            if (file.exists()) {
                this.mInputBGMPath = inputPath;
            } else {
                if (mPcmMixListener != null) {
                    mPcmMixListener.onMixException(1, "File not exists");
                }
            }
        } catch (Exception e) {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(-1, e.getMessage());
            }
        }

    }

    /**
     * @return the outPutPath
     */
    public String getOutPutPath() {
        return mOutPutPath;
    }

    /**
     * @param outPutPath
     *            the outPutPath to set
     */
    public void setOutPutPath(String outPutPath) {
        // Any existing file at the path is deleted and an empty one created, so calling this wipes
        // earlier output even if mixing never runs. The path is stored only when createNewFile
        // succeeds; failure gives code 2 when a listener is set.
        try {
            File file = new File(outPutPath);
            if (file.exists()) {
                // The delete result is not checked; if the old file survives, createNewFile
                // returns false and the code-2 branch below handles it.
                file.delete();
            }
            boolean succ = file.createNewFile();
            if (succ) {
                this.mOutPutPath = outPutPath;
            } else {
                if (mPcmMixListener != null) {
                    mPcmMixListener.onMixException(2, "Create file failed");
                } else {
                    // Without a listener this exception is caught at once by the handler below,
                    // which also finds no listener, so the failure ends silently with the field
                    // unchanged.
                    throw new Exception("Create file failed");
                }
            }
        } catch (Exception e) {
            // Exceptions from File, such as a null path, land here as code -1; when a listener
            // exists the code-2 case above is reported directly and never reaches this handler.
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(-1, e.getMessage());
            }
        }
    }

    /**
     * @return the inputAddPath
     */
    public String getInputAddPath() {
        return mInputAddPath;
    }

    /**
     * @param inputAddPath
     *            the inputAddPath to set
     */
    public void setInputAddPath(String inputAddPath) {
        // Same rule as setInputBGMPath: the path is kept only if the file exists, otherwise code 1
        // or, on an exception, code -1.
        try {
            File file = new File(inputAddPath);
            if (file.exists()) {
                this.mInputAddPath = inputAddPath;
            } else {
                if (mPcmMixListener != null) {
                    mPcmMixListener.onMixException(1, "File not exists");
                }
            }
        } catch (Exception e) {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(-1, e.getMessage());
            }
        }
    }

    /**
     * 混音主体
     */
    public void mixPCMWavFile() {

        // Start is signalled before any check, so a listener may see onMixStart followed by
        // onMixException and never onMixFinish.
        if (mPcmMixListener != null) {
            mPcmMixListener.onMixStart();
        }

        // wavAnalysis returns null for a null path, a file under 12 bytes, a missing WAVE tag or a
        // short format block; a read error also reports code -1 first, so the listener then sees
        // -1 followed by 6.
        WavFormat BGMFormat = wavAnalysis(mInputBGMPath);

        if (BGMFormat != null) {
            // The checks run in a fixed order (null 6, format 7, rate 8, width 9, channels 10), so
            // the first failing property decides the code; only a format tag of WAVE_FORMAT_PCM
            // passes.
            if (BGMFormat.getFormatTag() != WavFormat.WAVE_FORMAT_PCM) {
                if (mPcmMixListener != null) {
                    mPcmMixListener.onMixException(7, "File format is not PCM");
                }
                return;
            }
        } else {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(6, "PCM-File info error");
            }
            return;
        }

        // The allowed rates are listed in isSupportedSampleRate; agreement between the two files
        // is checked only after both are parsed.
        if (!isSupportedSampleRate(BGMFormat.getSampleRate())) {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(8, "Sample rate not support");
            }
            return;
        }

        if (!isSupportedBitsPerSample(BGMFormat.getBitsPerSample())) {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(9, "Bit sample rate not support");
            }
            return;
        }

        if (!isSupportedChannels(BGMFormat.getChannels())) {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(10, "Channel not support");
            }
            return;
        }

        // The added file goes through the same checks and codes as the BGM, so a code alone does
        // not tell which of the two files failed.
        WavFormat AddFormat = wavAnalysis(mInputAddPath);

        if (AddFormat != null) {
            if (AddFormat.getFormatTag() != WavFormat.WAVE_FORMAT_PCM) {
                if (mPcmMixListener != null) {
                    mPcmMixListener.onMixException(7, "File format is not PCM");
                }
                return;
            }
        } else {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(6, "PCM-File info error");
            }
            return;
        }

        if (!isSupportedSampleRate(AddFormat.getSampleRate())) {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(8, "Sample rate not support");
            }
            return;
        }

        if (!isSupportedBitsPerSample(AddFormat.getBitsPerSample())) {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(9, "Bit sample rate not support");
            }
            return;
        }

        if (!isSupportedChannels(AddFormat.getChannels())) {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(10, "Channel not support");
            }
            return;
        }

        // 缓冲区系数
        float bufferLengthRatio = getBufferLengthRatio(BGMFormat, AddFormat);

        // Like the checks above, a null listener with differing sample rates returns quietly
        // here. The check runs after the ratio is computed, but nothing is opened or allocated
        // before it.
        if (BGMFormat.getSampleRate() != AddFormat.getSampleRate()) {
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(5, "PCM-Files sampleRate different");
            }
            return;
        }

        // Declared outside the try so the finally block can close whichever streams were opened
        // before a failure.
        FileInputStream inputBGMStream = null;
        RandomAccessFile outputStream = null;
        RandomAccessFile inputAddStream = null;

        // 添加MIX音频缓冲
        byte[] byte_m = new byte[Buf_Add_Size];
        // 输入总音频数据缓冲
        byte[] byte_b = new byte[(int) (Buf_Add_Size * bufferLengthRatio)];
        // 封装BGM数据
        Buffer_PCM totalBGMStructData = new Buffer_PCM();

        // 封装ADD数据
        Buffer_PCM addMixStructData = new Buffer_PCM();

        // A is the BGM side and B the added side throughout mixSameSampleRatePCM. Buffer sizes
        // follow getBufferLengthRatio, so both buffers hold the same number of frames. Example:
        // BGM 16-bit stereo (4 bytes per frame) and added 8-bit mono (1 byte) give a ratio of 4, a
        // 16384-byte byte_b and a 4096-byte byte_m, 4096 frames each.
        totalBGMStructData.sampleBits = BGMFormat.getBitsPerSample();
        totalBGMStructData.channels = BGMFormat.getChannels();
        totalBGMStructData.buffer = byte_b;

        addMixStructData.sampleBits = AddFormat.getBitsPerSample();
        addMixStructData.channels = AddFormat.getChannels();
        addMixStructData.buffer = byte_m;

        try {
            inputBGMStream = new FileInputStream(mInputBGMPath);
            File outputFile = new File(mOutPutPath);
            // A new RandomAccessFile starts at offset 0, so the header and then each mixed chunk
            // are written in order from the start of the file.
            outputStream = new RandomAccessFile(outputFile, "rw");
            // Pre-sizes the output to the BGM file's total byte length before anything is written.
            outputStream.setLength(new File(mInputBGMPath).length());

            inputAddStream = new RandomAccessFile(mInputAddPath, "r");
            // The header takes its data size from the BGM, scaled to the mixed layout, and its RIFF
            // size as data size + 36 (44-byte header minus the 8-byte RIFF tag and size). Its rate
            // is the BGM's; channels and width are the wider of the two files.
            int outChannels = Math.max(BGMFormat.getChannels(), AddFormat.getChannels());
            // These match the layout mixSameSampleRatePCM produces: for every combination it
            // handles, the result has the larger channel count and the larger sample width of the
            // two inputs.
            int outBits = Math.max(BGMFormat.getBitsPerSample(), AddFormat.getBitsPerSample());
            // Example: a BGM data size of 88200 bytes at 16-bit mono mixed with an 8-bit stereo
            // file gives outChannels 2 and outBits 16, so 88200 * 2 * 16 / (1 * 16) = 176400 data
            // bytes and a RIFF size of 176436. The long cast on the first factor keeps the product
            // from overflowing int.
            long outDataSize = (long) BGMFormat.getDataSize() * outChannels * outBits / (BGMFormat.getChannels() * BGMFormat.getBitsPerSample());
            writeWaveFileHeader(outputStream, outDataSize, outDataSize + 36, BGMFormat.getSampleRate(),
                    outChannels, outBits);

            // 将输入流移动到文件的数据段（去除文件头）
            inputBGMStream.skip(BGMFormat.getDataStartIndex());
            // The added file is a RandomAccessFile because the loop below seeks back to its data
            // start each time it runs out.
            inputAddStream.seek(AddFormat.getDataStartIndex());

            int isAddEnd = 0;
            int isBgmEnd = 0;
            // read returns -1 at end of file; the BGM count drives the loop, and the added count
            // only decides whether a top-up read is needed.
            isAddEnd = inputAddStream.read(byte_m);
            isBgmEnd = inputBGMStream.read(byte_b);

            // The output ends when the BGM ends; a shorter added file is repeated from its data
            // start as often as needed.
            while (isBgmEnd > 0) {
                // 待添加音频不足时从其数据段开头循环补齐
                if (isAddEnd < 0) {
                    // -1 is treated as zero bytes read so the top-up below fills byte_m from
                    // offset 0.
                    isAddEnd = 0;
                }
                // When the added bytes cover fewer frames than the BGM chunk, the file is rewound
                // to its data start and the gap in byte_m is filled from there. Example: ratio 1,
                // BGM read 4096 and added read 1000, so 3096 bytes are read into byte_m at offset
                // 1000.
                if (isAddEnd * bufferLengthRatio < isBgmEnd) {
                    inputAddStream.seek(AddFormat.getDataStartIndex());
                    inputAddStream.read(byte_m, isAddEnd, (int) (isBgmEnd / bufferLengthRatio - isAddEnd));
                }

                // B's length is the BGM count converted to added-file bytes, so both sides cover
                // the same frames even when B's last read was shorter. Example: ratio 4 and 16384
                // BGM bytes give 4096 added bytes.
                totalBGMStructData.length = isBgmEnd;
                addMixStructData.length = (int) (isBgmEnd / bufferLengthRatio);

                // Returns a new array per chunk, or null for a width or channel pair the mixer has
                // no branch for; nothing is written for a null chunk.
                byte[] temp = mixSameSampleRatePCM(totalBGMStructData, addMixStructData);

                if (temp != null) {
                    outputStream.write(temp);
                }
                // After a top-up this continues from just past the bytes read from the data start,
                // keeping the added audio continuous across the loop point.
                isAddEnd = inputAddStream.read(byte_m);
                isBgmEnd = inputBGMStream.read(byte_b);
            }
            // Streams are closed and nulled here so the finally block does not close them a second
            // time; onMixFinish is reached only if every read and write succeeded.
            if (inputBGMStream != null) {
                inputBGMStream.close();
                inputBGMStream = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            if (inputAddStream != null) {
                inputAddStream.close();
                inputAddStream = null;
            }
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixFinish(mOutPutPath);
            }

        } catch (IOException e) {
            // Any IOException from opening, seeking, reading or writing maps to code 4, and
            // onMixFinish is not called.
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(4, "File operation exception");
            }
        } catch (Exception e) {
            // Other runtime exceptions, for example a null output path passed to File, map to code
            // -1 with a fixed message rather than the exception text.
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(-1, "Other Exception");
            }
        } finally {
            // Close failures are ignored so one failing close does not stop the others.
            if (inputBGMStream != null) {
                try {
                    inputBGMStream.close();
                } catch (IOException e) {

                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {

                }
            }
            if (inputAddStream != null) {
                try {
                    inputAddStream.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * 获得两个混音音频缓冲区数据大小系数
     * 
     * @param AFormat
     * @param BFormat
     * @return
     */
    public float getBufferLengthRatio(WavFormat AFormat, WavFormat BFormat) {
        // Returns the BGM (A) bytes per frame divided by the added (B) bytes per frame;
        // mixPCMWavFile uses it to size byte_b and to convert byte counts between the two files.
        // Example: A 8-bit mono (1 byte) and B 16-bit stereo (4 bytes) give 0.25. Any width other
        // than 8 or 16, or a channel count other than 1 or 2, falls to 1.
        float ratio = 0.0f;

        if (AFormat.getBitsPerSample() == 8 && BFormat.getBitsPerSample() == 8) {
            if (BFormat.getChannels() == 2 && AFormat.getChannels() == 1) {
                ratio = 0.5f;
            } else if (BFormat.getChannels() == 1 && AFormat.getChannels() == 1) {
                ratio = 1;
            } else if (BFormat.getChannels() == 2 && AFormat.getChannels() == 2) {
                ratio = 1;
            } else if (BFormat.getChannels() == 1 && AFormat.getChannels() == 2) {
                ratio = 2;
            } else {
                ratio = 1;
            }
        } else if (BFormat.getBitsPerSample() == 8 && AFormat.getBitsPerSample() == 16) {
            if (BFormat.getChannels() == 2 && AFormat.getChannels() == 1) {
                ratio = 1;
            } else if (BFormat.getChannels() == 1 && AFormat.getChannels() == 1) {
                ratio = 2;
            } else if (BFormat.getChannels() == 2 && AFormat.getChannels() == 2) {
                ratio = 2;
            } else if (BFormat.getChannels() == 1 && AFormat.getChannels() == 2) {
                ratio = 4;
            } else {
                ratio = 1;
            }
        } else if (BFormat.getBitsPerSample() == 16 && AFormat.getBitsPerSample() == 8) {
            if (BFormat.getChannels() == 2 && AFormat.getChannels() == 1) {
                ratio = 0.25f;
            } else if (BFormat.getChannels() == 1 && AFormat.getChannels() == 1) {
                ratio = 0.5f;
            } else if (BFormat.getChannels() == 2 && AFormat.getChannels() == 2) {
                ratio = 0.5f;
            } else if (BFormat.getChannels() == 1 && AFormat.getChannels() == 2) {
                ratio = 1;
            } else {
                ratio = 1;
            }
        } else if (BFormat.getBitsPerSample() == 16 && AFormat.getBitsPerSample() == 16) {
            if (BFormat.getChannels() == 2 && AFormat.getChannels() == 1) {
                ratio = 0.5f;
            } else if (BFormat.getChannels() == 1 && AFormat.getChannels() == 1) {
                ratio = 1f;
            } else if (BFormat.getChannels() == 2 && AFormat.getChannels() == 2) {
                ratio = 1f;
            } else if (BFormat.getChannels() == 1 && AFormat.getChannels() == 2) {
                ratio = 2f;
            } else {
                ratio = 1f;
            }
        } else {
            ratio = 1f;
        }
        return ratio;
    }

    /**
     * Brings both chunks to one layout and mixes them. A mono side is duplicated into left and
     * right frames, and an 8-bit side is widened with scaleByteToShort to little-endian 16-bit
     * samples. The byte count passed on is the smaller of the two converted lengths, and the
     * result has that many bytes. It returns null when a width is not 8 or 16 or a channel count
     * is not 1 or 2, since no branch matches.
     */
    public byte[] mixSameSampleRatePCM(Buffer_PCM sourcePCMA, Buffer_PCM sourcePCMB) {

        // 两个音频都是8bit
        if (sourcePCMA.sampleBits == 8 && sourcePCMB.sampleBits == 8) {
            // 左右声道，先将单声道转为双声道
            int byteIndex = 0;

            // A mono, B stereo: each A byte is written twice, so 2048 A bytes become 4096 stereo
            // bytes, and len is capped at B's length.
            if (sourcePCMB.channels == 2 && sourcePCMA.channels == 1) {
                byte[] temp_LR = new byte[sourcePCMA.length * 2];

                for (int index = 0; index < sourcePCMA.length; index++) {
                    temp_LR[byteIndex++] = sourcePCMA.buffer[index];
                    temp_LR[byteIndex++] = sourcePCMA.buffer[index];
                }

                int len = sourcePCMB.length;
                if (len > byteIndex) {
                    len = byteIndex;
                }

                return mixSameFormatBuffer2(sourcePCMB.buffer, temp_LR, len, 8);
            } else if (sourcePCMB.channels == 1 && sourcePCMA.channels == 1 || sourcePCMB.channels == 2 && sourcePCMA.channels == 2) {
                // Same layout on both sides needs no conversion; len is the smaller fill length.
                int len = sourcePCMA.length;
                if (len > sourcePCMB.length) {
                    len = sourcePCMB.length;
                }
                return mixSameFormatBuffer2(sourcePCMA.buffer, sourcePCMB.buffer, len, 8);
            } else if (sourcePCMB.channels == 1 && sourcePCMA.channels == 2) {
                // Mirror of the first case, with B mono and A stereo.
                byte[] temp_LR = new byte[sourcePCMB.length * 2];

                for (int index = 0; index < sourcePCMB.length; index++) {
                    temp_LR[byteIndex++] = sourcePCMB.buffer[index];
                    temp_LR[byteIndex++] = sourcePCMB.buffer[index];
                }

                int len = sourcePCMA.length;
                if (len > byteIndex) {
                    len = byteIndex;
                }

                return mixSameFormatBuffer2(sourcePCMA.buffer, temp_LR, len, 8);
            }

        } else if (sourcePCMB.sampleBits == 8 && sourcePCMA.sampleBits == 16) {

            int byteIndex = 0;
            // B is 8-bit stereo and A 16-bit mono: each B byte widens to two bytes, and each
            // two-byte A sample is written twice to make a stereo frame. The A loop stops at
            // length - 1, so an odd trailing byte is dropped.
            if (sourcePCMB.channels == 2 && sourcePCMA.channels == 1) {
                byte[] temp_STB = new byte[sourcePCMB.length * 2];

                for (int index = 0; index < sourcePCMB.length; index++) {
                    byte[] temp = convertShortToByte(scaleByteToShort(sourcePCMB.buffer[index]));
                    temp_STB[byteIndex++] = temp[0];
                    temp_STB[byteIndex++] = temp[1];
                }

                // byteIndex is reset to count bytes written into byte_shortTemp, which then caps
                // len.
                byteIndex = 0;

                byte[] byte_shortTemp = new byte[2 * sourcePCMA.length];

                for (int index = 0; index < sourcePCMA.length - 1; index += 2) {
                    byte_shortTemp[byteIndex++] = sourcePCMA.buffer[index];
                    byte_shortTemp[byteIndex++] = sourcePCMA.buffer[index + 1];
                    byte_shortTemp[byteIndex++] = sourcePCMA.buffer[index];
                    byte_shortTemp[byteIndex++] = sourcePCMA.buffer[index + 1];
                }

                int len = temp_STB.length;

                if (len > byteIndex) {
                    len = byteIndex;
                }

                return mixSameFormatBuffer2(byte_shortTemp, temp_STB, len, 16);

            } else if (sourcePCMB.channels == 1 && sourcePCMA.channels == 1 || sourcePCMB.channels == 2 && sourcePCMA.channels == 2) {
                // Same channel count: only B is widened, doubling its byte count to match A's
                // 16-bit samples.
                byte[] temp_STB = new byte[sourcePCMB.length * 2];

                for (int index = 0; index < sourcePCMB.length; index++) {
                    byte[] temp = convertShortToByte(scaleByteToShort(sourcePCMB.buffer[index]));
                    temp_STB[byteIndex++] = temp[0];
                    temp_STB[byteIndex++] = temp[1];
                }

                int len = sourcePCMA.length;
                if (len > byteIndex) {
                    len = byteIndex;
                }

                return mixSameFormatBuffer2(sourcePCMA.buffer, temp_STB, len, 16);
            } else if (sourcePCMB.channels == 1 && sourcePCMA.channels == 2) {
                // B 8-bit mono against A 16-bit stereo: each B byte becomes a widened sample
                // written to both channels, four bytes per input byte.
                byte[] temp_STB = new byte[sourcePCMB.length * 4];

                for (int index = 0; index < sourcePCMB.length; index++) {
                    byte[] temp = convertShortToByte(scaleByteToShort(sourcePCMB.buffer[index]));
                    temp_STB[byteIndex++] = temp[0];
                    temp_STB[byteIndex++] = temp[1];
                    temp_STB[byteIndex++] = temp[0];
                    temp_STB[byteIndex++] = temp[1];
                }

                int len = sourcePCMA.length;
                if (len > byteIndex) {
                    len = byteIndex;
                }

                return mixSameFormatBuffer2(sourcePCMA.buffer, temp_STB, len, 16);
            }

        } else if (sourcePCMB.sampleBits == 16 && sourcePCMA.sampleBits == 8) {
            int byteIndex = 0;
            // Mirror case with A as the 8-bit mono side: each A byte becomes four bytes, one
            // widened sample per channel.
            if (sourcePCMB.channels == 2 && sourcePCMA.channels == 1) {
                byte[] temp_STA = new byte[sourcePCMA.length * 4];

                for (int index = 0; index < sourcePCMA.length; index++) {
                    byte[] temp = convertShortToByte(scaleByteToShort(sourcePCMA.buffer[index]));
                    temp_STA[byteIndex++] = temp[0];
                    temp_STA[byteIndex++] = temp[1];
                    temp_STA[byteIndex++] = temp[0];
                    temp_STA[byteIndex++] = temp[1];
                }

                int len = sourcePCMB.length;

                if (len > byteIndex) {
                    len = byteIndex;
                }

                return mixSameFormatBuffer2(temp_STA, sourcePCMB.buffer, len, 16);
            } else if (sourcePCMB.channels == 1 && sourcePCMA.channels == 1 || sourcePCMB.channels == 2 && sourcePCMA.channels == 2) {
                // Same channel count: only A is widened.
                byte[] temp_STA = new byte[sourcePCMA.length * 2];

                for (int index = 0; index < sourcePCMA.length; index++) {
                    byte[] temp = convertShortToByte(scaleByteToShort(sourcePCMA.buffer[index]));
                    temp_STA[byteIndex++] = temp[0];
                    temp_STA[byteIndex++] = temp[1];
                }

                int len = sourcePCMB.length;

                if (len > byteIndex) {
                    len = byteIndex;
                }

                return mixSameFormatBuffer2(temp_STA, sourcePCMB.buffer, len, 16);
            } else if (sourcePCMB.channels == 1 && sourcePCMA.channels == 2) {

                // B 16-bit mono and A 8-bit stereo: A is widened and stays stereo, while each
                // two-byte B sample is written to both channels; len is the smaller of the two
                // results.
                byte[] temp_STA = new byte[sourcePCMA.length * 2];

                for (int index = 0; index < sourcePCMA.length; index++) {
                    byte[] temp = convertShortToByte(scaleByteToShort(sourcePCMA.buffer[index]));
                    temp_STA[byteIndex++] = temp[0];
                    temp_STA[byteIndex++] = temp[1];
                }

                byte[] byte_shortTemp = new byte[sourcePCMB.length * 2];

                byteIndex = 0;

                for (int index = 0; index < sourcePCMB.length - 1; index += 2) {
                    byte_shortTemp[byteIndex++] = sourcePCMB.buffer[index];
                    byte_shortTemp[byteIndex++] = sourcePCMB.buffer[index + 1];
                    byte_shortTemp[byteIndex++] = sourcePCMB.buffer[index];
                    byte_shortTemp[byteIndex++] = sourcePCMB.buffer[index + 1];
                }
                int len = temp_STA.length;

                if (len > byteIndex) {
                    len = byteIndex;
                }

                return mixSameFormatBuffer2(temp_STA, byte_shortTemp, len, 16);
            }
        } else if (sourcePCMB.sampleBits == 16 && sourcePCMA.sampleBits == 16) {
            int byteIndex = 0;
            // Both 16-bit with A mono: each two-byte A sample is repeated to form a stereo frame.
            if (sourcePCMB.channels == 2 && sourcePCMA.channels == 1) {

                byte[] temp_STA = new byte[sourcePCMA.length * 2];

                for (int index = 0; index < sourcePCMA.length - 1; index += 2) {
                    temp_STA[byteIndex++] = sourcePCMA.buffer[index];
                    temp_STA[byteIndex++] = sourcePCMA.buffer[index + 1];
                    temp_STA[byteIndex++] = sourcePCMA.buffer[index];
                    temp_STA[byteIndex++] = sourcePCMA.buffer[index + 1];
                }

                int len = sourcePCMB.length;

                if (len > byteIndex) {
                    len = byteIndex;
                }

                return mixSameFormatBuffer2(temp_STA, sourcePCMB.buffer, len, 16);
            } else if (sourcePCMB.channels == 1 && sourcePCMA.channels == 1 || sourcePCMB.channels == 2 && sourcePCMA.channels == 2) {

                // Same layout needs no conversion; len is the smaller fill length.
                int len = sourcePCMA.length;
                if (len > sourcePCMB.length) {
                    len = sourcePCMB.length;
                }
                return mixSameFormatBuffer2(sourcePCMA.buffer, sourcePCMB.buffer, len, 16);
            } else if (sourcePCMB.channels == 1 && sourcePCMA.channels == 2) {
                // Both 16-bit with B mono: each two-byte B sample is repeated to form a stereo
                // frame.
                byte[] temp_STA = new byte[sourcePCMB.length * 2];

                for (int index = 0; index < sourcePCMB.length - 1; index += 2) {
                    temp_STA[byteIndex++] = sourcePCMB.buffer[index];
                    temp_STA[byteIndex++] = sourcePCMB.buffer[index + 1];
                    temp_STA[byteIndex++] = sourcePCMB.buffer[index];
                    temp_STA[byteIndex++] = sourcePCMB.buffer[index + 1];
                }

                int len = sourcePCMA.length;
                if (len > byteIndex) {
                    len = byteIndex;
                }

                return mixSameFormatBuffer2(sourcePCMA.buffer, temp_STA, len, 16);
            }
        }

        // Reached for widths or channel counts outside 8/16 and 1/2; the caller skips writing on
        // null.
        return null;
    }

    /**
     * 任意WAVE的写入
     * 
     * @param out
     * @param totalAudioLen
     * @param totalDataLen
     * @param longSampleRate
     * @param channels
     * @param bitRate
     * @throws IOException
     */
    public void writeWaveFileHeader(DataOutput out, long totalAudioLen, long totalDataLen, long longSampleRate, int channels, int bitRate)
            throws IOException {
        // Builds the standard 44-byte PCM header with every multi-byte field written low byte
        // first. byteRate is rate * bits * channels / 8, for example 44100 * 16 * 2 / 8 = 176400.
        long byteRate = longSampleRate * bitRate * channels / 8;
        byte[] wavHeader = new byte[44];
        wavHeader[0] = 'R'; // RIFF
        wavHeader[1] = 'I';
        wavHeader[2] = 'F';
        wavHeader[3] = 'F';
        // totalDataLen is the RIFF chunk size; mixPCMWavFile passes the data size plus 36.
        wavHeader[4] = (byte) (totalDataLen & 0xff);// 数据大小
        wavHeader[5] = (byte) ((totalDataLen >> 8) & 0xff);
        wavHeader[6] = (byte) ((totalDataLen >> 16) & 0xff);
        wavHeader[7] = (byte) ((totalDataLen >> 24) & 0xff);
        wavHeader[8] = 'W';// WAVE
        wavHeader[9] = 'A';
        wavHeader[10] = 'V';
        wavHeader[11] = 'E';
        // 'fmt ' chunk
        wavHeader[12] = 'f'; // 'fmt '
        wavHeader[13] = 'm';
        wavHeader[14] = 't';
        wavHeader[15] = ' ';
        // fmt块长度
        wavHeader[16] = 16;
        wavHeader[17] = 0;
        wavHeader[18] = 0;
        wavHeader[19] = 0;
        // 格式类别(1为PCM格式的编码)
        wavHeader[20] = 1;
        wavHeader[21] = 0;
        // 通道数
        wavHeader[22] = (byte) channels;
        // Channels, block align and bit width are each written as one byte with a zero high byte,
        // which covers the 1 or 2 channels and 8 or 16 bits this class accepts.
        wavHeader[23] = 0;
        // 采样率
        wavHeader[24] = (byte) (longSampleRate & 0xff);
        wavHeader[25] = (byte) ((longSampleRate >> 8) & 0xff);
        wavHeader[26] = (byte) ((longSampleRate >> 16) & 0xff);
        wavHeader[27] = (byte) ((longSampleRate >> 24) & 0xff);
        // 波形音频文件数据速率
        wavHeader[28] = (byte) (byteRate & 0xff);
        wavHeader[29] = (byte) ((byteRate >> 8) & 0xff);
        wavHeader[30] = (byte) ((byteRate >> 16) & 0xff);
        wavHeader[31] = (byte) ((byteRate >> 24) & 0xff);
        // 数据块大小
        wavHeader[32] = (byte) (channels * bitRate / 8);
        // Block align above is bytes per frame, for example 2 * 16 / 8 = 4 for 16-bit stereo.
        wavHeader[33] = 0;
        // pcm位宽
        wavHeader[34] = (byte) bitRate;
        wavHeader[35] = 0;

        // 'data' chunk
        wavHeader[36] = 'd'; // data
        wavHeader[37] = 'a';
        wavHeader[38] = 't';
        wavHeader[39] = 'a';
        // 数据大小
        wavHeader[40] = (byte) (totalAudioLen & 0xff);
        wavHeader[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        wavHeader[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        wavHeader[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        // Writes at the output's current position; mixPCMWavFile calls this before any sample
        // data, so the header lands at offset 0.
        out.write(wavHeader, 0, 44);
    }

    /**
     * 混音
     * 
     * @param byData1
     * @param byData2
     * @return
     */
    public byte[] mixSameFormatBuffer2(byte[] byData1, byte[] byData2, int len, int sorceFormat) {
        // 16位样本取值范围为-32768~32767，8位样本取值范围为-128~127
        byte by1 = 0x00;
        byte by2 = 0x00;
        byte by3 = 0x00;
        byte by4 = 0x00;
        short tempByte1 = 0;
        short tempShort2 = 0;
        short ShortValueMid = 0x0000;
        // The result is exactly len bytes; the 16-bit path takes samples in byte pairs, so an odd
        // final byte is left as 0.
        byte[] retBuffer = new byte[len];
        int retIndex = 0;
        short shortMix = ShortValueMid;
        int m = 0;
        // Callers pass 8 or 16; any other value returns len zero bytes.
        if (sorceFormat == 16) {
            for (int i = 0; i < len - 1; i += 2) {
                by1 = byData1[i];
                by2 = byData1[i + 1];
                by3 = byData2[i];
                by4 = byData2[i + 1];
                // Little-endian byte pairs become signed shorts; see convertByteToShort.
                tempByte1 = convertByteToShort(by1, by2);
                tempShort2 = convertByteToShort(by3, by4);

                // Both positive: a + b - a*b/32768 keeps the sum inside range. Example: 16384 and
                // 16384 give 32768 - 8192 = 24576.
                if (tempByte1 > 0 && tempShort2 > 0) {
                    m = tempByte1 + tempShort2 - (int) (tempByte1 * tempShort2 >> 15);
                    if (m > 32767) {
                        m = 32767;
                    }
                } else if (tempByte1 < 0 && tempShort2 < 0) {
                    // Both negative: a + b + a*b/32768. Example: -16384 and -16384 give -32768 +
                    // 8192 = -24576.
                    m = tempByte1 + tempShort2 + (int) (tempByte1 * tempShort2 >> 15);
                    if (m < -32768) {
                        m = -32768;
                    }
                } else {
                    // 没有重叠
                    m = (tempByte1 + 32767 + 1) * (tempShort2 + 32767 + 1) >> 15;
                    // Reached when the signs differ or either sample is zero. Both are shifted up
                    // by 32768 into 0..65535, and m starts as their product shifted right by 15.
                    // If either shifted value is above 32767, m becomes 2 * (sum) - m - 65536, and
                    // is then shifted back down. Example: 16384 and -16384 shift to 49152 and
                    // 16384, m = 24576, then 131072 - 24576 - 65536 = 40960, and 40960 - 32768 =
                    // 8192.
                    if ((tempByte1 + 32767 + 1) > 32767 || (tempShort2 + 32767 + 1) > 32767) {
                        m = 2 * (tempByte1 + 32767 + 1 + tempShort2 + 32767 + 1) - m - 65536;
                    }
                    m = m - 32768;
                }

                // Final clamp to plus or minus 32767, so a -32768 from the negative branch ends as
                // -32767.
                if (m != 0) {
                    if (Math.abs(m) > 32767) {
                        m = (m / Math.abs(m)) * 32767;
                    }
                }

                // Split back into little-endian bytes at the same offset as the input pair.
                shortMix = (short) m;
                byte[] tempArray = convertShortToByte(shortMix);
                retBuffer[retIndex++] = tempArray[0];
                retBuffer[retIndex++] = tempArray[1];
            }

            return retBuffer;
        } else if (sorceFormat == 8) {
            // 8-bit WAV samples are unsigned, one byte each, so this path works byte by byte over
            // len.
            short shortMixByte = 0x0080;
            int byteBuffLen = len;
            int byteIndex = 0;

            int tempIntA = 0;
            int tempIntB = 0;
            for (int i = 0; i < byteBuffLen; i++) {
                // Each unsigned byte is shifted by 128 to a signed value from -128 to 127. The 8-bit
                // path uses the same formulas as the 16-bit path with a shift of 7 and a midpoint of
                // 128.
                tempIntA = (byData1[i] & 0xFF) - 128;
                tempIntB = (byData2[i] & 0xFF) - 128;

                if (tempIntA > 0 && tempIntB > 0) {
                    // 对于重叠区域
                    m = tempIntA + tempIntB - (int) (tempIntA * tempIntB >> 7);
                    // Example for the overlapping positive case: 64 and 64 give 128 - (4096 >> 7)
                    // = 96.
                    if (m > 127) {
                        m = 127;
                    }
                } else if (tempIntA < 0 && tempIntB < 0) {
                    // 对于重叠区域
                    m = tempIntA + tempIntB + (int) (tempIntA * tempIntB >> 7);
                    // Example for the overlapping negative case: -64 and -64 give -128 + 32 = -96.
                    if (m < -128) {
                        m = -128;
                    }
                } else {
                    // 没有重叠
                    m = (tempIntA + 127 + 1) * (tempIntB + 127 + 1) >> 7;
                    // Example with opposite signs: 64 and -64 shift to 192 and 64, m = 192 * 64 >>
                    // 7 = 96. Since 192 > 127, m becomes 2 * 256 - 96 - 256 = 160, and 160 - 128 =
                    // 32.
                    if ((tempIntA + 127 + 1) > 127 || (tempIntB + 127 + 1) > 127) {
                        m = 2 * (tempIntA + 127 + 1 + tempIntB + 127 + 1) - m - 256;
                    }
                    m = m - 128;
                }

                // Clamp to plus or minus 127, so -128 becomes -127 and, after the +128 below,
                // every output byte lies in 1 to 255.
                if (m != 0) {
                    if (Math.abs(m) > 127) {
                        m = (m / Math.abs(m)) * 127;
                    }
                }
                // Adding 128 returns to unsigned form; only the low byte of the short is stored.
                shortMixByte = (short) (m + 128);
                byte[] tempByte = convertShortToByte(shortMixByte);
                // 8位样本只占一个字节
                retBuffer[byteIndex++] = tempByte[0];
            }
            return retBuffer;
        }
        return retBuffer;
    }

    /**
     * 将WAV头部信息解析成为WaveFormat信息
     * 
     * @param FilePath
     * @return
     */
    public WavFormat wavAnalysis(String FilePath) {
        // A null path returns null without touching the listener.
        FileInputStream fis = null;
        if (FilePath == null) {
            return null;
        }
        try {
            fis = new FileInputStream(FilePath);
            byte[] byteBuf = new byte[26];
            // The first 12 bytes hold the RIFF id, RIFF size and form type; only the four bytes at
            // offset 8 are checked, as a big-endian int against WAVE_MAGIC.
            int offset = fis.read(byteBuf, 0, 12);

            if (offset < 12) {
                // WAV文件最低应该包含12个Byte
                return null;
            } else {
                int WAV_MAGIC_TAG = combinationInt(byteBuf, 8, true);
                if (WAV_MAGIC_TAG != WavFormat.WAVE_MAGIC) {
                    // WAVE文件校验不通过
                    return null;
                } else {
                    // The next 26 bytes hold the fmt chunk id (0-3), its length (4-7), the PCM
                    // fields (8-23) and 2 bytes beyond; at least 24 must arrive.
                    if (fis.read(byteBuf, 0, 26) < (26 - 2)) {
                        // 读取WaveFormat内容个数
                        return null;
                    }
                }
            }

            // 获取fmt块长度
            // 获取音频格式
            // 获取通道数
            // 获取采样率
            // 获取比特率
            // 获取块对齐
            // 获取比特位宽
            int FMT_MAGIC_TAG = combinationInt(byteBuf, 4, false);
            // Offsets are into the 26-byte block just read, all little-endian: format 8, channels
            // 10, rate 12, byte rate 16, block align 20, bits 22. FMT_MAGIC_TAG above holds the
            // chunk length from offset 4, not the id.
            int formatTag = combinationShort(byteBuf, 8, false);
            int channels = combinationShort(byteBuf, 10, false);
            int sampleRate = combinationInt(byteBuf, 12, false);
            int avgBytePerSec = combinationInt(byteBuf, 16, false);
            int blockAlign = combinationShort(byteBuf, 20, false);
            int bitsPerSample = combinationShort(byteBuf, 22, false);

            // fmt块长度为16时，多读的最后2字节属于后续数据，移到缓冲区开头
            int seekTag = 0;
            // A 16-byte fmt chunk ends at offset 24, so bytes 24 and 25 already belong to what
            // follows and are kept. For other lengths the buffer is refilled from 0, and the
            // byte-by-byte scan below walks over whatever follows.
            if (FMT_MAGIC_TAG == 16) {
                seekTag = 2;
                System.arraycopy(byteBuf, 24, byteBuf, 0, 2);
            }

            // 将缓冲区补满12字节
            fis.read(byteBuf, seekTag, 12 - seekTag);

            // cueTagIndex is the start of a 4-byte window inside the 12 buffered bytes; the scan
            // moves it one byte at a time until the window equals DATA_MAGIC.
            int cueTagIndex = 0;

            // 找到DATA所在的位置，偏移
            while (true) {
                // With fewer than 4 bytes left, the tail moves to the front and cueTagIndex bytes
                // are read after it, refilling all 12. Example: at index 9, 3 bytes move and 9 are
                // read at offset 3.
                if (12 - cueTagIndex < 4) {
                    // 剩余不足4字节时移到开头并补读
                    System.arraycopy(byteBuf, cueTagIndex, byteBuf, 0, (12 - cueTagIndex) * 1);

                    int tempOffset = fis.read(byteBuf, (12 - cueTagIndex) * 1, cueTagIndex);
                    // End of file stops the scan without a match.
                    if (tempOffset < 0) {
                        // WAV不存在数据段
                        break;
                    }
                    cueTagIndex = 0;
                }

                // 按大端合并4字节与DATA_MAGIC比较
                if (combinationInt(byteBuf, cueTagIndex, true) == WavFormat.DATA_MAGIC) {
                    break;
                }

                // A one-byte step finds the tag at any offset, so any chunks between fmt and data
                // are passed over.
                cueTagIndex += 1;
            }

            // 计算数据段在文件中的起始位置
            long posIndex = fis.getChannel().position();
            long dataStartIndex = posIndex - (12 - cueTagIndex) + 8;

            int pcmRawDataSize = 0;

            // 获取pcm音频数据大小
            if (12 - cueTagIndex < 8) {
                System.arraycopy(byteBuf, cueTagIndex, byteBuf, 0, (12 - cueTagIndex) * 1);

                if (fis.read(byteBuf, (12 - cueTagIndex) * 1, cueTagIndex) > 0) {
                    pcmRawDataSize = combinationInt(byteBuf, 4, false);
                }
            } else {
                pcmRawDataSize = combinationInt(byteBuf, cueTagIndex + 4, false);
            }

            // 根据位宽和声道数计算每帧字节数
            int pcmFrameSize = calculatePCMFrameSize(bitsPerSample, channels);

            return new WavFormat(formatTag, channels, sampleRate, avgBytePerSec, blockAlign, bitsPerSample, pcmRawDataSize, pcmFrameSize,
                    dataStartIndex);
        } catch (IOException e) {
            // Read failures print the trace, report code -1 and fall through to return null after
            // the stream is closed.
            e.printStackTrace();
            // 发生读取失败异常
            if (mPcmMixListener != null) {
                mPcmMixListener.onMixException(-1, e.getMessage());
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {

                }
            }
        }

        return null;
    }

    /**
     * Should return the number of bytes of one frame
     * 
     * @param bitsPerSample
     * @param channels
     * @return PCM frame size.
     */
    protected int calculatePCMFrameSize(int bitsPerSample, int channels) {
        // Bytes per sample rounded up, times channels: 16-bit stereo gives 2 * 2 = 4, and 12-bit
        // mono gives 2.
        return ((bitsPerSample + 7) / 8) * channels;
    }

    // 短整型转为两个字节（低字节在前）
    private byte[] convertShortToByte(short a) {
        // Low byte first. Example: -2 (0xFFFE) gives 0xFE then 0xFF; the mask drops the
        // sign-extended upper bits of the promoted int.
        byte[] temp = new byte[2];
        int b = 0;
        b = (a & 0xFF);
        temp[0] = (byte) b;
        b = ((a & 0xFF00) >> 8);
        temp[1] = (byte) b;
        return temp;
    }

    /**
     * Big-endian order is used for tag comparisons against the WavFormat constants, and
     * little-endian for numeric header fields; index + 3 must be inside the array.
     */
    private int combinationInt(byte[] numBytes, int index, boolean bigEndian) {
        int returnNum = 0;
        if (bigEndian) {
            returnNum = ((numBytes[index] & 0xFF) << 24 | (numBytes[index + 1] & 0xFF) << 16 | (numBytes[index + 2] & 0xFF) << 8 | numBytes[index + 3] & 0xFF);
        } else {
            returnNum = ((numBytes[index] & 0xFF) | (numBytes[index + 1] & 0xFF) << 8 | (numBytes[index + 2] & 0xFF) << 16 | (numBytes[index + 3] & 0xFF) << 24);
        }
        return returnNum;
    }

    /**
     * Two-byte form of combinationInt, returned as a non-negative int from 0 to 65535.
     */
    private int combinationShort(byte[] numBytes, int index, boolean bigEndian) {
        int returnNum = 0;
        if (bigEndian) {
            returnNum = ((numBytes[index] & 0xFF) << 8 | (numBytes[index + 1] & 0xFF));
        } else {
            returnNum = ((numBytes[index] & 0xFF) | (numBytes[index + 1] & 0xFF) << 8);
        }
        return returnNum;
    }

    /**
     * 将低、高两个字节合并为short
     * 
     * @param low
     * @param high
     * @return
     */
    private short convertByteToShort(byte low, byte high) {
        // The high byte carries the sign: low 0x00 with high 0x80 gives -32768, and low 0xFF with
        // high 0xFF gives -1.
        short result;

        result = (short) ((low & 0xff) | ((high & 0xff) << 8));

        return result;
    }

    // Auxiliary classes

    public interface PCMMixListener extends MixListener {

    }

    /**
     * Holds the header values parsed by wavAnalysis, with no setters after construction. As a
     * non-static inner class it needs an enclosing WavFPcmMix instance.
     */
    public class WavFormat {
        /**
         * Chunk and form tags as big-endian ints; wavAnalysis compares against WAVE_MAGIC and
         * DATA_MAGIC.
         */
        public static final int FMT_MAGIC = 0x666d7420;
        public static final int RIFF_MAGIC = 0x52494646;
        public static final int DATA_MAGIC = 0x64617461;
        public static final int WAVE_MAGIC = 0x57415645;

        /**
         * Format tag codes; mixPCMWavFile accepts only WAVE_FORMAT_PCM.
         */
        public static final int WAVE_FORMAT_UNKNOWN = 0x0000; // Microsoft
        // Corporation
        public static final int WAVE_FORMAT_PCM = 0x0001; // Microsoft
        // Corporation
        public static final int WAVE_FORMAT_ADPCM = 0x0002; // Microsoft
        // Corporation
        public static final int WAVE_IBM_FORMAT_MULAW = 0x0101; // IBM
        // Corporation
        public static final int WAVE_IBM_FORMAT_ALAW = 0x0102; // IBM
        // Corporation
        public static final int WAVE_IBM_FORMAT_ADPCM = 0x0103; // IBM
        // Corporation
        public static final int WAVE_FORMAT_ALAW = 6; // Microsoft
        // Corporation
        public static final int WAVE_FORMAT_MULAW = 7; // Microsoft
        // Corporation
        public static final int WAVE_FORMAT_OKI_ADPCM = 16; // OKI
        public static final int WAVE_FORMAT_DVI_ADPCM = 17; // Intel
        // Corporation
        public static final int WAVE_FORMAT_DIGISTD = 21; // Digital
        // Equipment
        // Corporation
        public static final int WAVE_FORMAT_DIGIFIX = 22; // Digital
        // Equipment
        // Corporation
        public static final int WAVE_FORMAT_SX7383 = 7175;

        private int formatTag;
        private int channels;
        private int sampleRate;
        private int avgBytePerSec;
        private int blockAlign;
        private int bitsPerSample;
        /**
         * dataSize comes from the data chunk's size field. mixPCMWavFile uses it only to fill in
         * the output header, while the mix loop reads until end of file whatever its value.
         */
        private int dataSize;
        private int frameSize;
        /**
         * File offset of the first sample byte, held as a long to match the stream positions it
         * comes from.
         */
        private long dataStartIndex;

        public WavFormat(int formatTag, int channels, int sampleRate, int avgBytePerSec, int blockAlign, int bitsPerSample, int dataSize, int frameSize,
                long dataStartIndex) {
            this.formatTag = formatTag;
            this.channels = channels;
            this.sampleRate = sampleRate;
            this.avgBytePerSec = avgBytePerSec;
            this.blockAlign = blockAlign;
            this.bitsPerSample = bitsPerSample;
            this.dataSize = dataSize;
            this.frameSize = frameSize;
            this.dataStartIndex = dataStartIndex;
        }

        public int getDataSize() {
            return dataSize;
        }

        public int getFrameSize() {
            return frameSize;
        }

        public long getDataStartIndex() {
            return dataStartIndex;
        }

        public int getFormatTag() {
            return formatTag;
        }

        public int getChannels() {
            return channels;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getAvgBytePerSec() {
            return avgBytePerSec;
        }

        public int getBlockAlign() {
            return blockAlign;
        }

        public int getBitsPerSample() {
            return bitsPerSample;
        }

        @Override
        public String toString() {
            return "formatTag: " + formatTag + ", " + "channels: " + channels + ", " + "sampleRate: " + sampleRate + ", " + "avgBytePerSec: "
                    + avgBytePerSec + ", " + "blockAlign: " + blockAlign + ", " + "bitsPerSample: " + bitsPerSample + ", " + "dataSize: " + dataSize
                    + ", " + "frameSize: " + frameSize + ", " + "dataStartIndex: " + dataStartIndex + ", ";
        }
    }

    /**
     * Mutable holder for one chunk: buffer is reused across loop passes, length counts its valid
     * bytes, and channels and sampleBits select the conversion branch in mixSameSampleRatePCM.
     */
    public class Buffer_PCM {
        public byte[] buffer;

        // 声道数
        public int channels;

        // 采样位宽
        public int sampleBits;

        // 已填充长度
        public int length;
    }

    /**
     * 判断采样率是否支持
     * 
     * @param sampleRate
     * @return
     */
    private boolean isSupportedSampleRate(int sampleRate) {
        // Both files must use one of these rates. mixPCMWavFile also requires the two rates to be
        // equal, since samples are paired one for one with no resampling.
        return !(sampleRate != 8000 && sampleRate != 11025 && sampleRate != 16000 && sampleRate != 18900 && sampleRate != 22050 && sampleRate != 32000
                && sampleRate != 37800 && sampleRate != 44056 && sampleRate != 44100 && sampleRate != 48000);
    }

    /**
     * 判断当前比特位宽是否支持
     * 
     * @param bitsPerSample
     * @return
     */
    private boolean isSupportedBitsPerSample(int bitsPerSample) {
        // These widths and the channel counts below are the only ones getBufferLengthRatio and
        // mixSameSampleRatePCM have branches for.
        return bitsPerSample == 8 || bitsPerSample == 16;
    }

    /**
     * 判断当前声道数是否支持
     * 
     * @param channels
     * @return
     */
    private boolean isSupportedChannels(int channels) {
        return channels == 1 || channels == 2;
    }

    private short scaleByteToShort(byte a) {
        short b = 0;
        // Centres the unsigned byte on 128; a byte of exactly 128 maps to 0.
        int v = (a & 0xFF) - 128;

        if (v > 0) {
            // The unsigned byte is first centred on 128. Positive values scale by 32767/127 and
            // negative values by 32768/128, so 127 maps to 32767 and -128 maps to -32768. Example:
            // a centred 64 maps to (short)(32767 * 64 / 127.0) = 16512.
            b = (short) (Short.MAX_VALUE * (v / 127.0));
        } else if (v < 0) {
            // Example: a byte of 64 centres to -64 and maps to -32768 * 0.5 = -16384.
            b = (short) (Short.MIN_VALUE * (v / -128.0));
        }

        return b;
    }

}
