/*
 * Records microphone audio through AudioRecord into a WAV file and reports waveform snapshots to a
 * listener while recording. Calls must come in this order: construct, setOutputFile, prepare,
 * start, then stop or release. prepare opens the file, writes a 44-byte header with zero sizes and
 * allocates the read buffer. After start, each periodic notification reads one buffer, appends it
 * to the file, adds to payloadSize, tracks the peak sample and fills a shared WaveData for
 * onAmplitude. stop writes the final sizes back into the header at offsets 4 and 40 and closes the
 * file.
 */
package com.sybelio.mix.library.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

public class PCMRecorder {
    /** 音频采样率 */
    public static final int DEFAULT_RATE = 44100;
    /** 默认采样比特 */
    public static final int DEFAULT_SAMPLE_BITS = 16;
    /** 默认缓冲区 */
    public static final int DEFAULT_BUFSIZE = 20480; // 20K
    /** 默认单声道 */
    public static final int DEFAULT_CHANNELS = 1;
    public static final int DEFAULT_DOUBLE_CHANNELS = 2;

    public static final long MINI_STORE_SIZE = 31457280L; // 30M
    public static final int FRAMES_PER_BUFFER = 25;
    public static final int SAMPLES_PER_FRAME = 1024; // AAC

    private static final String MIME_TYPE = "audio/mp4a-latm";

    /**
     * Number of WaveData slots; each callback buffer is split into this many equal runs and one
     * sample per run is kept.
     */
    private static final int WaveLenth = 8; // 首先设定波的个数
    /**
     * Divisor that scales a raw sample into the -1..1 range of a WaveData slot; it is public and
     * mutable, so changing it rescales later snapshots.
     */
    public static int Max_Amplitude = 2047;

    private AudioRecord audioRecorder = null;
    private byte[] buffer;
    /**
     * Only positive values raise this peak, so a buffer whose samples are all negative leaves it
     * at 0.
     */
    private int cAmplitude = 0; // 自上次读取以来的最高振幅
    private String filePath = null;
    /**
     * Counted in frames, where one frame is one sample for every channel; it also sets the
     * notification period and the read buffer size.
     */
    private int framePeriod; // 每次回调需要读取的音频帧数
    private int nChannels = DEFAULT_CHANNELS; // 声道数目
    private int sRate = DEFAULT_RATE; // 采样率
    private int bSamples = DEFAULT_SAMPLE_BITS; // 采样比特数
    /**
     * Bytes appended to the file since start; stop writes it into the header.
     */
    private int payloadSize; // 音频数据字节大小
    private RandomAccessFile randomAccessWriter;
    private int miniBufferSize; // bytes

    /**
     * Any exception during setup is absorbed, so the object can end up with audioRecorder null or
     * not initialized; start, prepare and stop check for both and do nothing.
     */
    public PCMRecorder(int sampleRate, int channel, int bitsPerSample) {
        // Any bitsPerSample other than 16 selects 8-bit encoding, while bSamples still keeps the
        // value that was passed.
        int format = AudioFormat.ENCODING_PCM_8BIT;
        if (bitsPerSample == 16) {
            format = AudioFormat.ENCODING_PCM_16BIT;
        }

        try {
            bSamples = bitsPerSample;
            int channelConfig = AudioFormat.CHANNEL_IN_MONO; // ChannelConfig
            // Any channel count other than 1 selects stereo input.
            if (channel != 1) {
                channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            }
            nChannels = channel;
            sRate = sampleRate;

            miniBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                    channelConfig, format);

            // The divisor is twice the bytes per frame, so the period is half of the minimum
            // buffer in frames; for 16-bit mono, a minimum of 3584 bytes gives 3584 / 4 = 896
            // frames.
            framePeriod = miniBufferSize / (2 * bSamples * nChannels / 8);

            // The recorder's internal buffer is the fixed DEFAULT_BUFSIZE of 20480 bytes, not
            // miniBufferSize.
            audioRecorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate,
                    channelConfig, format, DEFAULT_BUFSIZE);

            if (audioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new Exception("AudioRecord initialization failed");
            }
            // Instance field initializers run before the constructor body, so updateListener is
            // already set at this point, even when the no-argument constructor delegates here.
            audioRecorder.setRecordPositionUpdateListener(updateListener);
            audioRecorder.setPositionNotificationPeriod(framePeriod);

            cAmplitude = 0;
            filePath = null;
        } catch (Exception e) {
        }
    }

    public class WaveData {
        public float wave0 = 0f;
        public float wave1 = 0f;
        public float wave2 = 0f;
        public float wave3 = 0f;
        public float wave4 = 0f;
        public float wave5 = 0f;
        public float wave6 = 0f;
        public float wave7 = 0f;
    }

    /**
     * A single instance is reused and overwritten on every notification, so a listener that keeps
     * the reference sees it change.
     */
    private WaveData mWaveData = new WaveData();

    private OnRecordListener mRecordListener;

    public void setOnRecordListener(OnRecordListener l) {
        this.mRecordListener = l;
    }

    /**
     * onRecordStart fires from start, onAmplitude from each periodic notification, and
     * onRecordStop from stop with the reason it was given; onRecordException is not called here.
     */
    public interface OnRecordListener {
        void onRecordStart();

        void onAmplitude(WaveData wave);

        void onRecordStop(int stopReason);

        void onRecordException(int errorCode, String errorMsg);
    }

    /** 录制简单的16bit pcm流 */
    public PCMRecorder() {
        this(DEFAULT_RATE, DEFAULT_CHANNELS, DEFAULT_SAMPLE_BITS);
    }

    /**
     * Only stores the path; prepare opens it, so this must be called first. With a null path,
     * prepare fails inside its try, buffer stays null and start then does nothing.
     */
    public void setOutputFile(String path) {
        try {
            this.filePath = path;
        } catch (Exception e) {
        }
    }

    /**
     * Returns the highest sample seen since the previous call and resets it to 0, so each call
     * covers only the interval since the last one; it returns 0 when not recording.
     */
    public int getMaxAmplitude() {
        if ((audioRecorder == null) || (audioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)) {
            return 0;
        }
        int result = cAmplitude;
        cAmplitude = 0;
        return result;
    }

    public void prepare() {
        try {
            if (audioRecorder == null) {
                return;
            }

            // Skipped while recording, so an open file is never truncated during a take.
            if ((audioRecorder.getState() == AudioRecord.STATE_INITIALIZED)
                    && (audioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)) {
                randomAccessWriter = new RandomAccessFile(filePath, "rw");
                randomAccessWriter.setLength(0);

                // The header is 44 bytes: RIFF and size at 0 to 7, WAVE and the fmt chunk at 8 to
                // 35, then data and its size at 36 to 43.
                randomAccessWriter.writeBytes("RIFF");
                // A zero needs no byte reversal; stop later overwrites these four bytes at offset
                // 4.
                randomAccessWriter.writeInt(0); // Fill in file size later

                randomAccessWriter.writeBytes("WAVE");
                randomAccessWriter.writeBytes("fmt "); // Header (subchunk1) id
                // RandomAccessFile writes big-endian, so each number is byte-reversed to give the
                // little-endian layout WAV uses.
                randomAccessWriter.writeInt(Integer.reverseBytes(16)); // Subchunk1 size
                // Format code 1 marks uncompressed PCM.
                randomAccessWriter.writeShort(Short.reverseBytes((short) 1));
                randomAccessWriter.writeShort(Short.reverseBytes((short) nChannels));
                randomAccessWriter.writeInt(Integer.reverseBytes(sRate));
                // With the defaults this is 44100 * 16 * 1 / 8 = 88200 bytes per second.
                randomAccessWriter.writeInt(Integer
                        .reverseBytes(sRate * bSamples * nChannels / 8)); // byteRate
                // Bytes per frame: 2 for 16-bit mono, 4 for 16-bit stereo.
                randomAccessWriter.writeShort(Short
                        .reverseBytes((short) (nChannels * bSamples / 8))); // blockAlign
                randomAccessWriter.writeShort(Short.reverseBytes((short) bSamples));

                randomAccessWriter.writeBytes("data"); // Header (subchunk2) id
                // This placeholder sits at offset 40, where stop writes payloadSize.
                randomAccessWriter.writeInt(0); // Number of bytes in data. Fill in later

                // Holds exactly framePeriod frames; with 896 frames of 16-bit mono that is 896 * 2
                // * 1 = 1792 bytes. start refuses to run while this is still null.
                buffer = new byte[framePeriod * bSamples / 8 * nChannels];
            }

        } catch (Exception e) {
        }
    }

    public void release() {
        // Passing -1 tells onRecordStop that the stop came from release; stop does nothing if
        // recording has already ended.
        stop(-1);
        if (audioRecorder != null) {
            audioRecorder.release();
        }
    }

    private AudioRecord.OnRecordPositionUpdateListener updateListener = new AudioRecord.OnRecordPositionUpdateListener() {
        public void onPeriodicNotification(AudioRecord recorder) {
            // This read sits outside the try; if read returns a negative error code, the write
            // below throws, the catch absorbs it and nothing is added for this period.
            int readSize = audioRecorder.read(buffer, 0, buffer.length);
            try {
                // Write data do disk
                randomAccessWriter.write(buffer, 0, readSize);
                payloadSize += readSize;

                // The bSamples value decides the branch, so any size other than 16 uses the 8-bit
                // path.
                if (bSamples == 16) {
                    // Length counted in shorts
                    readSize /= 2;

                    // For 1792 bytes, readSize becomes 896 shorts and per_wave_len 112, so samples
                    // 0, 112, and so on up to 784 fill wave0 to wave7.
                    int per_wave_len = readSize / WaveLenth;
                    for (int pointer = 0; pointer < readSize; pointer++) {
                        // Each sample is two bytes, low byte first.
                        short curSample = getShort(buffer[pointer * 2], buffer[pointer * 2 + 1]);
                        if (curSample > cAmplitude) { // Check amplitude
                            cAmplitude = curSample;
                        }

                        // 生成波
                        if (0 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            // The value is divided by Max_Amplitude and clamped; with 2047, any
                            // 16-bit sample above 2047 becomes 1.0 and any below -2047 becomes
                            // -1.0.
                            mWaveData.wave0 = curSample * 1.0f / Max_Amplitude;
                            if (mWaveData.wave0 > 1.0f) {
                                mWaveData.wave0 = 1.0f;
                            } else if (mWaveData.wave0 < -1.0f) {
                                mWaveData.wave0 = -1.0f;
                            }
                        } else if (1 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave1 = curSample * 1.0f / Max_Amplitude;
                            if (mWaveData.wave1 > 1.0f) {
                                mWaveData.wave1 = 1.0f;
                            } else if (mWaveData.wave1 < -1.0f) {
                                mWaveData.wave1 = -1.0f;
                            }
                        } else if (2 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave2 = curSample * 1.0f / Max_Amplitude;
                            if (mWaveData.wave2 > 1.0f) {
                                mWaveData.wave2 = 1.0f;
                            } else if (mWaveData.wave2 < -1.0f) {
                                mWaveData.wave2 = -1.0f;
                            }
                        } else if (3 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave3 = curSample * 1.0f / Max_Amplitude;
                            if (mWaveData.wave3 > 1.0f) {
                                mWaveData.wave3 = 1.0f;
                            } else if (mWaveData.wave3 < -1.0f) {
                                mWaveData.wave3 = -1.0f;
                            }
                        } else if (4 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave4 = curSample * 1.0f / Max_Amplitude;
                            if (mWaveData.wave4 > 1.0f) {
                                mWaveData.wave4 = 1.0f;
                            } else if (mWaveData.wave4 < -1.0f) {
                                mWaveData.wave4 = -1.0f;
                            }
                        } else if (5 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave5 = curSample * 1.0f / Max_Amplitude;
                            if (mWaveData.wave5 > 1.0f) {
                                mWaveData.wave5 = 1.0f;
                            } else if (mWaveData.wave5 < -1.0f) {
                                mWaveData.wave5 = -1.0f;
                            }
                        } else if (6 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave6 = curSample * 1.0f / Max_Amplitude;
                            if (mWaveData.wave6 > 1.0f) {
                                mWaveData.wave6 = 1.0f;
                            } else if (mWaveData.wave6 < -1.0f) {
                                mWaveData.wave6 = -1.0f;
                            }
                        } else if (7 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave7 = curSample * 1.0f / Max_Amplitude;
                            if (mWaveData.wave7 > 1.0f) {
                                mWaveData.wave7 = 1.0f;
                            } else if (mWaveData.wave7 < -1.0f) {
                                mWaveData.wave7 = -1.0f;
                            }
                        }
                    }
                    // Called once per notification, after all eight slots have been updated.
                    if (null != mRecordListener) {
                        mRecordListener.onAmplitude(mWaveData);
                    }
                } else {
                    // 8bit sample size
                    byte curSample = buffer[0];

                    // Halves the byte count here as well, so only the first half of the buffer is
                    // scanned.
                    readSize /= 2;
                    int per_wave_len = readSize / WaveLenth;
                    for (int pointer = 0; pointer < readSize; pointer++) {
                        if (buffer[pointer] > cAmplitude) { // Check amplitude
                            cAmplitude = buffer[pointer];
                        }
                        if (buffer[pointer] > curSample) { // Check amplitude
                            curSample = buffer[pointer];
                        }

                        // 生成波
                        if (0 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            // A byte lies between -128 and 127, so dividing by 2047 keeps it well
                            // inside -1..1 and the clamps below do not change it.
                            mWaveData.wave0 = buffer[pointer] * 1.0f / Max_Amplitude;
                            if (mWaveData.wave0 > 1.0f) {
                                mWaveData.wave0 = 0f;
                            } else if (mWaveData.wave0 < -1.0f) {
                                mWaveData.wave0 = -1.0f;
                            }
                        } else if (1 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave1 = buffer[pointer] * 1.0f / Max_Amplitude;
                            if (mWaveData.wave1 > 1.0f) {
                                mWaveData.wave1 = 0f;
                            } else if (mWaveData.wave1 < -1.0f) {
                                mWaveData.wave1 = -1.0f;
                            }
                        } else if (2 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave2 = buffer[pointer] * 1.0f / Max_Amplitude;
                            if (mWaveData.wave2 > 1.0f) {
                                mWaveData.wave2 = 0f;
                            } else if (mWaveData.wave2 < -1.0f) {
                                mWaveData.wave2 = -1.0f;
                            }
                        } else if (3 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave3 = buffer[pointer] * 1.0f / Max_Amplitude;
                            if (mWaveData.wave3 > 1.0f) {
                                mWaveData.wave3 = 0f;
                            } else if (mWaveData.wave3 < -1.0f) {
                                mWaveData.wave3 = -1.0f;
                            }
                        } else if (4 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave4 = buffer[pointer] * 1.0f / Max_Amplitude;
                            if (mWaveData.wave4 > 1.0f) {
                                mWaveData.wave4 = 0f;
                            } else if (mWaveData.wave4 < -1.0f) {
                                mWaveData.wave4 = -1.0f;
                            }
                        } else if (5 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave5 = buffer[pointer] * 1.0f / Max_Amplitude;
                            if (mWaveData.wave5 > 1.0f) {
                                mWaveData.wave5 = 0f;
                            } else if (mWaveData.wave5 < -1.0f) {
                                mWaveData.wave5 = -1.0f;
                            }
                        } else if (6 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave6 = curSample * 1.0f / Max_Amplitude;
                            if (mWaveData.wave6 > 1.0f) {
                                mWaveData.wave6 = 0f;
                            } else if (mWaveData.wave6 < -1.0f) {
                                mWaveData.wave6 = -1.0f;
                            }
                        } else if (7 == (pointer / per_wave_len) && 0 == pointer % per_wave_len) {
                            mWaveData.wave7 = curSample * 1.0f / Max_Amplitude;
                            if (mWaveData.wave7 > 1.0f) {
                                mWaveData.wave7 = 0f;
                            } else if (mWaveData.wave7 < -1.0f) {
                                mWaveData.wave7 = -1.0f;
                            }
                        }
                    }
                    if (null != mRecordListener) {
                        mRecordListener.onAmplitude(mWaveData);
                    }
                }
            } catch (Exception e) {
            }
        }

        public void onMarkerReached(AudioRecord recorder) {
            // NOT USED
        }
    };

    public void start() {
        if ((audioRecorder == null) || (audioRecorder.getState() != AudioRecord.STATE_INITIALIZED)) {
            return;
        }

        // Needs prepare to have allocated the buffer; payloadSize restarts at 0 for the new take.
        if ((audioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) && buffer != null) {
            payloadSize = 0;

            audioRecorder.startRecording();
            // This first read is not written to the file; file data comes only from periodic
            // notifications.
            audioRecorder.read(buffer, 0, buffer.length); // Fill buffer
            if (null != mRecordListener) {
                mRecordListener.onRecordStart();
            }

        }
    }

    /**
     * Does nothing unless recording is in progress, so calling it twice sends only one
     * onRecordStop.
     */
    public void stop(int reason) {
        if ((audioRecorder != null)
                && (audioRecorder.getState() == AudioRecord.STATE_INITIALIZED)
                && (audioRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)) {
            audioRecorder.stop();
            try {
                // The RIFF size excludes the 8-byte RIFF id and size field: 44 - 8 = 36 header
                // bytes plus the payload, so one second at the defaults gives 36 + 88200 = 88236.
                randomAccessWriter.seek(4); // Write fileSize
                randomAccessWriter.writeInt(Integer
                        .reverseBytes(36 + payloadSize));

                randomAccessWriter.seek(40); // Write Payload size
                randomAccessWriter.writeInt(Integer.reverseBytes(payloadSize));

                randomAccessWriter.close();
            } catch (IOException ie) {
            }

            if (null != mRecordListener) {
                mRecordListener.onRecordStop(reason);
            }
        }
    }

    /**
     * Computed in int as 44100 * 1 * 16 / 8 = 88200 and then widened to long.
     */
    public static long getDefaultByteRate() {
        return DEFAULT_RATE * DEFAULT_CHANNELS * DEFAULT_SAMPLE_BITS / 8;
    }

    // Little-endian: low byte first
    private short getShort(byte argB1, byte argB2) {
        // The low byte is masked to 0..255 so its sign does not spread, and the high byte keeps
        // its sign once shifted; bytes 0x34, 0x12 give 0x1234 = 4660, and 0xFF, 0xFF give -1.
        return (short) ((argB1 & 0xff) | (argB2 << 8));
    }
}
