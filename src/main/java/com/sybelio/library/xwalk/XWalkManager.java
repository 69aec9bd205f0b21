/*
 * Decides whether the Crosswalk web engine may be used on this device, so callers can fall back to
 * the system WebView. Both isLoadXWalkCore overloads check that the CPU architecture string
 * contains "arm", then the shared sIsThrowError flag, then try to load the native library by
 * reflection in checkCoreArchitecture. The overload with a module name also checks a per-module
 * blacklist from shared preferences before that load. setXWalkPreferences and clearXWalkCache set
 * sIsThrowError when the engine raises an AssertionError, so every later check returns false for
 * the rest of the process.
 */
package com.sybelio.library.xwalk;

import android.content.Context;
import android.webkit.WebView;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.library.xwalk.constant.XWalkConstant;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.NetConnSwitchManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import org.xwalk.core.XWalkView;
import org.xwalk.core.XWalkPreferences;

import java.lang.reflect.Method;

/**
 * crosswalk管理类
 * */
public class XWalkManager {
	// 模块名称
	public static final String FAIRLAND = "fairland";
	/**
	 * Only FAIRLAND selects its own blacklist key in checkConfigList; HOMEWORK and any other name
	 * share the default key.
	 */
	public static final String HOMEWORK = "homework";

	// 记录是否引发异常，后续走webview
	public static boolean sIsThrowError = false;

	// 设置xwalk属性
	public static void setXWalkPreferences(Context context) {
		if (isLoadXWalkCore(context)) {
			try {
				// 开启动画效果
				XWalkPreferences.setValue("animatable-xwalk-view", true);
				// 开启调试
				if (BaseAppInfoConfig.isTestEnv()) {
					XWalkPreferences.setValue("remote-debugging", true);
				}
			} catch (AssertionError assertion) {
				// Only true is ever assigned here, so from now on both isLoadXWalkCore overloads
				// return false and callers use the WebView.
				sIsThrowError = true;
				LogHandlerManager
						.onEventInfo(XWalkConstant.MODULE_XWALK,
								XWalkConstant.OPERATION_LOAD_XWALK_ERROR, assertion.getMessage());
			} catch (Throwable t) {
			}
		}
	}

	// 清除缓存
	public static void clearXWalkCache(Context context) {
		try {
			if (isLoadXWalkCore(context)) {
				XWalkView xWalkWebView = new XWalkView(context);
				xWalkWebView.clearCache(true);
				xWalkWebView.onDestroy();
			}
			// The system WebView cache is cleared whether or not Crosswalk loaded, but this step
			// is skipped if the Crosswalk part threw.
			WebView webview = new WebView(context);
			webview.clearCache(true);
			webview.destroy();
		} catch (AssertionError assertion) {
			sIsThrowError = true;
			LogHandlerManager.onEventInfo(XWalkConstant.MODULE_XWALK,
					XWalkConstant.OPERATION_LOAD_XWALK_ERROR, assertion.getMessage());
		} catch (Throwable t) {
		}
	}

	// 检测xwalk core 是否可以加载
	public static boolean isLoadXWalkCore(Context context, String name) {
		// 如果非arm框架，走WebView
		if (!Utils.getCpuArchitecture().contains("arm")) {
			return false;
		}

		if (sIsThrowError) {
			return false;
		}

		// A blacklisted device skips the library load entirely; otherwise the answer is whether
		// the native library actually loads.
		if (checkConfigList(name)) {
			return checkCoreArchitecture(context);
		} else {
			return false;
		}
	}

	// 检测xwalk core 是否可以加载
	public static boolean isLoadXWalkCore(Context context) {
		// 如果非arm框架，走WebView
		if (!Utils.getCpuArchitecture().contains("arm")) {
			return false;
		}

		if (sIsThrowError) {
			return false;
		}

		return checkCoreArchitecture(context);
	}

	private static boolean checkCoreArchitecture(Context context) {
		try {
			String currentDeviceName = DeviceInfoManager.getDeviceInfo().getDeviceName().trim().toLowerCase();
			// 该型号设备不走crosswalk
			if (currentDeviceName.contains("evk_mx6sl")) {
				return false;
			}
			// Any reflective failure, such as a missing class or method, or any exception inside
			// the loader, reaches the catch and yields false.
			Class<?> xWalkViewDelegateClass = Class.forName("org.xwalk.core.internal.XWalkViewDelegate");
			Method startOperationMethod = xWalkViewDelegateClass.getDeclaredMethod("loadXWalkLibrary", Context.class);
			return (Boolean) startOperationMethod.invoke(xWalkViewDelegateClass, context);
		} catch (Throwable t) {
			return false;
		}
	}

	// crosswalk 黑名单配置list
	// list格式: 1.设备名:Android版本，如匹配则不走crosswalk
	// 2.设备名或版本可写all，匹配全部
	// 3.多条配置以,分割
	// 4.可以为空，如果为空，都走crosswalk
	//
	private static boolean checkConfigList(String moduleName) {
		String currentCrosswalkBlackList = "";
		if (Utils.isStringEquals(moduleName, FAIRLAND)) {
			currentCrosswalkBlackList = SharedPreferencesManager.getString(
					"shared_preferences_set",
					"shared_user_crosswalk_list_wonder", "");
		} else {
			currentCrosswalkBlackList = SharedPreferencesManager.getString(
					"shared_preferences_set",
					"shared_user_crosswalk_list", "");
		}

		String currentDeviceName = DeviceInfoManager.getDeviceInfo().getDeviceName().trim().toLowerCase();
		String currentAndroidVersion = DeviceInfoManager.getDeviceInfo().getAndroidVersion().trim().toLowerCase();

		if (!Utils.isStringEmpty(currentCrosswalkBlackList)) {
			// 匹配
			String[] xWalkBlackList = currentCrosswalkBlackList.split(",");
			if (xWalkBlackList != null && xWalkBlackList.length > 0) {
				for (int i = 0; i < xWalkBlackList.length; i++) {
					// Each entry is device:version. For the list "all:4.4,abc:5" on device "abc 6"
					// running "5.1", the first entry fails on version and the second matches both
					// parts by substring, so the result is false. Entries without exactly one
					// colon are ignored.
					String[] xWalkItem = xWalkBlackList[i].split("\\:");
					if (xWalkItem.length == 2) {
						String deviceName = xWalkItem[0].trim().toLowerCase();
						String androidVersion = xWalkItem[1].trim().toLowerCase();
						if ((currentDeviceName.contains(deviceName) || Utils.isStringEquals(deviceName, "all"))
								&& (currentAndroidVersion.contains(androidVersion) || Utils.isStringEquals(androidVersion, "all"))) {
							return false;
						}
					}
				}
			}
		}

		return true;
	}

	// 使用代理时，预加载且释放一次xwalk
	public static void prepareLoadXWalkForProxy(Context context) {
		try {
			boolean isUseProxy = NetConnSwitchManager.getInstance().isUseProxy();
			// Building and then destroying one view loads the engine once, ahead of use, when a
			// proxy is on; the blacklist and sIsThrowError are not consulted.
			if (checkCoreArchitecture(context) && isUseProxy) {
				XWalkBaseWebView xWalkWebView = new XWalkBaseWebView(context, null);
				xWalkWebView.destroy();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
