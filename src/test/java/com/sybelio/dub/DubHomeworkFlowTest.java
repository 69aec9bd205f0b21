/*
 * Walks the dubbing homework screens the way the web page's homework jump opens them, with the
 * API, the object store and the microphone all served locally. setUp starts the API server through
 * DubStandIn, saves a login profile and calls DubingHelper.openHomeworkAlbum from a plain
 * Activity, so each test starts by reading that activity's next started intent. One test follows
 * the album to a video's homework detail and to the result of a finished one. The other dubs two
 * lines from a fed tone, mixes them into the video, uploads the file to the object store in parts
 * and hands back to the web page. noiseVideo and toneMp3 make the media the store serves, and
 * tearDown resets state left on the DubingInfoManager singleton.
 */
package com.sybelio.dub;

import static com.sybelio.dub.DubStandIn.click;
import static com.sybelio.dub.DubStandIn.waitFor;
import static com.sybenor.sybenor.Waits.endScreens;
import static org.bytedeco.ffmpeg.global.avcodec.*;
import static org.bytedeco.ffmpeg.global.avformat.*;
import static org.bytedeco.ffmpeg.global.avutil.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altemex.edu.oraleval.sdk.sep15.TestMicrophone;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.sybelio.audio.LameUtil;
import com.sybelio.audio.transcode.TranscodeUtil;
import com.sybelio.dub.activity.DubingDetailAcitivity;
import com.sybelio.dub.activity.DubingHomeworkAlbumDetailActivity;
import com.sybelio.dub.activity.DubingHomeworkDetailCompleteActivity;
import com.sybelio.dub.activity.DubingHomeworkMyHistoryDetialActivity;
import com.sybelio.dub.activity.DubingHomeworkOriginDetailActivity;
import com.sybelio.dub.adapter.DubDetailRecyAdapter;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.mix.library.record.CommonAudioTrackManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.standin.api.ApiStandInServer;
import com.sybenor.standin.oss.OssStandInServer;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.webkit.DubingHelper;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

import org.bytedeco.ffmpeg.avcodec.AVCodec;
import org.bytedeco.ffmpeg.avcodec.AVCodecContext;
import org.bytedeco.ffmpeg.avcodec.AVPacket;
import org.bytedeco.ffmpeg.avformat.AVFormatContext;
import org.bytedeco.ffmpeg.avformat.AVIOContext;
import org.bytedeco.ffmpeg.avformat.AVStream;
import org.bytedeco.ffmpeg.avutil.AVDictionary;
import org.bytedeco.ffmpeg.avutil.AVFrame;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The homework flows, entered as the web page's "dubbing_homework" jump does (DubingHelper): the
 * homework album, a video's homework detail, its result, and the submit that hands back to the web.
 */
@RunWith(RobolectricTestRunner.class)
public class DubHomeworkFlowTest {

    /**
     * Started in setUp and stopped in tearDown, before the cache is cleared.
     */
    private ApiStandInServer server;
    /**
     * The launching screen: openHomeworkAlbum starts the album from it, and the tests read that
     * intent from its shadow.
     */
    private Activity web;

    @Before
    public void setUp() throws Exception {
        server = DubStandIn.start();
        SharedPreferencesManager.createInstance(RuntimeEnvironment.getApplication());
        StorageProfile profile = new StorageProfile();
        profile.platformSid = 2002;
        LoginManager.saveStorageProfile(profile);
        web = Robolectric.buildActivity(Activity.class).setup().get();
        // hw1 is the homework id and /homework/report the report path; the id comes back in the
        // do.api request and the submitted result, and the url the last screen opens ends in the
        // path.
        DubingHelper.getInstance().openHomeworkAlbum(web, "hw1", "DUBBING", "HOMEWORK", "/homework/report", "params", "");
    }

    @After
    public void tearDown() {
        endScreens();
        // DubingInfoManager is reached through getInstance, so its homework flag and listener are
        // reset here rather than left for the next test.
        DubingInfoManager.getInstance().setHomeworkType(false);
        DubingInfoManager.getInstance().setDubingEventListener(null);
        server.stop();
        DubStandIn.clearCache();
    }

    /**
     * Searches the pager's laid-out children, not its adapter, so a page the pager has not created
     * yet gives null; the second test polls until it is non-null.
     */
    private View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = (TextView) pager.getChildAt(i).findViewById(R.id.dubing_video_name_text);
            if (title.equals(text.getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void homeworkAlbumOpensTheDetailOfAVideoToDubAndTheResultOfADubbedOne() throws Exception {
        // v1 is finished and synthesised, and v2 is not; the album shows one page for each, and
        // each page's voice button leads to a different screen below.
        server.route("/v1/newhomework/do.api", call -> ApiStandInServer.Reply.json("{\"result\":\"success\",\"dubbing_list\":["
                + "{\"dubbing_id\":\"v1\",\"dubbing_name\":\"Done\",\"dubbing_is_finished\":true,\"is_synthesise\":true},"
                + "{\"dubbing_id\":\"v2\",\"dubbing_name\":\"Todo\",\"dubbing_summary\":\"Say it\"}]}"));
        // Answers the result screen's request; the test later checks that it was the last call and
        // carried dubbing_id v1.
        server.route("/v1/newhomework/dubbing/questions/answer.api", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"dubbing_history_info\":{\"dubbing_id\":\"v1\",\"dubbing_name\":\"Done\",\"student_name\":\"Lily\"}}"));
        Intent album = shadowOf(web).getNextStartedActivity();
        assertEquals(DubingHomeworkAlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        DubingHomeworkAlbumDetailActivity activity = Robolectric.buildActivity(DubingHomeworkAlbumDetailActivity.class, album).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.dubing_videolist_viewpager);
        // Waits until both pages exist; the do.api request must carry homework_id hw1 from setUp.
        waitFor(() -> pager.getChildCount() == 2);
        assertEquals("hw1", server.lastCall().param("homework_id"));

        // For the unfinished video the voice button opens the origin detail, which shows the
        // summary; beginning the dub then starts DubingDetailAcitivity with key_dub_id v2.
        click(page(pager, "Todo").findViewById(R.id.dubing_voice_btn));
        DubingHomeworkOriginDetailActivity detail = Robolectric.buildActivity(DubingHomeworkOriginDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Say it", ((TextView) detail.findViewById(R.id.dubing_origin_summary)).getText().toString());
        click(detail.findViewById(R.id.dubing_begin_dubing_btn));
        Intent dubbing = shadowOf(detail).getNextStartedActivity();
        assertEquals(DubingDetailAcitivity.class.getName(), dubbing.getComponent().getClassName());
        assertEquals("v2", dubbing.getStringExtra("key_dub_id"));

        // For the finished video the same button goes straight to the history detail.
        click(page(pager, "Done").findViewById(R.id.dubing_voice_btn));
        Intent resultIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubingHomeworkMyHistoryDetialActivity.class.getName(), resultIntent.getComponent().getClassName());
        final DubingHomeworkMyHistoryDetialActivity result = Robolectric.buildActivity(DubingHomeworkMyHistoryDetialActivity.class, resultIntent).setup().get();
        final TextView name = (TextView) result.findViewById(R.id.dubing_history_my_name);
        // The name comes from the answer.api reply, so this waits until the text view shows that
        // reply's student_name.
        waitFor(() -> "Lily".equals(name.getText().toString()));
        assertEquals("Lily", name.getText().toString());
        assertEquals("/v1/newhomework/dubbing/questions/answer.api", server.lastCall().path);
        assertEquals("v1", server.lastCall().param("dubbing_id"));
    }

    @Test
    @Config(shadows = ShadowNumericInetAddressUtils.class)
    public void twoTappedLinesAreMixedIntoTheVideoUploadedInPartsAndSubmitted() throws Exception {
        // Started inside the test and stopped in finally, where the audio record source is also
        // cleared, even if an assertion fails.
        OssStandInServer oss = new OssStandInServer().start();
        try {
            // The media, kept by the object store: a 1 s video of noise and a 1 s background tone.
            File made = new File(RuntimeEnvironment.getApplication().getCacheDir(), "noise.mp4");
            noiseVideo(made);
            oss.objects().put("/media/v2.mp4", Files.readAllBytes(made.toPath()));
            oss.objects().put("/media/bg.mp3", toneMp3());
            server.route("/v1/newhomework/do.api", call -> ApiStandInServer.Reply.json("{\"result\":\"success\",\"dubbing_list\":["
                    + "{\"dubbing_id\":\"v2\",\"dubbing_name\":\"Todo\",\"dubbing_summary\":\"Say it\"}]}"));
            // Two lines, 0 to 300 ms and 400 to 700 ms, both inside the 1 s video that the store
            // serves.
            server.route("/v1/newhomework/dubbing/questions.api", call -> ApiStandInServer.Reply.json("{\"result\":\"success\","
                    + "\"dubbing_soft_decoding\":true,\"dubbing_info\":{\"dubbing_id\":\"v2\",\"dubbing_name\":\"Todo\","
                    + "\"dubbing_video_url\":\"" + oss.endpoint() + "/media/v2.mp4\",\"dubbing_background_video_url\":\"" + oss.endpoint() + "/media/bg.mp3\","
                    + "\"sentence_list\":[{\"sentence_video_start\":\"00:00:00,000\",\"sentence_video_end\":\"00:00:00,300\",\"sentence_english_content\":\"Hello\"},"
                    + "{\"sentence_video_start\":\"00:00:00,400\",\"sentence_video_end\":\"00:00:00,700\",\"sentence_english_content\":\"Bye\"}]}}"));
            // The credentials' endpoint is the local store, so the dubbed video is uploaded there.
            server.route("/v1/sts/token.vpage", call -> ApiStandInServer.Reply.json("{\"result\":\"success\",\"accesskey_id\":\"STS.id\","
                    + "\"accesskey_secret\":\"secret\",\"security_token\":\"token\",\"bucket_name\":\"dub\",\"endpoint\":\"" + oss.endpoint() + "\"}"));
            // The submit's last API call; a success reply lets the complete screen finish.
            server.route("/v1/newhomework/batch/processresult.api", call -> ApiStandInServer.Reply.json("{\"result\":\"success\"}"));
            // Granted and mounted before the dubbing screen starts, because it records from the
            // microphone and writes the takes to files.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The microphone: a 440 Hz tone in about real time, 48 kHz stereo as DubVideoFlowTest explains.
            CommonAudioTrackManager.getInstance().prapare(48000, 2, 16);
            TestMicrophone.feed(true);

            // The same jumps as in the first test, album to origin detail to dubbing screen, each
            // built from the intent the previous screen started.
            DubingHomeworkAlbumDetailActivity album = Robolectric.buildActivity(DubingHomeworkAlbumDetailActivity.class,
                    shadowOf(web).getNextStartedActivity()).setup().get();
            final ViewPager pager = (ViewPager) album.findViewById(R.id.dubing_videolist_viewpager);
            waitFor(() -> page(pager, "Todo") != null);
            click(page(pager, "Todo").findViewById(R.id.dubing_voice_btn));
            DubingHomeworkOriginDetailActivity origin = Robolectric.buildActivity(DubingHomeworkOriginDetailActivity.class,
                    shadowOf(album).getNextStartedActivity()).setup().get();
            click(origin.findViewById(R.id.dubing_begin_dubing_btn));
            final DubingDetailAcitivity dubbing = Robolectric.buildActivity(DubingDetailAcitivity.class,
                    shadowOf(origin).getNextStartedActivity()).setup().get();
            final View finish = dubbing.findViewById(R.id.parent_dub_preview_record_btn);
            final RecyclerView list = (RecyclerView) dubbing.findViewById(R.id.parent_dub_detail_listview);
            final DubDetailRecyAdapter adapter = (DubDetailRecyAdapter) list.getAdapter();
            // Finish is enabled once the background MP3 is decoded (the soft route the server asked for).
            waitFor(finish::isEnabled);
            assertTrue(finish.isEnabled());

            // For each line, tapping the row expands its record layout, tapping record takes a
            // clip from the microphone, and recordFilePath is set once the take is saved, ending
            // in the line index: 0.pcm, then 1.pcm.
            for (final int line : new int[]{0, 1}) {
                // A row fills the list's height: bring the line to the top before tapping it.
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(line, 0);
                waitFor(() -> list.findViewHolderForAdapterPosition(line) != null);
                View row = list.findViewHolderForAdapterPosition(line).itemView.findViewById(R.id.parent_dubing_item_all_view);
                click(row);
                // Looked up again after the click, because the row may be bound to a new view
                // holder once it expands.
                row = list.findViewHolderForAdapterPosition(line).itemView.findViewById(R.id.parent_dubing_item_all_view);
                assertEquals(View.VISIBLE, row.findViewById(R.id.parent_dub_record_layout_item).getVisibility());
                click(row.findViewById(R.id.parent_dub_record_btn));
                waitFor(() -> !adapter.getDubSentenceInfos().get(line).recordFilePath.isEmpty());
                assertTrue(adapter.getDubSentenceInfos().get(line).recordFilePath.endsWith(line + ".pcm"));
            }

            // Finish mixes the takes into the video and starts the complete screen, whose intent
            // carries the output path.
            click(finish);
            waitFor(() -> shadowOf(dubbing).peekNextStartedActivity() != null);
            Intent submit = shadowOf(dubbing).getNextStartedActivity();
            assertEquals(DubingHomeworkDetailCompleteActivity.class.getName(), submit.getComponent().getClassName());
            File dubbed = new File(submit.getStringExtra("key_video_path"));
            List<String> tracks = new ArrayList<>();
            // The output must hold a video track and then a sound track, whose handlers are vide
            // and soun.
            for (Track track : MovieCreator.build(dubbed.getPath()).getTracks()) {
                tracks.add(track.getHandler());
            }
            assertEquals(Arrays.asList("vide", "soun"), tracks);

            final DubingHomeworkDetailCompleteActivity activity = Robolectric.buildActivity(DubingHomeworkDetailCompleteActivity.class, submit).setup().get();
            // Counts store requests only from here, so the earlier media downloads are left out.
            int before = oss.requestCount();
            click(activity.findViewById(R.id.dubing_complete_submit_btn));
            waitFor(activity::isFinishing);
            // Over the client's part size, so: initiate, two parts or more, complete.
            assertTrue(dubbed.length() > 512_000);
            assertTrue(oss.requestCount() - before >= 4);
            // With the two media files removed, only what the submit uploaded remains: exactly one
            // object, byte-equal to the dubbed file, so the parts were joined in order.
            oss.objects().remove("/media/v2.mp4");
            oss.objects().remove("/media/bg.mp3");
            assertEquals(1, oss.objects().size());
            assertArrayEquals(Files.readAllBytes(dubbed.toPath()), oss.objects().values().iterator().next());
            // The last API call is the batch result submit, whose homework_result_data JSON names
            // the homework and the video from this run.
            String result = server.lastCall().param("homework_result_data");
            assertTrue(result, result.contains("\"homeworkId\":\"hw1\"") && result.contains("\"dubbingId\":\"v2\""));
            // After submitting, the screen opens the web view at a url ending in the report path
            // given to openHomeworkAlbum.
            Intent back = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), back.getComponent().getClassName());
            assertTrue(back.getStringExtra("load_url").endsWith("/homework/report"));
        } finally {
            ShadowAudioRecord.clearSource();
            oss.stop();
        }
    }

    /** A 1 s background tone as a 44.1 kHz stereo MP3, through the LAME stand-in. */
    private static byte[] toneMp3() {
        // 44100 samples of a 220 Hz sine at amplitude 6000 make one second at 44.1 kHz; the same
        // array is later passed as both the left and right channel.
        short[] tone = new short[44100];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (short) (6000 * Math.sin(2 * Math.PI * 220 * i / 44100.0));
        }
        // One buffer for the encoded second and a separate one for what flush emits.
        byte[] mp3 = new byte[44100];
        byte[] end = new byte[8192];
        LameUtil.init(44100, 2, 44100, 64);
        int n = LameUtil.encode(tone, tone, tone.length, mp3);
        // flush comes before close because it writes the encoder's remaining frames.
        int m = LameUtil.flush(end);
        LameUtil.close();
        // The flushed bytes are appended after the n encoded bytes and the array is trimmed to n +
        // m, so only stream bytes are returned.
        System.arraycopy(end, 0, mp3, n, m);
        return Arrays.copyOf(mp3, n + m);
    }

    /** A 1 s MP4 of 25 frames of noise (MPEG-4 video at the finest quantizer, so it stays large). */
    private static void noiseVideo(File file) {
        // Allocates a muxer for the file, choosing the container by the name "mp4".
        AVFormatContext muxer = new AVFormatContext(null);
        avformat_alloc_output_context2(muxer, null, "mp4", file.getPath());
        AVCodec codec = avcodec_find_encoder(AV_CODEC_ID_MPEG4);
        AVCodecContext encoder = avcodec_alloc_context3(codec);
        // 320x240 YUV 4:2:0 at 25 fps. GLOBAL_HEADER puts the codec headers in the stream
        // parameters, as MP4 needs. QSCALE with global_quality FF_QP2LAMBDA fixes the quantizer at
        // 1, so noise compresses poorly and the dubbed file passes the 512000-byte check.
        encoder.width(320).height(240).pix_fmt(AV_PIX_FMT_YUV420P).time_base(av_make_q(1, 25))
                .flags(AV_CODEC_FLAG_GLOBAL_HEADER | AV_CODEC_FLAG_QSCALE).global_quality(FF_QP2LAMBDA);
        avcodec_open2(encoder, codec, (AVDictionary) null);
        AVStream stream = avformat_new_stream(muxer, codec);
        // The encoder must be open before its parameters are copied into the stream, and the
        // stream takes the encoder's 1/25 time base.
        avcodec_parameters_from_context(stream.codecpar(), encoder);
        stream.time_base(encoder.time_base());
        // The muxer writes through an AVIOContext opened on the same path, which is attached
        // before the header is written.
        AVIOContext io = new AVIOContext(null);
        avio_open(io, file.getPath(), AVIO_FLAG_WRITE);
        muxer.pb(io);
        avformat_write_header(muxer, (AVDictionary) null);
        // Buffers are allocated with default alignment, so a linesize can be larger than the
        // visible width.
        AVFrame frame = av_frame_alloc().format(AV_PIX_FMT_YUV420P).width(320).height(240);
        av_frame_get_buffer(frame, 0);
        AVPacket packet = av_packet_alloc();
        // Seed 1 makes the noise, and so the file, the same on every run.
        Random random = new Random(1);
        // One full luma plane: 320 * 240 = 76800 bytes.
        byte[] noise = new byte[320 * 240];
        for (int i = 0; i < 25; i++) {
            // Called before each frame is filled, since the encoder may still hold a reference to
            // the previous buffer.
            av_frame_make_writable(frame);
            for (int plane = 0; plane < 3; plane++) {
                random.nextBytes(noise);
                // Copies linesize times rows bytes: 240 rows for Y and 120 for each 4:2:0 chroma
                // plane.
                frame.data(plane).put(noise, 0, frame.linesize(plane) * (plane == 0 ? 240 : 120));
            }
            // pts i in the 1/25 time base puts frame i at i/25 s, so 25 frames make 1 s.
            TranscodeUtil.writePackets(muxer, encoder, frame.pts(i), packet);
        }
        // A null frame drains the encoder's remaining packets before the trailer is written.
        TranscodeUtil.writePackets(muxer, encoder, null, packet);
        // The trailer goes in before the file is closed, and then everything allocated above is
        // freed.
        av_write_trailer(muxer);
        avio_closep(io);
        avformat_free_context(muxer);
        avcodec_free_context(encoder);
        av_frame_free(frame);
        av_packet_free(packet);
    }
}
