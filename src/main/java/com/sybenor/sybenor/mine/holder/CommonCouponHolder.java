/*
 * Binds one coupon to a list row and handles taps on the card and on its scope label.
 * onBindViewHolder fills the texts and stores the coupon as the tag of both tappable views;
 * onClick reads it back from the tapped view and shows a tip dialog, opens the course detail
 * screen or shows a toast. The context must be a FragmentActivity for the dialogs to show.
 */
package com.sybenor.sybenor.mine.holder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.toast.ToastHelper;
import com.sybenor.sybenor.coupon.model.CouponInfo;
import com.sybenor.sybenor.course.CourseDetailCouponActivity;
import com.sybenor.sybenor.mine.dialog.CouponTipDialog;
import com.sybenor.sybenor.utils.FontUtil;
import com.sybenor.sybenor.utils.StatsUtil;

import java.text.SimpleDateFormat;

/**
 * 优惠券列表条目
 */
@NBSInstrumented
public class CommonCouponHolder extends BaseRecyclerViewHolder<CouponInfo.Coupon> implements View.OnClickListener {

    private ConstraintLayout mRlCpouon;
    private TextView mCouponValue, mCouponValueUnit, mCouponName, mCouponValidity, mCouponScope, mCouponStatus;

    /**
     * Formatters for the validity range: the start shows year, month and day, the end only month
     * and day.
     */
    private SimpleDateFormat startDate, endDate;

    /**
     * Views and formatters are resolved once per holder and reused on every bind; both the card
     * and the scope label send taps to this holder's onClick.
     */
    @SuppressLint("SimpleDateFormat")
    public CommonCouponHolder(View itemView) {
        super(itemView);

        mRlCpouon = itemView.findViewById(R.id.rl_cpoupon);
        mRlCpouon.setOnClickListener(this);

        mCouponValue = itemView.findViewById(R.id.coupon_value);
        FontUtil.setFont(itemView.getContext(), mCouponValue);

        mCouponValueUnit = itemView.findViewById(R.id.coupon_value_unit);
        FontUtil.setFont(itemView.getContext(), mCouponValueUnit);

        mCouponName = itemView.findViewById(R.id.coupon_name);
        mCouponValidity = itemView.findViewById(R.id.coupon_validity);
        mCouponScope = itemView.findViewById(R.id.coupon_scope);
        mCouponStatus = itemView.findViewById(R.id.coupon_status);
        mCouponScope.setOnClickListener(this);

        startDate = new SimpleDateFormat("yyyy.MM.dd");
        endDate = new SimpleDateFormat("MM.dd");
    }

    @Override
    public void onBindViewHolder(CouponInfo.Coupon data) {
        mCouponValue.setText(String.valueOf(data.couponPrice));
        mCouponName.setText(data.name);

        // 1: 金额券, 其他: 折扣券
        if (data.couponType == 1) {
            mCouponValueUnit.setText("元");
        } else {
            mCouponValueUnit.setText("折");
        }

        // The range is the start in year.month.day form, a hyphen, then the end in month.day form,
        // so the end's year is not shown.
        String start = startDate.format(data.useStartDate);
        String end = endDate.format(data.useEndDate);
        mCouponValidity.setText(start + "-" + end);

        // Status 1 keeps the card tappable, 2 and 3 disable it; any other value leaves the text
        // and clickable state from whatever coupon this recycled holder showed before.
        switch (data.couponStatusType) {
            case 1:
                mCouponStatus.setText("立即使用");
                mRlCpouon.setClickable(true);
                break;
            case 2:
                mCouponStatus.setText("已经使用");
                mRlCpouon.setClickable(false);
                break;
            case 3:
                mCouponStatus.setText("已经失效");
                mRlCpouon.setClickable(false);
                break;
            default:
                break;
        }

        // The coupon is stored on both views so onClick can get it back from whichever one was
        // tapped.
        mRlCpouon.setTag(data);
        mCouponScope.setTag(data);
    }

    @Override
    public void onClick(View v) {
        // Without a context no dialog or activity can be opened, so the tap is dropped.
        if (getContext() == null) {
            return;
        }

        int i = v.getId();
        if (i == R.id.rl_cpoupon) {
            // Since v itself has this id, the lookup returns v and the coupon comes from its tag.
            final View couponItemView = v.findViewById(R.id.rl_cpoupon);
            final CouponInfo.Coupon coupon = (CouponInfo.Coupon) couponItemView.getTag();
            if (coupon == null) {
                return;
            }
            // Range types 4 and 2 only explain where the coupon applies; 1 and 3 open the course
            // screen; other values do nothing beyond the stats event.
            if (coupon.useRangeType == 4) {
                CouponTipDialog couponTipDialog = CouponTipDialog.newInstance("该优惠券仅适用于课程联报");
                couponTipDialog.setListener(new CouponTipDialog.OnCouponConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                });
                couponTipDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "logOutDialog");
            } else if (coupon.useRangeType == 2) {
                // With subjects A and B the message becomes the prefix followed by "A B ", each
                // name trailed by a space; an empty or null list leaves just the prefix.
                String categoryTitle="该优惠券仅可以用于";
                if (coupon.useSubjectType!=null && coupon.useSubjectType.size()>0){
                    for (int i1 = 0; i1 < coupon.useSubjectType.size(); i1++) {
                        categoryTitle = categoryTitle + coupon.useSubjectType.get(i1)+" ";
                    }
                }
                CouponTipDialog couponTipDialog = CouponTipDialog.newInstance(categoryTitle);
                couponTipDialog.setListener(new CouponTipDialog.OnCouponConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                });
                couponTipDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "logOutDialog");
            } else if (coupon.useRangeType == 1 || coupon.useRangeType == 3) {
                Intent couponCourseDetail = new Intent(getContext(), CourseDetailCouponActivity.class);
                couponCourseDetail.putExtra("coupon", coupon);
                couponCourseDetail.putExtra("couponCode", coupon.serialNum);
                getContext().startActivity(couponCourseDetail);
            }
            // Logged for every card tap with a non-null coupon, whatever the range type, passing
            // the id as text twice.
            StatsUtil.onEvent("ME_COUPONS_CARD_CLICK", true, true, coupon.id + "", coupon.id + "");
        } else if (i == R.id.coupon_scope) {
            final View couponScopeView = v.findViewById(R.id.coupon_scope);
            final CouponInfo.Coupon coupon = (CouponInfo.Coupon) couponScopeView.getTag();
            // A missing coupon and an empty remark both end in the same toast instead of a dialog.
            if (coupon == null || TextUtils.isEmpty(coupon.useRemark)) {
                ToastHelper.show("暂时没有使用说明");
                return;
            }
            CouponTipDialog couponTipDialog = CouponTipDialog.newInstance(coupon.useRemark);
            couponTipDialog.setListener(new CouponTipDialog.OnCouponConfirmListener() {
                @Override
                public void onConfirm() {

                }
            });
            couponTipDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "logOutDialog");
        }
    }

}
