package com.sybenor.sybenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.guide.GuideActivity;
import com.sybenor.standin.api.ApiStandInServer;
import com.yanzhenjie.permission.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program in its host: `mvn -q test -Dtest=AppStart`.
 *
 * Robolectric creates the Application named in the manifest (SybeNorApp), the API stand-in runs
 * on 127.0.0.1 with every server of the app pointed at it, the launcher activity found through the
 * package manager starts with its permissions granted, and each screen it opens follows. For each
 * screen it prints the activity and its visible texts. The guide waits for the user, so on the
 * guide this taps its enter button, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sybenor.sybenor.utils.NdkUtil")
public class AppStart {

    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        ApiStandInServer server = new ApiStandInServer().start();
        try {
            ServerConfig.setServerAddress(server.host(), server.port());
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            shadowOf(app).grantPermissions(Permission.Group.STORAGE);
            shadowOf(app).grantPermissions(Permission.Group.PHONE);

            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity shown = null;
            for (int i = 0; i < MAX_SCREENS && next != null; i++) {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                print(shown);
                if (shown instanceof GuideActivity) {
                    shown.findViewById(R.id.guide_enter).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
                next = shadowOf(shown).getNextStartedActivity();
            }
            System.out.println("shows: " + (shown == null ? "nothing" : shown.getClass().getName()));
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        for (String text : texts) {
            System.out.println("  text: " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
