/*
 * Installs a per-recorder PCM source in Robolectric's AudioRecord, so code recording through it
 * gets a steady tone or silence paced like a real microphone. Byte reads go through the
 * short-sample generator and can be made to fail once on a chosen read.
 */
package com.altemex.edu.oraleval.sdk.sep15;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The microphone for tests: Robolectric's AudioRecord fed with PCM made here. */
public class TestMicrophone {

    /**
     * Feeds every new recorder its own 440 Hz tone at half scale, or silence, at the recorder's rate
     * and channels, in about real time. Returns the count of frames fed.
     */
    public static AtomicLong feed(final boolean tone) {
        return feed(tone, 0);
    }

    /** As feed(tone), but the recorder's byte read number failingRead (from 1) fails once. */
    public static AtomicLong feed(final boolean tone, final int failingRead) {
        // Counts frames across every recorder this provider feeds; a frame is one sample per
        // channel.
        final AtomicLong fed = new AtomicLong();
        // Weak keys let a finished recorder and its source be collected; the synchronized map
        // guards lookups from several recording threads.
        final Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources =
                Collections.synchronizedMap(new WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(recorder -> sources.computeIfAbsent(recorder,
                r -> new ShadowAudioRecord.AudioRecordSource() {
                    // Per-source position, so each recorder's tone starts at phase zero and
                    // continues across reads.
                    long sample = 0;
                    int reads = 0;

                    @Override
                    public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                        int channels = r.getChannelCount();
                        try {
                            // Sleeps for the audio's own length: 3200 shorts in stereo at 16000 Hz
                            // are 1600 frames, so 100 ms.
                            Thread.sleep(1000L * size / channels / r.getSampleRate());
                        } catch (InterruptedException e) {
                            return 0;
                        }
                        for (int i = 0; i < size; i++) {
                            // An amplitude of 16000 is about half the short range.
                            data[offset + i] = tone ? (short) (16000 * Math.sin(2 * Math.PI * 440 * sample / r.getSampleRate())) : 0;
                            // All channels of a frame share one value; position and count advance
                            // only after the frame's last channel.
                            if ((i + 1) % channels == 0) {
                                sample++;
                                fed.incrementAndGet();
                            }
                        }
                        return size;
                    }

                    @Override
                    public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                        // reads starts at 0, so failingRead 0 never fails; the failing read takes
                        // no samples, so the tone goes on unbroken afterwards.
                        if (++reads == failingRead) {
                            return AudioRecord.ERROR_INVALID_OPERATION;
                        }
                        short[] samples = new short[size / 2];
                        int n = readInShortArray(samples, 0, samples.length, isBlocking);
                        for (int i = 0; i < n; i++) {
                            // Little-endian: the low byte first, then the high byte from the
                            // shift.
                            data[offset + 2 * i] = (byte) samples[i];
                            data[offset + 2 * i + 1] = (byte) (samples[i] >> 8);
                        }
                        return 2 * n;
                    }
                }));
        return fed;
    }
}
