/*
 * Robolectric tests of the IM SDK, signed in as u1, against an IMStandInServer that knows users u1
 * and u2 and a group g1 holding both. An IMStandInPeer joins as u2 to chat with the SDK. setUp
 * writes the server's port and DNS address into IMInfoManager's static fields, so they are in
 * place before any login. Each test first calls signIn, then checks one of four things: messages
 * in both directions with local history, a rejoin after a dropped connection, a failed history
 * sync, or a refused send to a group u1 is not in. tearDown resets the SDK, closes the peer when
 * one was opened, and stops the server.
 */
package com.sybelio.library.im_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.sybelio.library.im_module.IMTestSupport.waitFor;

import com.sybelio.library.im_module.constant.IMInfoManager;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.ResponsePackage;
import com.sybelio.library.im_module.sdk.ILoginCallback;
import com.sybelio.library.im_module.sdk.YIMMessageFactory;
import com.sybelio.library.im_module.sdk.YIMMessageListener;
import com.sybelio.library.im_module.sdk.YIMSDKManager;
import com.sybelio.library.im_module.sdk.YIMSyncListener;
import com.sybelio.library.im_module.sdk.YIMValueCallBack;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.standin.IMStandInPeer;
import com.sybelio.library.im_module.standin.IMStandInServer;
import com.sybelio.utils.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Two clients talk through the IM stand-in: the app's SDK (signed in as u1) and a second client
 * (u2) in the same class group.
 */
@RunWith(RobolectricTestRunner.class)
public class IMChatExchangeTest {

    private IMStandInServer server;
    /**
     * Set only by the tests that need a second client; tearDown closes it when it is non-null.
     */
    private IMStandInPeer peer;

    @Before
    public void setUp() throws Exception {
        // ContextProvider gets the application before any SDK call is made.
        ContextProvider.init(RuntimeEnvironment.getApplication());
        server = new IMStandInServer();
        // Each user's sign is the one that signIn or peer.join later presents for that id.
        server.addUser("u1", "sign-1", "Ann", 1);
        server.addUser("u2", "sign-2", "Bob", 1);
        // g1 holds both users, so a chat from either one reaches the other.
        server.addGroup("g1", "Class 3", "u1", "u2");
        IMInfoManager.sPort = server.start();
        IMInfoManager.dnsServerOverride = server.dnsAddress();
    }

    @After
    public void tearDown() throws Exception {
        IMTestSupport.resetSdk();
        if (peer != null) {
            peer.close();
        }
        server.stop();
    }

    /**
     * The login callback may run on another thread, so the result goes into an AtomicReference,
     * and waitFor polls until either callback has run. Storing "error" plus the code makes a
     * failed login show that code in the assertion message.
     */
    private void signIn() throws Exception {
        final AtomicReference<String> login = new AtomicReference<>();
        YIMSDKManager.getInstance().login("u1", System.currentTimeMillis(), "sign-1", new ILoginCallback() {
            @Override
            public void sucess() {
                login.set("ok");
            }

            @Override
            public void error(int errorCode, String errorInfo) {
                login.set("error " + errorCode);
            }
        });
        waitFor(() -> login.get() != null);
        assertEquals("ok", login.get());
    }

    @Test
    public void messagesTravelBothWaysAndHistoryComesFromTheDatabase() throws Exception {
        signIn();
        // A CopyOnWriteArrayList, because the listener adds messages on the SDK's thread while the
        // test thread reads the list.
        final List<YIMMessage> received = new CopyOnWriteArrayList<>();
        YIMMessageListener listener = new YIMMessageListener() {
            @Override
            public void onNewMessages(List<YIMMessage> messages) {
                received.addAll(messages);
            }
        };
        YIMSDKManager.getInstance().addMessageListener(listener);
        peer = new IMStandInPeer(IMInfoManager.sPort);
        peer.join("u2", "sign-2");
        peer.chat("g1", "hello from Bob");
        waitFor(() -> !received.isEmpty());
        // The listener is removed once Bob's message arrives, so it stops collecting. The rest of
        // the test checks the send and the stored history.
        YIMSDKManager.getInstance().removeMessageListener(listener);
        assertEquals("hello from Bob", received.get(0).getContent());
        assertEquals("u2", received.get(0).getSender());

        YIMConversation conversation = YIMSDKManager.getInstance().getConversation(YIMConversationType.Group, "g1");
        YIMMessage message = YIMMessageFactory.createTextMessage("hi Bob", conversation);
        final AtomicReference<YIMMessage> sent = new AtomicReference<>();
        // The send is checked from both ends: the callback must deliver the message, and the peer
        // must receive a chat broadcast carrying u1's id and the text.
        conversation.sendMessge(message, new YIMValueCallBack<YIMMessage>() {
            @Override
            public void onSuccess(YIMMessage data) {
                sent.set(data);
            }

            @Override
            public void onError(int code, String desc) {
                fail("send failed " + code);
            }
        });
        waitFor(() -> sent.get() != null);
        // peer.next is given 5000 as its wait for the CHAT_BROADCAST that u1's message should
        // cause.
        ResponsePackage broadcast = peer.next(MsgType.CHAT_BROADCAST, 5000);
        assertNotNull(broadcast);
        assertEquals("hi Bob", broadcast.logical_frame.chat_broadcast.content);
        assertEquals("u1", broadcast.logical_frame.chat_broadcast.user_id);

        final AtomicReference<List<YIMMessage>> history = new AtomicReference<>();
        // The assertions follow this call directly, so the callback is expected to run before
        // getMessage returns. If it has not run, history.get() is null and the size check throws.
        conversation.getMessage(20, null, new YIMValueCallBack<List<YIMMessage>>() {
            @Override
            public void onSuccess(List<YIMMessage> data) {
                history.set(data);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        assertEquals(2, history.get().size());
        // History is oldest first: Bob's message, then the own message, which isSelf marks.
        assertEquals("hello from Bob", history.get().get(0).getContent());
        assertEquals("hi Bob", history.get().get(1).getContent());
        assertTrue(history.get().get(1).isSelf());
    }

    @Test
    public void afterTheConnectionDropsTheClientRejoinsWithItsToken() throws Exception {
        signIn();
        // Every connection is cut. The SDK must send a rejoin request, not a fresh login, within
        // 8000, and the server must then see u1 online again.
        server.dropConnections();
        assertNotNull(server.next(MsgType.RE_JOIN_REQ, 8000));
        waitFor(() -> server.isOnline("u1"));

        final List<YIMMessage> received = new CopyOnWriteArrayList<>();
        // This listener is never removed; tearDown's SDK reset takes it away.
        YIMSDKManager.getInstance().addMessageListener(messages -> received.addAll(messages));
        peer = new IMStandInPeer(IMInfoManager.sPort);
        peer.join("u2", "sign-2");
        peer.chat("g1", "still there?");
        waitFor(() -> !received.isEmpty());
        assertEquals("still there?", received.get(0).getContent());
    }

    @Test
    public void aHistoryBatchThatFailsIsReportedToTheSyncListeners() throws Exception {
        signIn();
        final AtomicReference<Integer> failure = new AtomicReference<>();
        // The listener is added straight to the list getAllSyncListener returns. A success report
        // fails the test, and a failure stores its error code.
        YIMSDKManager.getInstance().getAllSyncListener().add(new YIMSyncListener() {
            @Override
            public void onSyncSuccess(YIMConversation conversation) {
                fail("synced");
            }

            @Override
            public void onSyncFailed(YIMConversation conversation, int errCode, String msg) {
                failure.set(errCode);
            }
        });
        // The stand-in takes a private history request without an answer; the SDK gives up after
        // three tries five seconds apart.
        YIMSDKManager.getInstance().getConversation(YIMConversationType.C2C, "u2").syncMessageFromNetwork(5);
        // The sleep lets the retries run most of their course before waitFor starts polling for
        // the failure, which must carry code 31005.
        Thread.sleep(14000);
        waitFor(() -> failure.get() != null);
        assertEquals(31005, (int) failure.get());
    }

    @Test
    public void aMessageToAGroupTheUserIsNotInFailsAndIsNotStored() throws Exception {
        // g2 holds only u2, so u1's send to it must be refused.
        server.addGroup("g2", "Class 4", "u2");
        signIn();
        YIMConversation conversation = YIMSDKManager.getInstance().getConversation(YIMConversationType.Group, "g2");
        final AtomicReference<Integer> error = new AtomicReference<>();
        conversation.sendMessge(YIMMessageFactory.createTextMessage("hello?", conversation), new YIMValueCallBack<YIMMessage>() {
            @Override
            public void onSuccess(YIMMessage data) {
                fail("sent");
            }

            @Override
            public void onError(int code, String desc) {
                error.set(code);
            }
        });
        waitFor(() -> error.get() != null);
        // The refusal must carry the server's CODE_NOT_IN_GROUP. The server has no chat stored for
        // g2, and the client's history for g2 stays empty.
        assertEquals(IMStandInServer.CODE_NOT_IN_GROUP, (int) error.get());
        assertTrue(server.chats("g2").isEmpty());
        conversation.getMessage(20, null, new YIMValueCallBack<List<YIMMessage>>() {
            @Override
            public void onSuccess(List<YIMMessage> data) {
                assertTrue(data.isEmpty());
            }

            @Override
            public void onError(int code, String desc) {
                fail(desc);
            }
        });
    }
}
