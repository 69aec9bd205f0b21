/*
 * Tests StateView, ErrorStateView and StateViewController, each of which inflates a layout from a
 * ViewStub found by id under a parent and then shows or hides it. setUp builds a real activity
 * with a FrameLayout content view and gives ObjectStore the application context. Each test adds
 * the stub it needs with addStub, and setNetwork fakes Wi-Fi connectivity for the error view. The
 * calls list records listener callbacks in order, so comparing it with a list checks both which
 * callbacks ran and how often.
 */
package com.sybenor.sybenor.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The empty and error state views of the list screens, inflated from their stubs on a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StateViewsTest {

    private Activity activity;
    private FrameLayout parent;
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ObjectStore is given the context before any view under test is built.
        ObjectStore.setContext(activity.getApplicationContext());
        parent = new FrameLayout(activity);
        // An inflated ViewStub replaces itself in its parent, so after a show, findViewById on
        // parent finds the inflated views.
        activity.setContentView(parent);
    }

    private void addStub(int id) {
        // The stub gets only an id; the layout to inflate is passed to the view class under test.
        ViewStub stub = new ViewStub(activity);
        stub.setId(id);
        parent.addView(stub);
    }

    private void setNetwork(boolean wifiConnected) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is connected or disconnected as asked, and mobile is always disconnected, so false
        // leaves no network of either type. The 0 and true are the subtype and the available flag.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                wifiConnected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                wifiConnected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
    }

    @Test
    public void theEmptyViewInflatesOnceAndItsMessageStateOffersTheCourseButton() {
        addStub(R.id.base_empty_layout);
        StateView empty = new StateView(parent, R.id.base_empty_layout, R.layout.base_empty_layout, new StateView.Listener() {
            @Override
            public void onEmptyAction() {
                calls.add("empty action");
            }

            @Override
            public void onViewInflated(View view) {
                calls.add("inflated");
            }
        });
        assertFalse(empty.isVisible());
        empty.setVisible(false);
        // Hiding before the first show leaves the stub uninflated, so no callback has run.
        assertTrue("hiding before the first show inflates nothing", calls.isEmpty());

        empty.setVisible(true);
        // retry_btn exists only once the stub has inflated, so finding it proves the first show
        // inflated the layout.
        View inflated = parent.findViewById(R.id.retry_btn);
        assertNotNull(inflated);
        assertTrue(empty.isVisible());
        empty.setVisible(false);
        assertFalse(empty.isVisible());
        empty.setVisible(true);
        // Three shows and two hides produced a single onViewInflated call.
        assertEquals("the stub is inflated only once", List.of("inflated"), calls);

        // Type 5 is the message list: its text, and a second button that reaches the listener.
        empty.showEmptyState(5);
        assertEquals("还没有消息哦，去看看课程吧~", ((TextView) parent.findViewById(R.id.retry_btn)).getText().toString());
        TextView another = parent.findViewById(R.id.empty_another_btn);
        assertEquals(View.VISIBLE, another.getVisibility());
        another.performClick();
        // The tap on the second button reached onEmptyAction, after the earlier inflation.
        assertEquals(List.of("inflated", "empty action"), calls);

        // Type 1 (orders) changes the text but not the button of an earlier type 5.
        empty.showEmptyState(1);
        assertEquals("还没有订单哦~", ((TextView) parent.findViewById(R.id.retry_btn)).getText().toString());
    }

    @Test
    public void theErrorViewTellsNoNetworkFromAFailureAndItsButtonRetries() {
        addStub(R.id.base_error_layout);
        ErrorStateView error = new ErrorStateView(parent, R.id.base_error_layout, R.layout.base_error_layout,
                new ErrorStateView.ErrorCallback() {
                    @Override
                    public String getErrorMessage() {
                        return "no network";
                    }

                    @Override
                    public String getEmptyMessage() {
                        return "load failed";
                    }

                    @Override
                    public int getErrorIcon() {
                        return R.drawable.dubing_custom_error_info_net_icon;
                    }

                    @Override
                    public int getEmptyIcon() {
                        return R.drawable.message_empty_list;
                    }

                    @Override
                    public void onRetryClick() {
                        calls.add("retry");
                    }

                    @Override
                    public void onEmptyAction() {
                    }

                    @Override
                    public void onViewInflated(View view) {
                    }
                });

        // With no network, the view uses the callback's error message and icon and reports the
        // error as shown.
        setNetwork(false);
        error.setVisible(true);
        TextView message = parent.findViewById(R.id.error_msg);
        ImageView icon = parent.findViewById(R.id.error_icon);
        assertEquals("no network", message.getText().toString());
        // getCreatedFromResId shows which drawable resource the icon was built from.
        assertEquals(R.drawable.dubing_custom_error_info_net_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(error.isErrorShown());

        setNetwork(true);
        // Showing again re-reads connectivity: with Wi-Fi up, it switches to the empty message and
        // icon and reports no error.
        error.setVisible(true);
        assertEquals("load failed", message.getText().toString());
        assertEquals(R.drawable.message_empty_list, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(error.isErrorShown());

        // opt_btn in the inflated layout reaches onRetryClick.
        parent.findViewById(R.id.opt_btn).performClick();
        assertEquals(List.of("retry"), calls);
        error.setVisible(false);
        // Hiding also clears the error-shown flag.
        assertFalse(error.isErrorShown());
    }

    @Test
    public void aStateControllerInflatesItsStubOnFirstShowAndReportsTaps() {
        addStub(R.id.base_empty_layout);
        final List<Boolean> shown = new ArrayList<>();
        // The empty StateViewCallback overrides nothing; the anonymous subclass records onViewShow
        // arguments and taps.
        StateViewController controller = new StateViewController(parent, R.id.base_empty_layout,
                R.layout.base_empty_layout, new StateViewCallback() {
        }) {
            @Override
            protected void onViewShow(boolean passError) {
                shown.add(passError);
            }

            @Override
            public void onViewClick() {
                calls.add("tap");
            }
        };
        assertFalse(controller.isShowing());
        controller.hide();
        // hide before any show leaves the controller not showing and calls onViewShow nowhere, as
        // the shown list later proves.
        assertFalse(controller.isShowing());

        controller.show(true);
        View first = controller.mInflatedView;
        assertTrue(controller.isShowing());
        controller.hide();
        assertFalse(controller.isShowing());
        controller.show(false);
        // The second show reuses the view inflated by the first, so the stub is inflated only
        // once.
        assertSame(first, controller.mInflatedView);
        // onViewShow receives each show's argument in order, once per show.
        assertEquals(List.of(true, false), shown);

        // A tap on the inflated root view reaches onViewClick.
        first.performClick();
        assertEquals(List.of("tap"), calls);
    }
}
