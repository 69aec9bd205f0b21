/*
 * Helpers for screen tests. waitFor polls a condition for up to 10 seconds, running the main
 * looper between 20 ms sleeps, and fails the test if the condition never holds. endScreens closes
 * every activity not yet destroyed through Robolectric's controller, and idle runs pending
 * main-looper work.
 */
package com.sybenor.sybenor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** Waiting for the app's threads and main looper in screen tests. */
public final class Waits {

    private Waits() {
    }

    public interface Condition {
        boolean met();
    }

    public static void waitFor(Condition condition) {
        // The deadline is wall-clock time; work on other threads keeps running during the sleeps.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.met()) {
                return;
            }
            sleep(20);
        }
        // One last idle and check after the deadline, so work posted during the final sleep still
        // counts.
        idle();
        assertTrue("condition not met in time", condition.met());
    }

    /**
     * Destroys every activity the test started and not yet destroyed, with its fragments, so
     * their listeners don't act on the next test's events.
     */
    public static void endScreens() {
        for (Stage stage : Stage.values()) {
            if (stage == Stage.DESTROYED) {
                continue;
            }
            // The list is copied first because closing an activity moves it out of this stage's
            // list during the loop.
            for (Activity activity : new ArrayList<>(
                    ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                // Reads the controller that Robolectric stored on the activity's shadow, so
                // closing goes through the same lifecycle calls the test used.
                ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
                controller.close();
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
