/*
 * Tests the mine tab of MainActivity and the PersonalProfileActivity it opens, for a stored login
 * named Xiao Ming with gender F. logIn runs before each test: it starts a fresh local
 * ApiStandInServer, points ServerConfig at it and saves the login, and tearDown ends the screens
 * and stops that server. The first test opens tab index 3 and checks the shown name and the
 * activities started by the avatar and settings rows. The second builds the profile screen
 * directly and checks the stored name, the gender text and the name editor it starts.
 */
package com.sybenor.sybenor.mine;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.sybenor.standin.api.ApiStandInServer;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.main.tab.MainTabRegistry;
import com.sybenor.sybenor.mine.modifyname.ModifyStudentNameActivity;
import com.sybenor.sybenor.mine.personprofile.PersonalProfileActivity;
import com.sybenor.sybenor.setting.SettingActivity;
import com.sybenor.sybenor.widget.tab.TabHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mine tab and the profile screen it opens, for a logged-in student
 * whose profile is stored locally.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * One server per test, started in logIn and stopped in tearDown.
     */
    private ApiStandInServer server;

    @Before
    public void logIn() throws Exception {
        server = new ApiStandInServer().start();
        ServerConfig.setServerAddress(server.host(), server.port());
        LoginManager.saveLogin("{\"currentUser\":{\"studentId\":7,\"realName\":\"Xiao Ming\",\"grade\":3}}", "t-7", false);
        // Stored as F; the profile test expects the screen to show the gender as the asserted
        // text, not as the raw F.
        LoginManager.setGender("F");
    }

    @After
    public void tearDown() {
        endScreens();
        server.stop();
    }

    @Test
    public void theMineTabShowsTheStudentAndOpensProfileAndSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        // Lets the tab switch commit before the fragment is looked up by MainTabRegistry.TAB_MINE.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(MainTabRegistry.TAB_MINE);

        assertEquals("Xiao Ming", ((TextView) tab.getView().findViewById(R.id.tv_customer_name)).getText().toString());

        tab.getView().findViewById(R.id.avatar).performClick();
        // Robolectric records started intents instead of launching them, and
        // getNextStartedActivity takes the next recorded one. Each click's intent is therefore
        // read right after that click, before the next click adds another.
        assertEquals(PersonalProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.getView().findViewById(R.id.rl_settings).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProfileScreenShowsTheStoredProfileAndOpensTheNameEditor() {
        PersonalProfileActivity profile = Robolectric.buildActivity(PersonalProfileActivity.class).setup().get();
        // Runs posted work so the profile fields are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Xiao Ming", ((TextView) profile.findViewById(R.id.mine_personal_name)).getText().toString());
        // The gender stored as F in logIn must appear as this text.
        assertEquals("女", ((TextView) profile.findViewById(R.id.mine_personal_sex)).getText().toString());

        profile.findViewById(R.id.rl_modify_name).performClick();
        assertEquals(ModifyStudentNameActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
