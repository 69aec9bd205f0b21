/*
 * Static helpers for a live-course module: packing and unpacking 32-bit values as big- or
 * little-endian byte arrays and RGBA bytes as colors, gzip round trips, dotted IPv4 conversions,
 * status-bar styling, permission and device checks, null-to-primitive defaults and an
 * intensity-to-color mapping. The IP helpers build on the byte packers. getPsdnIp and getIpInteger
 * feed four address bytes to bytesToIntBig, while getNetIp pulls a dotted address out of a web
 * page and hands it to ipToInt. The class has no fields, so each method works only from its
 * arguments, the device, the network or stored preferences.
 */
package com.sybelio.library.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.SharedPreferencesManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@NBSInstrumented
public class LiveToolUtils {

    /**
     * 一个整型数字转换为4个字节的byte数组。
     * 大端模式（big-endian）：高位字节放在内存的低地址端
     *
     * @param i 一个整型数字
     * @return 4个字节的byte数组
     */
    public static byte[] intToBytesBig(int i) {
        // Each shift moves one byte into the low 8 bits and the mask keeps only those, so
        // 0x01020304 becomes {1, 2, 3, 4}; bytesToIntBig reverses this.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) ((i >> 24) & 0xff);
        bytes[1] = (byte) ((i >> 16) & 0xff);
        bytes[2] = (byte) ((i >> 8) & 0xff);
        bytes[3] = (byte) (i & 0xff);
        return bytes;
    }

    /**
     * Reads the bytes as red, green, blue, alpha and packs them into an ARGB int, so {0x10, 0x20,
     * 0x30, 0xFF} gives 0xFF102030; the array needs at least four entries.
     */
    public static int revertColor(byte[] colorByte) {
        int alpha = (colorByte[3] & 0xff) << 24;
        int red = (colorByte[0] & 0xff) << 16;
        int green = (colorByte[1] & 0xff) << 8;
        int blue = colorByte[2] & 0xff;
        int color = alpha;
        color = color | red;
        color = color | green;
        color = color | blue;
        return color;
    }

    /**
     * byte数组中取int数值，大端模式（big-endian）：高位字节放在内存的低地址端
     *
     * @param bytes 4个字节的byte数组
     * @param index 开始位置
     * @return int 数值
     */
    public static int bytesToIntBig(byte[] bytes, int index) {
        // Masking with 0xff stops a negative byte from sign-extending: without it, 0x80 would fill
        // the upper 24 bits with ones. Bytes index to index + 3 are read, so index + 3 must lie
        // inside the array; {1, 2, 3, 4} at index 0 gives 0x01020304.
        int value = 0;
        value |= (bytes[index] & 0xff) << 24;
        value |= (bytes[index + 1] & 0xff) << 16;
        value |= (bytes[index + 2] & 0xff) << 8;
        value |= (bytes[index + 3] & 0xff);
        return value;
    }

	/**
	 * Little-endian counterpart of bytesToIntBig: the byte at index is the lowest, so {1, 2, 3, 4}
	 * at index 0 gives 0x04030201.
	 */
	public static int bytesToIntLittle(byte[] bytes, int index)
	{
		int value = 0;
		value |= (bytes[index] & 0xff);
		value |= (bytes[index + 1] & 0xff) << 8;
		value |= (bytes[index + 2] & 0xff) << 16;
		value |= (bytes[index + 3] & 0xff) << 24;
		return value;
	}

    /**
     * 检测是否有某权限
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        // The package manager is asked about the app's own package, so the answer reflects what
        // the running app has been granted.
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        if (pm.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }

    /**
     * 沉浸式状态栏
     * 21之前没有setStatusBarColor方法
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            // Window.setStatusBarColor exists only from API 21, so older devices keep their
            // default bar. The flag must be set for the window to paint the bar background in that
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            // Any failure, such as an unknown color resource, is printed and ignored so the
            // caller's screen setup continues.
            e.printStackTrace();
        }
    }

    /**
     * 清除沉浸式状态栏
     */
    public static void resetStatusBarColor(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clearing the flag hands bar background drawing back to the system; the color set
                // earlier is not reset here.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gzip压缩
     *
     * @throws IOException
     */
    public static byte[] gzip(byte[] data) throws IOException {
        byte[] b = null;
        // 创建一个新的 byte 数组输出流
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        gzip.write(data);
        // Closing the gzip stream finishes compression and writes the gzip trailer into bos;
        // reading bos before this would give a truncated stream.
        gzip.close();
        b = bos.toByteArray();
        bos.close();
        return b;
    }

    /**
     * gzip解压
     *
     * @throws IOException
     */

    public static byte[] ungzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        // The constructor reads the gzip header at once, so input that is not gzip fails here with
        // an IOException.
        GZIPInputStream gZip = new GZIPInputStream(in);

        int n;
        byte[] buffer = new byte[512];
        // read returns -1 only at the end of the data; the 512-byte buffer bounds each copy, not
        // the output size.
        while ((n = gZip.read(buffer)) >= 0) {// 将未压缩数据读入字节数组
            // 将指定 byte 数组中从偏移量 off 开始的 len 个字节写入此 byte数组输出流
            out.write(buffer, 0, n);
        }

        out.flush();
        in.close();
        gZip.close();

        return out.toByteArray();
    }

    public static boolean isCloseHardwareAccelerator() {
        // Returns false when no device info is available. Otherwise it returns true if the stored
        // list (empty by default) contains the device name or Android version as a substring, or
        // if the device name contains the fixed model string.
        DeviceInfo info = DeviceInfoManager.getDeviceInfo();
        if (info != null) {
            String deviceName = info.getDeviceName();
            String androidName = info.getAndroidVersion();
            String closeHardwareAcceleratorList = SharedPreferencesManager.getString("shared_preferences_set",
                    "closeHardwareAccelerationList", "");
            if (closeHardwareAcceleratorList.contains(deviceName) ||
                    deviceName.contains("SM-T310") ||
                    closeHardwareAcceleratorList.contains(androidName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * byte转换成double，每个byte按字符拼成数字字符串后解析
     */
    public static double bytes2Double(byte[] bytearray) {
        // Each byte is taken as one character, so the array must hold the text of a number: {'3',
        // '.', '5'} yields 3.5, and other text throws NumberFormatException.
        StringBuilder builder = new StringBuilder();
        for (byte b : bytearray) {
            builder.append((char) b);
        }
        return Double.valueOf(builder.toString());
    }

    /**
     * 获取本地局域网ip地址，xxx.xxx.xxx.xxx这种格式中转int
     */
    public static Integer getPsdnIp() {
        // 取第一个非回环的IPv4地址
        try {
            // Takes the first non-loopback IPv4 address in the order the interfaces and their
            // addresses are enumerated, skipping IPv6. Returns null when none is found or the
            // lookup throws.
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) en.nextElement();
                Enumeration inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = (InetAddress) inet.nextElement();
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        return bytesToIntBig(ip.getAddress(), 0);
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static Integer getNetIp() {
        InputStream inStream = null;
        String line = "";
        String ip = "";
        HttpURLConnection connection = null;
        try {
            // Reads the whole page text and returns the first dotted IPv4 address found in it,
            // converted by ipToInt. A non-200 response, an I/O error or no match leaves ip empty,
            // and ipToInt turns that into 0.
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(new URL("https://www.baidu.com/")
                    .openConnection());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inStream = connection.getInputStream();
                // 利用百度首页的代码，匹配抽取出本机外网ip
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        inStream, "utf-8"));
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }

                // 判断ip地址是否与正则表达式匹配
                // 返回出本机ip
                String ipReg = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
                Matcher m = Pattern.compile(ipReg).matcher(sb.toString());
                if (m.find()) {
                    ip = m.group();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the stream and disconnecting run even after an error; failures here are only
            // printed.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return LiveToolUtils.ipToInt(ip);
    }

    public static int ipToInt(String ipAddr) {
        int num = 0;
        String[] str = ipAddr.split("\\.");
        if (str.length == 4) {
            try {
                num = (Integer.parseInt(str[0]) << 24)
                        + (Integer.parseInt(str[1]) << 16)
                        + (Integer.parseInt(str[2]) << 8)
                        + Integer.parseInt(str[3]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    /**
     * xxx.xxx.xxx.xxx to int
     */
    public static Integer getIpInteger(String ip) {
        // Unlike ipToInt, an invalid address throws IllegalArgumentException instead of returning
        // 0.
        byte[] bytes = ipToBytesByReg(ip);
        return bytesToIntBig(bytes, 0);
    }

    /**
     * 将127.0.0.1形式的IP地址转换成4个字节的byte数组，格式不对时抛出IllegalArgumentException
     */
    public static byte[] ipToBytesByReg(String ip) {
        byte[] bytes = new byte[4];
        try {
            String[] ipArray = ip.split("\\.");
            // The 0xFF mask keeps only the low 8 bits, so "256" becomes 0. Parts beyond the fourth
            // are ignored, and fewer than four parts or non-numeric text ends in the
            // IllegalArgumentException.
            bytes[0] = (byte) (Integer.parseInt(ipArray[0]) & 0xFF);
            bytes[1] = (byte) (Integer.parseInt(ipArray[1]) & 0xFF);
            bytes[2] = (byte) (Integer.parseInt(ipArray[2]) & 0xFF);
            bytes[3] = (byte) (Integer.parseInt(ipArray[3]) & 0xFF);
            return bytes;
        } catch (Exception e) {
            throw new IllegalArgumentException(ip + " is invalid IP");
        }
    }

    /**
     * 毫秒转分钟
     */
    public static long getMinuteFromMillisecond(long milSecond) {
        // Rounds up to whole minutes: 120000 ms gives 2, 120001 ms gives 3, and 0 gives 0.
        if (milSecond % 60000 == 0) {
            return milSecond / 60000;
        } else {
            //否则+1
            return milSecond / 60000 + 1;
        }
    }

    public static int changeIntegerToInt(Integer value) {
        // These converters unbox with a default, so null becomes 0 or false instead of throwing
        // NullPointerException.
        return value == null ? 0 : value;
    }

    public static long changeLongTolong(Long value) {
        return value == null ? 0L : value;
    }

    public static float changeFloatTofloat(Float value) {
        return value == null ? 0f : value;
    }

    public static double changeDoubleTodouble(Double value) {
        return value == null ? 0d : value;
    }

    public static boolean changeBooleanToBool(Boolean value) {
        return value == null ? false : value;
    }

    //计算颜色值根据强度
    //color值是 int
    //color：	alpha, red ,green, blue
    //value:	限定在 10 ~ 80 之间

    public static int getColor(int value) {
        // Clamping keeps ratio between 0.125 and 1. Higher values give a more opaque, darker
        // color: 40 gives ratio 0.5 and argb(90, 105, 95, 30), while 80 gives argb(180, 10, 10,
        // 0).
        if (value < 10)
            value = 10;
        else if (value > 80)
            value = 80;
        int color = 0;
        float ratio = value / 80.0f;

        int alpha = (int) (180.0f * ratio);
        int red = (int) (200.0f - (190.0f * ratio));
        int green = (int) (180.0f - (170.0f * ratio));
        int blue = (int) (60.0f - (60.0f * ratio));

        color = Color.argb(alpha, red, green, blue);
        return color;
    }
}
