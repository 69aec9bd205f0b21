/*
 * Opens MainCourseTabFragment in coupon mode for the couponCode extra and shows it as the whole
 * screen.
 */
package com.sybenor.sybenor.course;

import android.os.Bundle;

import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;

/**
 * The courses a coupon applies to: the course tab in coupon mode (subject 100, so the first tab is
 * the plain course list and the grade is the coupon's own), loaded with the coupon's code
 * (extra couponCode; extra coupon holds the CouponInfo.Coupon that was tapped).
 */
public class CourseDetailCouponActivity extends BaseFragmentActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String couponCode = getIntent().getStringExtra("couponCode");
            // A missing couponCode extra is passed on as null; the coupon extra is not read here.
            loadFragment(android.R.id.content, MainCourseTabFragment.newInstanceWithCoupon(100, couponCode));
        }
    }
}
