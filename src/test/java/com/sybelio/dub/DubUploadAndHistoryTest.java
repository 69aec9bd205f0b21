/*
 * Drives the upload, history and share screens against an ApiStandInServer and an
 * OssStandInServer. setUp starts both and installs an event listener whose onShareInfo titles land
 * in shared; tearDown undoes this in reverse. Each test routes the API paths its screen requests
 * and builds one screen with Robolectric. It clicks through DubStandIn.click and waits for replies
 * with waitFor. It then checks the screen, the servers' recorded calls and any activity started.
 */
package com.sybelio.dub;

import static com.sybelio.dub.DubStandIn.click;
import static com.sybelio.dub.DubStandIn.waitFor;
import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.dub.activity.DubingDetailCompleteActivity;
import com.sybelio.dub.activity.DubingDetailAcitivity;
import com.sybelio.dub.activity.DubingMyHistoryDetialActivity;
import com.sybelio.dub.activity.DubingPublishDialogActivity;
import com.sybelio.dub.activity.DubingVoiceListActivity;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.view.DubingVoiceListItemView;
import com.sybelio.library.pulltorefresh.PullToRefreshListView;
import com.sybenor.standin.api.ApiStandInServer;
import com.sybenor.standin.oss.OssStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploading a dubbing to OSS and publishing it, my dubbings (delete, publish), a dubbing's detail
 * and the publish/share dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DubUploadAndHistoryTest {

    private ApiStandInServer server;
    private OssStandInServer oss;
    /**
     * Titles received by onShareInfo, in order. JUnit makes a new test instance per test, so each
     * test starts with an empty list.
     */
    private final List<String> shared = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = DubStandIn.start();
        oss = new OssStandInServer().start();
        // DubingInfoManager is reached through getInstance(), so this listener stays installed
        // after the test unless tearDown clears it.
        DubingInfoManager.getInstance().setDubingEventListener(new DubingInfoManager.DubingEventCallBack() {
            @Override
            public void onCallBackActivity(Context context, String type) {
            }

            @Override
            public void onShareInfo(Context context, String title, String content, String img, String url) {
                shared.add(title);
            }
        });
    }

    @After
    public void tearDown() {
        // Screens are ended first, and the listener is cleared so a later test does not hold this
        // test's list, before both servers stop.
        endScreens();
        DubingInfoManager.getInstance().setDubingEventListener(null);
        oss.stop();
        server.stop();
    }

    /**
     * The OSS client takes its endpoint from the token reply. The shadow makes it treat the local
     * server's host as a numeric address rather than a bucket domain.
     */
    @Test
    @Config(shadows = ShadowNumericInetAddressUtils.class)
    public void aFailedUploadCanBeRetriedAndThePublishedDubbingOpensTheShareDialog() throws Exception {
        // The token's endpoint is the local OSS server, so the upload goes there.
        server.route("/v1/sts/token.vpage", call -> ApiStandInServer.Reply.json("{\"result\":\"success\",\"accesskey_id\":\"STS.id\","
                + "\"accesskey_secret\":\"secret\",\"security_token\":\"token\",\"bucket_name\":\"dub\",\"endpoint\":\"" + oss.endpoint() + "\"}"));
        server.route("/v1/dubbing/save_history.vpage", call -> ApiStandInServer.Reply.json("{\"result\":\"success\"}"));
        // The file holds known bytes, so the stored object can be compared byte for byte with what
        // was sent.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dubbed.mp4");
        byte[] bytes = "a dubbed video".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        // key_video_info is the only place Frozen is given, and it comes back as the share title
        // checked at the end.
        final DubingDetailCompleteActivity activity = Robolectric.buildActivity(DubingDetailCompleteActivity.class, new Intent()
                .putExtra("key_dub_id", "v9").putExtra("key_video_path", video.getPath()).putExtra("key_video_info", "Frozen")).setup().get();

        // The next OSS request is answered with 403, so the first submit fails: uploading ends and
        // no object is stored.
        oss.failNext(403);
        click(activity.findViewById(R.id.dubing_complete_submit_btn));
        waitFor(() -> !activity.isUploading());
        assertFalse(activity.isUploading());
        assertTrue(oss.objects().isEmpty());

        // A second submit on the same screen retries. A successful upload and save ends with the
        // activity finishing.
        click(activity.findViewById(R.id.dubing_complete_submit_btn));
        waitFor(activity::isFinishing);
        assertEquals(1, oss.objects().size());
        assertArrayEquals(bytes, oss.objects().values().iterator().next());
        // save_history is called after the upload. Its video_url names the stored .mp4, and
        // dubbing_is_publish is 1.
        ApiStandInServer.Call save = server.lastCall();
        assertEquals("/v1/dubbing/save_history.vpage", save.path);
        assertEquals("1", save.param("dubbing_is_publish"));
        assertTrue(save.param("video_url").endsWith(".mp4"));

        // The publish dialog is only recorded as an intent. Building it from that intent gives it
        // the extras the app put there.
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubingPublishDialogActivity.class.getName(), dialog.getComponent().getClassName());
        DubingPublishDialogActivity share = Robolectric.buildActivity(DubingPublishDialogActivity.class, dialog).setup().get();
        // OK passes the share to the listener installed in setUp.
        click(share.findViewById(R.id.dubing_btn_text_ok));
        assertEquals("Frozen", shared.get(0));
        assertTrue(share.isFinishing());
    }

    /**
     * Builds a dubbing_history reply in which each id n becomes history id n, dubbing_id vn and
     * name Dub n, joined by commas. For example, ("1", "2") gives two entries named Dub 1 and Dub
     * 2. The published and unpublished counts stay 2 and 1 whatever ids are given.
     */
    private static String historyList(String... ids) {
        StringBuilder list = new StringBuilder();
        for (String id : ids) {
            list.append(list.length() == 0 ? "" : ",").append("{\"dubbing_history_id\":\"").append(id)
                    .append("\",\"dubbing_id\":\"v").append(id).append("\",\"dubbing_name\":\"Dub ").append(id).append("\"}");
        }
        return "{\"result\":\"success\",\"dubbing_history_published_count\":2,\"dubbing_history_unpublished_count\":1,"
                + "\"dubbing_history_list\":[" + list + "]}";
    }

    /**
     * Finds the pull-to-refresh ListView on one ViewPager tab: 0 is published and 1 is
     * unpublished, as the routes below fill them. It returns null while that tab's fragment has no
     * view yet, which is why the waits test for null first.
     */
    private static ListView list(DubingVoiceListActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.dubing_voicelist_viewpager);
        View page = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        if (page == null) {
            return null;
        }
        return ((PullToRefreshListView) page.findViewById(R.id.dubing_pull_to_refresh_listview)).getRefreshableView();
    }

    /**
     * Builds a row view that is not attached to the list, a new one on each call, so it reflects
     * the adapter's data at that moment. Clicking it relies on DubStandIn.click's debounce reset.
     */
    private static DubingVoiceListItemView row(ListView list, int position) {
        // The list carries one header row above the dubbings.
        return (DubingVoiceListItemView) list.getAdapter().getView(position + 1, null, list);
    }

    @Test
    public void deletingADubbingRemovesItAndPublishingMovesItToThePublishedList() throws Exception {
        // Published requests (dubbing_is_publish 1) get ids 1 and 2, and unpublished requests get
        // id 3. The reply is the same on every reload.
        server.route("/v1/dubbing/dubbing_history.vpage", call -> ApiStandInServer.Reply.json(
                "1".equals(call.param("dubbing_is_publish")) ? historyList("1", "2") : historyList("3")));
        server.route("/v1/dubbing/disabled_history.vpage", call -> ApiStandInServer.Reply.json("{\"result\":\"success\"}"));
        server.route("/v1/dubbing/publish_history.vpage", call -> ApiStandInServer.Reply.json("{\"result\":\"success\"}"));
        final DubingVoiceListActivity activity = Robolectric.buildActivity(DubingVoiceListActivity.class).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.dubing_voicelist_viewpager);
        // Counts include the header row, so 3 means two published dubbings and 2 means one
        // unpublished.
        waitFor(() -> pager.getChildCount() == 2 && list(activity, 0) != null && list(activity, 0).getAdapter().getCount() == 3
                && list(activity, 1).getAdapter().getCount() == 2);
        final ListView published = list(activity, 0);
        assertEquals(2, published.getAdapter().getCount() - 1);

        // Runs the screen's steps in order: the header's right button, selecting row 0 (history id
        // 1), delete, then the dialog's positive button.
        click(activity.findViewById(R.id.dubing_common_header_right_button));
        click(row(published, 0).findViewById(R.id.dubing_voice_item_select_btn));
        click(pager.findViewById(R.id.dubing_history_del_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_positive_button));
        // Count 2 is the header plus one dubbing. The delete call carries the selected history ids
        // as a JSON array.
        waitFor(() -> published.getAdapter().getCount() == 2);
        assertEquals(1, published.getAdapter().getCount() - 1);
        assertEquals("[\"1\"]", server.lastCall().param("dubbing_history_ids"));
        // row() builds the view afresh, so this reads what now sits at position 0: Dub 2.
        assertEquals("Dub 2", ((TextView) row(published, 0).findViewById(R.id.dubing_video_name_text)).getText().toString());

        // The checks below expect two published dubbings with Dub 3 on top. A reload from this
        // route would give ids 1 and 2 instead.
        final ListView unpublished = list(activity, 1);
        click(row(unpublished, 0).findViewById(R.id.dubing_publish_btn));
        waitFor(() -> published.getAdapter().getCount() == 3);
        assertEquals("3", server.lastCall().param("dubbing_history_id"));
        assertEquals(2, published.getAdapter().getCount() - 1);
        assertEquals("Dub 3", ((TextView) row(published, 0).findViewById(R.id.dubing_video_name_text)).getText().toString());
    }

    @Test
    public void myDubbingDetailWithoutItsDubbingShowsTheErrorAndBeginOpensNothing() throws Exception {
        // The reply has counts but no dubbing_history_info, and the screen shows it as the no-data
        // error.
        server.route("/v1/dubbing/dubbing_history_info.vpage", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"dubbing_history_total_count\":12,\"dubbing_history_count\":3}"));
        final DubingMyHistoryDetialActivity activity = Robolectric.buildActivity(DubingMyHistoryDetialActivity.class, new Intent()
                .putExtra("key_history_dub_id", "h1")).setup().get();
        final TextView error = (TextView) activity.findViewById(R.id.dubing_custom_error_info_info);
        final String noData = activity.getString(R.string.dubing_error_no_data);
        waitFor(() -> noData.equals(error.getText().toString()));
        assertEquals(noData, error.getText().toString());

        click(activity.findViewById(R.id.dubing_history_my_begin_dubing_btn));
        // Without a loaded dubbing, Begin starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myDubbingDetailShowsItAndBeginDubsTheSameVideo() throws Exception {
        // dubbing_history_info names dubbing v1 behind history h1, with the student's name.
        server.route("/v1/dubbing/dubbing_history_info.vpage", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"dubbing_history_total_count\":12,\"dubbing_history_count\":3,\"dubbing_history_info\":"
                        + "{\"dubbing_history_id\":\"h1\",\"dubbing_id\":\"v1\",\"dubbing_name\":\"Frozen\",\"student_name\":\"Lily\"}}"));
        final DubingMyHistoryDetialActivity activity = Robolectric.buildActivity(DubingMyHistoryDetialActivity.class, new Intent()
                .putExtra("key_history_dub_id", "h1")).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.dubing_history_my_video_name_text);
        waitFor(() -> "Frozen".equals(name.getText().toString()));
        assertEquals("Lily", ((TextView) activity.findViewById(R.id.dubing_history_my_name)).getText().toString());
        // The number shown is dubbing_history_total_count (12), not dubbing_history_count (3).
        assertEquals("12", ((TextView) activity.findViewById(R.id.dubing_history_my_dubing_num)).getText().toString());
        // The sid is the one DubStandIn.start() set.
        assertEquals("1001", server.lastCall().param("sid"));

        click(activity.findViewById(R.id.dubing_history_my_begin_dubing_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubingDetailAcitivity.class.getName(), next.getComponent().getClassName());
        // Begin dubs the video's dubbing_id v1, not the history id h1.
        assertEquals("v1", next.getStringExtra("key_dub_id"));
    }
}
