/*
 * Checks the third tab of MainActivity against a local ApiStandInServer. A saved login opens the
 * main screen, and clicking tab index 2 attaches the message tab fragment, which must hold a
 * MessageFragment child. After LoginManager.logout, that tab's empty view must become visible. The
 * server address is set before the activity is built, so its requests go to the local server.
 */
package com.sybenor.sybenor.message;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sybenor.standin.api.ApiStandInServer;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.main.tab.MainTabRegistry;
import com.sybenor.sybenor.message.wiget.MessageFragment;
import com.sybenor.sybenor.widget.tab.TabHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The message tab holds the message list; logging out (event 4008) covers it with the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @After
    public void tearDown() {
        // Runs after each test whether it passed or failed.
        endScreens();
    }

    @Test
    public void theTabHoldsTheListAndLoggingOutCoversIt() throws Exception {
        ApiStandInServer server = new ApiStandInServer().start();
        ServerConfig.setServerAddress(server.host(), server.port());
        try {
            // Saved before MainActivity is built, so the screen starts with a stored login for
            // student 7.
            LoginManager.saveLogin("{\"currentUser\":{\"studentId\":7,\"realName\":\"Xiao Ming\"}}", "t-7", false);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
            // Drains queued main-looper work, so the fragment transaction from the tab click has
            // run before the tag lookup.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(MainTabRegistry.TAB_MESSAGE);

            assertTrue(tab.getChildFragmentManager().findFragmentByTag("MessageFragment") instanceof MessageFragment);
            View empty = tab.getView().findViewById(R.id.empty_view);

            LoginManager.logout();
            // The empty view may change only after posted work runs, so the loop idles the looper
            // and sleeps up to 50 rounds of 20 ms (about one second), stopping once the view is
            // visible.
            for (int i = 0; i < 50 && empty.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(View.VISIBLE, empty.getVisibility());
        } finally {
            // In finally, so the server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
