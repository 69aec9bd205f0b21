/*
 * Groups static helpers used across the app: null-safe string tests, dp and sp to pixel
 * conversion, package and device queries, MD5 digests of strings, files and streams, gzip and
 * Base64 encoding, an image download, and storage and memory readings. Methods that take no
 * Context use ContextProvider's application context. Helpers that open files or streams close them
 * through IOUtils.closeStream, and leave streams the caller passes in open. Most failures are
 * printed and turned into a neutral value such as "", 0, null or false rather than thrown.
 */
package com.sybelio.utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import com.sybelio.logger.YrLogger;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.HttpManager;
import com.sybelio.statuscode.HttpStatus;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 基础工具类：字符串判断、尺寸换算、应用与设备信息、MD5、安装包等静态方法
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * Lower-case digits, which is why every MD5 string here is lower case; toHex indexes this
     * table by 4-bit nibble.
     */
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f' };

    /**
     * Scanned by getCpuNumCores for its cpuN entries.
     */
    private static final String CPU_DIR = "/sys/devices/system/cpu/";

    private static final String CPU_MIN_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";

    private static final String CPU_MAX_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";

    /**
     * Read line by line by getTotalMemory.
     */
    private static final String MEM_INFO = "/proc/meminfo";

    // ------------------------------ 字符串 ------------------------------

    /**
     * null or "" counts as empty; whitespace does not.
     */
    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null-safe: two nulls are equal, a null and a string are not.
     */
    public static boolean isStringEquals(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }

    /**
     * Null on either side gives false, even when both are null. An empty sub is contained in any
     * non-null str.
     */
    public static boolean isStringContains(String str, String sub) {
        if (str == null || sub == null) {
            return false;
        }
        return str.contains(sub);
    }

    /**
     * True for text that holds more than whitespace; used before parsing a response body.
     */
    public static boolean isStrValid(String str) {
        return str != null && str.trim().length() > 0;
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Quotes a string for JavaScript or JSON, escaping quotes, backslashes and control characters.
     */
    public static String quote(String str) {
        return JSONObject.quote(str);
    }

    /**
     * Wraps a value for a JSONObject: maps and collections become JSONObject and JSONArray, and
     * values JSON cannot hold become null.
     */
    public static Object wrap(Object o) {
        return JSONObject.wrap(o);
    }

    public static boolean isValidUrl(String url) {
        if (isStringEmpty(url)) {
            return false;
        }
        // matches() needs the whole string to be a URL, so a URL with text around it is rejected.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Checks a URL loaded by the web views for a 17zuoye address that is not on https, and logs it
     * as a warning. Returns true for such a URL.
     */
    public static boolean filterNoHttps17Zuoye(String url) {
        if (isStringEmpty(url)) {
            return false;
        }
        // Lower-cased first so the scheme test and the substring test both ignore case, catching
        // "HTTP:" too.
        String lower = url.toLowerCase(Locale.getDefault());
        // Only the http: scheme counts; https or other schemes, and addresses without the text,
        // return false and log nothing.
        if (lower.startsWith("http:") && lower.contains("17zuoye")) {
            YrLogger.w(TAG, "not https: " + url);
            return true;
        }
        return false;
    }

    /**
     * Root cookie domain of the URL, in the form CookieManager takes, for example
     * "http://.a.example" for "http://www.a.example/x". Above API 13 a leading dot is used so the
     * cookie covers the subdomains. An IP host is returned as it is.
     */
    public static String getCurrentDomain(String url) {
        // Null or empty input is returned as it came.
        if (isStringEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A URL without a host, such as "about:blank", is returned unchanged.
        if (isStringEmpty(host)) {
            return url;
        }
        // A URL without a scheme gets "http" in the result.
        String scheme = isStringEmpty(uri.getScheme()) ? "http" : uri.getScheme();
        if (Pattern.matches("[0-9.]+", host) || host.contains(":")) {
            return scheme + "://" + host;
        }
        String[] parts = host.split("\\.");
        String domain = host;
        if (parts.length > 2) {
            domain = parts[parts.length - 2] + "." + parts[parts.length - 1];
        }
        // HONEYCOMB_MR2 is API 13, so API 14 and up get the dotted form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            return scheme + "://." + domain;
        }
        return scheme + "://" + domain;
    }

    // ------------------------------ 尺寸 ------------------------------

    public static int dip2px(float dpValue) {
        // Uses ContextProvider's application context, which must be available at this point.
        return dip2px(ContextProvider.getApplicationContext(), dpValue);
    }

    /**
     * Rounds to the nearest pixel: 1.5 dp at density 2 gives 3 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5 rounds positive values; negatives move toward zero: -1.5 dp at density 2 gives
        // -3 + 0.5 = -2.5, truncated to -2.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float fontScale = ContextProvider.getApplicationContext().getResources()
                .getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so sp values grow with it while dp
        // values do not.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static void adjustRenderMode(View view, int layerType) {
        if (view == null) {
            return;
        }
        // setLayerType only exists from API 11; on older versions the view is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(layerType, null);
        }
    }

    // ------------------------------ 应用信息 ------------------------------

    /**
     * versionName of this package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        // Any failure, a null context included, is caught and gives "".
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A manifest without versionName yields null here, which is turned into "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * versionCode of this package, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Application meta-data value for key as text, for example the UMENG_CHANNEL channel. Returns
     * "" when the key is missing or null.
     */
    public static String getMetaData(Context context, String key) {
        if (context == null || isStringEmpty(key)) {
            return "";
        }
        try {
            // Without GET_META_DATA the returned metaData bundle would be null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                // Meta-data can come back as Integer or Boolean as well as String; String.valueOf
                // turns a numeric 123 into "123".
                Object value = metaData.get(key);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Whether a package with this name is installed.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (context == null || isStringEmpty(packageName)) {
            return false;
        }
        try {
            // Only the lookup's success matters; flags 0 asks for no extra data.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system installer for the APK. From API 24 the file is shared through this
     * package's FileProvider ("<package>.fileProvider"); before that as a file Uri, so it is made
     * world-readable first.
     */
    public static void install(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Context context = ContextProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity starts from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a provider declared for this package. getUriForFile runs
            // outside the try, so a file outside the provider's configured paths throws
            // IllegalArgumentException to the caller.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            // The installer gets a content Uri it could not otherwise open, so read access is
            // granted with the intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // The second argument false makes the file readable by everyone, not only the owner,
            // so the installer process can read it through the file Uri.
            file.setReadable(true, false);
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // A missing installer activity or any start failure is printed instead of thrown.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether this package has the top task, that is the app is in the foreground.
     */
    public static boolean isRunningForeground(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the single top task is fetched. A failure, including a missing service, is
            // caught and reported as false.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName cn = tasks.get(0).topActivity;
                if (cn != null && context.getPackageName().equals(cn.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Whether notifications use light text, that is a dark background. Read from the text colour
     * of the system notification title style: a light colour means a dark theme.
     */
    public static boolean isDarkNotificationTheme(Context context) {
        // Material notification style from API 21, the status-bar event style before that.
        int style = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.TextAppearance_Material_Notification_Title
                : android.R.style.TextAppearance_StatusBar_EventContent_Title;
        // When the colour cannot be read, black stays. isColorDark(black) is true, so the method
        // reports false, a light theme.
        int titleColor = Color.BLACK;
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(style, new int[] { android.R.attr.textColor });
            titleColor = array.getColor(0, Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (array != null) {
                // Recycled in finally so the TypedArray goes back to the pool even when reading
                // fails.
                array.recycle();
            }
        }
        return !isColorDark(titleColor);
    }

    private static boolean isColorDark(int color) {
        // Perceived brightness: below half means a dark colour.
        double brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))
                / 255;
        return brightness < 0.5;
    }

    /**
     * Dialog for a page whose SSL certificate failed: the first listener is for leaving, the second
     * for loading the page anyway. The caller shows it.
     */
    public static Dialog getSSLDialog(Context context, DialogInterface.OnClickListener cancelListener,
            DialogInterface.OnClickListener continueListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("网站的安全证书有问题，是否继续访问？");
        builder.setNegativeButton("取消", cancelListener);
        builder.setPositiveButton("继续", continueListener);
        AlertDialog dialog = builder.create();
        // Not cancelable, so back or an outside touch cannot dismiss it; the user has to pick a
        // button.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * True when the device name or Android version is in the stored list of devices that must
     * turn hardware acceleration off, or the device is an SM-T310.
     */
    public static boolean isCloseHardwareAccelerator() {
        // With no device info the method returns false.
        DeviceInfo deviceInfo = DeviceInfoManager.getDeviceInfo();
        if (deviceInfo != null) {
            String deviceName = deviceInfo.getDeviceName();
            String androidVersion = deviceInfo.getAndroidVersion();
            // The list is one stored string matched by substring: with "SM-T311,5.0" stored,
            // device "SM-T311" matches, and so does Android version "5.0" or "5".
            String closeHardwareAccelerationList = SharedPreferencesManager.getString("shared_preferences_set",
                    "closeHardwareAccelerationList", "");
            if (deviceName != null && (closeHardwareAccelerationList.contains(deviceName)
                    || deviceName.contains("SM-T310"))) {
                return true;
            }
            if (androidVersion != null && closeHardwareAccelerationList.contains(androidVersion)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------ 时间 ------------------------------

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Current time in milliseconds, as text.
     */
    public static String getTimeAsString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Current time in whole seconds, as text.
     */
    public static String getTimeAsSecondString() {
        // Integer division truncates: 12999 ms gives "12".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // ------------------------------ 异常 ------------------------------

    public static String getErrorInfoFromException(Exception e) {
        if (e == null) {
            return "";
        }
        // Log.getStackTraceString gives an empty string when an UnknownHostException is in the
        // cause chain, so network failures can yield "".
        return Log.getStackTraceString(e);
    }

    public static String getErrorInfoFromError(Error error) {
        if (error == null) {
            return "";
        }
        return Log.getStackTraceString(error);
    }

    // ------------------------------ MD5 ------------------------------

    /**
     * Lower-case MD5 hex of the UTF-8 bytes of the string; "" for null.
     */
    public static String md5(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 bytes make the digest of non-ASCII text the same on every platform. Both
            // catches cover checked exceptions the API declares; if either fires, the result is
            // "".
            return toHex(digest.digest(str.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Lower-case MD5 hex of the file's content, or null when the file cannot be read.
     */
    public static String MD5File(String path) {
        if (isStringEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // Missing paths and directories give null without opening anything.
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // A file that exists but cannot be opened throws FileNotFoundException, an
            // IOException, so it also gives null.
            return getInputStreamMd5(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs in finally, so the stream is closed after the digest is returned as well as
            // after a failure.
            IOUtils.closeStream(in);
        }
    }

    /**
     * Reads the stream to its end and returns the lower-case MD5 hex; the stream is not closed.
     */
    public static String getInputStreamMd5(InputStream in) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads 8 KB at a time, so large files are hashed without loading them whole. Read
            // errors are thrown to the caller; null comes back only when MD5 is unavailable.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whether the file's MD5 equals md5, ignoring case. False when either is missing.
     */
    public static boolean isSameMD5(String filePath, String md5) {
        if (isStringEmpty(filePath) || isStringEmpty(md5)) {
            return false;
        }
        String fileMd5 = MD5File(filePath);
        // equalsIgnoreCase lets an upper-case expected hash match the lower-case digest.
        return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift sign-extends negative bytes, so the mask keeps only the high nibble: byte
            // 0xAB (-85) >> 4 is -6, and -6 & 0x0f is 10, so 'a'. The low nibble 0x0B gives 'b',
            // making "ab".
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }

    // ------------------------------ 流与编码 ------------------------------

    /**
     * Reads the stream to its end as UTF-8 text; the stream is not closed.
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        if (is == null) {
            // A null stream gives null, not "".
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOUtils.copy(is, out);
        // The whole buffer is decoded at once, so a multi-byte character split between two reads
        // still decodes correctly.
        return out.toString("UTF-8");
    }

    /**
     * GZIP of the UTF-8 bytes of the string.
     */
    public static byte[] GZipCompress(String str) throws IOException {
        if (str == null) {
            // Null gives an empty array, not a gzip stream of empty text.
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes("UTF-8"));
        // close() writes the gzip trailer, so it must come before toByteArray.
        gzip.close();
        return out.toByteArray();
    }

    /**
     * Base64 of the UTF-8 bytes, on one line.
     */
    public static String base64Encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // NO_WRAP leaves out the line breaks the default flags insert every 76 characters;
            // null input gives "".
            return android.util.Base64.encodeToString(str.getBytes("UTF-8"), android.util.Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Downloads and decodes an image; null when the request or the decode fails.
     */
    public static Bitmap getNetWorkBitmap(String url) {
        if (isStringEmpty(url)) {
            return null;
        }
        ResponseBody body = null;
        InputStream in = null;
        try {
            Response response = HttpManager.execute(new Request.Builder().url(url));
            // Any status other than SC_OK gives null without reading the body.
            if (response.code() != HttpStatus.SC_OK) {
                return null;
            }
            body = response.body();
            if (body == null) {
                return null;
            }
            in = body.byteStream();
            // decodeStream returns null for data that is not an image, so null covers both failed
            // requests and failed decodes.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeStream(in);
            // The finally runs on every path, including the early returns, closing the byte stream
            // and handing the body to HttpManager.consumeContent.
            HttpManager.consumeContent(body);
        }
        return null;
    }

    // ------------------------------ 存储 ------------------------------

    /**
     * Free bytes on external storage, 0 when it is not mounted.
     */
    public static long getSDCARDAvailableSize() {
        // Only MEDIA_MOUNTED counts; read-only or removed storage gives 0.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return getAvailableSize(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * Free bytes on the internal data partition.
     */
    public static long getSystemAvailableSize() {
        return getAvailableSize(Environment.getDataDirectory().getPath());
    }

    private static long getAvailableSize(String path) {
        try {
            StatFs stat = new StatFs(path);
            // The product is taken as a long: 4096-byte blocks × 1,000,000 blocks is
            // 4,096,000,000, past the int maximum.
            return (long) stat.getBlockSize() * stat.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // ------------------------------ 设备 ------------------------------

    /**
     * Primary ABI, for example "arm64-v8a" or "armeabi-v7a".
     */
    public static String getCpuArchitecture() {
        String abi = null;
        // SUPPORTED_ABIS exists from API 21 and lists the preferred ABI first; older devices fall
        // back to CPU_ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            abi = Build.SUPPORTED_ABIS[0];
        }
        if (isStringEmpty(abi)) {
            abi = Build.CPU_ABI;
        }
        return abi == null ? "" : abi;
    }

    /**
     * Number of cpuN entries under /sys/devices/system/cpu, or the processors the VM sees when that
     * cannot be read.
     */
    public static int getCpuNumCores() {
        try {
            File[] files = new File(CPU_DIR).listFiles();
            if (files != null) {
                int count = 0;
                for (File file : files) {
                    // The pattern skips entries such as "cpufreq" and "cpuidle", so cpu0 to cpu7
                    // counts 8. The fallback availableProcessors may report fewer cores.
                    if (Pattern.matches("cpu[0-9]+", file.getName())) {
                        count++;
                    }
                }
                if (count > 0) {
                    return count;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Minimum frequency of cpu0 in kHz, as the kernel reports it; "" when unreadable.
     */
    public static String getMinCpuFreq() {
        return readFirstLine(CPU_MIN_FREQ);
    }

    /**
     * Maximum frequency of cpu0 in kHz; "" when unreadable.
     */
    public static String getMaxCpuFreq() {
        return readFirstLine(CPU_MAX_FREQ);
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            // The line is trimmed of its trailing newline and spaces. A missing file or read error
            // gives "" and is not printed.
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        } finally {
            IOUtils.closeStream(reader);
        }
    }

    /**
     * Total memory in bytes, from the MemTotal line of /proc/meminfo; 0 when unreadable.
     */
    public static long getTotalMemory(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(MEM_INFO), 8192);
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal")) {
                    // "MemTotal:  3809084 kB" splits into "MemTotal:", "3809084" and "kB", and
                    // 3809084 × 1024 gives 3,900,502,016 bytes. A line that does not parse is
                    // caught and gives 0.
                    String[] values = line.split("\\s+");
                    return Long.parseLong(values[1]) * 1024L;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeStream(reader);
        }
        return 0;
    }

    /**
     * Memory available to apps, in bytes.
     */
    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Unlike getTotalMemory, this asks ActivityManager and catches nothing, so a null context
        // throws.
        return mi.availMem;
    }

    /**
     * Current Wi-Fi as "ssid/rssi/linkSpeed", for example "\"home\"/-55/72"; "" without Wi-Fi
     * access.
     */
    public static String getWifiInfo(Context context) {
        try {
            // WifiManager is fetched through the application context so it does not hold an
            // Activity.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "";
            }
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info == null) {
                return "";
            }
            // getSSID wraps a UTF-8 network name in double quotes, as in the example. A missing
            // permission or other failure is caught and gives "".
            return info.getSSID() + "/" + info.getRssi() + "/" + info.getLinkSpeed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
