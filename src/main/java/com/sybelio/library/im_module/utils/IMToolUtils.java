/*
 * Static helpers for big- and little-endian int packing, IPv4-to-int conversion, gzip compression,
 * a permission check, status bar coloring, and a device check that decides whether to turn off
 * hardware acceleration. Both IP conversions go through bytesToIntBig, so a local address and a
 * parsed dotted string produce comparable ints.
 */
package com.sybelio.library.im_module.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.SharedPreferencesManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class IMToolUtils {

    private static Integer sIp = 0 ;

    /**
     * Big-endian, most significant byte first: 0x01020304 gives {1, 2, 3, 4}, and bytesToIntBig
     * reverses it.
     */
    public static byte[] intToBytesBig(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) ((n >> 24) & 0xff);
        b[1] = (byte) ((n >> 16) & 0xff);
        b[2] = (byte) ((n >> 8) & 0xff);
        b[3] = (byte)  (n      & 0xff);
        return b;
    }

    /**
     * Byte 3 becomes the top byte and bytes 0 to 2 follow it, e.g. {0x11, 0x22, 0x33, 0xFF} gives
     * 0xFF112233. The array needs at least four bytes.
     */
    public static int revertColor(byte[] colors) {
        return ((colors[3] & 0xFF) << 24) | ((colors[0] & 0xFF) << 16) | ((colors[1] & 0xFF) << 8) | (colors[2] & 0xFF);
    }

    public static int bytesToIntBig(byte array[],int offset) {
        // Masking with 0xff stops a negative byte from sign-extending into the higher bits. offset
        // + 3 must lie inside the array.
        int n = (array[offset] & 0xff|0x000000) << 24;
        n = (array[offset + 1] & 0xff|0x000000) << 16 | n;
        n = (array[offset + 2] & 0xff|0x000000) << 8 | n;
        n = (array[offset + 3] & 0xff|0x000000) | n;
        return n;
    }


    /**
     *   从offset起的4个字节按小端转为int
     * @param bytes
     * @param offset
     * @return
     */
    public static int bytesToIntLittle(byte[] bytes,int offset){
        // Example: {0x04, 0x03, 0x02, 0x01} at offset 0 gives 0x01020304.
        int n = (bytes[0+offset]& 0x000000ff)  | ((bytes[1+offset]& 0x000000ff) << 8) | ((bytes[2+offset]& 0x000000ff) << 16) | (((int) bytes[3+offset]& 0x000000ff) << 24);
        return n;
    }

    public static boolean checkPermission(Context context, String permission) {
        String  pkName   = context.getPackageName();
        boolean havePerm = (PackageManager.PERMISSION_GRANTED ==
                context.getPackageManager().checkPermission(permission, pkName));
        return havePerm;
    }

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // The status bar color only takes effect with this flag set, and both calls need
                // API 21, hence the version guard. Failures such as a missing color resource are
                // printed and swallowed.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static byte[] gzip(byte[] content) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(baos);
        out.write(content);
        // Closing the gzip stream writes its trailer into baos, so it must happen before
        // toByteArray or the output is incomplete.
        out.close();
        byte b[] = baos.toByteArray();
        baos.close();
        return b;
    }

    public static byte[] ungzip(byte[] content) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bais = new ByteArrayInputStream(content);
        GZIPInputStream gzip = new GZIPInputStream(bais);
        byte[] buf = new byte[512];
        int num = -1;
        // Reads 512-byte chunks until read returns -1. Input that is not gzip data fails with an
        // IOException.
        while ((num = gzip.read(buf)) >= 0) {
            baos.write(buf, 0, num);
        }
        baos.flush();
        bais.close();
        gzip.close();
        return baos.toByteArray();
    }

    /**
     * 是否关闭硬件加速
     * @return
     */
    public static boolean isCloseHardwareAccelerator(){
        boolean result = false;
        DeviceInfo deviceInfo = DeviceInfoManager.getDeviceInfo();
        if(deviceInfo != null){
            String deviceName = deviceInfo.getDeviceName();
            String androidVersion = deviceInfo.getAndroidVersion();
            String closeHardwareAccelerationList = SharedPreferencesManager.getString("shared_preferences_set","closeHardwareAccelerationList","");

            // Matching is by substring: the result is true when the stored list contains the
            // device name or Android version, or when the name contains one hard-coded model. It
            // stays false when there is no device info.
            if(closeHardwareAccelerationList.contains(deviceName) || deviceName.contains("SM-T310")||closeHardwareAccelerationList.contains(androidVersion)) {
                result = true;
            }
        }


        return result;
    }

    public static double bytes2Double(byte[] arr) {
        StringBuilder s = new StringBuilder();
        for (byte b : arr) {
            // Each byte is read as one character, so the array must hold the ASCII text of a
            // number, e.g. the bytes of "3.5" give 3.5. Anything else throws
            // NumberFormatException.
            s.append((char) b);
        }
        return Double.valueOf(s.toString());
    }

    public static Integer getPsdnIp(){
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return  bytesToIntBig(inetAddress.getAddress(),0);
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


    public static Integer getIpInteger(String ip){
       return  bytesToIntBig(ipToBytesByReg(ip),0);
    }


    /**
     * 将每段IP值值存入byte中
     */
    public static byte[] ipToBytesByReg(String ip) {
        byte[] ret = new byte[4];
        try {
            String[] ipArr = ip.split("\\.");
            // Each part keeps only its low 8 bits, so "256" becomes 0. Fewer than four parts, or a
            // non-numeric part, ends in IllegalArgumentException, and parts after the fourth are
            // ignored.
            ret[0] = (byte) (Integer.parseInt(ipArr[0]) & 0xFF);
            ret[1] = (byte) (Integer.parseInt(ipArr[1]) & 0xFF);
            ret[2] = (byte) (Integer.parseInt(ipArr[2]) & 0xFF);
            ret[3] = (byte) (Integer.parseInt(ipArr[3]) & 0xFF);
            return ret;
        } catch (Exception e) {
            throw new IllegalArgumentException(ip + " is invalid IP");
        }
    }

}
