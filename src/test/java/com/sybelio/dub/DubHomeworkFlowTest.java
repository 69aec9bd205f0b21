package com.sybelio.dub;

import static com.sybelio.dub.DubStandIn.click;
import static com.sybelio.dub.DubStandIn.waitFor;
import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sybelio.dub.activity.DubingDetailAcitivity;
import com.sybelio.dub.activity.DubingHomeworkAlbumDetailActivity;
import com.sybelio.dub.activity.DubingHomeworkDetailCompleteActivity;
import com.sybelio.dub.activity.DubingHomeworkMyHistoryDetialActivity;
import com.sybelio.dub.activity.DubingHomeworkOriginDetailActivity;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.standin.api.ApiStandInServer;
import com.sybenor.standin.oss.OssStandInServer;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.webkit.DubingHelper;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The homework flows, entered as the web page's "dubbing_homework" jump does (DubingHelper): the
 * homework album, a video's homework detail, its result, and the submit that hands back to the web.
 */
@RunWith(RobolectricTestRunner.class)
public class DubHomeworkFlowTest {

    private ApiStandInServer server;
    private Activity web;

    @Before
    public void setUp() throws Exception {
        server = DubStandIn.start();
        SharedPreferencesManager.createInstance(RuntimeEnvironment.getApplication());
        StorageProfile profile = new StorageProfile();
        profile.platformSid = 2002;
        LoginManager.saveStorageProfile(profile);
        web = Robolectric.buildActivity(Activity.class).setup().get();
        DubingHelper.getInstance().openHomeworkAlbum(web, "hw1", "DUBBING", "HOMEWORK", "/homework/report", "params", "");
    }

    @After
    public void tearDown() {
        endScreens();
        DubingInfoManager.getInstance().setHomeworkType(false);
        DubingInfoManager.getInstance().setDubingEventListener(null);
        server.stop();
        DubStandIn.clearCache();
    }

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
        server.route("/v1/newhomework/do.api", call -> ApiStandInServer.Reply.json("{\"result\":\"success\",\"dubbing_list\":["
                + "{\"dubbing_id\":\"v1\",\"dubbing_name\":\"Done\",\"dubbing_is_finished\":true,\"is_synthesise\":true},"
                + "{\"dubbing_id\":\"v2\",\"dubbing_name\":\"Todo\",\"dubbing_summary\":\"Say it\"}]}"));
        server.route("/v1/newhomework/dubbing/questions/answer.api", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"dubbing_history_info\":{\"dubbing_id\":\"v1\",\"dubbing_name\":\"Done\",\"student_name\":\"Lily\"}}"));
        Intent album = shadowOf(web).getNextStartedActivity();
        assertEquals(DubingHomeworkAlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        DubingHomeworkAlbumDetailActivity activity = Robolectric.buildActivity(DubingHomeworkAlbumDetailActivity.class, album).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.dubing_videolist_viewpager);
        waitFor(() -> pager.getChildCount() == 2);
        assertEquals("hw1", server.lastCall().param("homework_id"));

        click(page(pager, "Todo").findViewById(R.id.dubing_voice_btn));
        DubingHomeworkOriginDetailActivity detail = Robolectric.buildActivity(DubingHomeworkOriginDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Say it", ((TextView) detail.findViewById(R.id.dubing_origin_summary)).getText().toString());
        click(detail.findViewById(R.id.dubing_begin_dubing_btn));
        Intent dubbing = shadowOf(detail).getNextStartedActivity();
        assertEquals(DubingDetailAcitivity.class.getName(), dubbing.getComponent().getClassName());
        assertEquals("v2", dubbing.getStringExtra("key_dub_id"));

        click(page(pager, "Done").findViewById(R.id.dubing_voice_btn));
        Intent resultIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubingHomeworkMyHistoryDetialActivity.class.getName(), resultIntent.getComponent().getClassName());
        final DubingHomeworkMyHistoryDetialActivity result = Robolectric.buildActivity(DubingHomeworkMyHistoryDetialActivity.class, resultIntent).setup().get();
        final TextView name = (TextView) result.findViewById(R.id.dubing_history_my_name);
        waitFor(() -> "Lily".equals(name.getText().toString()));
        assertEquals("Lily", name.getText().toString());
        assertEquals("/v1/newhomework/dubbing/questions/answer.api", server.lastCall().path);
        assertEquals("v1", server.lastCall().param("dubbing_id"));
    }

    @Test
    @Config(shadows = ShadowNumericInetAddressUtils.class)
    public void submittingTheHomeworkUploadsItAndReturnsToTheWebPage() throws Exception {
        OssStandInServer oss = new OssStandInServer().start();
        try {
            server.route("/v1/sts/token.vpage", call -> ApiStandInServer.Reply.json("{\"result\":\"success\",\"accesskey_id\":\"STS.id\","
                    + "\"accesskey_secret\":\"secret\",\"security_token\":\"token\",\"bucket_name\":\"dub\",\"endpoint\":\"" + oss.endpoint() + "\"}"));
            server.route("/v1/newhomework/batch/processresult.api", call -> ApiStandInServer.Reply.json("{\"result\":\"success\"}"));
            File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "homework.mp4");
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(new byte[]{1, 2, 3});
            }
            DubingOpenActivityManager.openHomeworkDetailCompleteActivity(web, "v2", video.getPath(), "Todo", "hw1", "", false, "http://origin/v2.mp4");
            // The latest started activity comes first; the album setUp opened is behind it.
            final DubingHomeworkDetailCompleteActivity activity = Robolectric.buildActivity(DubingHomeworkDetailCompleteActivity.class,
                    shadowOf(web).getNextStartedActivity()).setup().get();
            click(activity.findViewById(R.id.dubing_complete_submit_btn));
            waitFor(activity::isFinishing);
            assertEquals(1, oss.objects().size());
            String result = server.lastCall().param("homework_result_data");
            assertTrue(result, result.contains("\"homeworkId\":\"hw1\"") && result.contains("\"dubbingId\":\"v2\""));
            Intent back = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), back.getComponent().getClassName());
            assertTrue(back.getStringExtra("load_url").endsWith("/homework/report"));
        } finally {
            oss.stop();
        }
    }
}
