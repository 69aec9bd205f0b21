/*
 * Chooses how each row of a paged coupon list is built. It looks up the item for the value it
 * receives and returns a section that inflates course_coupon_item for coupons with status type 1,
 * or course_coupon_desable_item for any other status. Both layouts are wrapped in
 * CommonCouponHolder.
 */
package com.sybenor.sybenor.coupon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.coupon.model.CommonCouponHolder;
import com.sybenor.sybenor.coupon.model.CouponInfo;

public class MyCouponAdapter extends BasePageAdapter {
    @Override
    public BaseRecyclerViewAdapter.ItemSection getItemSection(int itemViewType) {
        // The value passed as itemViewType is used directly as the index given to getItem.
        Object o = getItem(itemViewType);
        if (o instanceof CouponInfo.Coupon) {
            CouponInfo.Coupon coupon = (CouponInfo.Coupon)o;
            // Any status other than 1, including values not otherwise handled, goes to the second
            // layout.
            if (coupon.couponStatusType == 1) {
                return new BaseRecyclerViewAdapter.ItemSection(){

                    @Override
                    public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_coupon_item, parent,
                                false);
                        return new CommonCouponHolder(item);
                    }
                };
            } else {
                return new BaseRecyclerViewAdapter.ItemSection(){

                    @Override
                    public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {

                        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_coupon_desable_item, parent,
                                false);
                        return new CommonCouponHolder(item);
                    }
                };
            }
        }
        // An item that is not a CouponInfo.Coupon, including a null item, yields a null section.
        return null;
    }
}
