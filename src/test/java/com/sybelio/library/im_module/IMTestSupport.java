/*
 * Shared IM test helpers. resetSdk disconnects the socket, clears the DNS override and releases
 * the bridge, friend and group managers. It then sets to null every static field of the listed
 * classes whose type is that class itself, so the next getInstance builds a new object in the new
 * test application. waitFor polls a condition, running the main looper's pending tasks between
 * checks, for at most 10 s.
 */
package com.sybelio.library.im_module;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sybelio.library.im_module.constant.IMInfoManager;
import com.sybelio.library.im_module.sdk.YIMBridgeManager;
import com.sybelio.library.im_module.sdk.YIMFriendManager;
import com.sybelio.library.im_module.sdk.YIMGroupManager;
import com.sybelio.library.im_module.sdk.YIMSDKManager;
import com.sybelio.library.im_module.sdk.database.YIMConverstionHelper;
import com.sybelio.library.im_module.sdk.database.YIMDataBaseManager;
import com.sybelio.library.im_module.sdk.database.YIMFriendHelper;
import com.sybelio.library.im_module.sdk.database.YIMGroupHelper;
import com.sybelio.library.im_module.sdk.database.YIMMsgHelper;
import com.sybelio.library.im_module.sdk.database.YIMNoticeHelper;
import com.sybelio.library.im_module.socket.IMSocketManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The IM SDK keeps its state in process-wide singletons (a real process starts them once); each
 * test runs in a fresh application, so they are dropped after a test.
 */
public final class IMTestSupport {

    private IMTestSupport() {
    }

    public static void resetSdk() throws Exception {
        IMSocketManager.INSTANCE.disconnect();
        IMInfoManager.dnsServerOverride = null;
        YIMBridgeManager.release();
        YIMFriendManager.release();
        YIMGroupManager.release();
        // Only a static field whose type is its own class is cleared, so other statics such as
        // constants keep their values.
        for (Class<?> type : new Class<?>[]{YIMSDKManager.class, YIMDataBaseManager.class, YIMMsgHelper.class,
                YIMConverstionHelper.class, YIMFriendHelper.class, YIMGroupHelper.class, YIMNoticeHelper.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    // setAccessible lets the set reach fields that are not public.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs what is queued on the main looper before each check, so callbacks posted there
            // are delivered; other threads go on working during the 20 ms sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only after the 10 s pass without the condition holding; fail throws
        // AssertionError.
        fail("timed out");
    }
}
