/*
 * Shows the about screen: the version name and build, the app name, and links to the user
 * agreement and privacy pages. Views are looked up and click handlers attached in onViewCreated,
 * while their texts are filled later in onActivityCreated, so the views must already be bound when
 * initData runs. All clicks go through one onClick switch, wrapped by the instrumentation enter
 * and exit calls.
 */
package com.sybenor.sybenor.mine.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.env.EnvHideSettingActivity;
import com.sybenor.sybenor.env.EnvSwitchHelper;
import com.sybenor.sybenor.util.AppUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

/**
 * 关于我们
 */
@NBSInstrumented
public class AboutUsFragment extends BaseFragment implements View.OnClickListener {

    private TextView mVersionCodeText;
    private TextView mVersionNameText;
    private TextView mAgreementText;
    private TextView mTuanNameText;
    private TextView mTestComponentText;
    private TextView mPrivacyText;
    /**
     * Builds the fragment with an empty arguments bundle; no values are passed in.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_about_us_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Caches the text views and makes this fragment the click listener for the agreement, privacy,
     * test and icon views. The test entry is visible only when ServerConfig reports a test
     * environment, and is GONE otherwise so it takes no space.
     */
    private void initViews(View rootView) {
        mVersionCodeText = (TextView) rootView.findViewById(R.id.about_version_code);
        mVersionNameText = (TextView) rootView.findViewById(R.id.about_version_name);
        mAgreementText = (TextView) rootView.findViewById(R.id.tv_agreement1);
        mPrivacyText = (TextView) rootView.findViewById(R.id.tv_agreement3);
        mTuanNameText = (TextView) rootView.findViewById(R.id.tv_yunketang);
        mAgreementText.setOnClickListener(this);
        mPrivacyText.setOnClickListener(this);
        mTestComponentText = (TextView) rootView.findViewById(R.id.test_component);
        mTestComponentText.setVisibility(ServerConfig.isTestEnv() ? View.VISIBLE : View.GONE);
        mTestComponentText.setOnClickListener(this);

        rootView.findViewById(R.id.iv_yunketang_icon).setOnClickListener(this);
    }

    /**
     * Relies on the views found in initViews; the version text is prefixed with V, and the build
     * text comes from AppUtils using the hosting activity.
     */
    private void initData() {
        mVersionCodeText.setText("当前版本：V" + AppUtils.getVersionName());
        mVersionNameText.setText("Build: " + AppUtils.getBuildVersion(activity));
        mTuanNameText.setText(getString(R.string.app_name));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onClick(View v) {
        // Every branch breaks out to the exit call at the end, so the instrumentation enter and
        // exit calls always stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_agreement1:
                CommonWebViewActivity.start(getContext(), ServerConfig.protocolUseUrl,"一起学网校");
                // Only the agreement link records a stats event; the privacy link opens without
                // one.
                StatsUtil.logEvent("ME_SETTING_AGREEMENT_CLICK", true, true, false);
                break;
            case R.id.tv_agreement3:
                CommonWebViewActivity.start(getContext(), ServerConfig.protocolPrivacyUrl,"一起学网校");
                break;
            case R.id.test_component:
                CommonWebViewActivity.start(activity, "http://web.example/views/m/test/methods.vpage");
                break;
            case R.id.iv_yunketang_icon:
                // The icon click does nothing unless the environment switch is enabled, in which
                // case it opens the hidden environment settings screen.
                if(EnvSwitchHelper.isEnvSwitchEnabled()) {
                    EnvHideSettingActivity.start(activity);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
