/*
 * Formats a past timestamp in milliseconds as relative Chinese text: minutes or hours within one
 * day, days or a full date after that.
 */
package com.sybelio.dub.util;

import android.text.format.Time;

import com.sybelio.utils.DateUtil;

public class DubingDateUtils {
	public static String formatDayDefine(long time) {
		 
		int cs = (int) ((System.currentTimeMillis() - time) / 1000); //计算时差
		// Times in the future or under a minute old both read as one minute ago; e.g. 150 seconds
		// gives cm = 2, and 5 hours gives ch = 5.
		if (cs <= 0) {
			return "1分钟前";
		} 
		
		if (cs < 60) {
			return "1分钟前";
		} 
		
		int cm = (int)(cs / 60);
		if (cm < 60) {
			return cm + "分钟前";	
		} 
		
		int ch = (int)(cm / 60);
		if (ch < 24) {
			return ch + "小时前";
		} 
		
		return formatDateDefine(time);
	}

	public static String formatDateDefine(long time) {
		Time t = new Time();
		t.set(System.currentTimeMillis());
		int nowYear = t.year;
		int nowDay = t.yearDay;
		
		t.set(time);
		int thenYear = t.year;
		int thenDay = t.yearDay;
		
		// Day differences come from day-of-year, so only timestamps from the current year can read
		// as days ago. Example: yesterday, more than 24 hours back, gives diffDay 1; more than 3
		// days back, or another year, falls through to yyyy-MM-dd.
		if (thenYear == nowYear) {
			int diffDay = nowDay - thenDay; 
			if (diffDay <= 3) {
				return diffDay + "天前";
			}
			
			return DateUtil.longTimetoString(time, "yyyy-MM-dd");
		} else {
			return DateUtil.longTimetoString(time, "yyyy-MM-dd");
		}
	}
}
