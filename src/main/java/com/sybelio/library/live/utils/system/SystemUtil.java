/*
 * Static Android helpers: detecting full-screen aspect ratios, deciding whether a device is a pad
 * from its physical diagonal and configuration size class, reading the app's version and label
 * through the application context from ContextProvider, and packing a numeric version code from
 * the dotted version name. Other helpers look up installed packages, check whether a context or
 * activity is still usable, and send a route to the "live_sdk" service to open a web view or exit.
 * The only shared state is the pair of volatile flags that cache the full-screen result.
 */
package com.sybelio.library.live.utils.system;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.service.IService;
import com.sybelio.service.PostMan;
import com.sybelio.service.ServiceCenterManager;
import com.sybelio.utils.ContextProvider;

import java.lang.reflect.Method;
import java.util.List;

public class SystemUtil {
    /**
     * Set once the first check starts, after which every call returns the cached result, whatever
     * activity is passed.
     */
    private static volatile boolean mHasCheckAllScreen;

    /**
     * Cached full-screen result, meaningful only once mHasCheckAllScreen is true.
     */
    private static volatile boolean mIsAllScreenDevice;

    /**
     * 判断是否是全面屏
     *
     * @param activity Activity
     * @return boolean
     */
    public static boolean isAllScreenDevice(Activity activity) {

        if (mHasCheckAllScreen) {

            return mIsAllScreenDevice;
        }
        // The flag is set before the check runs, so an early return or exception leaves false
        // cached for all later calls.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        try {
            // 低于 API 21的，都不会是全面屏。。。
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                return false;
            }
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                // getRealSize reports the full physical display size, including areas taken by
                // system decorations.
                display.getRealSize(point);
                float min;

                float rate;

                // Divides the longer side by the shorter so orientation does not matter: 1080x2340
                // gives about 2.17 and counts as full screen, while 1080x1920 gives about 1.78 and
                // does not.
                if (point.x < point.y) {
                    min = point.x;
                    rate = point.y / min;
                } else {
                    min = point.y;
                    rate = point.x / min;
                }

                if (rate >= 1.97f) {

                    mIsAllScreenDevice = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mIsAllScreenDevice;
    }

    /**
     * 获取应用程序版本（versionName)
     *
     * @return 当前应用的版本名称
     */
    public synchronized static String getVersionName() {
        // Empty string is returned when the package lookup fails; the manifest may also leave
        // versionName null, which is then returned.
        String versionName = "";
        try {
            String pkName = ContextProvider.getApplicationContext().getPackageName();
            versionName = ContextProvider.getApplicationContext().getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public synchronized static String getAppName() {
        // Stays null on any failure; when labelRes is 0, for example because the label is a
        // literal string, getString throws and is caught here.
        String appName = null;
        try {
            int stringId = ContextProvider.getApplicationContext().getPackageManager().
                    getPackageInfo(ContextProvider.getApplicationContext().getPackageName(), 0).applicationInfo.labelRes;
            appName = ContextProvider.getApplicationContext().getResources().getString(stringId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 判断是否是pad
     */
    public static boolean isPad(Activity activity) {
        // Both conditions must hold: a physical diagonal of at least 6 inches and a configuration
        // size class of LARGE or above.
        boolean isScreenLarge = isMoreThan6Inch(activity);
        return (isScreenLarge && isScreenSizeLarge(activity));
    }


    /**
     * 是否支持pad模式
     */
    public static boolean isSupportPad(Activity activity) {
        // Additionally requires the global pad-support switch to be on.
        return isPad(activity) && LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPadConfig();
    }

    private static float getWidthPpi(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // xdpi is the physical pixel density along X, which turns pixel counts into inches.
        return dm.xdpi;
    }

    private static float getHeightPpi(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.ydpi;
    }

    private static int getRealHeight(Activity activity) {
        int result = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Picks a source by API level: getHeight (the app-usable height) before 13, the raw height
        // through reflection at 13, and getRealSize through reflection afterwards.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            result = display.getHeight();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) {
            try {
                Method mt = Display.class.getMethod("getRawHeight");
                result = (Integer) mt.invoke(display);
            } catch (Exception e) {
            }
        } else {
            Point outPoint = new Point();
            try {
                Method mt = Display.class.getMethod("getRealSize", Point.class);
                mt.invoke(display, outPoint);
                result = outPoint.y;
            } catch (Exception e) {

            }
        }
        // Reflection failures are swallowed, leaving 0, which makes getHeightInch return 0.
        return result;
    }


    private static int getRealWidth(Activity activity) {
        // Same API-level split as getRealHeight, for width.
        int result = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            result = display.getWidth();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) {
            try {
                Method mt = Display.class.getMethod("getRawWidth");
                result = (Integer) mt.invoke(display);
            } catch (Exception e) {
            }
        } else {
            Point outPoint = new Point();
            try {
                Method mt = Display.class.getMethod("getRealSize", Point.class);
                mt.invoke(display, outPoint);
                result = outPoint.x;
            } catch (Exception e) {

            }
        }
        return result;
    }

    private static float getScreenDensity(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    private static float getRealWidthDp(Activity activity) {
        float dp = getScreenDensity(activity);
        // Converts pixels to dp, for example 1080 px at density 3.0 gives 360 dp.
        return getRealWidth(activity) / dp;
    }

    private static float getRealHeightDp(Activity activity) {
        float dp = getScreenDensity(activity);
        return getRealHeight(activity) / dp;
    }

    public static float getWidthInch(Activity activity) {
        return getRealWidth(activity) / getWidthPpi(activity);
    }

    public static float getHeightInch(Activity activity) {
        return getRealHeight(activity) / getHeightPpi(activity);
    }

    public static float getScreenInch(Activity activity) {
        // Pythagorean diagonal: 1080 px at 400 xdpi is 2.7 in, 2340 px at 400 ydpi is 5.85 in, and
        // sqrt(7.29 + 34.22) gives about 6.44 in.
        return (float) Math.sqrt(Math.pow(getWidthInch(activity), 2) + Math.pow(getHeightInch(activity), 2));
    }

    public static boolean isMoreThan6Inch(Activity activity) {
        return getScreenInch(activity) >= 6;
    }

    private static boolean isScreenSizeLarge(Activity activity) {
        // Masks out the size bits; the size constants increase from SMALL to XLARGE, so LARGE and
        // XLARGE pass.
        return (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static long getVersionCode() {
        long versionCode = 0;
        try {
            String pkName = ContextProvider.getApplicationContext().getPackageName();
            String versionName = ContextProvider.getApplicationContext().getPackageManager().getPackageInfo(pkName, 0).versionName;
            // Segments are read from the end: last is the build part, then release, minor and
            // major. Missing leading parts become 0, and parts before the last four are ignored.
            String[] splitArray = versionName.split("\\.");
            int versionBj = 0;
            if (splitArray.length > 0) {
                versionBj = Integer.parseInt(splitArray[splitArray.length - 1]);
            }
            int versionReleaseNo = 0;
            if (splitArray.length > 1) {
                versionReleaseNo = Integer.parseInt(splitArray[splitArray.length - 2]);
            }
            int versionMinorNo = 0;
            if (splitArray.length > 2) {
                versionMinorNo = Integer.parseInt(splitArray[splitArray.length - 3]);
            }
            int versionMajorNo = 0;
            if (splitArray.length > 3) {
                versionMajorNo = Integer.parseInt(splitArray[splitArray.length - 4]);
            }
            versionCode = Long.parseLong(String.format("%02d%02d%02d%04d", versionMajorNo, versionMinorNo, versionReleaseNo, versionBj));
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static boolean isPackageAvailable(Context context, String pkName) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package linearly with no extra info flags.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // A null pkName never matches, so the method returns false.
                if (pn.equals(pkName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isInstallTestPackage(Context context) {
        return isPackageAvailable(context, "com.sybelio.library.liveapp");
    }

    /**
     * Returns true, meaning unusable, for null, for any non-Activity context and for a finishing
     * or destroyed activity; only a live Activity gives false.
     */
    public static boolean isContextInviladate(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            return isActivityInviladate((Activity) context);
        }
        return true;
    }

    public static boolean isActivityInviladate(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }

        // isDestroyed exists from API 17; below that only isFinishing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed();
        }
        return false;
    }

    /**
     * 打开webview
     */
    public static void openWebView(Activity activity, String url, String title) {
        // The call is a no-op if the "live_sdk" service is not registered or if the url or
        // activity is null.
        IService service = ServiceCenterManager.getService("live_sdk");
        if (null == service || null == url || null == activity) {
            return;
        }

        // A null title is sent as an empty string, so the bundle always carries both keys.
        if (null == title) {
            title = "";
        }

        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        // The route name and bundle are packed into a PostMan and handed to the service's
        // openActivity.
        service.openActivity(activity, new PostMan("live_sdk_webview", bundle));
    }

    /**
     * 退出直播SDK
     */
    public static void onExitLiveSdk(Activity activity) {
        IService service = ServiceCenterManager.getService("live_sdk");
        if (null == service || null == activity) {
            return;
        }

        final Bundle bundle = new Bundle();
        // The exit route carries an empty bundle.
        service.openActivity(activity, new PostMan("live_sdk_exit", bundle));
    }

}
