/*
 * Exercises OrderPayHelper.pay on a bare AppCompatActivity. With no pay app installed, only a
 * toast may show and no OrderPayDialogFragment may be added. With a package under Alipay's name
 * installed through the shadow package manager, the dialog must show only the Alipay row. Clicking
 * that row must send nothing on events 4001 or 4024 within about a second, because the link
 * request fails.
 */
package com.sybenor.sybenor.order.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.standin.api.ApiStandInServer;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.model.MyOrderInfo;
import com.sybenor.sybenor.order.dialog.OrderPayDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Paying an order: the choice dialog offers only installed apps (no WeChat app exists under
 * Robolectric, so the OpenSDK reports it missing), and with neither app nothing opens. Nothing on
 * the client marks an order paid: a failed link request sends no success event.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayHelperTest {

    /**
     * Sets only the pay order id, course name and price; every other order field keeps its
     * default.
     */
    private static MyOrderInfo.Order order() {
        MyOrderInfo.Order order = new MyOrderInfo.Order();
        order.payOrderId = "P1001";
        order.courseName = "course";
        order.price = "99.00";
        return order;
    }

    @Test
    public void withNeitherPayAppOnlyAToastShowsAndNoDialogOpens() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new OrderPayHelper(activity).pay(order());
        // Lets any toast or fragment transaction posted by pay run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // SafeToast shows its text in its own view, not through Toast.setText.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message_text);
        assertEquals("您未安装支付宝或微信", toastText.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OrderPayDialogFragment"));
    }

    @Test
    public void withAlipayOnlyTheDialogOffersAlipayAndAFailedLinkSendsNoPaidEvent() throws Exception {
        ApiStandInServer server = new ApiStandInServer().start();
        ServerConfig.setServerAddress(server.host(), server.port());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Registering a PackageInfo with this package name makes the shadow package manager report
        // Alipay as installed.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(activity.getPackageManager()).installPackage(alipay);
        final List<Integer> events = new ArrayList<>();
        // Records the event number of anything sent on 4001 or 4024, the events this test treats
        // as a paid order.
        EventCenterManager.OnHandleEventListener listener = new EventCenterManager.OnHandleEventListener() {
            @Override
            public void onHandleEvent(EventCenterManager.EventMessage message) {
                events.add(message.mEvent);
            }
        };
        EventCenterManager.addEventListener(4001, listener);
        EventCenterManager.addEventListener(4024, listener);
        try {
            new OrderPayHelper(activity).pay(order());
            shadowOf(Looper.getMainLooper()).idle();

            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("OrderPayDialogFragment");
            assertNotNull(dialog);
            assertTrue(dialog instanceof OrderPayDialogFragment);
            View view = dialog.getView();
            // The WeChat row is hidden because no WeChat app is installed here, while the Alipay
            // row stays visible.
            assertEquals(View.GONE, view.findViewById(R.id.order_pay_wechat).getVisibility());
            assertEquals(View.VISIBLE, view.findViewById(R.id.order_pay_alipay).getVisibility());

            // The stand-in has no pay-link route, so the order stays unpaid and no paid event goes out.
            view.findViewById(R.id.order_pay_alipay).performClick();
            // A fixed wait of 50 rounds of idling plus 20 ms, about one second, because the test
            // checks for events that must not arrive and has no signal to stop on.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(events.isEmpty());
        } finally {
            server.stop();
            // Both listener registrations are removed in finally, so they cannot record events
            // from later tests.
            EventCenterManager.deleteEventListener(4001, listener);
            EventCenterManager.deleteEventListener(4024, listener);
        }
    }
}
