/*
 * Renders one coupon row in a recycler list and handles taps on it. bindData fills the name, the
 * amount, the validity range and a status label, then stores the coupon as the tag of the card and
 * of the scope text. onClick reads that tag back, so a recycled row always acts on the coupon it
 * last bound. A card tap either shows a restriction dialog or opens the course detail screen,
 * depending on the range type. A scope tap shows the usage remark, or a toast when there is none.
 */
package com.sybenor.sybenor.coupon.model;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.coupon.PriceSpans;
import com.sybenor.sybenor.course.CourseDetailCouponActivity;
import com.sybenor.sybenor.mine.dialog.CouponTipDialog;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Registers itself as the click listener for both the card and the scope text and branches on the
 * clicked view's id.
 */
public class CommonCouponHolder extends BaseRecyclerViewHolder<CouponInfo.Coupon> implements View.OnClickListener {

    private TextView statusText;
    private TextView scopeText;
    private LinearLayout cardLayout;
    private ImageView disableIcon;
    private TextView validityText;
    private TextView nameText;
    private TextView valueText;
    /**
     * Both formats are built once per holder with the default locale and reused on every bind; the
     * start keeps the year while the end shows only month and day.
     */
    private SimpleDateFormat startDateFormat;
    private SimpleDateFormat endDateFormat;


    public CommonCouponHolder(View itemView) {
        super(itemView);

        cardLayout = (LinearLayout) itemView.findViewById(R.id.rl_cpoupon);
        // The card's clickability is toggled per status in bindData, so this listener only fires
        // for usable coupons.
        cardLayout.setOnClickListener(this);
        valueText = itemView.findViewById(R.id.coupon_value);
        FontUtils.applyDinFont(itemView.getContext(), valueText);
        nameText = itemView.findViewById(R.id.coupon_name);
        validityText = itemView.findViewById(R.id.coupon_validity);
        scopeText = itemView.findViewById(R.id.coupon_scope);
        statusText = itemView.findViewById(R.id.coupon_status);
        scopeText.setOnClickListener(this);
        disableIcon = itemView.findViewById(R.id.coupon_disable_icon);
        startDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        endDateFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());
    }


    @Override
    public void bindData(CouponInfo.Coupon item) {
        nameText.setText(item.name);
        // String.valueOf on the double always yields a decimal form, e.g. 20.0 becomes "20.0",
        // before the span formatter sees it.
        String value = String.valueOf(item.couponPrice);
        // Type 1 is shown as a price amount; every other type is shown as a discount.
        if (item.couponType == 1) {
            valueText.setText(PriceSpans.formatPrice(value));
        } else {
            valueText.setText(PriceSpans.formatDiscount(value));
        }
        // useStartDate and useEndDate are epoch milliseconds, which DateFormat.format accepts as a
        // Number.
        String start = startDateFormat.format(item.useStartDate);
        String end = endDateFormat.format(item.useEndDate);
        validityText.setText("有效期：" + start + "-" + end);
        // Status values outside 1..3 leave the text, clickability and icon as a recycled row last
        // set them; case 1 clears the disable icon.
        switch (item.couponStatusType) {
            case 1:
                statusText.setText("去使用");
                cardLayout.setClickable(true);
                disableIcon.setImageDrawable(null);
                break;
            case 2:
                statusText.setText("已经使用");
                cardLayout.setClickable(false);
                ViewUtil.setImageResourceSafe(disableIcon, R.drawable.item_disable_coupon_icon);
                break;
            case 3:
                statusText.setText("已经失效");
                cardLayout.setClickable(false);
                ViewUtil.setImageResourceSafe(disableIcon, R.drawable.item_coupon_expire);
                break;
        }
        // The tags are what onClick reads, so they must be reset on every bind or a recycled row
        // would act on an earlier coupon.
        cardLayout.setTag(item);
        scopeText.setTag(item);
    }


    @Override
    public void onClick(View v) {
        // Both branches cast the context to FragmentActivity or start an activity from it, so
        // nothing runs without a context.
        if (getContext() == null) return;
        switch (v.getId()) {
            case R.id.rl_cpoupon:
                // findViewById on a view whose own id matches returns that view, so this reads the
                // tag of the clicked card.
                CouponInfo.Coupon info = (CouponInfo.Coupon) v.findViewById(R.id.rl_cpoupon).getTag();
                if (info == null) return;
                if (info.useRangeType == 4) {
                    final CouponTipDialog couponTipDialog = CouponTipDialog.newInstance("该优惠券仅适用于课程联报");
                    couponTipDialog.setListener(new CouponTipDialog.OnCouponConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                    couponTipDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "logOutDialog");
                } else if (info.useRangeType == 2) {
                    String desStr = "该优惠券仅可以用于";
                    if (info.useSubjectType != null && info.useSubjectType.size() > 0) {
                        for (int i = 0; i < info.useSubjectType.size(); i++) {
                            desStr = desStr + info.useSubjectType.get(i) + " ";
                        }
                    }
                    final CouponTipDialog couponTipDialog = CouponTipDialog.newInstance(desStr);
                    couponTipDialog.setListener(new CouponTipDialog.OnCouponConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                    couponTipDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "logOutDialog");
                } else if (info.useRangeType == 1 || info.useRangeType == 3) {
                    Intent intent = new Intent(getContext(), CourseDetailCouponActivity.class);
                    intent.putExtra("coupon", info);
                    intent.putExtra("couponCode", info.serialNum);
                    getContext().startActivity(intent);
                }
                // Logged for every non-null coupon, whichever branch ran above.
                StatsUtil.logEventWithParams("ME_COUPONS_CARD_CLICK",true,true,""+info.id,""+info.id);
                break;
            case R.id.coupon_scope:
                CouponInfo.Coupon coupon = (CouponInfo.Coupon) v.findViewById(R.id.coupon_scope).getTag();
                // A missing tag and an empty remark are treated alike and end in the same toast.
                if (coupon == null || TextUtils.isEmpty(coupon.useRemark)) {
                    ToastUtils.showShortToast("暂时没有使用说明");
                    return;
                }
                final CouponTipDialog couponTipDialog = CouponTipDialog.newInstance(coupon.useRemark);
                couponTipDialog.setListener(new CouponTipDialog.OnCouponConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                });
                couponTipDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "logOutDialog");
                break;
        }
    }
}
