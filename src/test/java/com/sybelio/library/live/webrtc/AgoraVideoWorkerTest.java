/*
 * Checks LiveVideoWorkerFactory for provider 1 in an open-class course. When the room info carries
 * an RTC app id in thirdId, the factory creates an AgoraVideoWorker that joins a channel built
 * from the live id, as the user id. Without the app id, no engine is created. setUp fills
 * LiveCourseGlobalConfig before any worker call, and tearDown destroys the worker and its support
 * so the next test starts empty.
 */
package com.sybelio.library.live.webrtc;

import static com.sybelio.library.live.LiveTestSupport.pointServersAt;
import static com.sybelio.library.live.LiveTestSupport.resetServers;
import static com.sybelio.library.live.LiveTestSupport.settle;
import static com.sybelio.library.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sybelio.library.live.LiveTestSupport.EventRecorder;
import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.HttpStandIn;
import com.sybelio.library.live.webrtc.agora.AgoraVideoWorker;
import com.sybelio.library.live.webrtc.agora.engin.AgoraWorkerManager;
import com.sybelio.library.live.webrtc.agora.engin.EngineConfig;
import com.sybelio.utils.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The RTC video worker of an open class on the Agora stand-in: joining and leaving the class's
 * communication channel.
 */
@RunWith(RobolectricTestRunner.class)
public class AgoraVideoWorkerTest {

    private HttpStandIn http;
    private EventRecorder events;

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        // The worker reports stage logs over HTTP; they go to the stand-in.
        http = new HttpStandIn();
        // Only the HTTP port is used, for the stage logs; the socket port is given as 1.
        pointServersAt(http.start(), 1);
        LiveCourseGlobalConfig.initConfig();
        LiveCourseGlobalConfig.COURSE_DATA.liveId = "live-1";
        LiveCourseGlobalConfig.COURSE_DATA.userId = "1001";
        LiveCourseGlobalConfig.LIVE_INFO.info.provider = 1;
        LiveCourseGlobalConfig.courseVideoType = CourseVideoType.OPEN_CLASS_LIVE;
        events = new EventRecorder(60106, 60121);
    }

    @After
    public void tearDown() {
        LiveVideoWorkerFactory.onDestroy();
        LiveVideoWorkerFactory.stopVideoWorkerSupport();
        events.stop();
        http.stop();
        resetServers();
    }

    @Test
    public void theWorkerJoinsTheClassChannelAsTheUserAndLeavesIt() {
        // thirdId is set before initVideoWorkerSupport and the join, which read it from
        // LIVE_INFO.info.
        LiveCourseGlobalConfig.LIVE_INFO.info.thirdId = "agora-app";
        LiveVideoWorkerFactory.initVideoWorkerSupport();

        LiveVideoWorkerFactory.checkWorkerIfNullAndJoin(RuntimeEnvironment.getApplication(), LiveCourseGlobalConfig.LIVE_INFO.info);

        assertTrue(LiveVideoWorkerFactory.getVideoWorker() instanceof AgoraVideoWorker);
        waitFor("channel joined", () -> events.has(60106));
        EngineConfig config = AgoraWorkerManager.getInstance().getEngineConfig();
        // The channel is liveId "live-1" with "-communication" appended, and the uid is userId
        // "1001" as a number.
        assertEquals("live-1-communication", config.mChannel);
        assertEquals(1001, config.mUid);
        // Event 60121 carries the joined user id as a string.
        assertEquals("1001", events.first(60121));

        LiveVideoWorkerFactory.getVideoWorker().leaveThirdRoom();
        // config was fetched before leaving, so the null channel shows that leaving clears the
        // same EngineConfig.
        assertNull("an open class forgets its channel on leaving", config.mChannel);
    }

    @Test
    public void withoutTheRoomsRtcAppIdNoChannelIsJoined() {
        LiveCourseGlobalConfig.LIVE_INFO.info.thirdId = null;
        LiveVideoWorkerFactory.initVideoWorkerSupport();

        LiveVideoWorkerFactory.checkWorkerIfNullAndJoin(RuntimeEnvironment.getApplication(), LiveCourseGlobalConfig.LIVE_INFO.info);
        // Gives any asynchronous join 300 ms to show up before asserting that none did.
        settle(300);

        assertFalse(events.has(60106));
        // Neither an engine nor a channel is created when thirdId is null.
        assertNull(AgoraWorkerManager.getInstance().getRtcEngine());
        assertNull(AgoraWorkerManager.getInstance().getEngineConfig().mChannel);
    }
}
