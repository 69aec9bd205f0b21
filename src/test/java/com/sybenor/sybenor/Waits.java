package com.sybenor.sybenor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Waiting for the app's threads and main looper in screen tests. */
public final class Waits {

    private Waits() {
    }

    public interface Condition {
        boolean met();
    }

    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.met()) {
                return;
            }
            sleep(20);
        }
        idle();
        assertTrue("condition not met in time", condition.met());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
