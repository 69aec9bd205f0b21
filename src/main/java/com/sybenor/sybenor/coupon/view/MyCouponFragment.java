/*
 * Builds the coupon screen: a tab bar kept in step with a ViewPager of coupon lists, plus a field
 * for exchanging a coupon code. Tab taps move the pager and page changes move the tab highlight,
 * so each side updates the other. A successful exchange refreshes every list page held by the
 * pager adapter so the new coupon can appear. The code field also swaps its background between an
 * empty and a filled style as the user types.
 */
package com.sybenor.sybenor.coupon.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.coupon.TabTitleView;
import com.sybenor.sybenor.coupon.adapter.MyCouponTabAdapter;
import com.sybenor.sybenor.coupon.model.TabTitleBody;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.util.StatsUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyCouponFragment extends BaseFragment {
    private MyCouponTabAdapter tabAdapter;
    private EditText codeInput;


    /**
     * The URL is stored in the arguments under "load_url" before the fragment is attached.
     */
    public static MyCouponFragment newInstance(String url) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("load_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that the base fragment's setup is done before the views are looked
        // up.
        initViews(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_tab_list;
    }

    protected void initViews(View view) {
        final ViewPager viewPager = view.findViewById(R.id.view_pager);
        final TabTitleView tabTitleView = view.findViewById(R.id.tabTitleView);
        // Tab titles come from createTabs, whose indexes line up with pager positions.
        tabTitleView.setTabs(createTabs());
        tabTitleView.setListener(new TabTitleView.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        tabAdapter = new MyCouponTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild their lists.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // createTabs builds a fresh list on each call; only the name at the selected
                // position is used for the event.
                StatsUtil.logEventWithParams("ME_COUPONS_SLIDING_AROUND_CLICK",true,true,createTabs().get(position).name,createTabs().get(position).name);
                // Keeps the tab highlight in step when the page changes by swiping rather than by
                // a tab tap.
                tabTitleView.setItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        codeInput = view.findViewById(R.id.mycoupon_intput_code);
        TextView exchangeCode = (TextView) view.findViewById(R.id.mycoupon_intput_code_btn);
        exchangeCode.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // The trimmed text is checked here and sent below, so input made only of spaces is
                // rejected with a toast.
                if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                    ToastUtils.showShortToast(activity.getResources().getString(R.string.coupon_code_exchange_input_tip));
                    return;
                }
                LoadingDialogHelper.show3(activity);
                AppApi.getInstance().exchangeCoupon(codeInput.getText().toString().trim())
                        .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Consumer<RespBody<XueError, Object>>() {
                            @Override
                            public void accept(RespBody<XueError, Object> resp) throws Exception {
                                // The loading dialog is dismissed before the error check, so it
                                // closes on both success and server error.
                                LoadingDialogHelper.dismiss();
                                if (resp.error != null) {
                                    ToastUtils.showShortToast(resp.error.mErrorMessage);
                                    return;
                                }
                                // Only pages that are ItemCouponFragment instances are refreshed;
                                // other fragments in the adapter are skipped.
                                if (tabAdapter != null && tabAdapter.getFragments() != null) {
                                    List<Fragment> list = tabAdapter.getFragments();
                                    for (Fragment f : list) {
                                        if (f instanceof ItemCouponFragment)
                                            ((ItemCouponFragment) f).refresh();
                                    }
                                }

                            }
                        });
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or null text gets the no-input background, and any other text gets the
                // normal button background.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    codeInput.setBackgroundResource(R.drawable.coupon_code_btn_no_input_bg);
                } else {
                    if (!TextUtils.isEmpty(s.toString())) {
                        codeInput.setBackgroundResource(R.drawable.coupon_code_btn_bg);
                    }
                }
            }
        });

    }

    /**
     * Returns four tabs with ids 0 to 3 in pager order, and only the first is marked selected.
     */
    private List<TabTitleBody> createTabs() {
        List<TabTitleBody> tabs = new ArrayList<>();
        TabTitleBody body = new TabTitleBody(0, "全部");
        body.selected = true;
        tabs.add(body);
        tabs.add(new TabTitleBody(1, "已使用"));
        tabs.add(new TabTitleBody(2, "未使用"));
        tabs.add(new TabTitleBody(3, "已失效"));
        return tabs;
    }
}
