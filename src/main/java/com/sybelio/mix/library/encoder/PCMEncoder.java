/*
 * Converts a WAV file of 16-bit PCM into AAC-LC audio inside an MPEG-4 file using MediaCodec and
 * MediaMuxer. Callers construct it with bit rate, sample rate and channel count, set the listener
 * first so later setup errors are reported, then the input and output paths, set2Type to 2 or 3,
 * and call startPCMTranslate. That spawns a worker thread running prepare, pcm2Aac and stop in
 * that order, then onEncodeFinish with the output path. Errors reach the listener as codes: 1 for
 * a missing path, 2 for a failed output file, 3 for codec or muxer setup, -1 with an exception
 * message.
 */
package com.sybelio.mix.library.encoder;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class PCMEncoder {

    private static final String TAG = "PCMEncoder";
    private static final String COMPRESSED_AUDIO_FILE_MIME_TYPE = "audio/mp4a-latm";
    /**
     * Bytes read from the file per input buffer, capped further by the buffer's free space.
     */
    private static final int READ_SIZE = 1024 * 2;
    /**
     * Dequeue timeout in microseconds (5 ms), so each loop pass waits briefly rather than
     * blocking.
     */
    private static final int CODEC_TIMEOUT = 5000;

    /**
     * Conversion selector read by startPCMTranslate.
     */
    private int m2Type;
    // MediaCodec properties
    private int bitrate;
    private int sampleRate;
    private int channelCount;
    /**
     * Indexes returned by dequeueInputBuffer and dequeueOutputBuffer refer into these arrays.
     */
    private ByteBuffer[] codecInputBuffers;
    private ByteBuffer[] codecOutputBuffers;
    private MediaCodec.BufferInfo bufferInfo;

    private MediaFormat mediaFormat;
    private MediaCodec mediaCodec;
    private MediaMuxer mediaMuxer;
    /**
     * Track index returned by addTrack once the output format is known; writeSampleData needs it.
     */
    private int audioTrackId;

    // Misc tracking variables
    private int totalBytesRead;
    /**
     * Start time of the next input chunk in microseconds, recomputed from totalBytesRead after
     * each chunk.
     */
    private double presentationTimeUs;

    public static final int DEFAULT_RATE = 44100;

    private String mInputPath;

    private String mOutputPath;

    private boolean mShowProcessing;

    private PCMEncoderListener mPCMEncoderListener;

    private Context mContext;

    private long mFileSize;

    /**
     * Main constructor
     *
     * @param bitrate  desired bit rate of encoded output
     * @param channels desired number of channels of encoded output
     */

    public PCMEncoder(int bitrate, int sampleRateInHz, int channels, Context context) {
        this.bitrate = bitrate;
        this.sampleRate = sampleRateInHz;
        this.channelCount = channels;
        this.mContext = context;
    }

    /**
     * Stores the path only if the file exists; otherwise reports code 1 and keeps any previous
     * path, so a run with no path set fails with code 1 from the worker.
     */
    public void setInputPath(String inputPath) {
        try {
            File file = new File(inputPath);
            if (file.exists()) {
                mInputPath = inputPath;
                mFileSize = file.getTotalSpace();
            } else {
                if (mPCMEncoderListener != null) {
                    mPCMEncoderListener.onEncodeException(1, "File not exists");
                }
            }
        } catch (Exception e) {
            if (mPCMEncoderListener != null) {
                mPCMEncoderListener.onEncodeException(-1, e.getMessage());
            }
        }
    }

    /**
     * Replaces any existing file with a new empty one so the muxer writes from scratch; the path
     * is kept only if creation succeeded. Without a listener a failure just leaves mOutputPath
     * unset, and prepare then rejects it.
     */
    public void setOutputPath(String outputPath) {
        try {
            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
            boolean isCreated = file.createNewFile();
            if (isCreated) {
                this.mOutputPath = outputPath;
            } else {
                if (mPCMEncoderListener != null) {
                    mPCMEncoderListener.onEncodeException(2, "Create file failed");
                } else {
                    throw new Exception("Create file failed");
                }
            }
        } catch (Exception e) {
            if (mPCMEncoderListener != null) {
                mPCMEncoderListener.onEncodeException(-1, e.getMessage());
            }
        }
    }

    public void set2Type(int type) {
        m2Type = type;
    }

    public void setPCMEncoderListener(PCMEncoderListener pcmEncoderListener) {
        this.mPCMEncoderListener = pcmEncoderListener;
    }

    public void setShowProcessing(boolean showProcessing) {
        mShowProcessing = showProcessing;
    }

    public interface PCMEncoderListener extends EncoderListener {

    }

    /**
     * onStart fires on the calling thread before the type check, so for any type other than 2 or 3
     * nothing further is reported. Each accepted call starts a new thread.
     */
    public void startPCMTranslate() {
        if (mPCMEncoderListener != null) {
            mPCMEncoderListener.onStart();
        }
        // only types 2 and 3 are converted
        switch (m2Type) {
            case 2:
            case 3:
                new Thread(pcm2MP4()).start();
                break;
            default:
                break;
        }
    }

    /**
     * Worker body: every listener callback after onStart comes from this thread. Without a
     * listener, a missing input path throws IllegalArgumentException on the worker thread.
     */
    private Runnable pcm2MP4() {
        return new Runnable() {
            @Override
            public void run() {
                if (mInputPath == null) {
                    if (mPCMEncoderListener != null) {
                        mPCMEncoderListener.onEncodeException(1, "File not exists");
                        return;
                    } else {
                        throw new IllegalArgumentException("File not exists");
                    }
                }
                try {
                    // prepare must come before reading because pcm2Aac feeds the codec and muxer
                    // it creates.
                    prepare();
                    FileInputStream fileInputStream = new FileInputStream(new File(mInputPath));
                    // skip the WAV header
                    fileInputStream.skip(44);
                    pcm2Aac(fileInputStream);
                    // Stopping the muxer finishes the MP4 file, so onEncodeFinish is sent only
                    // after it.
                    stop();
                    if (mPCMEncoderListener != null) {
                        mPCMEncoderListener.onEncodeFinish(mOutputPath);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Cannot create FileInputStream", e);
                    if (mPCMEncoderListener != null) {
                        mPCMEncoderListener.onEncodeException(-1, e.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Requires a prior output path. Builds the AAC format from the constructor values, configures
     * and starts an encoder and opens the muxer; the track is added later, when the codec reports
     * its real output format. Counters reset so each run's timestamps start at zero.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void prepare() {
        if (mOutputPath == null) {
            if (mPCMEncoderListener != null) {
                mPCMEncoderListener.onEncodeException(1, "File not exists");
                return;
            } else {
                throw new IllegalArgumentException("File not exists");
            }
        }
        try {
            mediaFormat = MediaFormat.createAudioFormat(COMPRESSED_AUDIO_FILE_MIME_TYPE, sampleRate, channelCount);
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);

            // Create a MediaCodec for the desired codec, then configure it as an encoder with
            // our desired properties.

            mediaCodec = MediaCodec.createEncoderByType(COMPRESSED_AUDIO_FILE_MIME_TYPE);
            // CONFIGURE_FLAG_ENCODE makes this codec an encoder; no Surface or crypto is used for
            // audio.
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
            codecInputBuffers = mediaCodec.getInputBuffers();
            codecOutputBuffers = mediaCodec.getOutputBuffers();

            bufferInfo = new MediaCodec.BufferInfo();

            // Create a MediaMuxer writing MPEG-4 to the output path.
            mediaMuxer = new MediaMuxer(mOutputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            totalBytesRead = 0;
            presentationTimeUs = 0;
        } catch (IOException e) {
            if (mPCMEncoderListener != null) {
                mPCMEncoderListener.onEncodeException(3, "Exception while initializing PCMEncoder");
            } else {
                throw new IllegalArgumentException("Exception while initializing PCMEncoder");
            }
        }
    }

    /**
     * Releases codec then muxer; muxer.stop writes the file's index and expects the muxer to have
     * been started in pcm2Aac.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void stop() {
        Log.d(TAG, "Stopping PCMEncoder");
        mediaCodec.stop();
        mediaCodec.release();
        mediaMuxer.stop();
        mediaMuxer.release();
    }

    /**
     * Feeds the PCM to the codec until its end, adds the track and starts the muxer when the
     * codec gives its output format, and writes each encoded sample; closes the stream.
     */
    private void pcm2Aac(FileInputStream fileInputStream) throws IOException {
        byte[] readBuffer = new byte[READ_SIZE];
        boolean inputDone = false;
        while (true) {
            if (!inputDone) {
                // A negative index means no input buffer freed up within the timeout; the loop
                // then just drains output and tries again.
                int inputIndex = mediaCodec.dequeueInputBuffer(CODEC_TIMEOUT);
                if (inputIndex >= 0) {
                    ByteBuffer inputBuffer = codecInputBuffers[inputIndex];
                    inputBuffer.clear();
                    // Never reads more than the codec buffer can hold.
                    int read = fileInputStream.read(readBuffer, 0, Math.min(READ_SIZE, inputBuffer.remaining()));
                    if (read == -1) {
                        // End of file: an empty buffer flagged END_OF_STREAM tells the encoder to
                        // flush, and no more input is queued after this.
                        mediaCodec.queueInputBuffer(inputIndex, 0, 0, (long) presentationTimeUs,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        inputBuffer.put(readBuffer, 0, read);
                        // Queued with the chunk's start time; the timestamp is advanced only
                        // afterwards.
                        mediaCodec.queueInputBuffer(inputIndex, 0, read, (long) presentationTimeUs, 0);
                        // Example: stereo at 44100 Hz, after the first 2048 bytes, 2048 / 4 = 512
                        // frames, 512 / 44100 s ≈ 11610 µs, the time the second chunk is queued
                        // with.
                        totalBytesRead += read;
                        // 16-bit samples: 2 bytes per sample per channel
                        presentationTimeUs = 1000000.0 * totalBytesRead / (2 * channelCount) / sampleRate;
                    }
                }
            }
            // Output is drained on every pass, interleaved with input, so the codec does not stall
            // with full output buffers.
            int outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, CODEC_TIMEOUT);
            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Reported once before the first encoded data; the muxer must have its track and
                // be started before writeSampleData is called.
                audioTrackId = mediaMuxer.addTrack(mediaCodec.getOutputFormat());
                mediaMuxer.start();
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Older API levels may swap the output buffer array, so later indexes must be
                // looked up in the new one.
                codecOutputBuffers = mediaCodec.getOutputBuffers();
            } else if (outputIndex >= 0) {
                // the codec config goes into the track format, not into the samples
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && bufferInfo.size != 0) {
                    ByteBuffer outputBuffer = codecOutputBuffers[outputIndex];
                    // Restricts the buffer to the valid encoded bytes the muxer should copy.
                    outputBuffer.position(bufferInfo.offset);
                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                    mediaMuxer.writeSampleData(audioTrackId, outputBuffer, bufferInfo);
                }
                // Every dequeued buffer is returned, config ones included, so the codec can reuse
                // it.
                mediaCodec.releaseOutputBuffer(outputIndex, false);
                // This flag follows the earlier END_OF_STREAM input, so the loop ends after the
                // last encoded sample.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        fileInputStream.close();
    }
}
