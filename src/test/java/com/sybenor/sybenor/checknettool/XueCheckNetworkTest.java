package com.sybenor.sybenor.checknettool;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.library.checknetwork.R;
import com.sybelio.library.checknetwork.CheckInfo;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The network check from the settings' network tool: without a connection the first check fails
 * with its tip and the remaining checks run to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class XueCheckNetworkTest {

    @After
    public void tearDown() {
        endScreens();
    }

    @Test
    public void networkCheckFromTheToolReportsNoConnection() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        SharedPreferencesManager.createInstance(RuntimeEnvironment.getApplication());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        XueCheckNetworkToolActivity.start(settings);
        XueCheckNetworkToolActivity tool = Robolectric.buildActivity(XueCheckNetworkToolActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        tool.findViewById(R.id.network_check_network_chenck_network).performClick();
        Intent check = shadowOf(tool).getNextStartedActivity();
        assertEquals(XueCheckNetworkActivity.class.getName(), check.getComponent().getClassName());

        XueCheckNetworkActivity activity = Robolectric.buildActivity(XueCheckNetworkActivity.class, check).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String tip = activity.getString(R.string.network_check_not_network);
        TextView footer = null;
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            if (tip.equals(footer.getText().toString())) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(tip, footer.getText().toString());
        CheckInfo connect = (CheckInfo) list.getAdapter().getItem(0);
        assertEquals(CheckInfo.CHECK_FAILED, connect.getCheckStatus());
    }
}
