/*
 * Checks the floating log window end to end. Enabling the CatchLogger registered with YrLogger
 * starts CatchLoggerService, and each logged line starts it again with an intent. Robolectric only
 * records these starts, so deliverLoggedLines hands each one to onStartCommand and then takes the
 * first view added to the window manager. The filter dialog opened from that window changes both
 * the listed lines and the filter button's text.
 */
package com.sybelio.catchlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerImpl;
import android.widget.Button;
import android.widget.ListView;

import com.sybelio.framework.R;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Log lines reach the floating log window, whose filter dialog hides the lower levels. */
@RunWith(RobolectricTestRunner.class)
public class CatchLoggerServiceTest {

    private Application mApp;
    private CatchLogger mLogger;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // Context and preferences are set up before the logger is built, and overlays are allowed
        // by default; the second test withdraws that before enabling.
        ContextProvider.init(mApp);
        SharedPreferencesManager.createInstance(mApp);
        ShadowSettings.setCanDrawOverlays(true);
        mLogger = new CatchLogger(mApp, "/17zuoye/remotelog/");
        // Registration routes the static YrLogger.d and YrLogger.e calls below to this logger.
        YrLogger.registerLogger(mLogger);
    }

    @After
    public void tearDown() {
        // Each test ends with the logger off, so a logger left enabled does not go on starting the
        // service for later logging.
        mLogger.setEnable(false);
    }

    @Test
    public void loggedLinesAreListedAndTheFilterKeepsOnlyTheChosenLevelAndAbove() {
        mLogger.setEnable(true);
        // The start that enabling recorded; building the service from it creates the service with
        // the intent the logger sent.
        Intent show = shadowOf(mApp).getNextStartedService();
        ServiceController<CatchLoggerService> controller = Robolectric.buildService(CatchLoggerService.class, show)
                .create().startCommand(0, 1);
        CatchLoggerService service = controller.get();

        YrLogger.d("Homework", "page opened");
        YrLogger.e("Homework", "submit failed");
        View window = deliverLoggedLines(service);
        ListView list = (ListView) window.findViewById(R.id.framework_log_listview);
        // With no filter set, both the debug and the error line are listed.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("submit failed", ((CatchLoggerItem) list.getAdapter().getItem(1)).getMessage());

        ((Button) window.findViewById(R.id.framework_button_filter)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CatchLoggerFilterDialog filter = (CatchLoggerFilterDialog) ShadowDialog.getLatestDialog();
        assertNotNull(filter);
        // Choosing the error level hides the debug line, leaving one item.
        filter.findViewById(R.id.framework_list_item_error_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("E", ((CatchLoggerItem) list.getAdapter().getItem(0)).getLevel());
        assertEquals("error", ((Button) window.findViewById(R.id.framework_button_filter)).getText().toString());

        // Once the logger is off, nothing more is sent to the window.
        mLogger.setEnable(false);
        // Drains the stop that switching off recorded, so the check below sees only what logging
        // sends.
        shadowOf(mApp).getNextStoppedService();
        YrLogger.e("Homework", "after switching off");
        assertNull(shadowOf(mApp).getNextStartedService());
    }

    @Test
    public void aLineLoggedAfterTheOverlayPermissionIsGrantedLaterIsListed() {
        // Overlay permission is denied when the service is created and granted only before the
        // line is logged.
        ShadowSettings.setCanDrawOverlays(false);
        mLogger.setEnable(true);
        Intent show = shadowOf(mApp).getNextStartedService();
        CatchLoggerService service = Robolectric.buildService(CatchLoggerService.class, show).create().get();

        ShadowSettings.setCanDrawOverlays(true);
        YrLogger.e("Homework", "submit failed");
        ListView list = (ListView) deliverLoggedLines(service).findViewById(R.id.framework_log_listview);
        // The newest line is read as the last item.
        int count = list.getAdapter().getCount();
        assertEquals("submit failed", ((CatchLoggerItem) list.getAdapter().getItem(count - 1)).getMessage());
    }

    /** Hands every logged line's start to the service, then returns the window it shows. */
    private View deliverLoggedLines(CatchLoggerService service) {
        Intent logged;
        int startId = 2;
        // Loops until the recorded starts run out, so any number of logged lines reach the
        // service.
        while ((logged = shadowOf(mApp).getNextStartedService()) != null) {
            service.onStartCommand(logged, 0, startId++);
        }
        WindowManagerImpl windowManager = (WindowManagerImpl) mApp.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWindowManager = Shadow.extract(windowManager);
        // The log window is taken as the first view added to the window manager.
        return shadowWindowManager.getViews().get(0);
    }
}
