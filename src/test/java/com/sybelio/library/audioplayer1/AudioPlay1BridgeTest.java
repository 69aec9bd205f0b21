/*
 * Runs AudioPlay1Bridge on files in a temporary folder while Robolectric's ShadowMediaPlayer plays
 * every data source for a set length. The main looper is paused and moved forward by hand, so
 * every load, start, progress tick and end is delivered only inside advance. The bridge callback
 * turns each report into a short string in events, and each test compares the whole sequence and
 * the state AudioPlayManager keeps for a path. setUp installs the context and the media info
 * provider before it builds the bridge. tearDown stops every audio before it releases the bridge.
 */
package com.sybelio.library.audioplayer1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sybelio.library.audioplayer1.bridge.AudioPlay1Bridge;
import com.sybelio.library.audioplayer1.bridge.IAudioPlayer1BridgeCallBack;
import com.sybelio.utils.ContextProvider;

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

/** Playing audio files through the H5 bridge of audioplayer1, with Robolectric's MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlay1BridgeTest {

    /**
     * Each test gets a new directory that is deleted afterwards, so file names can repeat across
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The states sent to js, as "url state" for play and "load:url state" for loading. */
    private final List<String> events = new ArrayList<>();
    private AudioPlay1Bridge bridge;

    @Before
    public void setUp() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        // every data source plays for 2.5 s and is ready at once
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2500, 0));
        bridge = new AudioPlay1Bridge(new IAudioPlayer1BridgeCallBack() {
            @Override
            public void onPlayProgressCallBack(Object[] params) {
                // params[0] is the url and params[1] the state; only the file name is kept, so the
                // expected strings don't depend on the temporary path.
                events.add(new File((String) params[0]).getName() + " " + params[1]);
            }

            @Override
            public void onLoadProgressCallBack(Object[] params) {
                events.add("load:" + new File((String) params[0]).getName() + " " + params[1]);
            }

            @Override
            public void onVolumeTooSmall() {
            }
        }, true);
    }

    @After
    public void tearDown() {
        // AudioPlayManager is reached through getInstance, so stopping everything here keeps one
        // test's items from being seen by the next.
        bridge.stopAllAudios();
        bridge.release();
    }

    private File audioFile(String name) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 512 zero bytes only make the file exist and be non-empty; the fake player takes its
            // duration from the media info provider, not from the content.
            out.write(new byte[512]);
        }
        return file;
    }

    private static void advance(long ms) {
        // idleFor moves the paused looper's clock forward by ms and runs every message that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aFileIsLoadedPlayedWithProgressAndEndsAndThePreviousOneIsStopped() throws IOException {
        File first = audioFile("first.mp3");
        File second = audioFile("second.mp3");

        bridge.playAudio(first.getPath());
        // After 1100 ms first.mp3 has loaded, started and sent two playing reports, so its state
        // is Play.
        advance(1100);
        assertEquals(AudioPlayStatus.Play, AudioPlayManager.getInstance().getStatus(first.getPath()));
        // Starting a second url stops the first one, which shows as "first.mp3 stop" just before
        // the second one's load events.
        bridge.playAudio(second.getPath());
        // 3000 ms is longer than the 2500 ms length, so second.mp3 sends three playing reports and
        // then ended.
        advance(3000);

        assertEquals(List.of(
                "load:first.mp3 loading",
                "load:first.mp3 loaded",
                "first.mp3 init",
                "first.mp3 playing",
                "first.mp3 playing",
                "first.mp3 stop",
                "load:second.mp3 loading",
                "load:second.mp3 loaded",
                "second.mp3 init",
                "second.mp3 playing",
                "second.mp3 playing",
                "second.mp3 playing",
                "second.mp3 ended"), events);
        // a finished item leaves the manager, so its state is unknown again
        assertEquals(AudioPlayStatus.Null, AudioPlayManager.getInstance().getStatus(second.getPath()));
    }

    @Test
    public void aMissingOrUnplayableFileIsReportedAsAPlayErrorAndTheFileDeleted() throws IOException {
        // The file is never created, so there is nothing for the player to load.
        File missing = new File(folder.getRoot(), "missing.mp3");
        bridge.playAudio(missing.getPath());
        advance(100);
        // Only the loading report arrives; the code 30301 takes the place of the state, and no
        // loaded or init report follows.
        assertEquals(List.of("load:missing.mp3 loading", "missing.mp3 30301"), events);
        assertEquals(AudioPlayStatus.Null, AudioPlayManager.getInstance().getStatus(missing.getPath()));

        events.clear();
        File broken = audioFile("broken.mp3");
        // The new provider applies to the sources opened after it. scheduleErrorAtOffset makes the
        // player raise an error (what 1, extra 0) 300 ms into playback.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2500, 0);
            info.scheduleErrorAtOffset(300, 1, 0);
            return info;
        });
        bridge.playAudio(broken.getPath());
        // 500 ms passes the 300 ms error offset.
        advance(500);
        // Only the last event is checked, because the reports before the error are not what this
        // case is about.
        assertEquals("broken.mp3 30301", events.get(events.size() - 1));
        // audioFile created the file, so its absence shows the error path removed it.
        assertTrue(!broken.exists());
        assertEquals(AudioPlayStatus.Null, AudioPlayManager.getInstance().getStatus(broken.getPath()));
    }
}
