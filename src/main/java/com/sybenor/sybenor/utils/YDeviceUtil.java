/*
 * Reports device hardware details as strings. The CPU name and total memory come from reading
 * /proc files, and available memory comes from ActivityManager. The two memory methods need the
 * activity returned by AppManager for a Context, and return "" when there is none.
 */
package com.sybenor.sybenor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import com.sybenor.sybenor.helper.AppManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备信息工具类
 */

public class YDeviceUtil {

    /**
     * 获取CPU名字
     */
    public static  String getCpuName(){
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            while (text!=null){
                if (text.contains("Hardware")){
                    return text.split(":")[1];
                }
                text = br.readLine();
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 获取总物理内存
     */
    public static String getTotalMemory(){
        // Returns "" without reading any file when no current activity is available.
        Activity activity =AppManager.getAppManager().currentActivity();
        if (activity==null){
            return "";
        }
        long initialMemory =0;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(fr,8192);
            // Takes the second whitespace-separated field of the first line, which is in kB. For
            // example, "MemTotal:  3800000 kB" gives 3800000 * 1024 = 3891200000 bytes. On an
            // IOException the value stays 0 and is still formatted.
            initialMemory =
                    Integer.valueOf(localBufferedReader.readLine().split("\\s+")[1])
                            .intValue() * 1024L;
            localBufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Formatter.formatFileSize(activity.getBaseContext(),initialMemory);

    }

    /**
     * 获取可用内存
     */
    public static String getAvailMemory(){
        Activity activity =AppManager.getAppManager().currentActivity();
        if (activity==null){
            return "";
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes. formatFileSize turns it into a locale-dependent size string such
        // as "1.50 GB".
        return Formatter.formatFileSize(activity.getBaseContext(),mi.availMem);
    }
}
