/*
 * Tests the mix library under Robolectric in three ways: mixing two 16-bit PCM files with
 * CommonAudioCodecPcmMixer, encoding a WAV into an m4a with PCMEncoder, and recording a fake
 * microphone through CommonAudioTrackManager. The mixer tests build files of one repeated sample
 * with pcmFile, run mix, and read samples back with sampleAt; mix idles the main looper and
 * requires the success callback. The recorder tests install a Microphone yielding a known byte
 * cycle as the AudioRecord source and wait with recordOneSecond until a file holds a second of
 * data. After stopping, they compare the file against the cycle with assertWholeTake. tearDown
 * clears the source so one test's microphone never feeds the next.
 */
package com.sybelio.mix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.sybelio.mix.library.encoder.PCMEncoder;
import com.sybelio.mix.library.record.AudioRecordStatus;
import com.sybelio.mix.library.record.CommonAudioRecordListener;
import com.sybelio.mix.library.record.CommonAudioTrackManager;
import com.sybelio.mix.library.util.CommonAudioContent;
import com.sybelio.mix.library.video.CommonAudioCodecPcmMixer;
import com.sybelio.mix.library.video.ComposeAudioMixInterface;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Recording the microphone to a PCM file and mixing PCM tracks, through the mix library's own classes. */
@RunWith(RobolectricTestRunner.class)
public class MixRecordTest {

    /**
     * Gives each test its own directory of files, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /**
     * Writes bytes/2 little-endian samples, all equal to value; for example, 10000 (0x2710) is
     * written as 0x10 then 0x27. bytes must be even, since an odd count would index past the array
     * at data[i + 1].
     */
    private static File pcmFile(File file, int bytes, short value) throws IOException {
        byte[] data = new byte[bytes];
        for (int i = 0; i < bytes; i += 2) {
            data[i] = (byte) value;
            data[i + 1] = (byte) (value >> 8);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static short sampleAt(byte[] pcm, int byteOffset) {
        // Rebuilds a little-endian sample. The low byte is masked so its sign bit is not extended,
        // while the high byte stays signed so the sample's sign carries through. For example,
        // bytes 0xB8, 0x0B give 0x0BB8 = 3000.
        return (short) ((pcm[byteOffset] & 0xff) | (pcm[byteOffset + 1] << 8));
    }

    /** Mixes and returns the output; fails if the mixer reports an error. */
    private static byte[] mix(File bg, File voice, File out, int offsetMs, int durationMs, float bgWeight,
            float voiceWeight) throws IOException {
        // A one-element array lets the anonymous callback record the outcome in a variable the
        // method can read afterwards.
        final String[] outcome = new String[1];
        CommonAudioCodecPcmMixer mixer = CommonAudioCodecPcmMixer.getInstance();
        mixer.setAudioFilePath(bg.getPath(), Collections.singletonList(voice.getPath()), out.getPath());
        mixer.setAudioOffSetsMs(Collections.singletonList(offsetMs));
        mixer.setInitDataTimeMs(Collections.singletonList(durationMs));
        mixer.setAuidoParamInfo(bgWeight, voiceWeight);
        mixer.composeMixAudio(false, new ComposeAudioMixInterface() {
            @Override
            public void composeSuccess() {
                outcome[0] = "success";
            }

            @Override
            public void composeFail(String errorMsg) {
                outcome[0] = "fail " + errorMsg;
            }

            @Override
            public void updateComposeProgress(int currentTime) {
            }
        });
        // Idling runs anything posted to the main looper, so the callback has fired before outcome
        // is checked; any other outcome, including "fail ...", makes the assert show what
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", outcome[0]);
        return Files.readAllBytes(out.toPath());
    }

    @Test
    public void aVoiceIsMixedIntoTheBackgroundAtItsOffsetWithTheWeights() throws IOException {
        // 5 ms of offset is 880 bytes, read as two 512-byte blocks of background
        File bg = pcmFile(folder.newFile("bg.pcm"), 8192, (short) 10000);
        File voice = pcmFile(folder.newFile("voice.pcm"), 1024, (short) 20000);
        byte[] out = mix(bg, voice, folder.newFile("mix.pcm"), 5, 10, 0.3f, 0.7f);

        // The output keeps the background's length. The first 1024 bytes are background only:
        // 10000 * 0.3 = 3000. The voice's 1024 bytes land at 1024..2047: 3000 + 20000 * 0.7 =
        // 17000. From 2048 to the end it is background only again.
        assertEquals(8192, out.length);
        assertEquals(3000, sampleAt(out, 0));
        assertEquals(3000, sampleAt(out, 1022));
        assertEquals(17000, sampleAt(out, 1024));
        assertEquals(17000, sampleAt(out, 2046));
        assertEquals(3000, sampleAt(out, 2048));
        assertEquals(3000, sampleAt(out, 8190));
    }

    @Test
    public void tracksEndingInsideABlockAddNoStaleBytes() throws IOException {
        // 1000 bytes is not a whole number of 512-byte blocks, so the output must stay exactly
        // 1000 bytes rather than being padded with leftover buffer bytes.
        File bg = pcmFile(folder.newFile("short-bg.pcm"), 1000, (short) 10000);
        File voice = pcmFile(folder.newFile("short-voice.pcm"), 1000, (short) 20000);
        assertEquals(1000, mix(bg, voice, folder.newFile("short.pcm"), 0, 10, 0.3f, 0.7f).length);

        // 8292 is 16 blocks of 512 plus 100 bytes, while the voice is shorter; the output again
        // matches the background to the byte.
        File longBg = pcmFile(folder.newFile("long-bg.pcm"), 8292, (short) 10000);
        assertEquals(8292, mix(longBg, voice, folder.newFile("long.pcm"), 0, 10, 0.3f, 0.7f).length);
    }

    @Test
    public void loudTracksAreClippedInsteadOfWrappingAround() throws IOException {
        File bg = pcmFile(folder.newFile("bg.pcm"), 2048, (short) 30000);
        File voice = pcmFile(folder.newFile("voice.pcm"), 1024, (short) 30000);
        // With both weights at 1, 30000 + 30000 = 60000 is beyond 32767. It must clamp to
        // Short.MAX_VALUE rather than wrap to 60000 - 65536 = -5536.
        byte[] loud = mix(bg, voice, folder.newFile("loud.pcm"), 0, 10, 1f, 1f);
        assertEquals(Short.MAX_VALUE, sampleAt(loud, 0));

        File negBg = pcmFile(folder.newFile("nbg.pcm"), 2048, (short) -30000);
        File negVoice = pcmFile(folder.newFile("nvoice.pcm"), 1024, (short) -30000);
        byte[] negative = mix(negBg, negVoice, folder.newFile("neg.pcm"), 0, 10, 1f, 1f);
        // Likewise -60000 must clamp to Short.MIN_VALUE instead of wrapping to a positive value.
        assertEquals(Short.MIN_VALUE, sampleAt(negative, 0));
    }

    @Test
    public void aWavFileIsEncodedAndMuxedIntoTheOutput() throws Exception {
        // a 44-byte WAV header, then 8192 bytes of PCM
        File wav = pcmFile(folder.newFile("in.wav"), 44 + 8192, (short) 1000);
        File mp4 = new File(folder.getRoot(), "out.m4a");
        final String[] outcome = new String[1];
        // The encoder reports through callbacks, so the test waits on a latch. Both the failure
        // and the finish callbacks count it down, so a failure ends the wait at once instead of
        // after 10 s.
        final CountDownLatch done = new CountDownLatch(1);
        PCMEncoder encoder = new PCMEncoder(64000, 44100, 1, RuntimeEnvironment.getApplication());
        encoder.setPCMEncoderListener(new PCMEncoder.PCMEncoderListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEncodeException(int errorCode, String errorMsg) {
                outcome[0] = "fail " + errorCode;
                done.countDown();
            }

            @Override
            public void onEncodeFinish(String outputPath) {
                outcome[0] = outputPath;
                done.countDown();
            }
        });
        encoder.setInputPath(wav.getPath());
        encoder.setOutputPath(mp4.getPath());
        encoder.set2Type(2);
        encoder.startPCMTranslate();

        assertTrue(done.await(10, TimeUnit.SECONDS));
        // On failure outcome holds "fail <code>", so this assert then shows the error code instead
        // of a path.
        assertEquals(mp4.getPath(), outcome[0]);
        // Robolectric's codec passes the samples through and its muxer writes them as they come
        assertEquals(8192, mp4.length());
    }

    /** What the recorder reported. */
    static class Recorded implements CommonAudioRecordListener {
        /**
         * volatile so that values set by the recorder's callbacks on another thread are seen by
         * the test thread reading them.
         */
        volatile boolean started;
        volatile String stoppedPath;
        volatile String error;
        volatile String playbackStop;

        @Override
        public void onCallBackRecordStart(String recordFilePath) {
            started = true;
        }

        @Override
        public void onCallBackRecordError(String errorInfo, AudioRecordStatus recordStatus, int errorCode) {
            // Stored as "<code> <info>". The first recording test expects "-103 ", which is the
            // form this takes when info is empty.
            error = errorCode + " " + errorInfo;
        }

        @Override
        public void onCallBackRecordStop(String recordFilePath, String recordDuration, String recordVolume,
                String extra, AudioRecordStatus recordStatus) {
            stoppedPath = recordFilePath;
        }

        @Override
        public void onCallBackAudioVolum(int volume) {
        }

        @Override
        public void onCallBackPalyRecordStop(String errorCode) {
            playbackStop = errorCode;
        }
    }

    @Test
    public void theMicrophoneIsRecordedToARawPcmFileUntilStoppedWhenStorageIsMounted() throws Exception {
        File file = new File(folder.getRoot(), "take.pcm");
        Recorded recorded = new Recorded();
        CommonAudioTrackManager manager = monoRecorder(recorded);

        // With storage removed, starting must report an error and neither call the start callback
        // nor create the file. error is then reset so that the later assertNull only covers the
        // mounted run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        manager.onClickRecordStart(file.getPath());
        assertEquals("-103 ", recorded.error);
        assertTrue(!recorded.started && !file.exists());
        recorded.error = null;

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        manager.onClickRecordStart(file.getPath());
        // Pumps the main looper until the file holds a second of audio.
        recordOneSecond(file);
        manager.onClickRecordStop();
        // A short wait plus an idle let the stop complete and any callback posted to the main
        // looper run before the checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(recorded.started);
        assertEquals(file.getPath(), recorded.stoppedPath);
        assertNull(recorded.error);
        // The check starts from 0 because monoRecorder gave this test a fresh Microphone.
        assertWholeTake(file, 0);
    }

    @Test
    public void theStopCallbackFindsTheWholeTakeInTheFile() throws Exception {
        File file = new File(folder.getRoot(), "whole.pcm");
        // Set inside the stop callback, so a value still at -1 means the callback never ran.
        // Comparing it with the final length shows the file was complete when the callback fired.
        final long[] lengthAtStop = {-1};
        Recorded recorded = new Recorded() {
            @Override
            public void onCallBackRecordStop(String recordFilePath, String recordDuration, String recordVolume,
                    String extra, AudioRecordStatus recordStatus) {
                super.onCallBackRecordStop(recordFilePath, recordDuration, recordVolume, extra, recordStatus);
                lengthAtStop[0] = new File(recordFilePath).length();
            }
        };
        CommonAudioTrackManager manager = monoRecorder(recorded);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        manager.onClickRecordStart(file.getPath());
        recordOneSecond(file);
        manager.onClickRecordStop();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(file.getPath(), recorded.stoppedPath);
        assertEquals(file.length(), lengthAtStop[0]);
    }

    @Test
    public void aTakeStartedWhileAnotherRecordsEndsAtItsStopAndTheNextTakeRecords() throws Exception {
        File first = new File(folder.getRoot(), "0.pcm");
        File second = new File(folder.getRoot(), "1.pcm");
        File third = new File(folder.getRoot(), "2.pcm");
        Recorded recorded = new Recorded();
        CommonAudioTrackManager manager = monoRecorder(recorded);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        manager.onClickRecordStart(first.getPath());
        recordOneSecond(first);
        // another line's record key while the first take records
        manager.onClickRecordStart(second.getPath());
        recordOneSecond(second);
        manager.onClickRecordStop();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // stoppedPath holds the latest stop callback, which names the second file.
        assertEquals(second.getPath(), recorded.stoppedPath);
        assertNull(recorded.error);
        // each take goes on where the one before it ended, so each file holds all that was read
        byte[] firstTake = Files.readAllBytes(first.toPath());
        // The second take must continue the byte cycle right after the first take's last byte. If
        // that byte is 250, from is 251, and assertWholeTake's (251 + i) % 251 restarts at 0 as
        // the microphone does.
        byte[] secondTake = assertWholeTake(second, (firstTake[firstTake.length - 1] & 0xff) + 1);

        manager.onClickRecordStart(third.getPath());
        recordOneSecond(third);
        manager.onClickRecordStop();
        Thread.sleep(300);
        // Only the error is checked after this stop; stoppedPath is not rechecked for the third
        // take.
        assertNull(recorded.error);
        assertWholeTake(third, (secondTake[secondTake.length - 1] & 0xff) + 1);
    }

    /** The recorder fed by a new microphone, reporting to recorded. */
    private static CommonAudioTrackManager monoRecorder(Recorded recorded) {
        Microphone microphone = new Microphone();
        // Every AudioRecord created from now on reads from this one Microphone, so separate takes
        // share a single continuous byte sequence.
        ShadowAudioRecord.setSourceProvider(recorder -> microphone);
        // getInstance returns the shared manager, so the listener and format set here apply to all
        // later calls in the test.
        CommonAudioTrackManager manager = CommonAudioTrackManager.getInstance();
        manager.setAudioRecordListener(recorded);
        // mono: Robolectric's minimum buffer for 44.1 kHz stereo is not a whole number of frames
        manager.prapare(44100, 1, 16);
        return manager;
    }

    /** Gives the byte sequence 0, 1, 2, ... 250, 0, 1, ... */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Counts 0 to 250 and wraps. 251 does not divide any power of two, so a repeated or lost
         * buffer of such a size shifts the sequence and fails the comparison.
         */
        int next = 0;

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
            // Fills exactly size bytes and always returns size, whether or not the read is
            // blocking.
            for (int i = 0; i < size; i++) {
                data[offset + i] = (byte) next;
                next = (next + 1) % 251;
            }
            return size;
        }
    }

    private static void recordOneSecond(File file) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // idleFor also advances the looper clock by 10 ms, so delayed work posted by the recorder
        // gets to run. A timeout does not fail here; assertWholeTake catches a file that is too
        // short.
        while (file.length() < CommonAudioContent.RecordDataNumberInOneSecond && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The file holds one second or more of the microphone from the value from on, whole; returns its bytes. */
    private static byte[] assertWholeTake(File file, int from) throws IOException {
        // At least one second of data must be present; longer takes pass as well.
        assertTrue(file.length() >= CommonAudioContent.RecordDataNumberInOneSecond);
        byte[] pcm = Files.readAllBytes(file.toPath());
        byte[] expected = new byte[pcm.length];
        for (int i = 0; i < expected.length; i++) {
            // Byte i must equal (from + i) % 251, so a from of 251 or more still lines up with the
            // microphone's cycle.
            expected[i] = (byte) ((from + i) % 251);
        }
        assertTrue(Arrays.equals(expected, pcm));
        return pcm;
    }
}
