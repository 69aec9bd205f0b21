/*
 * Shows the order pages in a ViewPager under a tab strip and keeps the two in step in both
 * directions. Tapping a tab moves the pager. Swiping to a page moves the tab highlight and logs a
 * stats event named after that tab. The tab labels come from createTabs, which builds a new list
 * on every call. Views are wired in onViewCreated after the base class has inflated the layout
 * given by getLayoutId.
 */
package com.sybenor.sybenor.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.coupon.TabTitleView;
import com.sybenor.sybenor.coupon.model.TabTitleBody;
import com.sybenor.sybenor.mine.adapter.MyOrderTabAdapter;
import com.sybenor.sybenor.util.StatsUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTabOrderFragment extends BaseFragment {

    public static MyTabOrderFragment newInstance() {
        MyTabOrderFragment fragment = new MyTabOrderFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_tab_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    protected void initViews(View view) {
        // Both views are looked up in the inflated fragment_order_tab_list layout; a missing id
        // would give null and fail on the next call.
        final ViewPager viewPager = view.findViewById(R.id.view_pager);
        final TabTitleView tabTitleView = view.findViewById(R.id.tabTitleView);
        List<TabTitleBody> tabs = createTabs();
        tabTitleView.setTabs(tabs);
        tabTitleView.setListener(new TabTitleView.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // The tab position is used directly as the page index, so tab order and page order
                // must match.
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.setAdapter(new MyOrderTabAdapter(getChildFragmentManager()));
        // A limit of four pages on each side of the current one covers every other page of the
        // four-tab list from any position, so switching tabs does not tear down and rebuild a page
        // that was already created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index picks the tab name from a freshly built list, so it must stay
                // below the four entries createTabs returns. For example, swiping to page 2 logs
                // the third tab's name in both name parameters.
                StatsUtil.logEventWithParams("ME_ORDER_SLIDING_AROUND_CLICK", true, true,createTabs().get(i).name,createTabs().get(i).name);
                // Keeps the strip's highlight on the page the user reached by swiping, not only by
                // tapping.
                tabTitleView.setItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Tab ids run 0 to 3 in the same order as the TYPE_ constants in OrderItemFragment, and only
     * the first tab starts selected. Every call creates new objects.
     */
    private List<TabTitleBody> createTabs() {
        List<TabTitleBody> tabs = new ArrayList<>();
        TabTitleBody tab1 = new TabTitleBody(0, "全部");
        tab1.selected = true;
        tabs.add(tab1);

        tabs.add(new TabTitleBody(1, "待支付"));
        tabs.add(new TabTitleBody(2, "已支付"));
        tabs.add(new TabTitleBody(3, "已失效"));
        return tabs;
    }
}
