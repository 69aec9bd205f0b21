/*
 * Builds a network tool screen with rows for a connectivity check, a speed test and a proxy
 * switch, and shows or hides the proxy row from stored preferences and the current proxy state.
 * Clicks go through onClick to the subclass hooks goCheckNetWork and goCheckNetWorkSpeed. Switch
 * changes go through onCheckedChanged to NetConnSwitchManager and SharedPreferencesManager. A
 * second switch, for KCP, stays hidden until the tool icon is tapped five times in a short window
 * while the proxy is on; the reveal is stored, so later openings call setProxyView directly.
 * mCounter and the static handler keep the tap state between clicks.
 */
package com.sybelio.library.checknetwork;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.views.SlideSwitch;
import com.sybelio.network.NetConnManHelper;
import com.sybelio.network.NetConnSwitchManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.base.activity.MyBaseActivity;

import java.util.Locale;

@NBSInstrumented
public abstract class CheckNetWorkToolActivity extends MyBaseActivity implements View.OnClickListener,
		SlideSwitch.OnCheckedChangeListener {
	protected static final String network_check_NETWORK_VELOCITY_URL = "https://www.speedcheck.example/static/project/wstest/index.html";

	/**
	 * Intent extra key that onCreate reads into mFromType; the value FROM_WELCOME_ICON forces the
	 * proxy row to show.
	 */
	public static final String INTENT_FROM_WHERE = "key_intent_from_where";
	public static final String FROM_SETTING = "setting_item";
	public static final String FROM_WELCOME_ICON = "welcome_icon";

	protected View mChechNetWork;
	protected View mCheckNetworkSpeed;

	protected SlideSwitch mProxySwitch;
	protected TextView mProxyNoticeView;
	protected View mProxyView;
	protected SlideSwitch mProxyKcpSwitch;
	protected View mProxyKcpView;
	protected View mProxyKcpLine;

	protected TextView mLeftTextView;
	protected TextView mCenterTextView;

	protected ImageView mToolIcon;

	/**
	 * Number of taps on the tool icon needed to reveal the KCP row, counted in mCounter.
	 */
	private static final int THRESHOLD_CLICK = 5;
	/**
	 * Milliseconds after the first tap before resetCounterRunnable sets mCounter back to zero.
	 */
	private static final long DELAY_MILLIS_RESET_COUNTER = 2500;

	private int mCounter = 0;
	private String mFromType = "";
	/**
	 * Created when the class loads, so it posts to the looper of the loading thread; every
	 * instance shares it.
	 */
	private static Handler sHandler = new Handler();
	private Runnable resetCounterRunnable = new Runnable() {
		public void run() {
			mCounter = 0;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.network_check_network_tool_activity);

		mFromType = getIntent().getStringExtra(INTENT_FROM_WHERE);
		mChechNetWork = findViewById(R.id.network_check_network_chenck_network);
		mCheckNetworkSpeed = findViewById(R.id.network_check_check_network_speed);

		mProxySwitch = (SlideSwitch) findViewById(R.id.network_check_network_proxy_enable_switch);
		mProxyView = findViewById(R.id.network_check_network_proxy_enable);

		mProxyKcpSwitch = (SlideSwitch) findViewById(R.id.network_check_network_proxy_kcp_enable_switch);
		mProxyKcpView = findViewById(R.id.network_check_network_proxy_kcp_enable);
		mProxyKcpLine = findViewById(R.id.network_check_network_line_kcp);

		mProxyNoticeView = (TextView) findViewById(R.id.network_check_network_proxy_text);

		mLeftTextView = (TextView) findViewById(R.id.network_check_common_header_left_button);
		mCenterTextView = (TextView) findViewById(R.id.network_check_common_header_center_title);
		mToolIcon = (ImageView) findViewById(R.id.network_check_network_tool_icon);

		mCenterTextView.setText("网络工具");
		mLeftTextView.setOnClickListener(this);
		mChechNetWork.setOnClickListener(this);
		mCheckNetworkSpeed.setOnClickListener(this);
		mProxySwitch.setOnCheckedChangeListener(this);
		mProxyKcpSwitch.setOnCheckedChangeListener(this);
		mToolIcon.setOnClickListener(this);

		// Defaults to true, so the proxy row is shown when no value is stored.
		boolean hasClicked = SharedPreferencesManager.getBoolean("shared_preferences_set", "shared_preferences_click_five_setting", true);
		// The proxy row is hidden only when the screen was not opened from the welcome icon, the
		// stored flag is explicitly false and the proxy is off. The speed row then takes the
		// bottom-corner background because it becomes the last item.
		if (!Utils.isStringEquals(mFromType, FROM_WELCOME_ICON) && !hasClicked && !NetConnSwitchManager.getInstance().isUseProxy()) {
			mCheckNetworkSpeed.setBackgroundResource(R.drawable.network_check_selector_setting_item_bg_corner_bottom);
			mProxyView.setVisibility(View.GONE);
		} else {
			mProxyView.setVisibility(View.VISIBLE);
			mCheckNetworkSpeed.setBackgroundResource(R.drawable.network_check_selector_setting_item_bg_corner);
		}

		boolean isUseProxy = NetConnSwitchManager.getInstance().isUseProxy();
		mProxySwitch.setChecked(isUseProxy);

		// This flag is set once the five-tap reveal has happened, so the KCP row comes back here
		// without tapping again.
		boolean hasShowClicked = SharedPreferencesManager.getBoolean("shared_preferences_set", "shared_preferences_click_five_kcp_setting", false);
		if (hasShowClicked) {
			setProxyView(isUseProxy);
		}
	}

	@Override
	public void onClick(View v) {
		// Entry and exit instrumentation calls bracket every click branch.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (v.getId() == R.id.network_check_common_header_left_button) {
			finish();
		} else if (v.getId() == R.id.network_check_network_chenck_network) {
			goCheckNetWork();
		} else if (v.getId() == R.id.network_check_check_network_speed) {
			goCheckNetWorkSpeed(network_check_NETWORK_VELOCITY_URL);
		} else if (v.getId() == R.id.network_check_network_tool_icon) {
			showProxyBtn();
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onCheckedChanged(View v, boolean checkState) {
		if (v.getId() == R.id.network_check_network_proxy_enable_switch) {
			//更新是否使用代理,同时更新到本地
			NetConnSwitchManager.getInstance().setUseProxyLocal(checkState);
			// Marks the proxy row as used, so onCreate keeps showing it on later openings even
			// when the proxy is off.
			SharedPreferencesManager.putBoolean("shared_preferences_set", "shared_preferences_click_five_setting", true);
			SharedPreferencesManager.putBoolean("shared_preferences_set", "is_use_proxy_local", checkState);

			Toast.makeText(this, String.format(Locale.getDefault(), "代理已%s,建议您重试之前的操作", checkState ? "开启" : "关闭"), Toast.LENGTH_LONG).show();
			boolean hasShowClicked = SharedPreferencesManager.getBoolean("shared_preferences_set", "shared_preferences_click_five_kcp_setting", false);
			if (hasShowClicked) {
				setProxyView(checkState);
			}

			// 关闭代理时清除之前缓存的可用ip列表
			if (!checkState) {
				NetConnManHelper.clearProxyCachedIpList();
			}
		} else if (v.getId() == R.id.network_check_network_proxy_kcp_enable_switch) {
			NetConnSwitchManager.getInstance().setUseKcp(checkState);
		}
	}

	/**
	 * Shows the KCP row and its divider only when the proxy is on. The proxy row gets the
	 * bottom-corner background when it is the last visible item, and the notice text and KCP
	 * switch are refreshed to match.
	 */
	private void setProxyView(boolean checkState) {
		mProxyKcpView.setVisibility(checkState ? View.VISIBLE : View.GONE);
		mProxyKcpLine.setVisibility(checkState ? View.VISIBLE : View.GONE);
		mProxyView.setBackgroundResource(checkState ? R.drawable.network_check_selector_setting_item_bg_corner
				: R.drawable.network_check_selector_setting_item_bg_corner_bottom);
		mProxyNoticeView.setText(checkState ? "网络加速功能正处于试验阶段请谨慎使用。" : "开启后，自动对当前的网络进行优化，正常使用时建议不要开启。");
		mProxyKcpSwitch.setChecked(NetConnSwitchManager.getInstance().isUseKcp());
	}

	private void showProxyBtn() {
		boolean isUseProxy = NetConnSwitchManager.getInstance().isUseProxy();
		// Counting runs only while the KCP row is hidden and the proxy is on. For example, taps at
		// 0, 0.5, 1, 1.5 and 2 seconds reach five before the 2.5-second reset, so the row appears.
		// If the fifth tap instead comes at 3 seconds, mCounter has already been reset, so that
		// tap counts as one and starts a new window.
		if (mProxyKcpView.getVisibility() == View.GONE && isUseProxy) {
			// 首次点击后延迟重置点击计数
			if (mCounter == 0) {
				sHandler.postDelayed(resetCounterRunnable, DELAY_MILLIS_RESET_COUNTER);
			}

			mCounter++;
			if (mCounter >= THRESHOLD_CLICK) {
				// Cancels the pending reset so it cannot fire after the threshold is reached.
				sHandler.removeCallbacks(resetCounterRunnable);
				mCounter = 0;
				setProxyView(isUseProxy);
				SharedPreferencesManager.putBoolean("shared_preferences_set", "shared_preferences_click_five_kcp_setting", true);
			}
		}
	}

	/**
	 * Called when the connectivity check row is tapped.
	 */
	public abstract void goCheckNetWork();

	/**
	 * Called with the speed test page address when the speed row is tapped.
	 */
	public abstract void goCheckNetWorkSpeed(String url);

}
