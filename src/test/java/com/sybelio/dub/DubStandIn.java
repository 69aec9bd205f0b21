/*
 * Sets up the process-wide state the dubbing tests need and gives them UI helpers. start() binds
 * ContextProvider to this test's application, clears CacheManager's static instance, starts an
 * ApiStandInServer and points DubConfig's host fields at it over http, then sets the current sid.
 * The caller owns the returned server and must stop it. clearCache(), click() and waitFor() serve
 * the tests after that.
 */
package com.sybelio.dub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sybelio.DubConfig;
import com.sybelio.config.BaseConfig;
import com.sybelio.download.CacheManager;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.utils.ContextProvider;
import com.sybenor.standin.api.ApiStandInServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

/** Points the dubbing client at a local API stand-in, as DubChannelAlbumListTest does. */
final class DubStandIn {

    private DubStandIn() {
    }

    static ApiStandInServer start() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        // CacheManager keeps the context of the first test that used it, while downloads write
        // through ContextProvider's: this test's application gets its own.
        java.lang.reflect.Field cache = CacheManager.class.getDeclaredField("instance");
        cache.setAccessible(true);
        // The field is static, so the target object passed is null.
        cache.set(null, null);
        ApiStandInServer server = new ApiStandInServer().start();
        server.acceptWithoutCommonParams();
        BaseConfig.changeScheme("http");
        DubConfig.YR_SMBLOG_AUTHORITY = server.host() + ":" + server.port();
        DubConfig.YR_HOST = "http://" + DubConfig.YR_SMBLOG_AUTHORITY;
        // DubUploadAndHistoryTest checks that detail requests carry this value as their sid
        // parameter.
        DubingInfoManager.getInstance().setCurrentSid("1001");
        return server;
    }

    /** Deletes what a test left in the download cache: CacheManager's singleton keeps its folder for later tests. */
    static void clearCache() {
        // false keeps the cache folder itself and removes only what is in it.
        delete(CacheManager.getInstance().getCacheDirectory(), false);
    }

    /**
     * Works depth-first: children go before their folder, since File.delete() cannot remove a
     * non-empty directory. listFiles() gives null for a plain file, which ends the recursion
     * there.
     */
    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }

    /** Clicks with the main looper idle before and after, so ButterKnife's one-click-per-frame guard is reset. */
    static void click(android.view.View view) throws Exception {
        // ButterKnife re-enables clicks from a runnable posted to the clicked view, which never runs
        // for a view that is not attached (a row built for the test) or once a test has ended.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null stands for the target and the flag is reset for every
        // listener at once.
        enabled.setBoolean(null, true);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 8000 ms of wall-clock time. Each round idles the main looper for 20 ms,
     * checks the condition, then sleeps 20 ms so background threads such as network replies can
     * progress. On timeout it returns without failing, so callers follow it with their own
     * assertion. An exception from the condition ends the wait.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Advances the looper clock too, so delayed messages and layout frames run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
    }
}
