/*
 * Runs AudioPlayerBridge, whose calls each take a JSON string with an id; audio_init also carries
 * a url, and later play, pause, resume and stop calls name the id alone. Robolectric's
 * ShadowMediaPlayer plays every source for 1.5 s. The main looper moves only inside advance, so
 * callbacks come at known points. Each play callback is flattened to "id state errorCode
 * currentTime/duration" and the whole list is compared. tearDown stops all audio in
 * AudioPlay2Manager before it releases the bridge.
 */
package com.sybelio.library.audioplayer2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sybelio.utils.ContextProvider;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A playlist of audio ids through the H5 bridge of audioplayer2, with Robolectric's MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerBridgeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Play events as "id state errorCode currentTime/duration". */
    private final List<String> played = new ArrayList<>();
    private AudioPlayerBridge bridge;

    @Before
    public void setUp() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        // 1500 ms of playback, which shows up as 1.5 in the duration field, so times in the
        // callbacks are in seconds.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        bridge = new AudioPlayerBridge(new IAudioPlayerBridgeCallBack() {
            @Override
            public void onLoadProgressCallBack(JSONObject params) {
            }

            @Override
            public void onPlayProgressCallBack(JSONObject params) {
                // The opt getters don't throw on a missing key, so a report without some field
                // still records a line instead of breaking the callback.
                played.add(params.optString("id") + " " + params.optString("state") + " "
                        + params.optInt("errorCode") + " " + params.optDouble("currentTime") + "/"
                        + params.optDouble("duration"));
            }

            @Override
            public void onBufferProgressCallBack(JSONObject params) {
            }
        });
    }

    @After
    public void tearDown() {
        AudioPlay2Manager.getInstance().stopAllAudio();
        bridge.release();
    }

    private String audioFile(String name) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[512]);
        }
        return file.getPath();
    }

    /**
     * url is left out when null, which is how every call after audio_init is built.
     */
    private static String args(String id, String url) throws JSONException {
        JSONObject json = new JSONObject().put("id", id);
        if (url != null) {
            json.put("url", url);
        }
        return json.toString();
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void twoIdsOfAPlaylistPlayOneAfterTheOtherWithTheirOwnStates() throws Exception {
        // Both ids are registered before anything plays; audio_init alone sends no play event in
        // the expected list.
        bridge.audio_init(args("intro", audioFile("intro.mp3")));
        bridge.audio_init(args("story", audioFile("story.mp3")));

        bridge.audio_play(args("intro", null));
        advance(600);
        // Pause and resume come with no time between them, which yields paused and then init again
        // at 0.6 s into intro.
        bridge.audio_pause(args("intro", null));
        bridge.audio_resume(args("intro", null));
        // 1500 ms is more than the 0.9 s left of intro, so it reaches its end inside this step.
        advance(1500);
        bridge.audio_play(args("story", null));
        // In 2000 ms story ticks at 0.0 and 1.0 s and ends at 1.5 s, so progress is reported about
        // once a second.
        advance(2000);

        assertEquals(List.of(
                "intro init 0 0.0/0.0",
                "intro playing 0 0.0/1.5",
                "intro paused 0 0.0/0.0",
                "intro init 0 0.0/0.0",
                // resumed at 0.6 s, it ends at 1.5 s before the next progress tick
                "intro ended 0 1.5/1.5",
                "story init 0 0.0/0.0",
                "story playing 0 0.0/1.5",
                "story playing 0 1.0/1.5",
                "story ended 0 1.5/1.5"), played);
    }

    @Test
    public void controllingAnIdThatWasNeverInitialisedReportsNoInit() throws Exception {
        // No audio_init was made for this id, so both calls answer error 30304 with zero times,
        // and they do so before the looper is advanced at all.
        bridge.audio_play(args("missing", null));
        bridge.audio_stop(args("missing", null));
        assertEquals(List.of("missing error 30304 0.0/0.0", "missing error 30304 0.0/0.0"), played);
    }
}
