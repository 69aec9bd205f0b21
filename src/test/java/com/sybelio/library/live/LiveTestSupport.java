package com.sybelio.library.live;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.config.CourseHttpConfig;
import com.sybelio.library.live.config.CourseSocketDnsConfig;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.manager.EventCenterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared pieces of the live module's tests: waiting while the main looper runs, recording
 * EventCenterManager events, and pointing the module's servers at the local stand-ins.
 */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before the first idle, so one that already holds returns
        // without running the looper.
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition that comes true on
            // the last idle still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is set again before failing, so the interrupt is not lost.
                Thread.currentThread().interrupt();
                fail("interrupted waiting for " + what);
            }
        }
    }

    /** Lets the main looper run for a while, for checks that something does not happen. */
    public static void settle(long millis) {
        // Unlike waitFor this has no condition and always runs the full span; an interrupt ends it
        // early without failing.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The settings that point the module's named servers at the local stand-ins. */
    public static void pointServersAt(int httpPort, int socketPort) {
        CourseSocketDnsConfig.dnsServerOverride = "http://127.0.0.1:" + httpPort;
        CourseSocketDnsConfig.socketServerOverride = "127.0.0.1:" + socketPort;
        CourseHttpConfig.serverOverride = "http://127.0.0.1:" + httpPort;
    }

    public static void resetServers() {
        CourseSocketDnsConfig.dnsServerOverride = null;
        CourseSocketDnsConfig.socketServerOverride = null;
        CourseHttpConfig.serverOverride = null;
        // Called after the overrides are cleared.
        LiveCourseGlobalConfig.onDestroy();
    }

    /** The HTTP-DNS answer of the stand-in: the room is on 127.0.0.1, the user too. */
    public static String dnsAnswer() {
        return "{\"addressList\":[\"127.0.0.1\"],\"ip\":\"127.0.0.1\"}";
    }

    public static LoginCourseData student(String userId) {
        // Every field but userId is fixed, so students made here differ only by id.
        LoginCourseData data = new LoginCourseData("Lily", userId, "http://127.0.0.1/a.png", "live-1", 1, 2,
                "app-1", 1_600_000_000_000L, LoginCourseData.COURSETYPE_OPEN, "group-1", "token-1", "sign-1");
        return data;
    }

    /** Records the events it listens to; all callbacks arrive on the main thread. */
    public static final class EventRecorder implements EventCenterManager.OnHandleEventListener {
        private final List<EventCenterManager.EventMessage> events = new ArrayList<>();
        private final int[] ids;

        /**
         * The same recorder is added under every id, so stop has to remove it from each.
         */
        public EventRecorder(int... ids) {
            this.ids = ids;
            for (int id : ids) {
                EventCenterManager.addEventListener(id, this);
            }
        }

        @Override
        public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
            events.add(eventMessage);
        }

        /**
         * Payloads are returned in arrival order and may include nulls.
         */
        public List<Object> payloads(int id) {
            List<Object> payloads = new ArrayList<>();
            for (EventCenterManager.EventMessage event : events) {
                if (event.mEvent == id) {
                    payloads.add(event.mObject);
                }
            }
            return payloads;
        }

        public boolean has(int id) {
            for (EventCenterManager.EventMessage event : events) {
                if (event.mEvent == id) {
                    return true;
                }
            }
            return false;
        }

        /**
         * null both when there was no such event and when the first payload was null; has tells
         * the two apart.
         */
        public Object first(int id) {
            List<Object> payloads = payloads(id);
            return payloads.isEmpty() ? null : payloads.get(0);
        }

        /**
         * Only the subscriptions are removed; the recorded events stay readable.
         */
        public void stop() {
            for (int id : ids) {
                EventCenterManager.deleteEventListener(id, this);
            }
        }
    }
}
