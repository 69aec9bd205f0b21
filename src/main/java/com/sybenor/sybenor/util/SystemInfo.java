/*
 * Reads device facts: the CPU hardware line from /proc/cpuinfo, total RAM from /proc/meminfo and
 * available RAM from ActivityManager. Both memory methods use the top activity from ActivityStack
 * as their context and return an empty string when there is none; sizes come back as
 * human-readable text from Formatter.
 */
package com.sybenor.sybenor.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import com.sybenor.sybenor.helper.ActivityStack;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 获取系统信息，如：CPU，内存等
 */
public class SystemInfo {

	public static String readCpuHardware() {
		try {
			FileReader fileReader = new FileReader("/proc/cpuinfo");
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			String curLine = bufferedReader.readLine();
			while (curLine != null) {
				if (curLine.contains("Hardware")) {
					// Returns the text after the first colon of the first line containing
					// Hardware, leading whitespace kept; null comes back when no such line exists
					// or reading fails.
					return curLine.split(":")[1];
				}
				curLine = bufferedReader.readLine();
			}
			bufferedReader.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static String getTotalMemory() {
		Activity activity = ActivityStack.getInstance().getTopActivity();
		if (activity == null) {
			return "";
		}
		long totalMem = 0;
		try {
			// 系统内存
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
			String firstLine = bufferedReader.readLine();
			String[] tokens = firstLine.split("\\s+");
			// The first meminfo line looks like "MemTotal: 3857996 kB"; multiplying by 1024L gives
			// bytes as a long, 3,950,587,904 here, which would overflow an int, and a read failure
			// leaves 0.
			totalMem = Integer.valueOf(tokens[1]).intValue() * 1024L;
			bufferedReader.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// 转换为K/M存储的String
		return Formatter.formatFileSize(activity.getBaseContext(), totalMem);
	}

	public static String getAvailableMemory() {
		Activity activity = ActivityStack.getInstance().getTopActivity();
		if (activity == null) {
			return "";
		}
		// 当前可用内存
		long avilabeMem = 0;
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		avilabeMem = memoryInfo.availMem;
		return Formatter.formatFileSize(activity.getBaseContext(), avilabeMem);
	}
}
