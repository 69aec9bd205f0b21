/*
 * Encodes a raw PCM file into an ADTS AAC file with Android's MediaCodec, and can join AAC files
 * into one MP4 track with mp4parser. encodeToAAC reads the paths given to setIOFilePath;
 * startAsync runs it on a new thread, or it can be called directly. The loop feeds file bytes into
 * codec input buffers, drains encoded frames, prefixes each with a 7-byte ADTS header and appends
 * it to the output. It then reports through the shared listener. The encoder is fixed at AAC LC,
 * 44100 Hz, two channels and 128 kbps, and both the timestamps and the header assume that layout.
 */
package com.sybelio.mix.library.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.List;

//单例
//整体流程
//1、必须确保是pcm数据源
//2、得到需要转码的文件路径
public class CommonAudioCodecPcmToAcc{
    private String mAuidoFilePath;
    private String mOutputPath;

    private int mCurrentBitRate = 0;
    private int mCurrentSampleRate = 0;
    private int mCurrentChannel = 1;

    private static final long audioBytesPerSample = 88200L;

    private Thread mThreadRunnable;
    private FileOutputStream mOutputStream;

    private static CommonAudioCodecPcmToAcc commonAudioCodec;

    /**
     * Shared by every caller of the singleton. A full encode ends with completedStatus(true, "");
     * any failure ends with false and the exception message.
     */
    private OnCompleteListener onCompleteListener;

    public static CommonAudioCodecPcmToAcc getInstance(){
        if (commonAudioCodec == null) {
            commonAudioCodec = new CommonAudioCodecPcmToAcc();
        }

        return commonAudioCodec;
    }

    public void setIOFilePath(String originPath, String outPath){
        mAuidoFilePath = originPath;
        mOutputPath = outPath;
    }

    /**
     * Returns at once, so a caller learns of completion only through the listener.
     */
    public void startAsync(){
        releaseEncodeThread();
        mThreadRunnable = new Thread(new EncodeRunnable());
        mThreadRunnable.start();
    }

    private class EncodeRunnable implements  Runnable{

        @Override
        public void run() {
            encodeToAAC();
        }
    }

    public void encodeToAAC(){
        MediaCodec mediaCodec = null;

        FileInputStream pcmInputStream;
        FileOutputStream aacOutputStream;

        try {
            // Both files open before the codec is created, so a bad path reaches the
            // FileNotFoundException branch before any codec exists.
            pcmInputStream = new FileInputStream(mAuidoFilePath);
            aacOutputStream = new FileOutputStream(mOutputPath);
            mediaCodec = createACCAudioEncode();
            mediaCodec.start();
            // a stream of Mp4Samples.
            ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
            // The arrays are indexed by buffer id; the output array is refetched below when
            // INFO_OUTPUT_BUFFERS_CHANGED arrives.
            ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            //create a byte array to store the data.
            byte[] pcmBuffer = new byte[1024*4];
            //the local variable
            long presentationTimeUs = 0;
            long pastTimeUs = 0;
            int inputBufferId;
            int outputBufferId;
            boolean sawOutputEOS = false;
            boolean sawInputEOS  = false;
            int inputSize = 0;
            int totalBytesRead = 0;

            //do the codec logic.
            while (!sawOutputEOS){
                if (!sawInputEOS){
                    // Waits up to 10000 µs for a free input buffer; on timeout this pass only
                    // tries to drain output.
                    inputBufferId = mediaCodec.dequeueInputBuffer(10000);
                    if (inputBufferId >= 0){
                        ByteBuffer inputBuffer = inputBuffers[inputBufferId];
                        inputBuffer.clear();
                        int limit = inputBuffer.remaining();
                        // pcmBuffer is resized to the input buffer's capacity so one read never
                        // overfills it.
                        if (limit != pcmBuffer.length){
                            pcmBuffer = new byte[limit];
                        }

                        if (!sawInputEOS){
                            inputSize = pcmInputStream.read(pcmBuffer);
                            if (inputSize == -1){
                                sawInputEOS = true;
                            }
                        }

                        /**
                         * If end of stream, queue a zero-length buffer with BUFFER_FLAG_END_OF_STREAM flag set.
                         * else put valid data into buffer.
                         */
                        if (sawInputEOS) {
                            mediaCodec.queueInputBuffer(inputBufferId, 0, 0, 0,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            sawInputEOS = true;
                        } else {
                            //将pcmBuffer中的数据放入inputBuffer中
                            inputBuffer.put(pcmBuffer, 0, inputSize);
                            // The next block's time is 1000000 × (bytes read / 2) / 88200 µs,
                            // which is 176400 bytes per second: 44100 Hz × 2 channels × 2 bytes.
                            // Example: after 4096 bytes the next block is stamped 2048 / 88200 s,
                            // cast to 23219 µs.
                            totalBytesRead += inputSize;
                            //将放入数据的缓冲区传回编码器
                            mediaCodec.queueInputBuffer(inputBufferId,0,inputSize,presentationTimeUs,0);
                            //按已读取的字节数计算下一帧的presentationTimeUs
                            presentationTimeUs = (long) (1000000.0 * (totalBytesRead / 2.0) / 88200.0);

                        }

                    }

                }

                //获取编码后的数据
                outputBufferId = mediaCodec.dequeueOutputBuffer(info, 10000);
                if (outputBufferId >= 0){
                    // Codec-config buffers are released unwritten; the ADTS header on every frame
                    // carries the profile, rate and channel settings instead.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0){
                        showLog("audio encoder: codec config buffer");
                        mediaCodec.releaseOutputBuffer(outputBufferId,false);

                    } else {

                        if(info.size != 0)
                        {
                            // Adjust the ByteBuffer values to match BufferInfo
                            final ByteBuffer outputBuffer = outputBuffers[outputBufferId];
                            outputBuffer.position(info.offset);
                            outputBuffer.limit(info.offset + info.size);
                            showLog(String.format(" writing audio sample : size=%s , presentationTimeUs=%s",info.size,info.presentationTimeUs));

                            // 纠错机制
                            if (pastTimeUs < info.presentationTimeUs) {
                                // Only frames stamped later than the last written one are kept; a
                                // repeated or earlier timestamp is logged and the frame dropped.
                                pastTimeUs = info.presentationTimeUs;
                                int length = info.size;
                                // 加上7字节的ADTS头
                                int size = length + 7;
                                outputBuffer.position(info.offset);
                                outputBuffer.limit(info.offset+info.size);
                                // The frame is copied in after a 7-byte header slot, and the
                                // header's length field counts those 7 bytes too.
                                byte[] aacByte = new byte[size];
                                addADTStoPacket(aacByte, size);
                                outputBuffer.get(aacByte,7,length);
                                aacOutputStream.write(aacByte,0,aacByte.length);
                                showLog(aacByte.length  + " bytes written.");

                            } else {
                                showLog("error sample! its presentationTimeUs should not lower than before.");
                            }
                        }

                        // Each buffer is released after its bytes are copied. End of stream is
                        // detected only here, on output, and it is what ends the outer loop.
                        mediaCodec.releaseOutputBuffer(outputBufferId, false);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            sawOutputEOS = true;
                        }

                    }

                }else if (outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    //输出数据ByteBuffer变化
                    outputBuffers = mediaCodec.getOutputBuffers();
                } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED){
                    //音频视频数据格式变化
                    MediaFormat format = mediaCodec.getOutputFormat();
                    showLog("format change : "+format);
                }
            }
            // The streams are closed and success reported only after output end of stream.
            if(pcmInputStream!= null){
                pcmInputStream.close();
            }
            if(aacOutputStream!= null){
                aacOutputStream.close();
            }

            if (onCompleteListener != null) {
                onCompleteListener.completedStatus(true,"");
            }

        } catch (FileNotFoundException e) {
            if (onCompleteListener != null) {
                onCompleteListener.completedStatus(false,e.getMessage());
            }
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
            if (onCompleteListener != null) {
                onCompleteListener.completedStatus(false,e.getMessage());
            }

        } catch (Exception e) {
            if (onCompleteListener != null) {
                onCompleteListener.completedStatus(false,e.getMessage());
            }
        } finally {
            // The codec is released on the success path and on every failure path.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
        }
    }

    public void releaseEncodeThread(){
        if(mThreadRunnable != null){
            mThreadRunnable.interrupt();
            mThreadRunnable = null;
        }
    }

    //创建音频编码器
    private MediaCodec createACCAudioEncode() throws IOException {

        // The settings below must agree with addADTStoPacket, which hard-codes the same profile,
        // 44100 Hz rate and two channels.
        MediaCodec mediaCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        MediaFormat encodeFormat = new MediaFormat();
        encodeFormat.setString(MediaFormat.KEY_MIME,"audio/mp4a-latm");
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        encodeFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
        encodeFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);

        //KEY_AAC_PROFILE: 请参阅MPEG-4编码（标准对象类型）定义的配置文件类型（2对应LC）
        encodeFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaCodec.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return mediaCodec;
    }

    //--------------------------添加ADTS头 start------------------------------------

    private void addADTStoPacket( byte[] packet, int packetLen) {
        //add the Encoding format for AAC

        //the adts file header
        int profile= 2  ; // AAC LC
        int freqIdx = 4; // 44.1KHz
        int chanCfg = 2; // CPE

        // fill in ADTS data
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        // Byte 2 packs profile-1 into its top two bits, the frequency index into the next four,
        // and the high bit of the channel config. Bytes 3 to 5 carry the rest of the channel
        // config and the 13-bit frame length. Example: packetLen 378 gives byte2 = 64 + 16 + 0 =
        // 80, byte3 = 128 + 0 = 128, byte4 = (378 & 0x7FF) >> 3 = 47 and byte5 = (2 << 5) + 0x1F =
        // 95.
        packet[2] = (byte) (((profile-1)<<6) + (freqIdx<<2) +(chanCfg>>2));
        packet[3] = (byte) (((chanCfg&3)<<6) + (packetLen>>11));
        packet[4] = (byte) ((packetLen&0x7FF) >> 3);
        packet[5] = (byte) (((packetLen&7)<<5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }
    //--------------------------添加ADTS头 end------------------------------------
    private void showLog(String msg){
        Log.e("AudioCodec",msg);
    }

    //MP4添加多个ACC 文件到一个Mp4里面
    public  void appendAacList(List<String> aacList, String targetPath) throws  IOException{
        //加载所有音频文件
        List<Track> audioTrackList = new LinkedList<Track>();
        // Each path is read as a raw ADTS AAC stream, and AppendTrack joins them in list order
        // into one track. An empty list yields a movie with no tracks, which is still built and
        // written.
        for(int i =0; i < aacList.size(); i++) {
            audioTrackList.add(new AACTrackImpl(
                    new FileDataSourceImpl(
                            aacList.get(i))));
        }
        Movie audioOnly = new Movie();

        if (!audioTrackList.isEmpty()) {
            audioOnly.addTrack(new AppendTrack(
                    audioTrackList.toArray(
                            new Track[audioTrackList.size()])));
        }

        Container audioOnlyMp4 = new DefaultMp4Builder().build(audioOnly);
        // Mode "rw" creates the file if absent; any old content is cleared before writing.
        RandomAccessFile destFile = new RandomAccessFile(String.format(targetPath), "rw");
        destFile.setLength(0);
        FileChannel audioFc = destFile.getChannel();

        audioOnlyMp4.writeContainer(audioFc);
        audioFc.close();
    }

    /**
     * When isSuccess is true, msg is empty; on failure it is the exception's message, which may be
     * null.
     */
    public interface OnCompleteListener{
        public void completedStatus(boolean isSuccess,String msg);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }
}
