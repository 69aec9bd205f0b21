// Stand-in for the JNI wrapper of the libmad MP3 decoder and the fdk-aac encoder (their native
// libraries are not in this repository): MP3 decoding goes to JLayer, AAC encoding to FFmpeg's AAC
// encoder and ADTS muxer (the served org.bytedeco FFmpeg build).
package com.sybelio.audio.transcode;

import org.bytedeco.ffmpeg.avcodec.AVCodec;
import org.bytedeco.ffmpeg.avcodec.AVCodecContext;
import org.bytedeco.ffmpeg.avcodec.AVPacket;
import org.bytedeco.ffmpeg.avformat.AVFormatContext;
import org.bytedeco.ffmpeg.avformat.AVIOContext;
import org.bytedeco.ffmpeg.avformat.AVStream;
import org.bytedeco.ffmpeg.avutil.AVDictionary;
import org.bytedeco.ffmpeg.avutil.AVFrame;
import org.bytedeco.javacpp.FloatPointer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

import static org.bytedeco.ffmpeg.global.avcodec.*;
import static org.bytedeco.ffmpeg.global.avformat.*;
import static org.bytedeco.ffmpeg.global.avutil.*;

/**
 * File-to-file transcoding. Each call returns false when the input can't be read or encoded,
 * which callers report as a failed transcode.
 */
public class TranscodeUtil {

    /**
     * Decodes an MP3 file into raw 16-bit little-endian PCM, channels interleaved as in the MP3.
     *
     * @return whether the output file was written
     */
    public static boolean mp3ToPcm(String mp3Path, String pcmPath) {
        int frames = 0;
        try (InputStream in = new BufferedInputStream(new FileInputStream(mp3Path));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(pcmPath))) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            for (Header header; (header = bitstream.readFrame()) != null; bitstream.closeFrame(), frames++) {
                SampleBuffer samples = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                short[] buffer = samples.getBuffer();
                for (int i = 0; i < samples.getBufferLength(); i++) {
                    out.write(buffer[i]);
                    out.write(buffer[i] >> 8);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return frames > 0;
    }

    /**
     * Encodes raw 16-bit little-endian PCM, channels interleaved, into an AAC (ADTS) file.
     *
     * @param bitRate  bit rate in bit/s
     * @return whether the output file was written
     */
    public static boolean fdkPcmToAac(String pcmPath, String aacPath, int sampleRate, int bitRate, int channels) {
        AVFormatContext muxer = new AVFormatContext(null);
        AVCodecContext encoder = new AVCodecContext(null);
        AVIOContext io = new AVIOContext(null);
        AVFrame frame = av_frame_alloc();
        AVPacket packet = av_packet_alloc();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(pcmPath)))) {
            AVCodec codec = avcodec_find_encoder(AV_CODEC_ID_AAC);
            encoder = avcodec_alloc_context3(codec);
            // FFmpeg's built-in AAC encoder accepts only planar float samples
            // (AV_SAMPLE_FMT_FLTP), so this stub turns each 16-bit sample into a float in [-1, 1)
            // in one plane per channel, whereas fdk-aac itself takes the interleaved 16-bit PCM as
            // it stands.
            encoder.sample_fmt(AV_SAMPLE_FMT_FLTP).sample_rate(sampleRate).bit_rate(bitRate).time_base(av_make_q(1, sampleRate));
            av_channel_layout_default(encoder.ch_layout(), channels);
            if (avformat_alloc_output_context2(muxer, null, "adts", aacPath) < 0
                    || avcodec_open2(encoder, codec, (AVDictionary) null) < 0
                    || avio_open(io, aacPath, AVIO_FLAG_WRITE) < 0) {
                return false;
            }
            muxer.pb(io);
            AVStream stream = avformat_new_stream(muxer, codec);
            avcodec_parameters_from_context(stream.codecpar(), encoder);
            stream.time_base(encoder.time_base());
            if (avformat_write_header(muxer, (AVDictionary) null) < 0) {
                return false;
            }
            frame.format(AV_SAMPLE_FMT_FLTP).nb_samples(encoder.frame_size());
            av_channel_layout_copy(frame.ch_layout(), encoder.ch_layout());
            av_frame_get_buffer(frame, 0);
            float[][] planes = new float[channels][encoder.frame_size()];
            long pts = 0;
            for (boolean end = false; !end; ) {
                int n = 0;
                try {
                    for (; n < encoder.frame_size(); n++) {
                        for (int c = 0; c < channels; c++) {
                            planes[c][n] = Short.reverseBytes(in.readShort()) / 32768f;
                        }
                    }
                } catch (EOFException e) {
                    end = true;
                }
                if (n > 0) {
                    av_frame_make_writable(frame);
                    for (int c = 0; c < channels; c++) {
                        new FloatPointer(frame.data(c)).put(planes[c], 0, n);
                    }
                    frame.nb_samples(n).pts(pts);
                    pts += n;
                    writePackets(muxer, encoder, frame, packet);
                }
            }
            writePackets(muxer, encoder, null, packet);
            return av_write_trailer(muxer) == 0;
        } catch (IOException e) {
            return false;
        } finally {
            avio_closep(io);
            avformat_free_context(muxer);
            avcodec_free_context(encoder);
            av_frame_free(frame);
            av_packet_free(packet);
        }
    }

    /** Sends a frame (null: the end) to the encoder and writes every packet it gives back. */
    public static void writePackets(AVFormatContext muxer, AVCodecContext encoder, AVFrame frame, AVPacket packet) {
        avcodec_send_frame(encoder, frame);
        while (avcodec_receive_packet(encoder, packet) == 0) {
            av_packet_rescale_ts(packet, encoder.time_base(), muxer.streams(0).time_base());
            av_interleaved_write_frame(muxer, packet);
        }
    }
}
