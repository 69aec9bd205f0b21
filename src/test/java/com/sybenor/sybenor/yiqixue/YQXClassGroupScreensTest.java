/*
 * Runs the class-group screens end to end under Robolectric against two local servers started in
 * setUp. ApiStandInServer answers the student-info request with IM credentials for zy-1, and
 * IMStandInServer holds users zy-1 and zy-2 and group g1. All static configuration (context,
 * notification manager, server address, IM port, DNS override) is set before any activity is
 * built. tearDown ends the screens, resets the IM SDK and the login singleton, and only then
 * closes the peer and stops the servers, so no state carries into the next test. Tests poll with
 * waitFor because sign-in and message delivery happen off the main thread.
 */
package com.sybenor.sybenor.yiqixue;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.sybelio.library.im_module.IMTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.sybelio.library.im_module.constant.IMInfoManager;
import com.sybelio.library.im_module.sdk.YIMSDKManager;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.IMTestSupport;
import com.sybelio.library.im_module.standin.IMStandInPeer;
import com.sybelio.library.im_module.standin.IMStandInServer;
import com.sybelio.manager.EventNotificationManager;
import com.sybelio.utils.ContextProvider;
import com.sybenor.sybenor.constants.ApiConstant;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.yiqixue.adapter.YQXChatAdapter;
import com.sybenor.sybenor.yiqixue.bean.YQXGroupInfo;
import com.sybenor.sybenor.yiqixue.manager.YQXIMLoginManager;
import com.sybenor.standin.api.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The class-group screens against the API stand-in (student IM credentials) and the IM stand-in:
 * the group list signs in to IM and lists the student's groups, a classmate's message raises the
 * group's unread count, and opening the chat shows the message from the local database and
 * clears the count; a group whose class has ended is listed only on the finished list.
 */
@RunWith(RobolectricTestRunner.class)
public class YQXClassGroupScreensTest {

    private ApiStandInServer api;
    private IMStandInServer im;
    /**
     * Created only by the test that needs a second IM user; tearDown closes it only when it was
     * set.
     */
    private IMStandInPeer peer;

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        // nothing in the app starts the notification centre; the group list posts to it
        EventNotificationManager.initEventNotificationManager(null);
        api = new ApiStandInServer().start();
        // the student-info API sends its own common parameters (app_key, sig, sys, ver, uuid)
        api.acceptWithoutCommonParams();
        // Points the app's API requests at the local server's host and port.
        ServerConfig.setServerAddress(api.host(), api.port());
        // The success reply's zyUid and signForIM match the user zy-1 registered with the IM
        // server below, so the app signs in to IM with credentials that server accepts; the
        // timestamp is the current time.
        api.route("/" + ApiConstant.YQX_GET_STUDENT_INFO_APT_PATH, call -> ApiStandInServer.Reply.json(
                "{\"result\":\"success\",\"uid\":\"3001\",\"platformSid\":\"\",\"zyUid\":\"zy-1\","
                        + "\"signForIM\":\"sign-1\",\"timestamp\":" + System.currentTimeMillis() + "}"));
        im = new IMStandInServer();
        // Each user is registered with the sign it must present when joining; zy-1 is the
        // signed-in student and zy-2 the classmate.
        im.addUser("zy-1", "sign-1", "Ann", 1);
        im.addUser("zy-2", "sign-2", "Bob", 1);
        // g1 lists both users as members, so a message zy-2 sends to g1 reaches zy-1's
        // conversation.
        im.addGroup("g1", "Class 3", "zy-1", "zy-2");
        // start returns the IM server's port, which the app reads from IMInfoManager.sPort; the
        // DNS override is taken from the same server.
        IMInfoManager.sPort = im.start();
        IMInfoManager.dnsServerOverride = im.dnsAddress();
    }

    @After
    public void tearDown() throws Exception {
        // Screens go first, then the SDK and login singleton, then the peer and the servers, so
        // nothing still connected outlives the server it talks to.
        endScreens();
        IMTestSupport.resetSdk();
        YQXIMLoginManager.getInstance().release();
        if (peer != null) {
            peer.close();
        }
        im.stop();
        api.stop();
    }

    /** Muting a student whose input is in voice mode shows the text field without a keyboard. */
    @Test
    public void mutingInVoiceModeOpensNoKeyboard() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The chat layout is inflated into a plain activity, so the input view is exercised
        // without the chat screen; clicking the voice button first puts it in voice mode.
        host.setContentView(com.sybenor.sybenor.R.layout.yqx_fragment_chat);
        YQXChatInputView input = (YQXChatInputView) host.findViewById(com.sybenor.sybenor.R.id.yqx_chat_bottom_layout);
        input.findViewById(com.sybenor.sybenor.R.id.yqx_chat_voice_btn).performClick();

        input.setInputShutupView(true, 1);
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input method shadow reports whether the soft keyboard was raised by muting.
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void groupListSignsInAndChatClearsUnread() throws Exception {
        ActivityController<YQXGroupListActivity> list = Robolectric.buildActivity(YQXGroupListActivity.class).setup();
        final ListView groups = (ListView) list.get().findViewById(com.sybenor.sybenor.R.id.yqx_group_list);
        // the private-letter header is the list's first row
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        // Index 1 skips the private-letter header at index 0.
        YQXGroupInfo group = (YQXGroupInfo) groups.getAdapter().getItem(1);
        assertEquals("Class 3", group.getGroupName());
        assertEquals(0, group.getUnReadChatNum());

        // The peer connects on the same port the app uses, joins as zy-2 and posts to g1 as the
        // classmate.
        peer = new IMStandInPeer(IMInfoManager.sPort);
        peer.join("zy-2", "sign-2");
        peer.chat("g1", "homework is on page 12");
        // The row updates only when the IM message arrives asynchronously, so the test polls for
        // the unread count instead of asserting at once.
        waitFor(() -> ((YQXGroupInfo) groups.getAdapter().getItem(1)).getUnReadChatNum() == 1);
        assertEquals("homework is on page 12", ((YQXGroupInfo) groups.getAdapter().getItem(1)).getLastChatContent());

        // Robolectric records the intent the click starts instead of launching it, so the chat
        // activity is built from that intent by hand.
        shadowOf(groups).performItemClick(1);
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(YQXChatActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<YQXChatActivity> chat = Robolectric.buildActivity(YQXChatActivity.class, open).setup();
        // Idling the main looper runs the work the chat screen posts during setup, so its list is
        // filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The chat fragment is the one placed in android.R.id.content.
        Fragment fragment = chat.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        YQXChatAdapter adapter = (YQXChatAdapter) ((YQXChatFragment) fragment).yqxChatList.getAdapter();
        // One item: the message that arrived while only the list was open is read back from the
        // local database.
        assertEquals(1, adapter.getCount());
        assertEquals("homework is on page 12", adapter.getItem(0).getContent());
        // Opening the chat zeroes the unread count in the SDK's own g1 conversation, not only on
        // screen.
        assertEquals(0, YIMSDKManager.getInstance().getConversation(YIMConversationType.Group, "g1").getUnReadNum());
        // Controllers are torn down in reverse order of creation.
        chat.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    @Test
    public void endedGroupMovesToTheFinishedList() throws Exception {
        long now = System.currentTimeMillis();
        im.addGroup("g2", "Class 4", "zy-1");
        // g3 runs from 30 days to one day before now (86400000 ms per day), so its class has
        // already ended; g2 uses the overload without times and counts as running.
        im.addGroup("g3", "Class 2", now - 30 * 86400000L, now - 86400000L, "zy-1");
        ActivityController<YQXGroupListActivity> list = Robolectric.buildActivity(YQXGroupListActivity.class).setup();
        final ListView groups = (ListView) list.get().findViewById(com.sybenor.sybenor.R.id.yqx_group_list);
        // Three rows: the header plus the running groups g1 and g2; g3 is left out.
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        // Compared as a set because this test does not fix the order of the running groups.
        Set<String> running = new HashSet<>(Arrays.asList(((YQXGroupInfo) groups.getAdapter().getItem(1)).getGroupName(),
                ((YQXGroupInfo) groups.getAdapter().getItem(2)).getGroupName()));
        assertEquals(new HashSet<>(Arrays.asList("Class 3", "Class 4")), running);

        // the header's right text "已结课" opens the finished list
        ViewGroup header = (ViewGroup) list.get().findViewById(com.sybenor.sybenor.R.id.yqx_header_layout);
        // The last child of the header layout is its right-hand text.
        header.getChildAt(header.getChildCount() - 1).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<YQXExpireGroupListActivity> finished = Robolectric.buildActivity(YQXExpireGroupListActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ListView ended = (ListView) finished.get().findViewById(com.sybenor.sybenor.R.id.yqx_group_list);
        // Only g3, whose end time has passed, appears on the finished list.
        assertEquals(1, ended.getAdapter().getCount());
        assertEquals("Class 2", ((YQXGroupInfo) ended.getAdapter().getItem(0)).getGroupName());
        finished.pause().stop().destroy();
        list.pause().stop().destroy();
    }
}
