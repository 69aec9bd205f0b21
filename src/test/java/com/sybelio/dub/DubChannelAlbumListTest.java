/*
 * Opens the dubbing channel list and the album list activities against a local API server that
 * answers each request path with fixed JSON. setUp points DubConfig's host at that server over
 * http and turns off the server's common-parameter check. waitFor idles the main looper until a
 * list or pager has been filled, and tearDown ends open screens before stopping the server. The
 * tests check the adapter counts, the intent that opens a category's albums, the level tabs, and
 * that a server error leaves the list empty until the error view is tapped.
 */
package com.sybelio.dub;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sybelio.DubConfig;
import com.sybelio.config.BaseConfig;
import com.sybelio.dub.activity.DubingAlbumListActivity;
import com.sybelio.dub.activity.DubingChannelListActivity;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybelio.utils.ContextProvider;
import com.sybenor.standin.api.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The channel list and a category's album list, loaded from a local dubbing server.
 */
@RunWith(RobolectricTestRunner.class)
public class DubChannelAlbumListTest {

    /**
     * A new server is started for each test; routing a path again replaces its reply, which the
     * retry test relies on.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // The app's Application sets this; the request layer checks the network through it.
        ContextProvider.init(RuntimeEnvironment.getApplication());
        server = new ApiStandInServer().start();
        // The dubbing client sends its own common parameters (sys, ver, uuid, app_key, sig).
        server.acceptWithoutCommonParams();
        // The authority is host:port of the running server and YR_HOST is its http url, so every
        // dubbing request reaches it; the scheme is switched to match.
        BaseConfig.changeScheme("http");
        DubConfig.YR_SMBLOG_AUTHORITY = server.host() + ":" + server.port();
        DubConfig.YR_HOST = "http://" + DubConfig.YR_SMBLOG_AUTHORITY;
    }

    @After
    public void tearDown() {
        // Screens are ended while the server is still running.
        endScreens();
        server.stop();
    }

    /**
     * Polls every 20 ms for up to 5 s, idling the main looper first so posted callbacks run before
     * the condition is read. It returns quietly on timeout, and the assertion after each call
     * reports the failure.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void channelListLoadsAndOpensTheCategorysAlbums() throws Exception {
        server.route("/v1/dubbing/category_list.vpage", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"category_list\":[{\"category_id\":\"c1\",\"category_name\":\"Cartoons\",\"category_dubbing_count\":3},"
                        + "{\"category_id\":\"c2\",\"category_name\":\"Songs\",\"category_dubbing_count\":1}]}"));
        // Opened with the self log resource extra; the error test opens the screen with no extras
        // at all.
        final DubingChannelListActivity activity = Robolectric.buildActivity(DubingChannelListActivity.class,
                new Intent().putExtra("key_channel_log_resource", DubingOpenActivityManager.DUB_LOG_RESOURCE_SELF)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.dubing_channel_list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        // Clicks the second row (position 1); the intent it starts must carry c2, the id of the
        // second category in the reply.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubingAlbumListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c2", next.getStringExtra("key_category_id"));
        // The dubbing client signs its own requests, so sig reaches the server even though the
        // common-parameter check is off.
        assertTrue(server.lastCall().params.containsKey("sig"));
    }

    @Test
    public void albumListBuildsOneTabPerLevelAndSelectsTheCurrentLevel() throws Exception {
        server.route("/v1/dubbing/dubbing_category_list.vpage", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"current_level\":2,\"level_list\":[{\"level\":1,\"level_name\":\"L1\"},{\"level\":2,\"level_name\":\"L2\"}],"
                        + "\"category_list\":[{\"category_id\":\"a1\",\"category_name\":\"Album\"}]}"));
        final DubingAlbumListActivity activity = Robolectric.buildActivity(DubingAlbumListActivity.class,
                new Intent().putExtra("key_category_id", "c1").putExtra("key_category_name", "Cartoons")).setup().get();
        // Waits for the adapter, which is only set once the reply is handled.
        final android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.dubing_albumlist_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // Tabs follow level_list in order, one per level, so current_level 2 selects index 1,
        // whose title is that level's level_name "L2".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("L2", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void aServerErrorLeavesTheChannelListEmptyAndCanBeRetried() throws Exception {
        server.route("/v1/dubbing/category_list.vpage", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"500\",\"message\":\"busy\"}"));
        final DubingChannelListActivity activity = Robolectric.buildActivity(DubingChannelListActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.dubing_channel_list_view);
        // Waits for the call to arrive, then idles once more so the failed reply is handled before
        // the count is read; a result other than success leaves 0 rows.
        waitFor(() -> server.calls().size() >= 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());

        server.route("/v1/dubbing/category_list.vpage", call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"category_list\":[{\"category_id\":\"c1\",\"category_name\":\"Cartoons\"}]}"));
        // Tapping the error view requests the list again, which now gets the replaced route and
        // fills one row.
        activity.findViewById(R.id.error_view).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
    }
}
