/*
 * Decodes the first audio track of a media file into raw PCM bytes, written to an output file. A
 * MediaExtractor reads the compressed samples and a MediaCodec decoder turns them into PCM. One
 * shared instance holds the extractor, codec, buffer arrays and paths, so calls must go in order:
 * setIOFilePath, then prapare to build and start the decoder, then startAsync to run the decode
 * loop on a new thread. The loop feeds input and drains output until the decoder flags end of
 * stream, then reports through the OnCompleteListener. release or releaseMediaDec frees the
 * extractor and codec.
 */
package com.sybelio.mix.library.video;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.sybelio.mix.library.util.CommonFileUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class CommonAudioCodecMp3ToPcm {
    /**
     * Lazily created shared instance. Every caller gets the same extractor, codec and paths, so a
     * new setIOFilePath and prapare replace the ones in use.
     */
    private static CommonAudioCodecMp3ToPcm commonAudioCodec;
    private CommonAudioCodecMp3ToPcm.OnCompleteListener onCompleteListener;
    private String mAuidoFilePath;
    private String mOutputPath;
    private Thread mThreadRunnable;
    private MediaExtractor mediaExtractor;
    private MediaCodec mediaDecode;
    private ByteBuffer[] decodeInputBuffers;
    private ByteBuffer[] decodeOutputBuffers;
    private MediaCodec.BufferInfo decodeBufferInfo;
    private FileOutputStream mOutputStream;
    /**
     * Format values of the selected input track, filled in by initMediaDecode. They keep their
     * earlier values when the track format lacks a key.
     */
    private int mCurrentSampleRate = 0;
    private int mCurrentBitRate = 0;
    private int mCurrentChannel = 1;

    public static CommonAudioCodecMp3ToPcm getInstance() {
        if (commonAudioCodec == null) {
            commonAudioCodec = new CommonAudioCodecMp3ToPcm();
        }
        return commonAudioCodec;
    }

    public void setIOFilePath(String inputPath, String outputPath) {
        mAuidoFilePath = inputPath;
        mOutputPath = outputPath;
    }

    /**
     * Must run after setIOFilePath and before startAsync, because the decode loop uses the codec,
     * extractor and buffer arrays built here.
     */
    public void prapare() {
        initMediaDecode();
    }

    public void startAsync() {
        showLog("start");
        releaseEncodeThread();
        mThreadRunnable = new Thread(new CommonAudioCodecMp3ToPcm.DecodeRunnable());
        mThreadRunnable.start();
    }

    private class DecodeRunnable implements Runnable {
        @Override
        public void run() {
            showLog("begin-------:" + System.currentTimeMillis());
            srcAudioFormatToPCM();
        }
    }

    public void releaseEncodeThread() {
        try {
            if (mThreadRunnable != null) {
                mThreadRunnable.interrupt();
                mThreadRunnable = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initMediaDecode() {
        try {
            // Frees the extractor and codec left by an earlier prapare, so the shared instance can
            // be set up again.
            releaseMediaDec();
            mediaExtractor = new MediaExtractor();// 此类可分离视频文件的音轨和视频轨道
            mediaDecode = null;
            CommonFileUtil.deleteFile(mOutputPath);
            mediaExtractor.setDataSource(mAuidoFilePath);// 媒体文件的位置
            // Only the first track whose MIME type starts with "audio" is selected and decoded. If
            // no track matches, mediaDecode stays null, the start call below throws, and the catch
            // reports it through composeFail on the calling thread.
            for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {// 遍历媒体轨道 此处我们传入的是音频文件，所以也就只有一条轨道
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio")) {// 获取音频轨道
                    mediaExtractor.selectTrack(i);
                    mediaDecode = MediaCodec.createDecoderByType(mime);
                    mediaDecode.configure(format, null, null, 0);
                    try {
                        // The keys are read in this order. If one is absent, getInteger throws and
                        // the keys after it are left unread, but setup carries on.
                        mCurrentSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        mCurrentBitRate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                        mCurrentChannel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            mediaDecode.start();
            decodeInputBuffers = mediaDecode.getInputBuffers();
            decodeOutputBuffers = mediaDecode.getOutputBuffers();
            decodeBufferInfo = new MediaCodec.BufferInfo();
        } catch (Exception e) {
            e.getMessage();
            if (onCompleteListener != null) {
                onCompleteListener.composeFail(e.getMessage());
            }
        }
    }

    public void srcAudioFormatToPCM() {
        long startMs = System.currentTimeMillis();
        FileOutputStream fout = null;

        try {
            boolean sawEOS = false;
            boolean sawInputEOS = false;
            // Creates or truncates the output file. The PCM goes in exactly as the decoder emits
            // it, with no header.
            fout = new FileOutputStream(mOutputPath);
            // Each pass submits at most one input sample and takes at most one output buffer, so
            // the decoder drains while it is still being fed. The loop ends only on an output
            // buffer flagged end of stream.
            while (!sawEOS) {
                if (!sawInputEOS) {
                    // Waits up to 5000 microseconds (5 ms) for a free input buffer. A negative
                    // index means none was ready, and this pass only polls output.
                    int inputIndex_raw = mediaDecode.dequeueInputBuffer(5000);
                    if (inputIndex_raw >= 0) {
                        ByteBuffer buffer = decodeInputBuffers[inputIndex_raw];
                        int sampleSize = mediaExtractor.readSampleData(buffer, 0);
                        // 如果数据已全部提交到解码器，添加结束标志
                        if (sampleSize < 0) {
                            showLog("saw input eos");
                            // An empty buffer carrying the end-of-stream flag tells the decoder
                            // that no input follows. sawInputEOS then stops further submission
                            // while output keeps draining.
                            mediaDecode.queueInputBuffer(inputIndex_raw, 0, 0, 0,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            sawInputEOS = true;
                        } else {
                            long presentationTimeUs = mediaExtractor.getSampleTime();// 提交获得的数据给解码器
                            mediaDecode.queueInputBuffer(inputIndex_raw, 0, sampleSize, presentationTimeUs, 0);
                            mediaExtractor.advance();// 继续下一取样
                        }
                    }
                }
                int outputIndex = mediaDecode.dequeueOutputBuffer(decodeBufferInfo, 5000);// 获取解码得到的byteBuffer
                switch (outputIndex) {
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        // Later output indices are looked up in this array, so it has to match the
                        // codec's current buffer set.
                        decodeOutputBuffers = mediaDecode.getOutputBuffers();// 数据buff更改则重新获取指针
                        showLog("output buffers have changed.");
                        break;
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        showLog("output format has changed to " + mediaDecode.getOutputFormat());
                        break;
                    default:
                        // 其他负值（如暂无输出）不做处理
                        if (outputIndex < 0) {
                            break;
                        }
                        // Config buffers carry codec setup data rather than audio, so they are
                        // returned without being written.
                        if ((decodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            showLog("audio encoder: codec config buffer");
                            // Simply ignore codec config buffers.
                            mediaDecode.releaseOutputBuffer(outputIndex, false);
                        } else {
                            if (decodeBufferInfo.size != 0) {

                                ByteBuffer byteBuffer = decodeOutputBuffers[outputIndex];// 获得一个已经解码好的ByteBuffer

                                // The valid PCM lies between offset and offset + size. For
                                // example, offset 0 and size 4608 copy exactly 4608 bytes to the
                                // file.
                                byteBuffer.position(decodeBufferInfo.offset);
                                byteBuffer.limit(decodeBufferInfo.offset + decodeBufferInfo.size);

                                byte[] midByte = new byte[decodeBufferInfo.size];
                                byteBuffer.get(midByte);// 将outbuffer拷贝给chunk
                                int length = midByte.length;
                                fout.write(midByte);
                            }
                            // The buffer is returned even when its size is zero, and before the
                            // end-of-stream check, so the last flagged buffer is also given back.
                            mediaDecode.releaseOutputBuffer(outputIndex, false);// 此操作一定要做，否则下一次进入循环取不到数据
                            if ((decodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                showLog("saw output EOS");
                                sawEOS = true;
                            }
                        }
                        break;
                }
            }
            // Whole seconds by integer division, so 1500 ms logs as 1.
            long duration = (System.currentTimeMillis() - startMs) / 1000;
            showLog("time:" + duration);
            if (onCompleteListener != null) {
                onCompleteListener.composeSuccess();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (onCompleteListener != null) {
                onCompleteListener.composeFail(e.getMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (onCompleteListener != null) {
                onCompleteListener.composeFail(e.getMessage());
            }
        } catch (Exception e) {
            if (onCompleteListener != null) {
                onCompleteListener.composeFail(e.getMessage());
            }
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * composeSuccess fires once the output end of stream is reached. composeFail carries the
     * exception message, which may be null.
     */
    public interface OnCompleteListener {
        public void composeSuccess();

        public void composeFail(String reason);
    }

    /**
     * Closes mOutputStream if it is set, then frees the extractor and codec.
     */
    public void release() {
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        releaseMediaDec();
    }

    /**
     * Releases the extractor, then stops and releases the codec. Each field is set to null, so a
     * repeated call skips it, and exceptions are only printed.
     */
    public void releaseMediaDec() {
        try {
            if (mediaExtractor != null) {
                mediaExtractor.release();
                mediaExtractor = null;
            }
            if (mediaDecode != null) {
                mediaDecode.stop();
                mediaDecode.release();
                mediaDecode = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnCompleteListener(CommonAudioCodecMp3ToPcm.OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    private void showLog(String msg) {
        Log.e("AudioCodec", msg);
    }
}
