/*
 * Builds MyOrderActivity against a local ApiStandInServer and checks that its ViewPager has four
 * pages. The TabTitleView must start on the first tab, its RecyclerView row must hold four items
 * that fit within the row's width, and moving the pager to page 2 must move the selected tab with
 * it. The server is stopped in finally, and endScreens runs after the test.
 */
package com.sybenor.sybenor.order;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.sybenor.standin.api.ApiStandInServer;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.coupon.TabTitleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My orders: four tabs over four order pages, the pager and the tab row kept in step.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderScreenTest {

    @After
    public void tearDown() {
        endScreens();
    }

    @Test
    public void theFourTabsFollowThePager() throws Exception {
        ApiStandInServer server = new ApiStandInServer().start();
        ServerConfig.setServerAddress(server.host(), server.port());
        try {
            MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            ViewPager pager = (ViewPager) orders.findViewById(R.id.view_pager);
            TabTitleView tabs = (TabTitleView) orders.findViewById(R.id.tabTitleView);
            assertEquals(4, pager.getAdapter().getCount());
            // Before any paging, the first tab must be the selected one.
            assertEquals("全部", tabs.getSelectItem().name);
            RecyclerView row = (RecyclerView) tabs.findViewById(R.id.tabTitleRcv);
            assertEquals(4, row.getChildCount());
            // The last tab's right edge within the row width means all four tabs fit without
            // scrolling.
            assertTrue(row.getChildAt(3).getRight() <= row.getWidth());

            // Index 2 is the third page; after idling, the selected tab name must follow the pager
            // there.
            pager.setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("已支付", tabs.getSelectItem().name);
        } finally {
            server.stop();
        }
    }
}
