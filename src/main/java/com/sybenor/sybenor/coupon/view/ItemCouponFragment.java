/*
 * Builds one coupon list page for a status passed in through the fragment arguments, then lets
 * BaseRequestListFragment drive loading through createAdapter, createPageRequest and
 * getRequestTag. Every request and tag is built from that status.
 */
package com.sybenor.sybenor.coupon.view;

import android.os.Bundle;

import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.fragment.BaseRequestListFragment;
import com.sybenor.sybenor.coupon.adapter.MyCouponAdapter;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.util.TaskExecutor;

/**
 * One tab of the coupon page: the coupons of one status (0 all, 1..3 by couponStatusType), reloaded
 * after a redeem code is exchanged.
 */
public class ItemCouponFragment extends BaseRequestListFragment {

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same string.
     */
    private static final String KEY_COUPON_STATUS = "coupon_status";

    private int couponStatus;

    public static ItemCouponFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COUPON_STATUS, status);
        ItemCouponFragment fragment = new ItemCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        if (getArguments() != null) {
            // Read before super.onCreate runs, so the status is already set if the base class
            // builds a request there; without arguments it stays 0, the all-coupons list.
            couponStatus = getArguments().getInt(KEY_COUPON_STATUS);
        }
        super.onCreate(saveInstance);
    }

    @Override
    protected BasePageAdapter createAdapter() {
        return new MyCouponAdapter();
    }

    @Override
    public TaskExecutor.Task createPageRequest(String token) {
        // The coupon list has no pages: one request returns every coupon of the status.
        return AppApi.getInstance().fetchCoupons(couponStatus);
    }

    @Override
    public String getRequestTag() {
        // The tag includes the status so the tabs' requests stay apart, e.g. status 2 gives
        // ItemCouponFragment2.
        return "ItemCouponFragment" + couponStatus;
    }

    /**
     * Reloads the list from the first page, as after a successful exchange of a redeem code.
     */
    public void refresh() {
        // A page never shown yet loads when it becomes visible; one already created reloads now.
        needRefresh = true;
        if (viewCreated) {
            refreshData();
        }
    }
}
