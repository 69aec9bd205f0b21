/*
 * Drives the settings activity under Robolectric and clicks three of its rows in turn. The about
 * row and the network-check row each queue one started activity, which is read back from the
 * activity's shadow. The log-out row instead leads to a LogOutDialog in the child fragment manager
 * of the fragment in the content container. The main looper is idled after setup and after the
 * log-out click, so posted work has run before views and fragments are queried.
 */
package com.sybenor.sybenor.setting;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.checknettool.XueCheckNetworkToolActivity;
import com.sybenor.sybenor.mine.about.AboutUsActivity;
import com.sybenor.sybenor.mine.dialog.LogOutDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen: about and the network check open their screens, log out asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    @After
    public void tearDown() {
        endScreens();
    }

    @Test
    public void aboutAndNetworkCheckOpenTheirScreensAndLogOutAsksFirst() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Runs the work posted during setup before any row is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.rl_about_us).performClick();
        // getNextStartedActivity takes one intent per call, so each assertion reads the start
        // caused by the click just before it.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.rl_netTool).performClick();
        assertEquals(XueCheckNetworkToolActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.rl_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up through this fragment's child fragment manager, so the fragment
        // in the content container has to be found first.
        Fragment setting = settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(setting.getChildFragmentManager().findFragmentByTag("logOutDialog") instanceof LogOutDialog);
    }
}
