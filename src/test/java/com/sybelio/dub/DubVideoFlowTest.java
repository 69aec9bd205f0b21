/*
 * Robolectric tests of the dubbing screens, run against an ApiStandInServer started in setUp. Each
 * test routes the API paths it needs to fixed JSON. The tests walk from an album's video pager to
 * a video's origin detail, then into the sentence-by-sentence dubbing screen, where a steady
 * microphone tone is recorded as the take of one sentence; a last test checks cropMp4 on a movie
 * built in memory. Robolectric records an activity another one starts without launching it, so
 * each next screen is built from the Intent the previous screen started. tearDown ends the open
 * screens, clears the recorder's audio source, stops the server and clears the cache.
 */
package com.sybelio.dub;

import static com.sybelio.dub.DubStandIn.click;
import static com.sybelio.dub.DubStandIn.waitFor;
import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altemex.edu.oraleval.sdk.sep15.TestMicrophone;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.sybelio.dub.activity.DubingAlbumDetailActivity;
import com.sybelio.dub.activity.DubingDetailAcitivity;
import com.sybelio.dub.activity.DubingOriginDetailActivity;
import com.sybelio.dub.adapter.DubDetailRecyAdapter;
import com.sybelio.dub.detail.DubDetailItemView;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybelio.dub.util.CommonDubFileUtil;
import com.sybelio.mix.library.record.CommonAudioTrackManager;
import com.sybelio.mix.library.video.CommonAudioCodecMp4;
import com.sybenor.standin.api.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An album's videos, an original video's detail, and dubbing it sentence by sentence.
 */
@RunWith(RobolectricTestRunner.class)
public class DubVideoFlowTest {

    /**
     * The HTTP server the screens' API calls reach. It is started in setUp and stopped in
     * tearDown; lastCall() gives the parameters of the latest request.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = DubStandIn.start();
    }

    @After
    public void tearDown() {
        endScreens();
        // Clears any audio source set on the shadow recorder, such as the tone openWithMicrophone
        // feeds, so it does not reach the next test's recorder.
        ShadowAudioRecord.clearSource();
        server.stop();
        DubStandIn.clearCache();
    }

    /**
     * The album list answers two videos, and only v1 is marked finished. Tapping v1's dub button
     * must still open the origin detail, passing v1's id.
     */
    @Test
    public void albumShowsItsVideosAndABeginOpensTheOriginDetail() throws Exception {
        server.route("/v1/dubbing/dubbing_list.vpage", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"dubbing_list\":[{\"dubbing_id\":\"v1\",\"dubbing_name\":\"Frozen\",\"dubbing_is_finished\":true},"
                        + "{\"dubbing_id\":\"v2\",\"dubbing_name\":\"Cars\"}]}"));
        // A plain activity gives openDubingAlbumActivity a context to start from. The Intent it
        // starts is only recorded, and the next statement builds the album screen from it.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        DubingOpenActivityManager.openDubingAlbumActivity(host, "a1", "Album", DubingOpenActivityManager.DUB_LOG_RESOURCE_SELF);
        final DubingAlbumDetailActivity activity = Robolectric.buildActivity(DubingAlbumDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.dubing_videolist_viewpager);
        // The wait covers the child count as well as the adapter count, so the pager has laid out
        // its page views before the loop below searches them.
        waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        // The album id "a1" given to openDubingAlbumActivity must reach the list request as its
        // category_id parameter.
        assertEquals("a1", server.lastCall().params.get("category_id"));

        // The page is found by its title, not by child index, so the check does not depend on the
        // order in which the pager added its page views. If no page shows Frozen, first stays null
        // and the click below throws.
        View first = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = (TextView) pager.getChildAt(i).findViewById(R.id.dubing_video_title);
            if ("Frozen".equals(title.getText().toString())) {
                first = pager.getChildAt(i);
            }
        }
        click(first.findViewById(R.id.dubing_voice_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubingOriginDetailActivity.class.getName(), next.getComponent().getClassName());
        // key_dub_id is the extra the next tests also use to hand a video id to the origin and
        // dubbing screens.
        assertEquals("v1", next.getStringExtra("key_dub_id"));
    }

    /**
     * The origin info carries one key word, "snow", and an empty grammar list. The check button
     * shows the words in a dialog, and the begin button opens the dubbing screen with the same id.
     */
    @Test
    public void originDetailShowsKeyWordsAndBeginOpensTheDubbingScreen() throws Exception {
        server.route("/v1/dubbing/dubbing_original_info.vpage", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"dubbing_info\":{\"dubbing_id\":\"v1\",\"dubbing_name\":\"Frozen\",\"level\":2,"
                        + "\"dubbing_summary\":\"Let it go\",\"dubbing_video_url\":\"http://127.0.0.1:1/v.mp4\","
                        + "\"dubbing_key_word_list\":[{\"dubbing_key_word_english\":\"snow\",\"dubbing_key_word_chinese\":\"x\"}],"
                        + "\"dubbing_key_grammar_list\":[]}}"));
        final DubingOriginDetailActivity activity = Robolectric.buildActivity(DubingOriginDetailActivity.class,
                new Intent().putExtra("key_dub_id", "v1")).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.dubing_video_name_text);
        // The name is filled in only once the info request has been answered, so the test polls
        // for it.
        waitFor(() -> "Frozen".equals(name.getText().toString()));
        assertEquals("Frozen", name.getText().toString());
        assertEquals("v1", server.lastCall().params.get("dubbing_id"));

        click(activity.findViewById(R.id.dubing_origin_check));
        Dialog keys = ShadowDialog.getLatestDialog();
        assertTrue(keys.isShowing());
        // Only the start of the word list text is checked, and it must be the English word from
        // the reply.
        assertTrue(((TextView) keys.findViewById(R.id.dubing_origin_wordlist_text)).getText().toString().startsWith("snow"));

        click(activity.findViewById(R.id.dubing_begin_dubing_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubingDetailAcitivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", next.getStringExtra("key_dub_id"));
    }

    /**
     * The reply reports success but has no dubbing_info. The screen must show its no-data string,
     * and the check button must then show no dialog at all.
     */
    @Test
    public void anOriginDetailWithoutItsVideoShowsTheErrorAndTheCheckOpensNothing() throws Exception {
        server.route("/v1/dubbing/dubbing_original_info.vpage", call -> ApiStandInServer.Reply.json("{\"result\":\"success\"}"));
        final DubingOriginDetailActivity activity = Robolectric.buildActivity(DubingOriginDetailActivity.class,
                new Intent().putExtra("key_dub_id", "v1")).setup().get();
        final String noData = activity.getString(R.string.dubing_error_no_data);
        // The whole decor view is searched, so the check does not depend on which view shows the
        // message.
        waitFor(() -> findText(activity.getWindow().getDecorView(), noData));
        assertTrue(findText(activity.getWindow().getDecorView(), noData));

        click(activity.findViewById(R.id.dubing_origin_check));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Pressing finish before any take exists is refused with a toast and points the adapter at
     * sentence 0. Recording sentence 0 then writes its take, and the next refused finish points at
     * sentence 1.
     */
    @Test
    public void aSentenceNotYetRecordedBlocksTheFinishAndTheMicrophoneRecordsItsTake() throws Exception {
        // Two sentences in "hh:mm:ss,mmm" form, 0–300 ms and 400–700 ms. The video and background
        // URLs point back at this server's /media paths.
        server.route("/v1/dubbing/dubbing_info.vpage", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"dubbing_info\":{\"dubbing_id\":\"v9\",\"dubbing_name\":\"Frozen\","
                        + "\"dubbing_video_url\":\"" + server.baseUrl() + "/media/v.mp4\","
                        + "\"dubbing_background_video_url\":\"" + server.baseUrl() + "/media/bg.mp3\","
                        + "\"sentence_list\":[{\"sentence_video_start\":\"00:00:00,000\",\"sentence_video_end\":\"00:00:00,300\",\"sentence_english_content\":\"Hello\"},"
                        + "{\"sentence_video_start\":\"00:00:00,400\",\"sentence_video_end\":\"00:00:00,700\",\"sentence_english_content\":\"Bye\"}]}}"));
        // Both media paths answer with short bodies, so the screen's requests for the video and
        // the background track get replies.
        server.route("/media/v.mp4", call -> ApiStandInServer.Reply.json("video"));
        server.route("/media/bg.mp3", call -> ApiStandInServer.Reply.json("music"));
        final DubingDetailAcitivity activity = openWithMicrophone("v9");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.parent_dub_detail_listview);
        final DubDetailRecyAdapter adapter = (DubDetailRecyAdapter) list.getAdapter();
        // The holder at position 0 must also exist, because the test later reaches into that row's
        // views.
        waitFor(() -> adapter.getDubSentenceInfos() != null && adapter.getDubSentenceInfos().size() == 2
                && list.findViewHolderForAdapterPosition(0) != null);

        // Finish with no take yet: the expected outcome is the no-record toast, the adapter's
        // pointer at sentence 0, and no next screen started.
        click(activity.findViewById(R.id.parent_dub_preview_record_btn));
        // The toast carries its own view, so its text is found by searching that view.
        assertTrue(findText(ShadowToast.getLatestToast().getView(), activity.getString(R.string.dubing_detail_item_record_no)));
        assertEquals(0, adapter.mCurrentNoRecordPosition);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The finish shows the first sentence without a take; its row is the holder at position 0.
        DubDetailItemView first = (DubDetailItemView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.parent_dubing_item_all_view);
        click(first.findViewById(R.id.parent_dub_record_btn));
        // Recording stops by itself at the sentence's length (300 ms).
        final File take = new File(CommonDubFileUtil.getCommonDubFolderPath("dubing/mergeAudio", "v9"), "0.pcm");
        // Polling recordFilePath waits until the recording has stopped and been stored on sentence
        // 0.
        waitFor(() -> take.getPath().equals(adapter.getDubSentenceInfos().get(0).recordFilePath));
        assertEquals(take.getPath(), adapter.getDubSentenceInfos().get(0).recordFilePath);
        byte[] pcm = java.nio.file.Files.readAllBytes(take.toPath());
        // the take is the microphone's tone, from the take's start to its last frame
        int last = pcm.length / 4 - 1;
        // Frame i must hold 16000·sin(2π·440·i/48000), a 440 Hz tone at 48 kHz counted from the
        // take's first frame. The left sample is read little-endian: the low byte is masked to
        // 0–255, the signed high byte is shifted up, and both sides are cast to short.
        assertEquals((short) (16000 * Math.sin(2 * Math.PI * 440 * last / 48000.0)), (short) ((pcm[4 * last] & 0xff) | (pcm[4 * last + 1] << 8)));

        // The test stops before the last take: with every sentence recorded the finish merges the
        // takes with the background track (DubHomeworkFlowTest dubs a video to the end).
        assertFalse(activity.onFinishClick());
        // With sentence 0 recorded, the refused finish now points at sentence 1, the first
        // sentence still without a take.
        assertEquals(1, adapter.mCurrentNoRecordPosition);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Tapping a row opens it. The record, play-record and play-audio buttons must show on the
     * opened row 2 and not on row 1. The info here has no media URLs.
     */
    @Test
    @Config(qualifiers = "w393dp-h851dp-port-xxhdpi")
    public void onlyTheOpenLineShowsItsButtons() throws Exception {
        server.route("/v1/dubbing/dubbing_info.vpage", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"dubbing_info\":{\"dubbing_id\":\"v8\",\"dubbing_name\":\"Cars\","
                        + "\"sentence_list\":[{\"sentence_video_start\":\"00:00:00,000\",\"sentence_video_end\":\"00:00:00,300\",\"sentence_english_content\":\"Hi\"},"
                        + "{\"sentence_video_start\":\"00:00:00,400\",\"sentence_video_end\":\"00:00:00,700\",\"sentence_english_content\":\"Go\"}]}}"));
        final DubingDetailAcitivity activity = openWithMicrophone("v8");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.parent_dub_detail_listview);
        final DubDetailRecyAdapter adapter = (DubDetailRecyAdapter) list.getAdapter();
        // The wait is on the holder at position 1, so both rows are bound before row 2 is tapped.
        waitFor(() -> adapter.getDubSentenceInfos() != null && list.findViewHolderForAdapterPosition(1) != null);

        // Tapping line 2 opens it: its buttons show, line 1's don't.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parent_dubing_item_all_view));
        View line1 = list.findViewHolderForAdapterPosition(0).itemView;
        View line2 = list.findViewHolderForAdapterPosition(1).itemView;
        // isShown also requires every ancestor to be visible, so a button hidden in either row
        // fails its check.
        for (int id : new int[]{R.id.parent_dub_record_btn, R.id.parent_dub_record_play_btn, R.id.parent_dub_play_audio_btn}) {
            assertFalse(line1.findViewById(id).isShown());
            assertTrue(line2.findViewById(id).isShown());
        }
    }

    /**
     * A 2 s movie with one sample byte per frame, each byte equal to the frame's index, is cropped
     * to 1000–1520 ms. The test then counts which video and audio samples remain.
     */
    @Test
    public void aCropKeepsTheSameTimeSpanOfTheVideoAndOfTheAudio() throws Exception {
        // 2 s: video at 25 frames a second, AAC audio in frames of 1024 samples at 44.1 kHz
        Movie movie = new Movie();
        // Video: 50 samples of 40 units at timescale 1000, so 40 ms each (25 fps) over 0–2000 ms.
        // Sample i starts at 40·i ms.
        movie.addTrack(track("vide", 1000, 40, 50));
        // Audio: 87 samples of 1024 units at 44 100, about 23.2 ms each, giving 87·1024/44100 ≈
        // 2.02 s. Sample i starts at i·1024/44100 s.
        movie.addTrack(track("soun", 44100, 1024, 87));
        File in = new File(RuntimeEnvironment.getApplication().getCacheDir(), "whole.mp4");
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.mp4");
        // The movie is written to whole.mp4, because cropMp4 takes file paths for both its input
        // and its output.
        try (FileOutputStream fos = new FileOutputStream(in)) {
            new DefaultMp4Builder().build(movie).writeContainer(fos.getChannel());
        }

        CommonAudioCodecMp4.getInstance().cropMp4(in.getPath(), 1000, 1520, out.getPath());

        List<Track> cut = MovieCreator.build(out.getPath()).getTracks();
        // the frames from 1000 to 1480 ms, and the audio frames starting from 1.0 s up to 1.52 s
        assertEquals(13, cut.get(0).getSamples().size());
        assertEquals(25, cut.get(0).getSamples().get(0).asByteBuffer().get(0));
        // Audio sample 43 starts at 44032/44100 ≈ 0.998 s, before 1.0 s, so the first kept sample
        // is 44 (≈ 1.022 s). Sample 65 starts at ≈ 1.509 s and 66 at ≈ 1.533 s, past 1.52 s, so
        // samples 44–65 give 22.
        assertEquals(22, cut.get(1).getSamples().size());
        assertEquals(44, cut.get(1).getSamples().get(0).asByteBuffer().get(0));
    }

    /** A track of count one-byte samples (the byte is the sample's index), each lasting duration. */
    private static Track track(final String handler, long timescale, long duration, int count) {
        final SampleDescriptionBox description = new SampleDescriptionBox();
        // The sample entry follows the handler: "vide" gets an mp4v visual entry, and any other
        // handler gets an mp4a audio entry.
        description.addBox("vide".equals(handler) ? new VisualSampleEntry("mp4v") : new AudioSampleEntry("mp4a"));
        final TrackMetaData meta = new TrackMetaData();
        meta.setTimescale(timescale);
        // Every sample gets the same duration, in units of the timescale set just above.
        final long[] durations = new long[count];
        Arrays.fill(durations, duration);
        final List<Sample> samples = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The single byte is the sample's index. The (byte) cast wraps above 127, a value the
            // counts used here (50 and 87) never reach.
            samples.add(new SampleImpl(ByteBuffer.wrap(new byte[]{(byte) i})));
        }
        // The track returns the fixed description, durations, metadata, handler and samples built
        // above. close() has nothing to release.
        return new AbstractTrack(handler) {
            @Override
            public SampleDescriptionBox getSampleDescriptionBox() {
                return description;
            }

            @Override
            public long[] getSampleDurations() {
                return durations;
            }

            @Override
            public TrackMetaData getTrackMetaData() {
                return meta;
            }

            @Override
            public String getHandler() {
                return handler;
            }

            @Override
            public List<Sample> getSamples() {
                return samples;
            }

            @Override
            public void close() {
            }
        };
    }

    /**
     * A depth-first search for a TextView whose whole text equals the string. It returns true at
     * the first match and false when no view in the tree matches.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the dubbing screen of a video, the microphone giving a steady tone. 48 kHz stereo, as
     *  Robolectric's minimum buffer for 44.1 kHz stereo (22050 bytes) is not whole 4-byte frames and
     *  its AudioRecord refuses it. */
    private static DubingDetailAcitivity openWithMicrophone(String dubId) {
        // Recording permission and mounted external storage are set before the activity is built,
        // so both already hold when its onCreate runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CommonAudioTrackManager.getInstance().prapare(48000, 2, 16);
        TestMicrophone.feed(true);
        return Robolectric.buildActivity(DubingDetailAcitivity.class, new Intent().putExtra("key_dub_id", dubId)).setup().get();
    }
}
