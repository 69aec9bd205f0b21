/*
 * Keeps recorded audio in memory in two forms: raw PCM chunks in PcmBuffer and Opus frames in
 * OpusBuffer. OpusBuffer encodes each 640-byte PCM block, prefixes the result with a two-byte
 * length and pushes each frame to the engine listener as soon as it is stored. Frames are
 * addressed by index. An offline consumer takes PCM frames out by nulling their slots, while Opus
 * frames stay in place for OpusInputStream to stream. Each new Store registers itself as the
 * static instance, and clear releases the encoder and drops both buffers.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import cn.yunzhisheng.oraleval.sdk.OpusEncoder;

import com.altemex.edu.oraleval.sdk.sep15.engine.EngineHost;
import com.altemex.edu.oraleval.sdk.sep15.handlers.VoiceSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class Store {
    static final String TAG = "Store";
    public enum Consumer {
        onlinePriv, onlineHttp, offline
    }

    public static Store instance;
    public PcmBuffer pcm;
    public OpusBuffer opus;



    public Store() {
        // Every new Store replaces the static instance, so instance always refers to the most
        // recently built one.
        instance = this;
        pcm = new PcmBuffer();
        opus = new OpusBuffer();
    }

    public void clear() {
        // After clear, pcm and opus are null; a second clear throws NullPointerException at
        // opus.encoder.
        opus.encoder.release();
        opus.encoder = null;
        pcm.frames = null;
        opus.frames = null;
        pcm = null;
        opus = null;
    }

    public static class PcmBuffer {
        LinkedList<byte[]> frames;

        public PcmBuffer() {
            frames = new LinkedList<>();
        }

        public void addPcm(byte[] data) {
            // The assert is checked only when assertions are enabled, so other sizes can still be
            // stored.
            assert data.length == VoiceSource.CHUNK_BYTES;
            Logger.instance.info(TAG, "store " + data.length + "pcm");
            frames.add(data);
        }

        public int getTotalBytes() {
            // Every slot counts as CHUNK_BYTES, including slots nulled by an offline getFrame or
            // emptied by clearFrame: 3 slots give 3*CHUNK_BYTES either way.
            return frames.size() * VoiceSource.CHUNK_BYTES;
        }

        public int getFrameCount() {
            return frames.size();
        }

        public byte[] getFrame(int i, Consumer consumer) {
            byte[] frame = frames.get(i);
            // The offline consumer takes ownership: its slot becomes null, so later reads of that
            // index return null. Other consumers leave the frame in place.
            if (consumer.equals(Consumer.offline)) {
                frames.set(i, null);
            }
            return frame;
        }

        public void clearFrame(int i) {
            // Storing an empty array instead of removing the slot keeps the indices of later
            // frames unchanged.
            frames.set(i, new byte[0]);
        }
    }

    public static class OpusBuffer {
        public LinkedList<byte[]> frames;
        OpusEncoder encoder;
        int totalBytes = 0;

        public OpusBuffer() {
            frames = new LinkedList<byte[]>();
            encoder = new OpusEncoder();
        }

        public void encode(byte[] pcmBytes, EngineHost host) {
            // Input must be a multiple of 640 bytes; a trailing partial block makes arraycopy
            // throw.
            assert pcmBytes.length % 640 == 0;
            byte[] result = new byte[1024];
            byte[] pcm = new byte[640];
            int totalLen = 0;
            for (int i = 0; i < pcmBytes.length; i += 640) {
                System.arraycopy(pcmBytes, i, pcm, 0, 640);
                int len = encoder.encode(pcm, result);
                // Each frame is a little-endian length followed by the encoded bytes. Example: len
                // 300 gives 0x2C, 0x01, then 300 bytes, 302 in total.
                byte[] bytes = new byte[len + 2];
                if (bytes.length > 0) {
                    bytes[0] = (byte) (len & 0xff);
                }
                if (bytes.length > 1) {
                    bytes[1] = (byte) ((len & 0xff00) >> 8);
                }
                // for index 2~n
                System.arraycopy(result, 0, bytes, 2, len);
                totalLen += bytes.length;
                frames.add(bytes);
                // The listener receives each frame right after it is stored, before the next block
                // is encoded.
                host.getListener().onOpusData(host, bytes, 0, bytes.length);
                // totalBytes includes the two-byte prefixes and accumulates across all encode
                // calls.
                totalBytes += bytes.length;
            }
            Logger.instance.info(TAG, "store " + totalLen + " opus");
        }

        public int getTotalBytes() {
            return totalBytes;
        }


        public int getFrameCount() {
            return frames.size();
        }

        public byte[] getFrame(int i, Consumer consumer) {

            // The consumer is ignored; Opus frames stay in place whoever reads them.
            byte[] frame = frames.get(i);
            return frame;
        }
        /**
         * An inner class reading the live frames list, so frames added after the stream was opened
         * become readable too.
         */
        class OpusInputStream extends InputStream {

            // index of the next frame to read
            int position = 0;
            // offset inside the current frame for single-byte reads
            int frameOffset = 0;
            private Consumer consumer;
            public OpusInputStream(Consumer consumer) {
                this.consumer = consumer;
            }

            @Override
            public int available() throws IOException {
                int result  = 0;
                for (int i = position; i < getFrameCount(); i++) {
                    // Sums whole frames from position onward; bytes of the current frame already
                    // taken by read() are still counted.
                    result += getFrame(i, consumer).length;
                }
                return result;
            }

            @Override
            public int read() throws IOException {
                // Returning -1 means there are no frames right now; a later encode can add more,
                // and read then returns data again.
                while (position < getFrameCount()) {
                    byte[] frame = getFrame(position, consumer);
                    if (frameOffset < frame.length) {
                        // Returns the byte as an unsigned value in 0..255.
                        int value = frame[frameOffset++] & 0xff;
                        if (frameOffset == frame.length) {
                            position++;
                            frameOffset = 0;
                        }
                        return value;
                    }
                    // Reached only for an empty frame, which is skipped.
                    position++;
                    frameOffset = 0;
                }
                return -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                int copied = 0;
                for (; position < getFrameCount();) {
                    byte[] frame = getFrame(position, consumer);
                    // Copies whole frames only, starting at the beginning of frame position
                    // whatever frameOffset is. Example: frames of 302 and 150 bytes with len 400
                    // return 302, since the 150-byte frame no longer fits in the 98 left. At the
                    // end it returns 0, not -1.
                    if (len < frame.length) {
                        break;
                    }
                    System.arraycopy(frame, 0, b, off, frame.length);
                    off += frame.length;
                    len -= frame.length;
                    copied += frame.length;
                    position++;
                }
                return copied;
            }

            /**
             * Does nothing; the frames stay in the buffer after close.
             */
            @Override
            public void close() throws IOException {

            }
        }
    }
}
