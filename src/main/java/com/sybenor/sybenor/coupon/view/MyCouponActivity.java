/*
 * Starts the coupon page with an optional URL extra and hands that URL to MyCouponFragment, which
 * fills the whole content area.
 */
package com.sybenor.sybenor.coupon.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * 我的优惠券：hosts MyCouponFragment (four coupon tabs and the redeem-code box).
 */
public class MyCouponActivity extends BaseFragmentActivity2 {

    private static final String KEY_LOAD_URL = "load_url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra(KEY_LOAD_URL, url);
        context.startActivity(intent);
    }

    /**
     * Same as start; the activity only serves as the Context.
     */
    public static void newInstance(Activity activity, String url) {
        start(activity, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first creation: after a restore the fragment manager brings back the fragment
        // it had, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            loadFragment(android.R.id.content, MyCouponFragment.newInstance(getIntent().getStringExtra(KEY_LOAD_URL)));
        }
    }
}
