package com.altemex.edu.oraleval.sdk.sep15;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** The microphone for tests: Robolectric's AudioRecord fed with PCM made here. */
public class TestMicrophone {

    /** Feeds every new recorder its own 440 Hz tone at half scale, or silence. */
    public static void feed(final boolean tone) {
        final Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources =
                Collections.synchronizedMap(new WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(recorder -> sources.computeIfAbsent(recorder,
                r -> new ShadowAudioRecord.AudioRecordSource() {
                    long sample = 0;

                    @Override
                    public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                        for (int i = 0; i + 1 < size; i += 2) {
                            short v = tone ? (short) (16000 * Math.sin(2 * Math.PI * 440 * sample / 16000.0)) : 0;
                            sample++;
                            data[offset + i] = (byte) v;
                            data[offset + i + 1] = (byte) (v >> 8);
                        }
                        return size;
                    }
                }));
    }
}
